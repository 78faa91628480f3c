/*
 * Stores and reads the user row through Room. upsert writes one user with INSERT OR REPLACE,
 * getActualUser exposes the first row as LiveData, and deleteAll empties the table. Each write
 * runs in its own transaction. Room's invalidation tracker re-runs the read whenever actual_user
 * changes.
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

import cz.solledor.truck.data.db.entity.ActualUser;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to actual_user. The table holds the logged-in user, replaced by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActualUserDao_Impl implements ActualUserDao {
  // Every statement runs on this database, and its invalidation tracker drives the LiveData read.
  private final RoomDatabase db;

  // Binds the ten ActualUser fields in the column order of createQuery and is reused by every
  // upsert.
  private final EntityInsertionAdapter<ActualUser> insertionAdapter;

  // Compiled once and lent out through acquire and release for each deleteAll.
  private final SharedSQLiteStatement deleteAllStatement;

  public ActualUserDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<ActualUser>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final ActualUser entity) {
        // groupId, permission and version are nullable Integers and are bound as NULL when absent;
        // the other fields are bound without a null check.
        if (entity.getGroupId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getGroupId());
        }
        statement.bindString(2, entity.getGroupTitle());
        statement.bindString(3, entity.getTerms());
        statement.bindString(4, entity.getCountryCode());
        if (entity.getPermission() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPermission());
        }
        statement.bindString(6, entity.getApiKey());
        if (entity.getVersion() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getVersion());
        }
        // Indexes 8 to 10 are mode, id and login; they must stay aligned with the column list in
        // createQuery.
        statement.bindLong(8, entity.getMode());
        statement.bindLong(9, entity.getId());
        statement.bindString(10, entity.getLogin());
      }

      @Override
      protected String createQuery() {
        // If a row already exists with the same key, OR REPLACE deletes it before inserting, so
        // one call both creates and updates.
        return "INSERT OR REPLACE INTO `actual_user` (`groupId`,`groupTitle`,`terms`,`countryCode`,`permission`,`apiKey`,`version`,`mode`,`id`,`login`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM actual_user";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final ActualUser user) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The write commits only if setTransactionSuccessful is reached; if insert throws,
      // endTransaction rolls it back.
      insertionAdapter.insert(user);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<ActualUser> getActualUser() {
    final String _sql = "SELECT * FROM actual_user LIMIT 1";
    // Acquired once for the life of the LiveData and reused on every re-run; finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false opens no transaction, because only the single actual_user table is read.
    return db.getInvalidationTracker().createLiveData(new String[]{"actual_user"}, false, new Callable<ActualUser>() {
      @Override
      public ActualUser call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so a missing column throws instead of reading
          // another column.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
          final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final ActualUser _result;
          // The LiveData emits null while the table is empty.
          if (_cursor.moveToFirst()) {
            // Nullable columns are read into Integer through isNull, because getInt on NULL
            // returns 0 and would turn a missing value into zero.
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _tmpPermission = null;
            } else {
              _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            }
            final Integer _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            _result = new ActualUser(_tmpGroupId, _cursor.getString(_cursorIndexOfGroupTitle), _cursor.getString(_cursorIndexOfTerms), _cursor.getString(_cursorIndexOfCountryCode), _tmpPermission, _cursor.getString(_cursorIndexOfApiKey), _tmpVersion, _cursor.getInt(_cursorIndexOfMode));
            // id and login are body properties, so they are set after construction.
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setLogin(_cursor.getString(_cursorIndexOfLogin));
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
        // Returns the pooled statement when the callable is garbage collected, since the LiveData
        // can re-run it until then.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the outer finally hands it back even if the delete
    // throws.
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

  // Room asks for converter classes that must be provided from outside; none are needed here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
