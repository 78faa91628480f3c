/*
 * Reads and writes user_activity_data through one RoomDatabase. upsert, deleteAll and deleteById
 * each run one statement in its own transaction, and upsert returns the stored row id. Lookups by
 * systemId or by state read on the calling thread through queryList. The two itinerary queries
 * return LiveData whose callable loads the data rows, then their activities, their values and each
 * value's attribute with batched IN queries, and assembles one ActivityDataRelation per data row.
 * Each such callable keeps its query until it is finalized, because the query runs again on every
 * change to the tables it watches.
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

import cz.solledor.truck.data.db.converter.ActivityDataRelation;
import cz.solledor.truck.data.db.converter.ActivityDataValueRelation;
import cz.solledor.truck.data.db.entity.Itinerary;
import cz.solledor.truck.data.db.entity.UserActivity;
import cz.solledor.truck.data.db.entity.UserActivityAttribute;
import cz.solledor.truck.data.db.entity.UserActivityData;
import cz.solledor.truck.data.db.entity.UserActivityDataValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room access to user_activity_data. The synchronisation flag of a row is its state column
 * (UserActivityData.NOT_SYNCHRONIZED or CORRECT_SYNCHRONIZED). Each ActivityDataRelation gets its
 * activity (user_activity.id = activityId) and its values (user_activity_data_value.activityDataId
 * = id), each value with its attribute (user_activity_attribute.id = userActivityAttributeId).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserActivityDataDao_Impl implements UserActivityDataDao {
  // The database that all statements, transactions and invalidation tracking here use.
  private final RoomDatabase db;

  // Binds a data row to the nine placeholders of its INSERT OR REPLACE.
  private final EntityInsertionAdapter<UserActivityData> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  // A shared delete-by-id statement; each call binds a new id before running it.
  private final SharedSQLiteStatement deleteByIdStatement;

  public UserActivityDataDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<UserActivityData>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final UserActivityData entity) {
        // Bind order must follow the column list in createQuery: activityId is placeholder 1 and
        // id is placeholder 5.
        statement.bindLong(1, entity.getActivityId());
        statement.bindLong(2, entity.getObjectId());
        statement.bindLong(3, entity.getObjectType());
        statement.bindLong(4, entity.getTimestamp());
        statement.bindLong(5, entity.getId());
        // A null Integer would fail when unboxed for bindLong, so the nullable ids are bound as
        // SQL NULL instead.
        if (entity.getSystemId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSystemId());
        }
        statement.bindLong(7, entity.getState());
        if (entity.getItineraryId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getItineraryId());
        }
        if (entity.getContractId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getContractId());
        }
      }

      @Override
      protected String createQuery() {
        // nullif stores an id of 0 as NULL, so a new row gets its id from SQLite.
        return "INSERT OR REPLACE INTO `user_activity_data` (`activityId`,`objectId`,`objectType`,`timestamp`,`id`,`systemId`,`state`,`itineraryId`,`contractId`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?)";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // This DAO's table; the values have their own DAO.
        final String _query = "DELETE FROM user_activity_data";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_activity_data WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long upsert(final UserActivityData userActivityData) {
    // This is a blocking call, rejected while a suspending transaction is active.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The row id of the stored row, new or replaced.
      final long _result = insertionAdapter.insertAndReturnId(userActivityData);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      db.beginTransaction();
      try {
        // Clears every data row in one transaction; a failure rolls the delete back.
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
  public void deleteById(final int id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    // The id is bound before the run; the statement is released in finally, so the next caller
    // rebinds it.
    _stmt.bindLong(1, id);
    try {
      db.beginTransaction();
      try {
        // Only the data row with this id is deleted; its rows in user_activity_data_value are not
        // named by this statement.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ActivityDataRelation>> getActivityDataRelation() {
    // The itinerary status constant is concatenated into the SQL, so the query has no bind
    // arguments. Ordering by activityId keeps the rows of one activity next to each other.
    final String _sql = "SELECT * FROM user_activity_data WHERE itineraryId IN (SELECT id FROM itinerary WHERE status = " + Itinerary.WFS_CURRENT + ") ORDER BY activityId";
    // itinerary is watched too, so a status change re-runs the query and the current itinerary's
    // rows re-emit.
    return createRelationLiveData(RoomSQLiteQuery.acquire(_sql, 0), new String[]{"user_activity_attribute", "user_activity_data_value", "user_activity", "user_activity_data", "itinerary"});
  }

  @Override
  public LiveData<List<ActivityDataRelation>> getByItinerary(final int itineraryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_activity_data WHERE itineraryId = ? ORDER BY activityId", 1);
    _statement.bindLong(1, itineraryId);
    // The itinerary table is not watched here, because this query filters on the bound itineraryId
    // alone.
    return createRelationLiveData(_statement, new String[]{"user_activity_attribute", "user_activity_data_value", "user_activity", "user_activity_data"});
  }

  @Override
  public UserActivityData getBySystemId(final int systemId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_activity_data WHERE systemId = ?", 1);
    _statement.bindLong(1, systemId);
    // queryList releases the statement after reading it.
    final List<UserActivityData> _result = queryList(_statement);
    // Null when no row has the systemId.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<UserActivityData> getNotSynchronized() {
    // Rows waiting to be sent; the state constant is part of the SQL text, not a bind argument.
    return queryList(RoomSQLiteQuery.acquire("SELECT * FROM user_activity_data WHERE state = " + UserActivityData.NOT_SYNCHRONIZED, 0));
  }

  @Override
  public List<UserActivityData> getSynchronized() {
    // Rows whose state equals CORRECT_SYNCHRONIZED.
    return queryList(RoomSQLiteQuery.acquire("SELECT * FROM user_activity_data WHERE state = " + UserActivityData.CORRECT_SYNCHRONIZED, 0));
  }

  // Needs no type converters, because every column maps to an int or a nullable Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads on the calling thread and releases the statement in finally, so each call needs a
  // freshly acquired query.
  private List<UserActivityData> queryList(final RoomSQLiteQuery _statement) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<UserActivityData> _result = new ArrayList<UserActivityData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_czSolledorTruckDataDbEntityUserActivityData(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private LiveData<List<ActivityDataRelation>> createRelationLiveData(final RoomSQLiteQuery _statement, final String[] tables) {
    // The tables passed in decide which writes re-run the query; true runs the callable in a
    // transaction.
    return db.getInvalidationTracker().createLiveData(tables, true, new Callable<List<ActivityDataRelation>>() {
      @Override
      public List<ActivityDataRelation> call() throws Exception {
        // The data rows and the three relation fetches see one consistent database state.
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final LongSparseArray<UserActivity> _collectionActivity = new LongSparseArray<UserActivity>();
            final LongSparseArray<ArrayList<ActivityDataValueRelation>> _collectionActivityDataValues = new LongSparseArray<ArrayList<ActivityDataValueRelation>>();
            while (_cursor.moveToNext()) {
              // Keys the activity map by activityId with null placeholders, so rows with
              // activityIds 7, 7 and 9 give the keys 7 and 9.
              _collectionActivity.put(_cursor.getLong(_cursorIndexOfActivityId), null);
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionActivityDataValues.containsKey(_tmpKey)) {
                // One empty value list per data row id, filled later by the value fetch.
                _collectionActivityDataValues.put(_tmpKey, new ArrayList<ActivityDataValueRelation>());
              }
            }
            // Rewinds so the assembly loop below starts again at the first row.
            _cursor.moveToPosition(-1);
            // Replaces the null placeholders with the activities found; an id without a
            // user_activity row stays null.
            __fetchRelationshipuserActivityAsczSolledorTruckDataDbEntityUserActivity(_collectionActivity);
            // Appends each data row's values, each with its attribute, to the lists keyed by data
            // row id.
            __fetchRelationshipuserActivityDataValueAsczSolledorTruckDataDbConverterActivityDataValueRelation(_collectionActivityDataValues);
            final List<ActivityDataRelation> _result = new ArrayList<ActivityDataRelation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ActivityDataRelation _item = new ActivityDataRelation();
              _item.setActivityData(__entityCursorConverter_czSolledorTruckDataDbEntityUserActivityData(_cursor));
              // Null when the data row's activityId has no matching activity.
              _item.activity = _collectionActivity.get(_cursor.getLong(_cursorIndexOfActivityId));
              // Never null for this row, because the first pass added its id; a row without values
              // gets an empty list.
              _item.setActivityDataValues(_collectionActivityDataValues.get(_cursor.getLong(_cursorIndexOfId)));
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private UserActivityData __entityCursorConverter_czSolledorTruckDataDbEntityUserActivityData(final Cursor cursor) {
    final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(cursor, "activityId");
    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(cursor, "objectId");
    final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(cursor, "objectType");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
    final int _cursorIndexOfItineraryId = CursorUtil.getColumnIndexOrThrow(cursor, "itineraryId");
    final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(cursor, "contractId");
    final UserActivityData _entity = new UserActivityData(cursor.getInt(_cursorIndexOfActivityId), cursor.getInt(_cursorIndexOfObjectId), cursor.getInt(_cursorIndexOfObjectType), cursor.getInt(_cursorIndexOfTimestamp));
    // id, systemId, state, itineraryId and contractId are set through setters after the
    // four-argument constructor.
    _entity.setId(cursor.getInt(_cursorIndexOfId));
    // Nullable columns are checked with isNull first, because getInt alone would turn NULL into a
    // number.
    _entity.setSystemId(cursor.isNull(_cursorIndexOfSystemId) ? null : cursor.getInt(_cursorIndexOfSystemId));
    _entity.setState(cursor.getInt(_cursorIndexOfState));
    _entity.setItineraryId(cursor.isNull(_cursorIndexOfItineraryId) ? null : cursor.getInt(_cursorIndexOfItineraryId));
    _entity.setContractId(cursor.isNull(_cursorIndexOfContractId) ? null : cursor.getInt(_cursorIndexOfContractId));
    return _entity;
  }

  private void __fetchRelationshipuserActivityAsczSolledorTruckDataDbEntityUserActivity(
      final LongSparseArray<UserActivity> _map) {
    // An empty key set means there is nothing to fetch, so no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // When there are more keys than the bind limit, the keys are split into chunks and this method
    // runs again on each chunk.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipuserActivityAsczSolledorTruckDataDbEntityUserActivity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final RoomSQLiteQuery _stmt = acquireIn("SELECT * FROM `user_activity` WHERE `id` IN (", _map);
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfHasAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttribute");
      final int _cursorIndexOfIsStartActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "isStartActivity");
      final int _cursorIndexOfIsEndActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "isEndActivity");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        // The put replaces the null placeholder; an id that is not a requested key is ignored.
        if (_map.containsKey(_tmpKey)) {
          final UserActivity _item = new UserActivity(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getInt(_cursorIndexOfFlag));
          _item.setHasAttribute(_cursor.getInt(_cursorIndexOfHasAttribute) != 0);
          _item.setStartActivity(_cursor.getInt(_cursorIndexOfIsStartActivity) != 0);
          _item.setEndActivity(_cursor.getInt(_cursorIndexOfIsEndActivity) != 0);
          _map.put(_tmpKey, _item);
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Loads the values of the given activity data rows, each with its attribute.
  private void __fetchRelationshipuserActivityDataValueAsczSolledorTruckDataDbConverterActivityDataValueRelation(
      final LongSparseArray<ArrayList<ActivityDataValueRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipuserActivityDataValueAsczSolledorTruckDataDbConverterActivityDataValueRelation(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Fetches the values of every requested data row in one query.
    final RoomSQLiteQuery _stmt = acquireIn("SELECT * FROM `user_activity_data_value` WHERE `activityDataId` IN (", _map);
    final Cursor _cursor = DBUtil.query(db, _stmt, true, null);
    try {
      final int _cursorIndexOfUserActivityAttributeId = CursorUtil.getColumnIndexOrThrow(_cursor, "userActivityAttributeId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivityDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDataId");
      final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
      final int _cursorIndexOfActivityDataSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDataSystemId");
      final LongSparseArray<UserActivityAttribute> _collectionUserActivityAttribute = new LongSparseArray<UserActivityAttribute>();
      while (_cursor.moveToNext()) {
        // Collects the distinct attribute ids of these values, with null placeholders.
        _collectionUserActivityAttribute.put(_cursor.getLong(_cursorIndexOfUserActivityAttributeId), null);
      }
      // Rewinds after the id pass so the build loop below starts at the first value row.
      _cursor.moveToPosition(-1);
      // The attributes must be loaded before the values are built, so each value can be paired
      // with its attribute.
      __fetchRelationshipuserActivityAttributeAsczSolledorTruckDataDbEntityUserActivityAttribute(_collectionUserActivityAttribute);
      while (_cursor.moveToNext()) {
        // A value whose activityDataId is not a requested key is skipped.
        final ArrayList<ActivityDataValueRelation> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfActivityDataId));
        if (_tmpRelation != null) {
          final UserActivityDataValue _value = new UserActivityDataValue(_cursor.getInt(_cursorIndexOfUserActivityAttributeId), _cursor.getString(_cursorIndexOfValue));
          _value.setId(_cursor.getInt(_cursorIndexOfId));
          _value.setActivityDataId(_cursor.isNull(_cursorIndexOfActivityDataId) ? null : _cursor.getInt(_cursorIndexOfActivityDataId));
          _value.setSystemId(_cursor.isNull(_cursorIndexOfSystemId) ? null : _cursor.getInt(_cursorIndexOfSystemId));
          _value.setActivityDataSystemId(_cursor.isNull(_cursorIndexOfActivityDataSystemId) ? null : _cursor.getInt(_cursorIndexOfActivityDataSystemId));
          final ActivityDataValueRelation _item = new ActivityDataValueRelation();
          _item.userActivityDataValue = _value;
          // Null when the value's attribute id has no user_activity_attribute row.
          _item.userActivityAttribute = _collectionUserActivityAttribute.get(_cursor.getLong(_cursorIndexOfUserActivityAttributeId));
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
      // The cursor is closed and the statement released even when building a value throws.
      _stmt.release();
    }
  }

  private void __fetchRelationshipuserActivityAttributeAsczSolledorTruckDataDbEntityUserActivityAttribute(
      final LongSparseArray<UserActivityAttribute> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunks the keys the same way as the other fetches when they exceed the bind limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipuserActivityAttributeAsczSolledorTruckDataDbEntityUserActivityAttribute(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final RoomSQLiteQuery _stmt = acquireIn("SELECT * FROM `user_activity_attribute` WHERE `id` IN (", _map);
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
        // Fills the placeholder only for requested ids; any other attribute rows are ignored.
        if (_map.containsKey(_tmpKey)) {
          final UserActivityAttribute _item = new UserActivityAttribute(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getInt(_cursorIndexOfType), _cursor.getInt(_cursorIndexOfPosition), _cursor.getInt(_cursorIndexOfFlag));
          _item.setUserActivityId(_cursor.getInt(_cursorIndexOfUserActivityId));
          _map.put(_tmpKey, _item);
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // "<head> ?,?,... )" with the map's keys bound as the IN list.
  private static RoomSQLiteQuery acquireIn(final String head, final LongSparseArray<?> _map) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(head);
    final int _inputSize = _map.size();
    // One placeholder per key: with the keys 3 and 8 the SQL ends in "?,?)" and binds 3 to 1 and 8
    // to 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The bind count equals the number of keys, so every placeholder receives a key.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    for (int i = 0; i < _inputSize; i++) {
      _stmt.bindLong(i + 1, _map.keyAt(i));
    }
    return _stmt;
  }
}
