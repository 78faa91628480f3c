/*
 * Reads and writes user activity data values in SQLite through a RoomDatabase. Writes go through
 * one INSERT OR REPLACE adapter and two reusable DELETE statements, and each write runs in its own
 * transaction. The live relation query loads the matching value rows and collects their distinct
 * attribute ids in a LongSparseArray. It fills that map with a single IN query, split into chunks
 * when too large, and then pairs each value with its attribute. All value rows are turned into
 * entities by one shared cursor converter.
 */
package cz.solledor.truck.data.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.solledor.truck.data.db.converter.ActivityDataValueRelation;
import cz.solledor.truck.data.db.entity.Itinerary;
import cz.solledor.truck.data.db.entity.UserActivityAttribute;
import cz.solledor.truck.data.db.entity.UserActivityDataValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room access to user_activity_data_value. A value belongs to the activity data row named by
 * activityDataId, and through that row to an itinerary. Each ActivityDataValueRelation gets its
 * attribute (user_activity_attribute.id = userActivityAttributeId).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserActivityDataValueDao_Impl implements UserActivityDataValueDao {
  // Shared by every statement here; each synchronous method calls assertNotSuspendingTransaction
  // on it before touching the database.
  private final RoomDatabase db;

  // The positions bound in bind must follow the column order of the INSERT in createQuery:
  // attribute id, value, id, then the three nullable ids.
  private final EntityInsertionAdapter<UserActivityDataValue> insertionAdapter;

  // Compiled once and reused; each use must acquire it and release it afterwards, even when the
  // delete throws.
  private final SharedSQLiteStatement deleteByActivityDataStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public UserActivityDataValueDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<UserActivityDataValue>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final UserActivityDataValue entity) {
        // The three Integer ids are bound as SQL NULL when null, so a missing activity data id is
        // stored as NULL rather than 0.
        statement.bindLong(1, entity.getUserActivityAttributeId());
        statement.bindString(2, entity.getValue());
        // With id 0 the row gets a new rowid. With id 7, OR REPLACE overwrites the existing row 7
        // instead of failing on the conflict.
        statement.bindLong(3, entity.getId());
        if (entity.getActivityDataId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getActivityDataId());
        }
        if (entity.getSystemId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSystemId());
        }
        if (entity.getActivityDataSystemId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getActivityDataSystemId());
        }
      }

      @Override
      protected String createQuery() {
        // nullif stores an id of 0 as NULL, so a new value gets its id from SQLite.
        return "INSERT OR REPLACE INTO `user_activity_data_value` (`userActivityAttributeId`,`value`,`id`,`activityDataId`,`systemId`,`activityDataSystemId`) VALUES (?,?,nullif(?, 0),?,?,?)";
      }
    };
    this.deleteByActivityDataStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_activity_data_value WHERE activityDataId = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_activity_data_value";
        return _query;
      }
    };
  }

  // Runs inside a transaction, so the row is committed only when insert returns normally;
  // endTransaction without setTransactionSuccessful rolls it back.
  @Override
  public void upsert(final UserActivityDataValue userActivityDataValue) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(userActivityDataValue);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // The whole list shares one transaction: if any row fails, none are kept. An empty list commits
  // with nothing written.
  @Override
  public void upsert(final List<UserActivityDataValue> userActivityDataValues) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(userActivityDataValues);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Returns a LiveData that reruns the callable whenever any of the four listed tables changes;
  // the true flag makes each run transactional.
  @Override
  public LiveData<List<ActivityDataValueRelation>> getActivityDataValueRelation() {
    // The values of the activity data rows of the current itinerary.
    final String _sql = "SELECT * FROM user_activity_data_value WHERE activityDataId IN (SELECT id FROM user_activity_data WHERE itineraryId IN (SELECT id FROM itinerary WHERE status = " + Itinerary.WFS_CURRENT + "))";
    // Takes no arguments and stays acquired for the life of the callable, which releases it in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // user_activity_attribute is listed even though the main SQL does not read it, so a change to
    // an attribute title or flag also refreshes the result.
    return db.getInvalidationTracker().createLiveData(new String[]{"user_activity_attribute", "user_activity_data_value", "user_activity_data", "itinerary"}, true, new Callable<List<ActivityDataValueRelation>>() {
      @Override
      public List<ActivityDataValueRelation> call() throws Exception {
        // The value query and the attribute query read the same snapshot inside this transaction.
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfUserActivityAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "userActivityAttributeId");
            final LongSparseArray<UserActivityAttribute> _collectionUserActivityAttribute = new LongSparseArray<UserActivityAttribute>();
            // The first pass only gathers keys, and put dedups them. Attribute ids 3, 3, 5 give
            // the keys {3, 5}, each still mapped to null.
            while (_cursor.moveToNext()) {
              _collectionUserActivityAttribute.put(_cursor.getLong(_cursorIndexOfUserActivityAttributeId), null);
            }
            // Rewinds so the second pass starts again at the first row.
            _cursor.moveToPosition(-1);
            // Replaces the null values in the map with loaded attributes, in place.
            __fetchRelationshipuserActivityAttributeAsczSolledorTruckDataDbEntityUserActivityAttribute(_collectionUserActivityAttribute);
            final List<ActivityDataValueRelation> _result = new ArrayList<ActivityDataValueRelation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ActivityDataValueRelation _item = new ActivityDataValueRelation();
              _item.userActivityDataValue = __entityCursorConverter_czSolledorTruckDataDbEntityUserActivityDataValue(_cursor);
              // A value whose attribute row was not found keeps a null userActivityAttribute.
              _item.userActivityAttribute = _collectionUserActivityAttribute.get(_cursor.getLong(_cursorIndexOfUserActivityAttributeId));
              _result.add(_item);
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      // Returns the acquired query to Room's pool once the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs on the caller's thread with no transaction and no observation; it returns an empty list
  // when no row has this activity data id.
  @Override
  public List<UserActivityDataValue> getByActivityData(final int activityDataId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_activity_data_value WHERE activityDataId = ?", 1);
    _statement.bindLong(1, activityDataId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<UserActivityDataValue> _result = new ArrayList<UserActivityDataValue>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_czSolledorTruckDataDbEntityUserActivityDataValue(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The statement is released in the outer finally, so it goes back to the shared slot even if the
  // delete or the transaction throws.
  @Override
  public void deleteByActivityData(final int activityDataId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByActivityDataStatement.acquire();
    _stmt.bindLong(1, activityDataId);
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteByActivityDataStatement.release(_stmt);
    }
  }

  // Clears only user_activity_data_value; the activity data and attribute rows stay.
  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Column indexes are looked up by name on every call, and getColumnIndexOrThrow throws if the
  // cursor lacks a column. The three nullable ids are tested with isNull so NULL maps to null, not
  // 0.
  private UserActivityDataValue __entityCursorConverter_czSolledorTruckDataDbEntityUserActivityDataValue(final Cursor cursor) {
    final int _cursorIndexOfUserActivityAttributeId = CursorUtil.getColumnIndexOrThrow(cursor, "userActivityAttributeId");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfActivityDataId = CursorUtil.getColumnIndexOrThrow(cursor, "activityDataId");
    final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
    final int _cursorIndexOfActivityDataSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "activityDataSystemId");
    // The constructor takes only the attribute id and the value; the other fields are set
    // afterwards.
    final UserActivityDataValue _entity = new UserActivityDataValue(cursor.getInt(_cursorIndexOfUserActivityAttributeId), cursor.getString(_cursorIndexOfValue));
    _entity.setId(cursor.getInt(_cursorIndexOfId));
    _entity.setActivityDataId(cursor.isNull(_cursorIndexOfActivityDataId) ? null : cursor.getInt(_cursorIndexOfActivityDataId));
    _entity.setSystemId(cursor.isNull(_cursorIndexOfSystemId) ? null : cursor.getInt(_cursorIndexOfSystemId));
    _entity.setActivityDataSystemId(cursor.isNull(_cursorIndexOfActivityDataSystemId) ? null : cursor.getInt(_cursorIndexOfActivityDataSystemId));
    return _entity;
  }

  // Fills the values of _map in place; the keys are the attribute ids to load.
  private void __fetchRelationshipuserActivityAttributeAsczSolledorTruckDataDbEntityUserActivityAttribute(
      final LongSparseArray<UserActivityAttribute> _map) {
    // With no keys, no query is built, since an empty IN list is not valid.
    if (_map.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit, the map is split into chunks no larger than the limit. This
    // method runs on each chunk, and the results are merged back into _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipuserActivityAttributeAsczSolledorTruckDataDbEntityUserActivityAttribute(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For the keys {3, 5} this builds "… WHERE `id` IN (?,?)" and binds 3 to position 1 and 5 to
    // position 2.
    _stringBuilder.append("SELECT * FROM `user_activity_attribute` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    for (int i = 0; i < _inputSize; i++) {
      // Bind positions are 1-based; keyAt walks the keys in ascending order.
      _stmt.bindLong(i + 1, _map.keyAt(i));
    }
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfUserActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "userActivityId");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        // Stores only rows whose id was asked for; any other row is skipped.
        if (_map.containsKey(_tmpKey)) {
          final UserActivityAttribute _item = new UserActivityAttribute(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getInt(_cursorIndexOfType), _cursor.getInt(_cursorIndexOfPosition), _cursor.getInt(_cursorIndexOfFlag));
          // The constructor does not take userActivityId, so it is set separately.
          _item.setUserActivityId(_cursor.getInt(_cursorIndexOfUserActivityId));
          _map.put(_tmpKey, _item);
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
