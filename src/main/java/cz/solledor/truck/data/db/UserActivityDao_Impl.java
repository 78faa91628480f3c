/*
 * Reads and writes the user_activity table through one RoomDatabase. upsert and deleteAll each run
 * a single statement inside its own transaction. The list queries and the start, end and id
 * lookups return LiveData whose callable runs its query again whenever a watched table changes.
 * getByIdRaw instead reads once on the calling thread. Every single-activity read goes through
 * readRelation, which loads the matching activity rows, collects their ids, fetches all attributes
 * for those ids with one IN query and attaches them to the first row.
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

import cz.solledor.truck.data.db.converter.ActivityActivityAttributeRelation;
import cz.solledor.truck.data.db.entity.UserActivity;
import cz.solledor.truck.data.db.entity.UserActivityAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room access to user_activity. An activity's id is its server id. The itinerary's start and end
 * activities are the ones flagged isStartActivity and isEndActivity; each relation gets the
 * activity's attributes (user_activity_attribute.userActivityId = id).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserActivityDao_Impl implements UserActivityDao {
  // The database every statement here runs on; its transactions wrap each write and each relation
  // read.
  private final RoomDatabase db;

  // Binds an activity to the six placeholders of its INSERT OR REPLACE, so a second upsert with
  // the same id replaces the stored row.
  private final EntityInsertionAdapter<UserActivity> insertionAdapter;

  // One delete statement reused by every deleteAll call; each call acquires it and releases it
  // when done.
  private final SharedSQLiteStatement deleteAllStatement;

  // Only builds the adapter and the shared statement; no SQL runs here.
  public UserActivityDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<UserActivity>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final UserActivity entity) {
        // Bind indexes 1 to 6 must follow the column order in createQuery; changing one side
        // without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getFlag());
        // The three booleans are stored as 1 or 0, and the cursor converter reads any nonzero
        // value back as true.
        statement.bindLong(4, entity.getHasAttribute() ? 1 : 0);
        statement.bindLong(5, entity.isStartActivity() ? 1 : 0);
        statement.bindLong(6, entity.isEndActivity() ? 1 : 0);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_activity` (`id`,`title`,`flag`,`hasAttribute`,`isStartActivity`,`isEndActivity`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_activity";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final UserActivity userActivity) {
    // This is a blocking call, and Room rejects it while a suspending transaction is active.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      insertionAdapter.insert(userActivity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<UserActivity>> getNoStartNoEnd() {
    // The activities that neither start nor end an itinerary.
    return createListLiveData(RoomSQLiteQuery.acquire("SELECT * FROM user_activity WHERE isStartActivity = 0 AND isEndActivity = 0", 0));
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      db.beginTransaction();
      try {
        // This statement names only user_activity; rows in user_activity_attribute are left to
        // whatever the schema does on delete.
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
  public LiveData<ActivityActivityAttributeRelation> getById(final Integer id) {
    // The query belongs to the LiveData returned below, which releases it only when its callable
    // is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_activity WHERE id = ?", 1);
    // A null id binds NULL, which matches no row.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    return createRelationLiveData(_statement);
  }

  @Override
  public ActivityActivityAttributeRelation getByIdRaw(final int id) {
    // Unlike getById, this reads once on the calling thread and releases the query right after
    // that read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_activity WHERE id = ?", 1);
    _statement.bindLong(1, id);
    db.assertNotSuspendingTransaction();
    try {
      // Returns null when no activity has this id.
      return readRelation(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<ActivityActivityAttributeRelation> getItineraryStartActivity() {
    // The itinerary has no start activity column; the start activity is the one flagged so. It is
    // needed before an itinerary is current (to activate it), so no current itinerary is required.
    return createRelationLiveData(RoomSQLiteQuery.acquire("SELECT * FROM user_activity WHERE isStartActivity = 1", 0));
  }

  @Override
  public LiveData<ActivityActivityAttributeRelation> getItineraryEndActivity() {
    // If several rows are flagged, readRelation returns only the first one the cursor yields; if
    // none are flagged, it returns null.
    return createRelationLiveData(RoomSQLiteQuery.acquire("SELECT * FROM user_activity WHERE isEndActivity = 1", 0));
  }

  @Override
  public LiveData<List<UserActivity>> getAll() {
    // Sorted by id ascending, so the order follows the server ids.
    return createListLiveData(RoomSQLiteQuery.acquire("SELECT * FROM user_activity ORDER BY id ASC", 0));
  }

  // Needs no type converters, because every column maps to an int, a String or a boolean stored as
  // an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private LiveData<List<UserActivity>> createListLiveData(final RoomSQLiteQuery _statement) {
    // Watches user_activity alone and runs outside a transaction, because these list rows carry no
    // attributes.
    return db.getInvalidationTracker().createLiveData(new String[]{"user_activity"}, false, new Callable<List<UserActivity>>() {
      @Override
      public List<UserActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_czSolledorTruckDataDbEntityUserActivity(_cursor));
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

  private LiveData<ActivityActivityAttributeRelation> createRelationLiveData(final RoomSQLiteQuery _statement) {
    // Watches the attribute table too, so changing an activity's attributes re-emits the relation;
    // true runs the callable in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"user_activity_attribute", "user_activity"}, true, new Callable<ActivityActivityAttributeRelation>() {
      @Override
      public ActivityActivityAttributeRelation call() throws Exception {
        return readRelation(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The first matching activity with its attributes, or null when none matches.
  private ActivityActivityAttributeRelation readRelation(final RoomSQLiteQuery _statement) {
    // One transaction keeps the activity read and the attribute read consistent with each other.
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // First pass: one empty list per distinct activity id, so activity rows with ids 4 and 4
        // give the single key 4.
        final LongSparseArray<ArrayList<UserActivityAttribute>> _collectionUserActivityAttribute = new LongSparseArray<ArrayList<UserActivityAttribute>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionUserActivityAttribute.containsKey(_tmpKey)) {
            _collectionUserActivityAttribute.put(_tmpKey, new ArrayList<UserActivityAttribute>());
          }
        }
        // Rewinds after the key pass; moveToFirst below reads the first row again.
        _cursor.moveToPosition(-1);
        // Fills the empty lists in place with the attributes of each key.
        __fetchRelationshipuserActivityAttributeAsczSolledorTruckDataDbEntityUserActivityAttribute(_collectionUserActivityAttribute);
        final ActivityActivityAttributeRelation _result;
        // Only the first row becomes the result; any further matching rows are skipped.
        if (_cursor.moveToFirst()) {
          _result = new ActivityActivityAttributeRelation();
          _result.userActivity = __entityCursorConverter_czSolledorTruckDataDbEntityUserActivity(_cursor);
          // The list is never null here, because the first pass added this row's id; an activity
          // without attributes gets an empty list.
          _result.setUserActivityAttribute(_collectionUserActivityAttribute.get(_cursor.getLong(_cursorIndexOfId)));
        } else {
          _result = null;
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

  // Column indexes are looked up by name for each row, so the converter works with any SELECT *
  // column order.
  private UserActivity __entityCursorConverter_czSolledorTruckDataDbEntityUserActivity(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
    final int _cursorIndexOfHasAttribute = CursorUtil.getColumnIndexOrThrow(cursor, "hasAttribute");
    final int _cursorIndexOfIsStartActivity = CursorUtil.getColumnIndexOrThrow(cursor, "isStartActivity");
    final int _cursorIndexOfIsEndActivity = CursorUtil.getColumnIndexOrThrow(cursor, "isEndActivity");
    final UserActivity _entity = new UserActivity(cursor.getInt(_cursorIndexOfId), cursor.getString(_cursorIndexOfTitle), cursor.getInt(_cursorIndexOfFlag));
    _entity.setHasAttribute(cursor.getInt(_cursorIndexOfHasAttribute) != 0);
    _entity.setStartActivity(cursor.getInt(_cursorIndexOfIsStartActivity) != 0);
    _entity.setEndActivity(cursor.getInt(_cursorIndexOfIsEndActivity) != 0);
    return _entity;
  }

  private void __fetchRelationshipuserActivityAttributeAsczSolledorTruckDataDbEntityUserActivityAttribute(
      final LongSparseArray<ArrayList<UserActivityAttribute>> _map) {
    // No keys means there is nothing to fetch, so no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // When there are more keys than SQLite's bind limit, the keys are split into chunks and this
    // method runs again on each chunk.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipuserActivityAttributeAsczSolledorTruckDataDbEntityUserActivityAttribute(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `user_activity_attribute` WHERE `userActivityId` IN (");
    final int _inputSize = _map.size();
    // Builds one placeholder per key, so three keys give "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    for (int i = 0; i < _inputSize; i++) {
      // Bind indexes are 1-based, so key i goes to placeholder i + 1.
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
        // An attribute whose userActivityId is not a requested key is skipped.
        final ArrayList<UserActivityAttribute> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfUserActivityId));
        if (_tmpRelation != null) {
          final UserActivityAttribute _item = new UserActivityAttribute(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getInt(_cursorIndexOfType), _cursor.getInt(_cursorIndexOfPosition), _cursor.getInt(_cursorIndexOfFlag));
          _item.setUserActivityId(_cursor.getInt(_cursorIndexOfUserActivityId));
          _tmpRelation.add(_item);
        }
      }
    } finally {
      // Both the cursor and the statement are freed even when reading a row throws.
      _cursor.close();
      _stmt.release();
    }
  }
}
