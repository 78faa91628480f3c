/*
 * Stores and reads ItineraryTrailer rows in the itinerary_trailer table through a RoomDatabase.
 * Writes go through one insertion adapter whose bind step maps the id, uploaded flag and value
 * onto an insert-or-replace statement, and upsert wraps that in a transaction. getItineraryTrailer
 * returns a LiveData that re-runs its single-row lookup whenever the table changes.
 * getNotSynchronizedTrailers is a blocking query for rows whose uploaded flag is stored as 0.
 */
package cz.solledor.truck.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.solledor.truck.data.db.entity.ItineraryTrailer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItineraryTrailerDao_Impl implements ItineraryTrailerDao {
  private final RoomDatabase db;

  // Compiled once per DAO and reused by every upsert; the bind positions must match the column
  // list in createQuery.
  private final EntityInsertionAdapter<ItineraryTrailer> insertionAdapter;

  public ItineraryTrailerDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<ItineraryTrailer>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final ItineraryTrailer entity) {
        statement.bindLong(1, entity.getId());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; getNotSynchronizedTrailers
        // depends on false being written as exactly 0.
        _tmp = entity.getUploaded() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // A missing value is bound with bindNull so it is stored as SQL NULL rather than as text.
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getValue());
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE makes this an upsert: an existing row that clashes on a unique key, such as
        // the same id, is removed and the new row is written.
        return "INSERT OR REPLACE INTO `itinerary_trailer` (`id`,`uploaded`,`value`) VALUES (?,?,?)";
      }
    };
  }

  @Override
  public void upsert(final ItineraryTrailer itineraryTrailer) {
    db.assertNotSuspendingTransaction();
    // The transaction rolls back unless setTransactionSuccessful is reached, so an insert that
    // throws leaves the table unchanged.
    db.beginTransaction();
    try {
      insertionAdapter.insert(itineraryTrailer);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<ItineraryTrailer> getItineraryTrailer(final int itineraryId) {
    final String _sql = "SELECT * FROM itinerary_trailer WHERE id=? LIMIT 1";
    // Bound once here and kept for the LiveData's whole life, because every refresh reuses this
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itineraryId);
    // Observing itinerary_trailer means each write to that table, upsert included, makes the
    // callable run again and push a fresh value.
    return db.getInvalidationTracker().createLiveData(new String[]{"itinerary_trailer"}, false, new Callable<ItineraryTrailer>() {
      @Override
      public ItineraryTrailer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final ItineraryTrailer _result;
          // When no row matches, the result is null, so observers must handle a null
          // ItineraryTrailer.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            // Any nonzero stored value counts as uploaded.
            _tmpUploaded = _tmp != 0;
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _result = new ItineraryTrailer(_tmpId,_tmpUploaded,_tmpValue);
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
  public List<ItineraryTrailer> getNotSynchronizedTrailers() {
    // Matches only rows written with uploaded false, which bind stores as 0.
    final String _sql = "SELECT * FROM itinerary_trailer WHERE uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Presized to the row count; an empty result gives an empty list, never null.
      final List<ItineraryTrailer> _result = new ArrayList<ItineraryTrailer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItineraryTrailer _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item = new ItineraryTrailer(_tmpId,_tmpUploaded,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot statement, unlike the LiveData query, is released as soon as the cursor is
      // done.
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to an int, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
