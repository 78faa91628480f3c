/*
 * Stores position records (latitude, longitude, unit id, timestamp) in the new_itinerary table
 * through a RoomDatabase. upsert writes one record in a transaction, and getAll reads every row
 * back as a blocking call. deleteById removes one row through a shared, reusable DELETE statement.
 * Ids are taken from the record on write and restored with setId on read, because the NewItinerary
 * constructor takes only the four data fields.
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

import cz.solledor.truck.data.db.entity.NewItinerary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewItineraryDao_Impl implements NewItineraryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<NewItinerary> insertionAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  public NewItineraryDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<NewItinerary>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final NewItinerary entity) {
        // Positions 1 to 5 follow the column order lat, lng, unitId, timestamp, id. The id is
        // bound last so it lands in the nullif placeholder.
        statement.bindDouble(1, entity.getLat());
        statement.bindDouble(2, entity.getLng());
        statement.bindLong(3, entity.getUnitId());
        statement.bindLong(4, entity.getTimestamp());
        statement.bindLong(5, entity.getId());
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a record whose id is still 0 is not written
        // under id 0. Any other id, say 12, is written as is and replaces a clashing row.
        return "INSERT OR REPLACE INTO `new_itinerary` (`lat`,`lng`,`unitId`,`timestamp`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM new_itinerary WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final NewItinerary newItinerary) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(newItinerary);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteById(final Integer id) {
    db.assertNotSuspendingTransaction();
    // The bound argument stays on the shared statement until release, so each call must acquire,
    // bind, execute and release in this order.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and id=NULL is never true in SQL, so such a call deletes no rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Committing only after executeUpdateDelete returns means a failing delete is rolled back
        // by endTransaction.
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public List<NewItinerary> getAll() {
    final String _sql = "SELECT * FROM new_itinerary";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count; an empty table yields an empty list.
      final List<NewItinerary> _result = new ArrayList<NewItinerary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewItinerary _item;
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final int _tmpUnitId;
        _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
        final int _tmpTimestamp;
        _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        // The constructor has no id parameter, so the id is read separately and applied with
        // setId.
        _item = new NewItinerary(_tmpLat,_tmpLng,_tmpUnitId,_tmpTimestamp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use, since the whole list is built before returning.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
