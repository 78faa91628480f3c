/*
 * Stores and reads itinerary rows through Room, turning each Itinerary and its three embedded
 * time, distance and duration values into twelve columns and back. Writes (upsert, deleteAll,
 * deleteUnknown) each run in their own transaction. Reads come either as LiveData, which Room
 * re-runs whenever the itinerary table changes, or, for getByIdRaw, as a blocking call on the
 * caller's thread. Every read goes through readItineraries, which maps cursor rows to entities and
 * uses readValue for the embedded pairs; bindValue does the reverse on the insert side. The
 * current itinerary is picked out by its status: getActiveItinerary returns it and getItineraries
 * leaves it out.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.solledor.truck.data.db.entity.Itinerary;
import cz.solledor.truck.data.db.entity.ItineraryValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to itinerary. The workflow status of an itinerary is its status column, and the
 * current itinerary is the one whose status is Itinerary.WFS_CURRENT.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItineraryDao_Impl implements ItineraryDao {
  // Database that owns the transactions, the invalidation tracker behind every LiveData, and the
  // cursors opened by the reads.
  private final RoomDatabase db;

  // Compiled once per DAO; its bind fills the twelve placeholders of the INSERT OR REPLACE in the
  // order of the column list, so an itinerary whose id already exists replaces that row.
  private final EntityInsertionAdapter<Itinerary> insertionAdapter;

  // Reusable compiled DELETE; deleteAll borrows it with acquire and must hand it back with
  // release.
  private final SharedSQLiteStatement deleteAllStatement;

  public ItineraryDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<Itinerary>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final Itinerary entity) {
        // Id, status and the text columns may be null, so each is checked and bound as NULL rather
        // than passed straight to bindLong or bindString.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getStartAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartAddress());
        }
        if (entity.getEndAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEndAddress());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getStatus());
        }
        // unitSystemId is bound directly, with no null branch.
        statement.bindLong(6, entity.getUnitSystemId());
        // Each embedded value fills two placeholders, hence the step of two: time takes 7 and 8,
        // distance 9 and 10, and duration 11 and 12, matching the column order in createQuery.
        bindValue(statement, 7, entity.getTime());
        bindValue(statement, 9, entity.getDistance());
        bindValue(statement, 11, entity.getDuration());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `itinerary` (`id`,`name`,`startAddress`,`endAddress`,`status`,`unitSystemId`,`value_time_value`,`value_time_formattedValue`,`value_distance_value`,`value_distance_formattedValue`,`value_duration_value`,`value_duration_formattedValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM itinerary";
        return _query;
      }
    };
  }

  // An embedded value takes two columns; a null value leaves both NULL.
  private static void bindValue(final SupportSQLiteStatement statement, final int index, final ItineraryValue value) {
    // Both columns are bound here, so each of the two placeholders still gets a value.
    if (value == null) {
      statement.bindNull(index);
      statement.bindNull(index + 1);
      return;
    }
    // getValue is bound as an integer, and readValue reads it back with getInt.
    statement.bindLong(index, value.getValue());
    if (value.getFormattedValue() == null) {
      statement.bindNull(index + 1);
    } else {
      statement.bindString(index + 1, value.getFormattedValue());
    }
  }

  // Reads an embedded value from its prefixed columns; it is null only when both are NULL.
  private static ItineraryValue readValue(final Cursor cursor, final String prefix) {
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, prefix + "value");
    final int _cursorIndexOfFormattedValue = CursorUtil.getColumnIndexOrThrow(cursor, prefix + "formattedValue");
    if (cursor.isNull(_cursorIndexOfValue) && cursor.isNull(_cursorIndexOfFormattedValue)) {
      return null;
    }
    return new ItineraryValue(cursor.getInt(_cursorIndexOfValue), cursor.isNull(_cursorIndexOfFormattedValue) ? null : cursor.getString(_cursorIndexOfFormattedValue));
  }

  @Override
  public void upsert(final Itinerary itinerary) {
    // Throws if called inside a coroutine transaction; the explicit transaction makes the insert
    // all or nothing.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(itinerary);
      // Without this mark, endTransaction rolls the insert back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Itinerary>> getItineraries() {
    // Every itinerary but the current one. NOT IN keeps the list when no itinerary is current,
    // where != against the empty subquery (NULL) would match no row. The planned date of an
    // itinerary is its time value.
    final String _sql = "SELECT * FROM itinerary WHERE id NOT IN (SELECT id FROM itinerary WHERE status = " + Itinerary.WFS_CURRENT + ") ORDER BY value_time_value DESC";
    // The query has no bind arguments, so it is acquired with a count of zero; rows with a NULL
    // time value come last under DESC, because SQLite sorts NULL lowest.
    return createListLiveData(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public LiveData<List<Itinerary>> getItinerariesByState(final int state) {
    // Newest id first; state is compared with the status column as a plain integer, so a row with
    // a NULL status never matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM itinerary WHERE status = ? ORDER BY id DESC", 1);
    _statement.bindLong(1, state);
    return createListLiveData(_statement);
  }

  @Override
  public LiveData<Itinerary> getById(final Integer id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM itinerary WHERE id = ?", 1);
    bindId(_statement, id);
    return createLiveData(_statement);
  }

  @Override
  public Itinerary getByIdRaw(final Integer id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM itinerary WHERE id = ?", 1);
    bindId(_statement, id);
    // Unlike getById, this reads at once on the calling thread and returns a snapshot that does
    // not follow later changes.
    db.assertNotSuspendingTransaction();
    try {
      // Null when no itinerary has the id.
      final List<Itinerary> _result = readItineraries(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      // The query is used only once, so it is released here, unlike the LiveData statements, which
      // stay bound for re-runs.
      _statement.release();
    }
  }

  @Override
  public LiveData<Itinerary> getActiveItinerary() {
    // If several rows are current, the LiveData emits the first row the cursor yields, and with no
    // ORDER BY SQLite decides which; if none is current, it emits null.
    final String _sql = "SELECT * FROM itinerary WHERE status = " + Itinerary.WFS_CURRENT;
    return createLiveData(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in the outer finally, so it
    // returns to the pool even when the delete or the transaction fails.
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
  public void deleteUnknown(final List<Integer> ids) {
    db.assertNotSuspendingTransaction();
    // One placeholder per id: for ids [3, 7] the SQL is DELETE FROM itinerary WHERE id NOT IN
    // (?,?) with 3 and 7 bound, which removes every other row. An empty list gives NOT IN (),
    // which SQLite treats as true for every row, so the table is cleared. A null element makes NOT
    // IN yield NULL for unlisted ids, so no row is deleted.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM itinerary WHERE id NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // Compiled fresh on each call, because the SQL text depends on the size of the list.
    final SupportSQLiteStatement _stmt = db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Integer _item : ids) {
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

  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters, so the list is empty.
    return Collections.emptyList();
  }

  private static void bindId(final RoomSQLiteQuery _statement, final Integer id) {
    // A null id binds NULL, which matches no row.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
  }

  // Room runs the callable off the main thread and again after each change to the itinerary table,
  // outside a transaction because the flag is false. The one bound statement is reused for every
  // run and released only in finalize, once the callable is garbage collected.
  private LiveData<Itinerary> createLiveData(final RoomSQLiteQuery _statement) {
    return db.getInvalidationTracker().createLiveData(new String[]{"itinerary"}, false, new Callable<Itinerary>() {
      @Override
      public Itinerary call() throws Exception {
        // Only the first row is used; an empty result emits null.
        final List<Itinerary> _result = readItineraries(_statement);
        return _result.isEmpty() ? null : _result.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private LiveData<List<Itinerary>> createListLiveData(final RoomSQLiteQuery _statement) {
    return db.getInvalidationTracker().createLiveData(new String[]{"itinerary"}, false, new Callable<List<Itinerary>>() {
      @Override
      public List<Itinerary> call() throws Exception {
        // An empty table emits an empty list, not null.
        return readItineraries(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Column positions are looked up once per query, before the loop. The cursor is closed here, but
  // the statement belongs to the caller, which releases it.
  private List<Itinerary> readItineraries(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
      final int _cursorIndexOfEndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "endAddress");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUnitSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitSystemId");
      // getCount sizes the list to the row count, so it does not grow while it is filled.
      final List<Itinerary> _result = new ArrayList<Itinerary>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpStartAddress = _cursor.isNull(_cursorIndexOfStartAddress) ? null : _cursor.getString(_cursorIndexOfStartAddress);
        final String _tmpEndAddress = _cursor.isNull(_cursorIndexOfEndAddress) ? null : _cursor.getString(_cursorIndexOfEndAddress);
        final Integer _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus);
        // The constructor takes time before the addresses, and distance and duration after status,
        // an order that differs from the column order; unitSystemId is read with getInt and no
        // NULL check.
        _result.add(new Itinerary(_tmpId, _tmpName, readValue(_cursor, "value_time_"), _tmpStartAddress, _tmpEndAddress, _tmpStatus, readValue(_cursor, "value_distance_"), readValue(_cursor, "value_duration_"), _cursor.getInt(_cursorIndexOfUnitSystemId)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
