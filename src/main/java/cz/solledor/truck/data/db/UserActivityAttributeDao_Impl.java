/*
 * Maintains user_activity_attribute rows, each tied to a user activity by userActivityId, through
 * a RoomDatabase. One insertion adapter serves both upsert overloads, binding six fields onto an
 * insert-or-replace statement inside a transaction. deleteAll clears the table through a shared,
 * reusable DELETE statement. getById and getByUserActivityId return LiveData that re-run their
 * query whenever the table changes, so every upsert or deleteAll reaches their observers. On read,
 * the five constructor fields are filled first and userActivityId is set afterwards with
 * setUserActivityId.
 */
package cz.solledor.truck.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.solledor.truck.data.db.entity.UserActivityAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserActivityAttributeDao_Impl implements UserActivityAttributeDao {
  private final RoomDatabase db;

  // Compiled once and shared by both upsert overloads, so the single and list forms write rows the
  // same way.
  private final EntityInsertionAdapter<UserActivityAttribute> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public UserActivityAttributeDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<UserActivityAttribute>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UserActivityAttribute entity) {
        // Parameter order must match the column list in createQuery. Only title may be NULL; the
        // int fields are always bound as numbers.
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getType());
        statement.bindLong(4, entity.getPosition());
        statement.bindLong(5, entity.getFlag());
        statement.bindLong(6, entity.getUserActivityId());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE makes an existing row that clashes on a unique key, for instance the same id,
        // be replaced by the new one.
        return "INSERT OR REPLACE INTO `user_activity_attribute` (`id`,`title`,`type`,`position`,`flag`,`userActivityId`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_activity_attribute";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final UserActivityAttribute userActivityAttribute) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(userActivityAttribute);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<UserActivityAttribute> userActivityAttributes) {
    db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row fails, the exception skips
    // setTransactionSuccessful and endTransaction rolls back every row of the list. An empty list
    // commits no change.
    db.beginTransaction();
    try {
      insertionAdapter.insert(userActivityAttributes);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction and given back in the outer finally, so the shared statement
    // is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<UserActivityAttribute> getById(final int id) {
    // Without LIMIT, more than one matching row could be read, but only the first one the cursor
    // returns is mapped below.
    final String _sql = "SELECT * FROM user_activity_attribute WHERE id=? ";
    // Bound once and kept for the LiveData's life; each refresh reuses this statement, so it is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Watching user_activity_attribute means each write to that table, upsert and deleteAll
    // included, triggers a new query and a new value for observers.
    return db.getInvalidationTracker().createLiveData(new String[]{"user_activity_attribute"}, false, new Callable<UserActivityAttribute>() {
      @Override
      public UserActivityAttribute call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // getColumnIndexOrThrow makes the query fail if a column is missing, instead of mapping
          // the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfUserActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "userActivityId");
          final UserActivityAttribute _result;
          // No matching row gives null; for example, after deleteAll every observer of getById
          // receives null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            // userActivityId is not a constructor argument, so it is read after construction and
            // set separately.
            _result = new UserActivityAttribute(_tmpId,_tmpTitle,_tmpType,_tmpPosition,_tmpFlag);
            final int _tmpUserActivityId;
            _tmpUserActivityId = _cursor.getInt(_cursorIndexOfUserActivityId);
            _result.setUserActivityId(_tmpUserActivityId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<UserActivityAttribute>> getByUserActivityId(final int userActivityId) {
    // Returns all attributes of one user activity in whatever order the database yields, since
    // there is no ORDER BY.
    final String _sql = "SELECT * FROM user_activity_attribute WHERE userActivityId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userActivityId);
    return db.getInvalidationTracker().createLiveData(new String[]{"user_activity_attribute"}, false, new Callable<List<UserActivityAttribute>>() {
      @Override
      public List<UserActivityAttribute> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfUserActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "userActivityId");
          // Presized to the row count; with no matching rows observers get an empty list, never
          // null.
          final List<UserActivityAttribute> _result = new ArrayList<UserActivityAttribute>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserActivityAttribute _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            _item = new UserActivityAttribute(_tmpId,_tmpTitle,_tmpType,_tmpPosition,_tmpFlag);
            final int _tmpUserActivityId;
            _tmpUserActivityId = _cursor.getInt(_cursorIndexOfUserActivityId);
            // As in getById, the owning activity id is applied after the constructor.
            _item.setUserActivityId(_tmpUserActivityId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same lifetime rule as getById: the bound statement lives until the callable is
        // collected.
        _statement.release();
      }
    });
  }

  // Empty because every column maps to an int or String, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
