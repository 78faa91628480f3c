/*
 * Reads and writes the single stored unit and its messages through Room. Writes use an INSERT OR
 * REPLACE adapter and a shared DELETE statement, each inside its own transaction. Reads run SELECT
 * * FROM actual_unit LIMIT 1, either once or as LiveData that Room re-runs when a watched table
 * changes. The message view has four steps. It runs that query and collects the unit's systemId.
 * It loads the message_item rows for that id, then loads the message_item_file rows for those
 * messages. It joins the three levels through keys held in LongSparseArray maps.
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

import cz.solledor.truck.data.db.converter.ActualUnitMessageItemsRelation;
import cz.solledor.truck.data.db.converter.AttachmentFileConverter;
import cz.solledor.truck.data.db.converter.MessageItemAttachmentRelation;
import cz.solledor.truck.data.db.entity.ActualUnit;
import cz.solledor.truck.data.db.entity.MessageItem;
import cz.solledor.truck.data.db.entity.MessageItemFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room access to actual_unit. The unit row always has id ACTUAL_UNIT_ID, so an upsert replaces
 * it. Its messages are the message_item rows whose unitSystemId is the unit's systemId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActualUnitDao_Impl implements ActualUnitDao {
  // Every query and transaction here runs on this database, and its invalidation tracker drives
  // the LiveData reads.
  private final RoomDatabase db;

  // Binds one ActualUnit to the six placeholders of an INSERT OR REPLACE and is reused by every
  // upsert.
  private final EntityInsertionAdapter<ActualUnit> insertionAdapter;

  // Rebuilds the two attachment path columns of a message row from their stored text into lists.
  private final AttachmentFileConverter attachmentFileConverter = new AttachmentFileConverter();

  // Compiled once and lent out through acquire and release, so deleteAll does not rebuild the
  // statement on each call.
  private final SharedSQLiteStatement deleteAllStatement;

  public ActualUnitDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<ActualUnit>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final ActualUnit entity) {
        // Bind indexes follow the column order in createQuery: 1 systemId, 2 unitTitle, 3 label, 4
        // time, 5 activity, 6 id. If one list changes without the other, values are written to the
        // wrong columns.
        statement.bindLong(1, entity.getSystemId());
        statement.bindString(2, entity.getUnitTitle());
        statement.bindString(3, entity.getLabel());
        statement.bindLong(4, entity.getTime());
        // activity is the only field here that gets a NULL branch; the other strings are bound
        // without a null check.
        if (entity.getActivity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getActivity());
        }
        statement.bindLong(6, entity.getId());
      }

      @Override
      protected String createQuery() {
        // If a row already exists with the same key, OR REPLACE deletes it and writes the new row,
        // so calling insert acts as an upsert.
        return "INSERT OR REPLACE INTO `actual_unit` (`systemId`,`unitTitle`,`label`,`time`,`activity`,`id`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM actual_unit";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final ActualUnit unit) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The insert commits only if setTransactionSuccessful is reached; if insert throws,
      // endTransaction rolls the write back.
      insertionAdapter.insert(unit);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<ActualUnit> getActualUnitL() {
    // Acquired once per LiveData and reused on every re-run; the query has no arguments, so
    // nothing needs rebinding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM actual_unit LIMIT 1", 0);
    // Re-runs the callable whenever actual_unit changes while the LiveData is observed; false
    // means no transaction is opened around this single-table read.
    return db.getInvalidationTracker().createLiveData(new String[]{"actual_unit"}, false, new Callable<ActualUnit>() {
      @Override
      public ActualUnit call() throws Exception {
        return readActualUnit(_statement);
      }

      // Returns the pooled statement when the callable is garbage collected, because the LiveData
      // may re-run it at any point until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ActualUnitMessageItemsRelation> getActualUnitMessages() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM actual_unit LIMIT 1", 0);
    // All three tables are watched, so a change to a message or a file also re-emits the unit.
    // true wraps each run in a transaction, so the unit, its messages and their files come from
    // one consistent state.
    return db.getInvalidationTracker().createLiveData(new String[]{"message_item_file", "message_item", "actual_unit"}, true, new Callable<ActualUnitMessageItemsRelation>() {
      @Override
      public ActualUnitMessageItemsRelation call() throws Exception {
        db.beginTransaction();
        try {
          // true lets DBUtil copy the result when needed, because this cursor is walked twice:
          // once to collect keys and once to build the result.
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
            // Maps each unit systemId to the list its messages are added to; because of LIMIT 1 it
            // holds at most one key.
            final LongSparseArray<ArrayList<MessageItemAttachmentRelation>> _collectionMessageItems = new LongSparseArray<ArrayList<MessageItemAttachmentRelation>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSystemId);
              // containsKey keeps the existing list when a systemId repeats, so one unit's
              // messages are never split across two lists.
              if (!_collectionMessageItems.containsKey(_tmpKey)) {
                _collectionMessageItems.put(_tmpKey, new ArrayList<MessageItemAttachmentRelation>());
              }
            }
            // Rewinds to before the first row after the key pass so the cursor can be read again.
            _cursor.moveToPosition(-1);
            // Fills the lists in place; a unit with no messages keeps an empty list, not null.
            __fetchRelationshipmessageItemAsczSolledorTruckDataDbConverterMessageItemAttachmentRelation(_collectionMessageItems);
            final ActualUnitMessageItemsRelation _result;
            // The LiveData emits null while no unit is stored.
            if (_cursor.moveToFirst()) {
              _result = new ActualUnitMessageItemsRelation();
              _result.actualUnit = __entityCursorConverter_czSolledorTruckDataDbEntityActualUnit(_cursor);
              // Every key was put in the first pass, so this lookup returns the same list the
              // fetch filled.
              _result.setMessageItems(_collectionMessageItems.get(_cursor.getLong(_cursorIndexOfSystemId)));
            } else {
              _result = null;
            }
            // Only a run that reaches this line commits; if anything earlier throws, the read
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

  @Override
  public ActualUnit getActualUnit() {
    // Acquired and released within this one call, unlike the LiveData reads, which keep their
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM actual_unit LIMIT 1", 0);
    db.assertNotSuspendingTransaction();
    try {
      // Null when no unit is stored.
      return readActualUnit(_statement);
    } finally {
      _statement.release();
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

  // Room asks for converter classes that must be provided from outside; the list is empty because
  // the only converter used here is constructed in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Used by getActualUnitL and getActualUnit. It queries without copying the cursor, maps the
  // first row if there is one and returns null otherwise. The caller owns and releases the
  // statement.
  private ActualUnit readActualUnit(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_czSolledorTruckDataDbEntityActualUnit(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  // Maps the cursor's current row. Indexes are looked up by column name, so a missing column
  // throws instead of reading another column.
  private ActualUnit __entityCursorConverter_czSolledorTruckDataDbEntityActualUnit(final Cursor cursor) {
    final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
    final int _cursorIndexOfUnitTitle = CursorUtil.getColumnIndexOrThrow(cursor, "unitTitle");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
    final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(cursor, "activity");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    // Five values go to the constructor; id is set afterwards through its setter.
    final ActualUnit _entity = new ActualUnit(cursor.getInt(_cursorIndexOfSystemId), cursor.getString(_cursorIndexOfUnitTitle), cursor.getString(_cursorIndexOfLabel), cursor.getInt(_cursorIndexOfTime), cursor.isNull(_cursorIndexOfActivity) ? null : cursor.getString(_cursorIndexOfActivity));
    _entity.setId(cursor.getInt(_cursorIndexOfId));
    return _entity;
  }

  // Maps one message_item row; it is only called while the relation fetch walks its cursor, so the
  // cursor is already on a row.
  private MessageItem __entityCursorConverter_czSolledorTruckDataDbEntityMessageItem(final Cursor cursor) {
    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
    final int _cursorIndexOfExplicitConfirmation = CursorUtil.getColumnIndexOrThrow(cursor, "explicitConfirmation");
    final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
    final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(cursor, "recipient");
    final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
    final int _cursorIndexOfUnitSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "unitSystemId");
    final int _cursorIndexOfSendingTime = CursorUtil.getColumnIndexOrThrow(cursor, "sendingTime");
    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
    final int _cursorIndexOfNewAttachmentFilePaths = CursorUtil.getColumnIndexOrThrow(cursor, "newAttachmentFilePaths");
    final int _cursorIndexOfUploadedAttachmentFilePaths = CursorUtil.getColumnIndexOrThrow(cursor, "uploadedAttachmentFilePaths");
    final MessageItem _entity = new MessageItem(cursor.getString(_cursorIndexOfText));
    _entity.setId(cursor.getInt(_cursorIndexOfId));
    _entity.setSystemId(cursor.getInt(_cursorIndexOfSystemId));
    _entity.setStatus(cursor.getInt(_cursorIndexOfStatus));
    _entity.setSource(cursor.getInt(_cursorIndexOfSource));
    _entity.setTime(cursor.isNull(_cursorIndexOfTime) ? null : cursor.getString(_cursorIndexOfTime));
    // createTime, unitSystemId and sendingTime are nullable numbers and are checked with isNull
    // first, because getInt or getLong on a NULL column returns 0.
    _entity.setCreateTime(cursor.isNull(_cursorIndexOfCreateTime) ? null : cursor.getInt(_cursorIndexOfCreateTime));
    // explicitConfirmationBool follows explicitConfirmation, so only the latter is read.
    _entity.setExplicitConfirmation(cursor.getInt(_cursorIndexOfExplicitConfirmation));
    _entity.setUser(cursor.isNull(_cursorIndexOfUser) ? null : cursor.getString(_cursorIndexOfUser));
    // recipient and readTime are nullable columns but non-null properties: NULL keeps the default.
    if (!cursor.isNull(_cursorIndexOfRecipient)) {
      _entity.setRecipient(cursor.getString(_cursorIndexOfRecipient));
    }
    if (!cursor.isNull(_cursorIndexOfReadTime)) {
      _entity.setReadTime(cursor.getString(_cursorIndexOfReadTime));
    }
    _entity.setUnitSystemId(cursor.isNull(_cursorIndexOfUnitSystemId) ? null : cursor.getInt(_cursorIndexOfUnitSystemId));
    _entity.setSendingTime(cursor.isNull(_cursorIndexOfSendingTime) ? null : cursor.getLong(_cursorIndexOfSendingTime));
    _entity.setUuid(cursor.getString(_cursorIndexOfUuid));
    // Both attachment columns are stored as text and turned back into lists by the converter.
    _entity.setNewAttachmentFilePaths(attachmentFileConverter.toListAttachments(cursor.getString(_cursorIndexOfNewAttachmentFilePaths)));
    _entity.setUploadedAttachmentFilePaths(attachmentFileConverter.toListAttachments(cursor.getString(_cursorIndexOfUploadedAttachmentFilePaths)));
    return _entity;
  }

  // Loads the messages of the given units, each with its attached files.
  private void __fetchRelationshipmessageItemAsczSolledorTruckDataDbConverterMessageItemAttachmentRelation(
      final LongSparseArray<ArrayList<MessageItemAttachmentRelation>> _map) {
    // With no unit keys there is nothing to load, and this return also avoids building an empty IN
    // list.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound arguments, so a larger map is split into batches of at most
    // MAX_BIND_PARAMETER_CNT keys and this method runs once per batch. true tells the helper that
    // each value is a list.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipmessageItemAsczSolledorTruckDataDbConverterMessageItemAttachmentRelation(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `message_item` WHERE `unitSystemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // With keys 5 and 9 the SQL ends in IN (?,?), and the loop binds 5 at index 1 and 9 at index
    // 2. keyAt returns the keys in ascending order.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    for (int i = 0; i < _inputSize; i++) {
      _stmt.bindLong(i + 1, _map.keyAt(i));
    }
    final Cursor _cursor = DBUtil.query(db, _stmt, true, null);
    try {
      // unitSystemId links each message back to its unit's list, and id is the key its files are
      // collected under.
      final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unitSystemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final LongSparseArray<ArrayList<MessageItemFile>> _collectionFiles = new LongSparseArray<ArrayList<MessageItemFile>>();
      // The first pass collects every message id, so all their files are loaded with one IN query
      // instead of one query per message.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionFiles.containsKey(_tmpKey)) {
          _collectionFiles.put(_tmpKey, new ArrayList<MessageItemFile>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipmessageItemFileAsczSolledorTruckDataDbEntityMessageItemFile(_collectionFiles);
      while (_cursor.moveToNext()) {
        // Second pass: each message is added to its unit's list. The null check skips any row
        // whose unitSystemId is not a key in the map.
        final ArrayList<MessageItemAttachmentRelation> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final MessageItemAttachmentRelation _item = new MessageItemAttachmentRelation();
          _item.messageItem = __entityCursorConverter_czSolledorTruckDataDbEntityMessageItem(_cursor);
          // Every message id was put in the files map during the first pass, so a message with no
          // files gets an empty list.
          _item.setFiles(_collectionFiles.get(_cursor.getLong(_cursorIndexOfId)));
          _tmpRelation.add(_item);
        }
      }
    } finally {
      // The cursor and the pooled statement are both released even if mapping a row throws.
      _cursor.close();
      _stmt.release();
    }
  }

  // Uses the same batching and IN-query steps as the message fetch, keyed by message id. It fills
  // each message's list from message_item_file rows whose messageItemId matches.
  private void __fetchRelationshipmessageItemFileAsczSolledorTruckDataDbEntityMessageItemFile(
      final LongSparseArray<ArrayList<MessageItemFile>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipmessageItemFileAsczSolledorTruckDataDbEntityMessageItemFile(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `message_item_file` WHERE `messageItemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    for (int i = 0; i < _inputSize; i++) {
      _stmt.bindLong(i + 1, _map.keyAt(i));
    }
    // false because this cursor is read only once.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadLink");
      final int _cursorIndexOfMessageItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageItemId");
      final int _cursorIndexOfStoragePath = CursorUtil.getColumnIndexOrThrow(_cursor, "storagePath");
      while (_cursor.moveToNext()) {
        final ArrayList<MessageItemFile> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfMessageItemId));
        if (_tmpRelation != null) {
          // Five columns go to the constructor; messageItemId and storagePath are set afterwards
          // through setters.
          final MessageItemFile _item = new MessageItemFile(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfExtension), _cursor.getInt(_cursorIndexOfSize), _cursor.getString(_cursorIndexOfDownloadLink));
          _item.setMessageItemId(_cursor.getInt(_cursorIndexOfMessageItemId));
          _item.setStoragePath(_cursor.getString(_cursorIndexOfStoragePath));
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
