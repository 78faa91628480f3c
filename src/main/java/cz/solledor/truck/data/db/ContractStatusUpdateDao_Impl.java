/*
 * Saves status-update rows (id, timestamp) in contract_status_update, deletes them, and reads them
 * back either alone or paired with their contract. Single writes and deletes each run in their own
 * transaction. getAll reads the updates inside one transaction and collects their ids into a
 * LongSparseArray. It hands that array to the relation fetcher at the bottom, which fills it with
 * Contract rows from one batched IN query. getAll then walks the same cursor again, pairing each
 * update with its contract. The fetcher calls itself through RelationUtil when the key count is
 * above the bind-parameter limit, and getById is a plain blocking read.
 */
package cz.solledor.truck.data.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.solledor.truck.data.db.converter.ContractContractStatusUpdate;
import cz.solledor.truck.data.db.entity.Contract;
import cz.solledor.truck.data.db.entity.ContractStatusUpdate;
import cz.solledor.truck.data.db.entity.ItineraryValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContractStatusUpdateDao_Impl implements ContractStatusUpdateDao {
  // The database that every method uses for transactions and queries.
  private final RoomDatabase db;

  // Binds id and timestamp by position to the two placeholders of the INSERT.
  private final EntityInsertionAdapter<ContractStatusUpdate> insertionAdapterOfContractStatusUpdate;

  private final SharedSQLiteStatement preparedStmtOfDeleteByObjectId;

  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public ContractStatusUpdateDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfContractStatusUpdate = new EntityInsertionAdapter<ContractStatusUpdate>(db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final ContractStatusUpdate entity) {
        // Unlike the other tables' inserts, id is bound as given with no nullif, so an id of 0 is
        // stored as 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTimestamp());
      }

      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes a conflicting row be removed before the new one is inserted.
        return "INSERT OR REPLACE INTO `contract_status_update` (`id`,`timestamp`) VALUES (?,?)";
      }
    };
    this.preparedStmtOfDeleteByObjectId = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // An update's id is the id of its contract.
        final String _query = "DELETE FROM contract_status_update WHERE id=?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contract_status_update";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final ContractStatusUpdate contractStatusUpdate) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.insertionAdapterOfContractStatusUpdate.insert(contractStatusUpdate);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteByObjectId(final int id) {
    this.db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteByObjectId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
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
  public List<ContractContractStatusUpdate> getAll() {
    // Only updates whose contract still exists, so each one gets its contract.
    final String _sql = "SELECT * FROM contract_status_update WHERE id IN (SELECT id FROM contract)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    // One transaction covers both the update query and the contract query, so the two reads see
    // the same database state.
    this.db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        // The keys are contract ids and the values start as null placeholders, which the fetcher
        // replaces with loaded contracts.
        final LongSparseArray<Contract> _collectionContract = new LongSparseArray<Contract>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // Duplicate ids collapse into one key, so each contract is fetched only once.
          _collectionContract.put(_tmpKey, null);
        }
        // Rewinds to before the first row so the second pass starts from row 0 again.
        _cursor.moveToPosition(-1);
        // Must run before the second pass, which reads the loaded contracts out of the map.
        __fetchRelationshipcontractAsczSolledorTruckDataDbEntityContract(_collectionContract);
        final List<ContractContractStatusUpdate> _result = new ArrayList<ContractContractStatusUpdate>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ContractContractStatusUpdate _item;
          final ContractStatusUpdate _tmpContractStatusUpdate;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpTimestamp;
          // The timestamp is read with getInt, matching the int constructor parameter.
          _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
          _tmpContractStatusUpdate = new ContractStatusUpdate(_tmpId,_tmpTimestamp);
          final Contract _tmpContract;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // Gives null if the fetcher found no contract row for this id, which leaves the
          // placeholder in place.
          _tmpContract = _collectionContract.get(_tmpKey_1);
          _item = new ContractContractStatusUpdate();
          _item.contractStatusUpdate = _tmpContractStatusUpdate;
          _item.contract = _tmpContract;
          _result.add(_item);
        }
        // Marked successful before returning; the inner finally then closes the cursor and
        // releases the query, and the outer finally ends the transaction.
        this.db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public ContractStatusUpdate getById(final int id) {
    final String _sql = "SELECT * FROM contract_status_update WHERE id=? ";
    // Runs without a transaction and returns the first matching row, or null if there is none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final ContractStatusUpdate _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTimestamp;
        _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        _result = new ContractStatusUpdate(_tmpId,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Replaces each null placeholder in the map with the contract whose id equals the key, and
  // leaves a key's value null when no such contract row exists.
  private void __fetchRelationshipcontractAsczSolledorTruckDataDbEntityContract(
      final LongSparseArray<Contract> _map) {
    // An empty map returns at once, so the query is never built with an empty IN list.
    if (_map.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit, RelationUtil splits the keys into chunks and calls this
    // method once per chunk, then merges the results back into the map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipcontractAsczSolledorTruckDataDbEntityContract(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The fixed column order here is what the positional indices below rely on.
    _stringBuilder.append("SELECT `id`,`serviceId`,`status`,`address`,`lat`,`lng`,`activityId`,`itineraryId`,`value_time_value`,`value_time_formattedValue`,`value_category_value`,`value_category_formattedValue` FROM `contract` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, so three keys give "(?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The number of bound arguments equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);
    try {
      // Without an id column the placeholders cannot be matched, so the method returns and leaves
      // every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indices are positions in the SELECT list above, not lookups by name.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfServiceId = 1;
      final int _cursorIndexOfStatus = 2;
      final int _cursorIndexOfAddress = 3;
      final int _cursorIndexOfLat = 4;
      final int _cursorIndexOfLng = 5;
      final int _cursorIndexOfActivityId = 6;
      // skip _cursorIndexOfItineraryId column
      final int _cursorIndexOfValueTimeValue = 8;
      final int _cursorIndexOfValueTimeFormattedValue = 9;
      final int _cursorIndexOfValueCategoryValue = 10;
      final int _cursorIndexOfValueCategoryFormattedValue = 11;
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        // Rows with a NULL id are skipped because they cannot match any key.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        // Only rows whose id was requested are mapped.
        if (_map.containsKey(_tmpKey)) {
          final Contract _item_1;
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final Integer _tmpServiceId;
          if (_cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
          }
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          final double _tmpLng;
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
          final int _tmpActivityId;
          _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
          final ItineraryValue _tmpTime;
          // An embedded value is null only when both of its columns are NULL; otherwise the number
          // is read with getInt and the formatted text may still be null.
          if (_cursor.isNull(_cursorIndexOfValueTimeValue) && _cursor.isNull(_cursorIndexOfValueTimeFormattedValue)) {
            _tmpTime = null;
          } else {
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValueTimeValue);
            final String _tmpFormattedValue;
            if (_cursor.isNull(_cursorIndexOfValueTimeFormattedValue)) {
              _tmpFormattedValue = null;
            } else {
              _tmpFormattedValue = _cursor.getString(_cursorIndexOfValueTimeFormattedValue);
            }
            _tmpTime = new ItineraryValue(_tmpValue,_tmpFormattedValue);
          }
          final ItineraryValue _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfValueCategoryValue) && _cursor.isNull(_cursorIndexOfValueCategoryFormattedValue)) {
            _tmpCategory = null;
          } else {
            final int _tmpValue_1;
            _tmpValue_1 = _cursor.getInt(_cursorIndexOfValueCategoryValue);
            final String _tmpFormattedValue_1;
            if (_cursor.isNull(_cursorIndexOfValueCategoryFormattedValue)) {
              _tmpFormattedValue_1 = null;
            } else {
              _tmpFormattedValue_1 = _cursor.getString(_cursorIndexOfValueCategoryFormattedValue);
            }
            _tmpCategory = new ItineraryValue(_tmpValue_1,_tmpFormattedValue_1);
          }
          // The constructor takes its fields in a different order from the columns, for example
          // time and category come before address.
          _item_1 = new Contract(_tmpId,_tmpServiceId,_tmpStatus,_tmpTime,_tmpCategory,_tmpAddress,_tmpLat,_tmpLng,_tmpActivityId);
          // itineraryId is not a constructor parameter, so it is read from position 7 and set
          // afterwards.
          _item_1.setItineraryId(_cursor.getInt(7));
          // Overwrites the null placeholder for this key with the loaded contract.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
