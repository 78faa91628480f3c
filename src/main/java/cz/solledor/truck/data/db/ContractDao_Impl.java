/*
 * Stores contracts and reads them alone or joined with their related rows through Room. Writes use
 * INSERT OR REPLACE and DELETE statements, each in its own transaction; every ItineraryValue is
 * split across two columns on write and rebuilt on read. The relation reads run the contract query
 * once to collect activity and contract ids. They then load each related table with one IN query
 * per batch of keys. Finally they assemble one ContractActivityRelation per row in a second pass
 * over the same cursor.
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

import cz.solledor.truck.data.db.converter.ContractActivityRelation;
import cz.solledor.truck.data.db.entity.Contract;
import cz.solledor.truck.data.db.entity.ContractAttribute;
import cz.solledor.truck.data.db.entity.ItineraryValue;
import cz.solledor.truck.data.db.entity.UserActivity;
import cz.solledor.truck.data.db.entity.UserActivityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room access to contract. A contract's workflow status is its status column, and the contract
 * code it is ordered by is its id. Each ContractActivityRelation gets the contract's activity
 * (user_activity.id = activityId), its activity data (user_activity_data.contractId = id, the
 * newest when there are several) and its attributes (contract_attribute.contractId = id).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContractDao_Impl implements ContractDao {
  // Every query and transaction here runs on this database, and its invalidation tracker drives
  // the LiveData reads.
  private final RoomDatabase db;

  // Binds one Contract to the twelve placeholders of an INSERT OR REPLACE and is reused by every
  // upsert.
  private final EntityInsertionAdapter<Contract> insertionAdapter;

  // Compiled once and lent out through acquire and release for each deleteAll.
  private final SharedSQLiteStatement deleteAllStatement;

  public ContractDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<Contract>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final Contract entity) {
        // id, serviceId and status are nullable Integers and are bound as NULL when absent.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getServiceId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getStatus());
        }
        // address, lat, lng, activityId and itineraryId are bound without a null check.
        statement.bindString(4, entity.getAddress());
        statement.bindDouble(5, entity.getLat());
        statement.bindDouble(6, entity.getLng());
        statement.bindLong(7, entity.getActivityId());
        statement.bindLong(8, entity.getItineraryId());
        // Each ItineraryValue fills two columns: time takes 9 and 10 (value_time_value and
        // value_time_formattedValue), and category takes 11 and 12.
        bindValue(statement, 9, entity.getTime());
        bindValue(statement, 11, entity.getCategory());
      }

      @Override
      protected String createQuery() {
        // If a row already exists with the same key, OR REPLACE deletes it before inserting, so
        // upsert both creates and updates.
        return "INSERT OR REPLACE INTO `contract` (`id`,`serviceId`,`status`,`address`,`lat`,`lng`,`activityId`,`itineraryId`,`value_time_value`,`value_time_formattedValue`,`value_category_value`,`value_category_formattedValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contract";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final Contract contract) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The write commits only if setTransactionSuccessful is reached; if insert throws,
      // endTransaction rolls it back.
      insertionAdapter.insert(contract);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<Contract> getById(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contract WHERE id = ?", 1);
    _statement.bindLong(1, id);
    // Only the contract table is watched, so any change to it re-runs the lookup while the
    // LiveData is observed.
    return db.getInvalidationTracker().createLiveData(new String[]{"contract"}, false, new Callable<Contract>() {
      @Override
      public Contract call() throws Exception {
        final List<Contract> _result = readContracts(_statement);
        // readContracts returns every match; the first one is used, and an empty result emits
        // null.
        return _result.isEmpty() ? null : _result.get(0);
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
  public Contract getByIdRaw(final int id) {
    // Acquired and released within this one call, unlike the LiveData reads, which keep their
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contract WHERE id = ?", 1);
    _statement.bindLong(1, id);
    db.assertNotSuspendingTransaction();
    try {
      // Null when no contract has the id.
      final List<Contract> _result = readContracts(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Contract>> getContractActivityData(final int itineraryId) {
    // Selects the same rows as getByItineraryId but without related rows, so only contract changes
    // re-run it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contract WHERE itineraryId = ? ORDER BY id ASC", 1);
    _statement.bindLong(1, itineraryId);
    return db.getInvalidationTracker().createLiveData(new String[]{"contract"}, false, new Callable<List<Contract>>() {
      @Override
      public List<Contract> call() throws Exception {
        return readContracts(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ContractActivityRelation>> getByItineraryId(final int itineraryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contract WHERE itineraryId = ? ORDER BY id ASC", 1);
    _statement.bindLong(1, itineraryId);
    // Shares the relation-loading callable with getByItineraryAndStatus; only the query and its
    // bound arguments differ.
    return createRelationLiveData(_statement);
  }

  @Override
  public LiveData<List<ContractActivityRelation>> getByItineraryAndStatus(final int itineraryId, final int status) {
    // Same contract selection with an extra status filter; the result still comes ordered by id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contract WHERE itineraryId = ? AND status = ? ORDER BY id ASC", 2);
    _statement.bindLong(1, itineraryId);
    _statement.bindLong(2, status);
    return createRelationLiveData(_statement);
  }

  @Override
  public void deleteUnknown(final List<Integer> itineraryIds) {
    db.assertNotSuspendingTransaction();
    // The ids given are itinerary ids, so they are compared with itineraryId: this removes the
    // contracts of itineraries no longer listed, not contracts whose own id is missing.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM contract WHERE itineraryId NOT IN (");
    // One placeholder per id: for [3, 7] the SQL ends in NOT IN (?,?), and the loop binds 3 at
    // index 1 and 7 at index 2.
    StringUtil.appendPlaceholders(_stringBuilder, itineraryIds.size());
    _stringBuilder.append(")");
    // Compiled for this call only, because the number of placeholders depends on the list size.
    final SupportSQLiteStatement _stmt = db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Integer _item : itineraryIds) {
      // In SQL, NOT IN over a list that contains NULL is never true, so a single null element
      // means no contract is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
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

  // Writes an ItineraryValue to columns index and index + 1. A null value makes both columns NULL,
  // and readValue reads that pair back as null.
  private static void bindValue(final SupportSQLiteStatement statement, final int index, final ItineraryValue value) {
    if (value == null) {
      statement.bindNull(index);
      statement.bindNull(index + 1);
      return;
    }
    // value is always written when the object exists; only formattedValue can be NULL.
    statement.bindLong(index, value.getValue());
    if (value.getFormattedValue() == null) {
      statement.bindNull(index + 1);
    } else {
      statement.bindString(index + 1, value.getFormattedValue());
    }
  }

  // An embedded value is null only when both of its columns are NULL.
  private static ItineraryValue readValue(final Cursor cursor, final String prefix) {
    // prefix picks the column pair: for value_time_ the columns are value_time_value and
    // value_time_formattedValue.
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, prefix + "value");
    final int _cursorIndexOfFormattedValue = CursorUtil.getColumnIndexOrThrow(cursor, prefix + "formattedValue");
    if (cursor.isNull(_cursorIndexOfValue) && cursor.isNull(_cursorIndexOfFormattedValue)) {
      return null;
    }
    // If only value is NULL, getInt returns 0 and the object is still built with 0.
    return new ItineraryValue(cursor.getInt(_cursorIndexOfValue), cursor.isNull(_cursorIndexOfFormattedValue) ? null : cursor.getString(_cursorIndexOfFormattedValue));
  }

  // Runs a contract query and maps every row in cursor order; an empty result gives an empty list,
  // never null. The caller releases the statement.
  private List<Contract> readContracts(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<Contract> _result = new ArrayList<Contract>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_czSolledorTruckDataDbEntityContract(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private LiveData<List<ContractActivityRelation>> createRelationLiveData(final RoomSQLiteQuery _statement) {
    // The three related tables are watched as well, so a change to an activity, its data or an
    // attribute re-emits the list. true runs each load in one transaction, so the contracts and
    // their related rows come from one consistent state.
    return db.getInvalidationTracker().createLiveData(new String[]{"user_activity", "user_activity_data", "contract_attribute", "contract"}, true, new Callable<List<ContractActivityRelation>>() {
      @Override
      public List<ContractActivityRelation> call() throws Exception {
        db.beginTransaction();
        try {
          // true lets DBUtil copy the result when needed, because this cursor is walked twice.
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            // Activities are keyed by activityId, while activity data and attribute lists are
            // keyed by contract id.
            final LongSparseArray<UserActivity> _collectionActivity = new LongSparseArray<UserActivity>();
            final LongSparseArray<UserActivityData> _collectionActivityData = new LongSparseArray<UserActivityData>();
            final LongSparseArray<ArrayList<ContractAttribute>> _collectionAttributes = new LongSparseArray<ArrayList<ContractAttribute>>();
            while (_cursor.moveToNext()) {
              // Putting null reserves the key for the fetch to fill. Contracts that share an
              // activityId share one entry and so get the same UserActivity object.
              _collectionActivity.put(_cursor.getLong(_cursorIndexOfActivityId), null);
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionActivityData.put(_tmpKey, null);
              // containsKey keeps the existing list if a contract id repeats, so its attributes
              // are not split across lists.
              if (!_collectionAttributes.containsKey(_tmpKey)) {
                _collectionAttributes.put(_tmpKey, new ArrayList<ContractAttribute>());
              }
            }
            // Rewinds to before the first row so the assembly pass can read the cursor again.
            _cursor.moveToPosition(-1);
            // Each fetch fills its map in place. A key with no matching row stays null for
            // activity and activity data, and keeps its empty list for attributes.
            __fetchRelationshipuserActivityAsczSolledorTruckDataDbEntityUserActivity(_collectionActivity);
            __fetchRelationshipuserActivityDataAsczSolledorTruckDataDbEntityUserActivityData(_collectionActivityData);
            __fetchRelationshipcontractAttributeAsczSolledorTruckDataDbEntityContractAttribute(_collectionAttributes);
            final List<ContractActivityRelation> _result = new ArrayList<ContractActivityRelation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ContractActivityRelation _item = new ContractActivityRelation();
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _item.contract = __entityCursorConverter_czSolledorTruckDataDbEntityContract(_cursor);
              // The activity is looked up by activityId, while activity data and attributes are
              // looked up by the contract's own id.
              _item.setActivity(_collectionActivity.get(_cursor.getLong(_cursorIndexOfActivityId)));
              _item.setActivityData(_collectionActivityData.get(_tmpKey));
              _item.setAttributes(_collectionAttributes.get(_tmpKey));
              _result.add(_item);
            }
            // Only a run that reaches this line commits; if anything earlier throws, the
            // transaction ends without it.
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

  // Maps the current contract row. Nullable ids go through isNull, the two embedded values through
  // readValue, and the other columns are read directly.
  private Contract __entityCursorConverter_czSolledorTruckDataDbEntityContract(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
    final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(cursor, "activityId");
    final int _cursorIndexOfItineraryId = CursorUtil.getColumnIndexOrThrow(cursor, "itineraryId");
    final Integer _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getInt(_cursorIndexOfId);
    final Integer _tmpServiceId = cursor.isNull(_cursorIndexOfServiceId) ? null : cursor.getInt(_cursorIndexOfServiceId);
    final Integer _tmpStatus = cursor.isNull(_cursorIndexOfStatus) ? null : cursor.getInt(_cursorIndexOfStatus);
    final Contract _entity = new Contract(_tmpId, _tmpServiceId, _tmpStatus, readValue(cursor, "value_time_"), readValue(cursor, "value_category_"), cursor.getString(_cursorIndexOfAddress), cursor.getDouble(_cursorIndexOfLat), cursor.getDouble(_cursorIndexOfLng), cursor.getInt(_cursorIndexOfActivityId));
    // itineraryId is a body property, so it is set after construction.
    _entity.setItineraryId(cursor.getInt(_cursorIndexOfItineraryId));
    return _entity;
  }

  // Loads the activities for the keyed ids and stores each in its key's slot; an id with no row
  // keeps null. false tells the batching helper that each value is a single object.
  private void __fetchRelationshipuserActivityAsczSolledorTruckDataDbEntityUserActivity(
      final LongSparseArray<UserActivity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipuserActivityAsczSolledorTruckDataDbEntityUserActivity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final RoomSQLiteQuery _stmt = acquireIn("SELECT * FROM `user_activity` WHERE `id` IN (", _map, "");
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
        // Only ids present in the map are stored; any other row is ignored.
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

  // Loads activity data for the keyed contract ids. Each key holds one object, so a later row for
  // the same contract replaces an earlier one.
  private void __fetchRelationshipuserActivityDataAsczSolledorTruckDataDbEntityUserActivityData(
      final LongSparseArray<UserActivityData> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipuserActivityDataAsczSolledorTruckDataDbEntityUserActivityData(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Oldest first, so the newest activity data of a contract is the one kept.
    final RoomSQLiteQuery _stmt = acquireIn("SELECT * FROM `user_activity_data` WHERE `contractId` IN (", _map, " ORDER BY `timestamp`, `id`");
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfItineraryId = CursorUtil.getColumnIndexOrThrow(_cursor, "itineraryId");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      // Rows arrive ordered by timestamp, then id, and each put overwrites the slot. For rows
      // (timestamp 10, id 4), (20, 2) and (20, 9), the row with id 9 is kept.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfContractId);
        if (_map.containsKey(_tmpKey)) {
          final UserActivityData _item = new UserActivityData(_cursor.getInt(_cursorIndexOfActivityId), _cursor.getInt(_cursorIndexOfObjectId), _cursor.getInt(_cursorIndexOfObjectType), _cursor.getInt(_cursorIndexOfTimestamp));
          _item.setId(_cursor.getInt(_cursorIndexOfId));
          // systemId and itineraryId are nullable and read through isNull, so NULL stays null
          // rather than 0.
          _item.setSystemId(_cursor.isNull(_cursorIndexOfSystemId) ? null : _cursor.getInt(_cursorIndexOfSystemId));
          _item.setState(_cursor.getInt(_cursorIndexOfState));
          _item.setItineraryId(_cursor.isNull(_cursorIndexOfItineraryId) ? null : _cursor.getInt(_cursorIndexOfItineraryId));
          _item.setContractId(_cursor.getInt(_cursorIndexOfContractId));
          _map.put(_tmpKey, _item);
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Uses the same batching and IN-query steps as the other fetches, adding each contract_attribute
  // row to its contract's list.
  private void __fetchRelationshipcontractAttributeAsczSolledorTruckDataDbEntityContractAttribute(
      final LongSparseArray<ArrayList<ContractAttribute>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipcontractAttributeAsczSolledorTruckDataDbEntityContractAttribute(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final RoomSQLiteQuery _stmt = acquireIn("SELECT * FROM `contract_attribute` WHERE `contractId` IN (", _map, "");
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      while (_cursor.moveToNext()) {
        final ArrayList<ContractAttribute> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfContractId));
        if (_tmpRelation != null) {
          // value may be NULL; id and contractId are set after construction.
          final ContractAttribute _item = new ContractAttribute(_cursor.getString(_cursorIndexOfTitle), _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
          _item.setId(_cursor.getInt(_cursorIndexOfId));
          _item.setContractId(_cursor.getInt(_cursorIndexOfContractId));
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // "<head> ?,?,... )<tail>" with the map's keys bound as the IN list.
  private static RoomSQLiteQuery acquireIn(final String head, final LongSparseArray<?> _map, final String tail) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(head);
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(tail);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    for (int i = 0; i < _inputSize; i++) {
      _stmt.bindLong(i + 1, _map.keyAt(i));
    }
    return _stmt;
  }
}
