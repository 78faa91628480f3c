/*
 * Saves and reads attribute rows (title, value, id, contractId) of the contract_attribute table
 * through Room. Each write runs in its own transaction: the insertion adapter does single and
 * batch upserts, and two reusable delete statements clear rows. Each read binds its argument once
 * when it is called and returns LiveData. That LiveData runs the query again whenever the
 * invalidation tracker reports contract_attribute as changed. Every blocking method first checks
 * that it is not being called inside a suspending transaction.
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

import cz.solledor.truck.data.db.entity.ContractAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContractAttributeDao_Impl implements ContractAttributeDao {
  // The database that every method uses for transactions and queries, and the source of the
  // invalidation tracker behind the LiveData reads.
  private final RoomDatabase db;

  // Binds entity fields by position to the four placeholders of the INSERT, so the bind order must
  // match the column list in createQuery.
  private final EntityInsertionAdapter<ContractAttribute> insertionAdapterOfContractAttribute;

  // Compiled once and reused: each acquire must be matched by a release so the next caller can use
  // the statement again.
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement preparedStmtOfDeleteByContract;

  public ContractAttributeDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfContractAttribute = new EntityInsertionAdapter<ContractAttribute>(db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final ContractAttribute entity) {
        // A null title is bound as SQL NULL rather than passed to bindString; value gets the same
        // treatment below.
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
        // The query wraps this placeholder in nullif(?, 0), so an id of 0 is stored as NULL while
        // an id of 7 is stored as 7.
        statement.bindLong(3, entity.getId());
        statement.bindLong(4, entity.getContractId());
      }

      @Override
      protected String createQuery() {
        // INSERT OR REPLACE deletes any row that conflicts on a unique constraint before
        // inserting, which is what turns the insert into an upsert.
        return "INSERT OR REPLACE INTO `contract_attribute` (`title`,`value`,`id`,`contractId`) VALUES (?,?,nullif(?, 0),?)";
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contract_attribute";
        return _query;
      }
    };
    this.preparedStmtOfDeleteByContract = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contract_attribute WHERE contractId = ?";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final ContractAttribute contractAttribute) {
    this.db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    this.db.beginTransaction();
    try {
      this.insertionAdapterOfContractAttribute.insert(contractAttribute);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<ContractAttribute> contractAttributes) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing row rolls back all of them;
      // an empty list commits nothing.
      this.insertionAdapterOfContractAttribute.insert(contractAttributes);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the pool even if beginTransaction fails.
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
  public void deleteByContract(final int contractId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteByContract.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts; rows with any other contractId are left
    // alone.
    _stmt.bindLong(_argIndex, contractId);
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.preparedStmtOfDeleteByContract.release(_stmt);
    }
  }

  @Override
  public LiveData<ContractAttribute> getById(final int id) {
    final String _sql = "SELECT * FROM contract_attribute WHERE id=? ";
    // The pooled query is bound once here, so every later run of the LiveData queries the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The LiveData watches only contract_attribute and reruns the callable below each time that
    // table is invalidated; false means it does not run inside a transaction.
    return this.db.getInvalidationTracker().createLiveData(new String[] {"contract_attribute"}, false, new Callable<ContractAttribute>() {
      @Override
      public ContractAttribute call() throws Exception {
        final Cursor _cursor = DBUtil.query(ContractAttributeDao_Impl.this.db, _statement, false, null);
        try {
          // Columns are looked up by name, and a missing column throws instead of returning -1.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
          final ContractAttribute _result;
          // Only the first row is read, and when no row matches the LiveData emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            // Title and value go through the constructor, while id and contractId are set
            // afterwards through setters.
            _result = new ContractAttribute(_tmpTitle,_tmpValue);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setContractId(_cursor.getInt(_cursorIndexOfContractId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query has to stay bound for every rerun, so it is returned to the pool only when this
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ContractAttribute>> getByContractId(final int contractId) {
    final String _sql = "SELECT * FROM contract_attribute WHERE contractId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contractId);
    return this.db.getInvalidationTracker().createLiveData(new String[] {"contract_attribute"}, false, new Callable<List<ContractAttribute>>() {
      @Override
      public List<ContractAttribute> call() throws Exception {
        final Cursor _cursor = DBUtil.query(ContractAttributeDao_Impl.this.db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
          // The list is sized from the row count, and no matching rows give an empty list, never
          // null.
          final List<ContractAttribute> _result = new ArrayList<ContractAttribute>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContractAttribute _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item = new ContractAttribute(_tmpTitle,_tmpValue);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setContractId(_cursor.getInt(_cursorIndexOfContractId));
            _result.add(_item);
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

  // These queries need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
