/*
 * Stores and reads messages in the message_item table through Room and joins them with their
 * attachment rows from message_item_file. Each write runs in its own transaction. Reads are either
 * LiveData that Room recomputes when a watched table changes, or one-shot lists built by
 * queryMessageItems, which releases its statement after reading. All readers share one row mapper
 * that turns the current cursor row into a MessageItem and converts the two attachment path lists
 * with the shared converter. Status drives the flow: updateSendingMessages moves older sending
 * messages to MS_UNKNOWN_ID, and getUnSynchronizedMessages and getNew then pick them up.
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

import cz.solledor.truck.data.db.converter.AttachmentFileConverter;
import cz.solledor.truck.data.db.converter.MessageItemAttachmentRelation;
import cz.solledor.truck.data.db.entity.MessageItem;
import cz.solledor.truck.data.db.entity.MessageItemFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room access to message_item. The two attachment path lists are stored as text through
 * AttachmentFileConverter, and an id of 0 lets SQLite assign the next id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageItemDao_Impl implements MessageItemDao {
  // Database behind every transaction, query and invalidation tracker used here.
  private final RoomDatabase db;

  // Binds the seventeen placeholders of the INSERT OR REPLACE in column order, so a row with the
  // same id is replaced.
  private final EntityInsertionAdapter<MessageItem> insertionAdapter;

  // One converter instance, shared by the insert binding and the row mapper, so paths written as
  // text are read back by the same code.
  private final AttachmentFileConverter attachmentFileConverter = new AttachmentFileConverter();

  // Reusable compiled UPDATE with one parameter, the cut-off time, which updateSendingMessages
  // binds on each call.
  private final SharedSQLiteStatement updateSendingMessagesStatement;

  // Reusable compiled DELETE for deleteAll.
  private final SharedSQLiteStatement deleteAllStatement;

  public MessageItemDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<MessageItem>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final MessageItem entity) {
        // text, recipient, readTime and uuid go to bindString with no null branch, and bindString
        // takes no null, so these four must hold a value when a message is inserted.
        statement.bindString(1, entity.getText());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getSystemId());
        statement.bindLong(4, entity.getStatus());
        statement.bindLong(5, entity.getSource());
        if (entity.getTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTime());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreateTime());
        }
        statement.bindLong(8, entity.getExplicitConfirmation());
        if (entity.getUser() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUser());
        }
        statement.bindString(10, entity.getRecipient());
        statement.bindString(11, entity.getReadTime());
        if (entity.getUnitSystemId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUnitSystemId());
        }
        if (entity.getSendingTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSendingTime());
        }
        statement.bindString(14, entity.getUuid());
        // Each path list goes through the converter into one text column; the row mapper reverses
        // this with toListAttachments.
        statement.bindString(15, attachmentFileConverter.toStringAttachments(entity.getNewAttachmentFilePaths()));
        statement.bindString(16, attachmentFileConverter.toStringAttachments(entity.getUploadedAttachmentFilePaths()));
        // The boolean is stored as 1 or 0.
        statement.bindLong(17, entity.getExplicitConfirmationBool() ? 1 : 0);
      }

      @Override
      protected String createQuery() {
        // nullif stores an id of 0 as NULL, so a new message gets its id from SQLite.
        return "INSERT OR REPLACE INTO `message_item` (`text`,`id`,`systemId`,`status`,`source`,`time`,`createTime`,`explicitConfirmation`,`user`,`recipient`,`readTime`,`unitSystemId`,`sendingTime`,`uuid`,`newAttachmentFilePaths`,`uploadedAttachmentFilePaths`,`explicitConfirmationBool`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.updateSendingMessagesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // A message counts as stuck when it was stamped sending at or before :from (ms). The row
        // id is no time, so it is not compared here.
        final String _query = "UPDATE message_item SET status = " + MessageItem.MS_UNKNOWN_ID + " WHERE status = " + MessageItem.MS_SENDING + " AND sendingTime <= ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_item";
        return _query;
      }
    };
  }

  @Override
  public long upsert(final MessageItem messageItem) {
    // Throws if called inside a coroutine transaction; the insert then runs in its own
    // transaction, which commits only after setTransactionSuccessful.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The row id of the stored message, new or replaced.
      final long _result = insertionAdapter.insertAndReturnId(messageItem);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateSendingMessages(final long from) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateSendingMessagesStatement.acquire();
    int _argIndex = 1;
    // The cut-off is bound before the transaction opens. For from = 1000, a sending message with
    // sendingTime 900 becomes MS_UNKNOWN_ID, one with 1100 keeps its status, and one with a NULL
    // sendingTime never matches, because NULL <= 1000 is not true.
    _stmt.bindLong(_argIndex, from);
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // Released in the outer finally, so the shared statement goes back even when the update
      // fails.
      updateSendingMessagesStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MessageItem>> getMessages() {
    final String _sql = "SELECT * FROM message_item ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputed after each change to message_item, newest id first; the statement is bound once,
    // reused for every run and released when the callable is finalized.
    return db.getInvalidationTracker().createLiveData(new String[]{"message_item"}, false, new Callable<List<MessageItem>>() {
      @Override
      public List<MessageItem> call() throws Exception {
        return readMessageItems(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MessageItem> getLastMessages() {
    // One-shot read of at most ten messages: those with the highest ids among statuses numerically
    // above MS_SENDING.
    final String _sql = "SELECT * FROM message_item WHERE status > " + MessageItem.MS_SENDING + " ORDER BY id DESC LIMIT 10";
    return queryMessageItems(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public LiveData<List<MessageItemAttachmentRelation>> getMessagesByUnit(final Integer unitSystemId) {
    // The five messages with the highest systemId for the unit, each paired with its files.
    final String _sql = "SELECT * FROM message_item WHERE unitSystemId = ? ORDER BY systemId DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null unit binds NULL, which matches no row.
    if (unitSystemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, unitSystemId);
    }
    // Watches both tables, so a change to a message or to one of its files re-runs the query. The
    // true flag selects Room's transaction executor, and the callable opens the transaction itself
    // so both reads see the same data.
    return db.getInvalidationTracker().createLiveData(new String[]{"message_item_file", "message_item"}, true, new Callable<List<MessageItemAttachmentRelation>>() {
      @Override
      public List<MessageItemAttachmentRelation> call() throws Exception {
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final LongSparseArray<ArrayList<MessageItemFile>> _collectionFiles = new LongSparseArray<ArrayList<MessageItemFile>>();
            // First pass: an empty list is put under each message id, so a message without files
            // later gets an empty list rather than null, and a repeated id shares one key.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionFiles.containsKey(_tmpKey)) {
                _collectionFiles.put(_tmpKey, new ArrayList<MessageItemFile>());
              }
            }
            // Rewinds to before the first row, so the second moveToNext loop starts again at row
            // one.
            _cursor.moveToPosition(-1);
            // Fills the lists in place with every file row for these ids.
            __fetchRelationshipmessageItemFileAsczSolledorTruckDataDbEntityMessageItemFile(_collectionFiles);
            final List<MessageItemAttachmentRelation> _result = new ArrayList<MessageItemAttachmentRelation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MessageItemAttachmentRelation _item = new MessageItemAttachmentRelation();
              _item.messageItem = __entityCursorConverter_czSolledorTruckDataDbEntityMessageItem(_cursor);
              // The id is read again to find the list that the first pass created for this row.
              _item.setFiles(_collectionFiles.get(_cursor.getLong(_cursorIndexOfId)));
              _result.add(_item);
            }
            // The reads only mark the transaction successful; nothing is written.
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
  public List<MessageItem> getNew() {
    // One-shot read of messages with MS_UNKNOWN_ID or MS_NOT_SEEN status, newest id first.
    final String _sql = "SELECT * FROM message_item WHERE status IN (" + MessageItem.MS_UNKNOWN_ID + ", " + MessageItem.MS_NOT_SEEN + ") ORDER BY id DESC";
    return queryMessageItems(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public List<MessageItem> getUnSynchronizedMessages() {
    // Messages left in MS_UNKNOWN_ID, including those that updateSendingMessages reset.
    final String _sql = "SELECT * FROM message_item WHERE status = " + MessageItem.MS_UNKNOWN_ID;
    return queryMessageItems(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public MessageItem getBySystemId(final int systemId) {
    final String _sql = "SELECT * FROM message_item WHERE systemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // With several matching rows, the first one read is returned, and no ORDER BY fixes which.
    _statement.bindLong(1, systemId);
    final List<MessageItem> _result = queryMessageItems(_statement);
    // Null when no row has the systemId.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the statement returns
    // to the pool even if the delete fails.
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
  public int getMaxSystemId() {
    // max and min are aggregates, so the query yields one row even on an empty table, and queryInt
    // reads its first column.
    return queryInt("SELECT max(systemId) FROM message_item WHERE systemId IS NOT NULL");
  }

  @Override
  public int getMinSystemId() {
    return queryInt("SELECT min(systemId) FROM message_item WHERE systemId IS NOT NULL");
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // An empty table gives NULL, which reads as 0.
  private int queryInt(final String _sql) {
    // Both callers pass SQL with no parameters, so the statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      // The cursor is closed before the statement goes back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  private List<MessageItem> queryMessageItems(final RoomSQLiteQuery _statement) {
    // For one-shot reads: the statement is released as soon as the list is built, because it is
    // never re-run.
    db.assertNotSuspendingTransaction();
    try {
      return readMessageItems(_statement);
    } finally {
      _statement.release();
    }
  }

  private List<MessageItem> readMessageItems(final RoomSQLiteQuery _statement) {
    // The statement stays with the caller; only the cursor is closed here.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<MessageItem> _result = new ArrayList<MessageItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_czSolledorTruckDataDbEntityMessageItem(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Works on whatever row the cursor is at and finds each column by name, so it serves both
  // readMessageItems and the relation cursor in getMessagesByUnit; the sixteen lookups repeat for
  // every row.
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
    // text goes to the constructor, and every other field is set afterwards.
    final MessageItem _entity = new MessageItem(cursor.getString(_cursorIndexOfText));
    _entity.setId(cursor.getInt(_cursorIndexOfId));
    _entity.setSystemId(cursor.getInt(_cursorIndexOfSystemId));
    _entity.setStatus(cursor.getInt(_cursorIndexOfStatus));
    _entity.setSource(cursor.getInt(_cursorIndexOfSource));
    _entity.setTime(cursor.isNull(_cursorIndexOfTime) ? null : cursor.getString(_cursorIndexOfTime));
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
    // The stored text is turned back into path lists by the shared converter, mirroring the
    // binding in the insert adapter.
    _entity.setNewAttachmentFilePaths(attachmentFileConverter.toListAttachments(cursor.getString(_cursorIndexOfNewAttachmentFilePaths)));
    _entity.setUploadedAttachmentFilePaths(attachmentFileConverter.toListAttachments(cursor.getString(_cursorIndexOfUploadedAttachmentFilePaths)));
    return _entity;
  }

  private void __fetchRelationshipmessageItemFileAsczSolledorTruckDataDbEntityMessageItemFile(
      final LongSparseArray<ArrayList<MessageItemFile>> _map) {
    // No message ids means there are no files to load.
    if (_map.isEmpty()) {
      return;
    }
    // Beyond the bind-parameter limit, RelationUtil splits the map into smaller maps and calls
    // this method on each one, so every query stays within the limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipmessageItemFileAsczSolledorTruckDataDbEntityMessageItemFile(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For keys 4 and 9 the SQL becomes SELECT * FROM message_item_file WHERE messageItemId IN
    // (?,?) with 4 and 9 bound, and a file row with messageItemId 9 is appended to the list under
    // key 9.
    _stringBuilder.append("SELECT * FROM `message_item_file` WHERE `messageItemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    for (int i = 0; i < _inputSize; i++) {
      // keyAt walks the keys by index, and placeholders start at 1.
      _stmt.bindLong(i + 1, _map.keyAt(i));
    }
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
        // A row whose messageItemId has no list in the map is skipped.
        final ArrayList<MessageItemFile> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfMessageItemId));
        if (_tmpRelation != null) {
          // Id, name, extension, size and download link go to the constructor; the owning message
          // id and the storage path are set afterwards.
          final MessageItemFile _item = new MessageItemFile(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfExtension), _cursor.getInt(_cursorIndexOfSize), _cursor.getString(_cursorIndexOfDownloadLink));
          _item.setMessageItemId(_cursor.getInt(_cursorIndexOfMessageItemId));
          _item.setStoragePath(_cursor.getString(_cursorIndexOfStoragePath));
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
      // The batch statement is used once, so it is released together with the cursor.
      _stmt.release();
    }
  }
}
