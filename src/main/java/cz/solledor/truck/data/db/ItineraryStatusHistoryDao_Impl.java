/*
 * Keeps a history of status changes per object in itinerary_status_history, where each row holds
 * objectId, newValue, timestamp and id. An upsert adds or replaces one entry, and the two deletes
 * clear either one object's history or the whole table, each in its own transaction.
 * getHistoryObjectIds lists every object that has history once, and getLastHistoryObject returns
 * one object's newest entry. Both reads run without a transaction.
 */
package cz.solledor.truck.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.solledor.truck.data.db.entity.ItineraryStatusHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItineraryStatusHistoryDao_Impl implements ItineraryStatusHistoryDao {
  private final RoomDatabase db;

  // Binds objectId, newValue, timestamp and id by position to the four placeholders of the INSERT.
  private final EntityInsertionAdapter<ItineraryStatusHistory> insertionAdapterOfItineraryStatusHistory;

  private final SharedSQLiteStatement preparedStmtOfDeleteByObjectId;

  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public ItineraryStatusHistoryDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfItineraryStatusHistory = new EntityInsertionAdapter<ItineraryStatusHistory>(db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ItineraryStatusHistory entity) {
        statement.bindLong(1, entity.getObjectId());
        statement.bindLong(2, entity.getNewValue());
        statement.bindLong(3, entity.getTimestamp());
        // The query wraps this placeholder in nullif(?, 0), so an entry with id 0 is stored with a
        // NULL id while id 5 stays 5.
        statement.bindLong(4, entity.getId());
      }

      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes a conflicting row be removed before the new one is inserted.
        return "INSERT OR REPLACE INTO `itinerary_status_history` (`objectId`,`newValue`,`timestamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }
    };
    this.preparedStmtOfDeleteByObjectId = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM itinerary_status_history WHERE objectId=?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM itinerary_status_history";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final ItineraryStatusHistory itineraryStatusHistory) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.insertionAdapterOfItineraryStatusHistory.insert(itineraryStatusHistory);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteByObjectId(final int objectId) {
    this.db.assertNotSuspendingTransaction();
    // Removes every entry for the object, not just the latest one; the statement is released in
    // the outer finally even if the delete throws.
    final SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteByObjectId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, objectId);
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.preparedStmtOfDeleteByObjectId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteAll.acquire();
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Integer> getHistoryObjectIds() {
    // GROUP BY yields one row per distinct objectId, and the SQL sets no order for the result.
    final String _sql = "select objectId from itinerary_status_history GROUP BY objectId ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL objectId is added to the list as a null element rather than skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ItineraryStatusHistory getLastHistoryObject(final int objectId) {
    // Returns the newest entry by timestamp for the object, or null if it has none. Timestamps are
    // in seconds, so two changes in one second tie; the later row (higher id) wins then.
    final String _sql = "SELECT * FROM itinerary_status_history WHERE objectId=? ORDER BY timestamp DESC, id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, objectId);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfNewValue = CursorUtil.getColumnIndexOrThrow(_cursor, "newValue");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final ItineraryStatusHistory _result;
      // The query is limited to one row, so at most the first row is read.
      if (_cursor.moveToFirst()) {
        final int _tmpObjectId;
        _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
        final int _tmpNewValue;
        _tmpNewValue = _cursor.getInt(_cursorIndexOfNewValue);
        final int _tmpTimestamp;
        _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        _result = new ItineraryStatusHistory(_tmpObjectId,_tmpNewValue,_tmpTimestamp);
        // The id is not a constructor parameter, so it is set afterwards from its own column.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // These queries need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
