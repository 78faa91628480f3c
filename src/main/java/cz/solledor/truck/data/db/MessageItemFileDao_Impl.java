/*
 * Writes MessageItemFile rows to the message_item_file table through a RoomDatabase, and clears
 * that table. upsert binds the seven entity fields in column order onto an insert-or-replace
 * statement inside a transaction. deleteAll runs one reusable DELETE statement, also inside a
 * transaction. Neither method reads data back.
 */
package cz.solledor.truck.data.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.solledor.truck.data.db.entity.MessageItemFile;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageItemFileDao_Impl implements MessageItemFileDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<MessageItemFile> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public MessageItemFileDao_Impl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<MessageItemFile>(database) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final MessageItemFile entity) {
        // Positions follow the column list in createQuery. The nullable strings go through
        // bindNull so they are stored as SQL NULL, while id, size and messageItemId are always
        // bound as numbers.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getExtension() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getExtension());
        }
        statement.bindLong(4, entity.getSize());
        if (entity.getDownloadLink() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDownloadLink());
        }
        statement.bindLong(6, entity.getMessageItemId());
        if (entity.getStoragePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStoragePath());
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE turns a key clash, such as a repeated id, into replacing the old row instead
        // of failing.
        return "INSERT OR REPLACE INTO `message_item_file` (`id`,`name`,`extension`,`size`,`downloadLink`,`messageItemId`,`storagePath`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    // A shared statement compiled once and handed out by acquire; each use must give it back with
    // release.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_item_file";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final MessageItemFile messageItemFile) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(messageItemFile);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the statement goes
    // back even when the delete or commit throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this call endTransaction rolls back, so a failed delete removes nothing.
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
}
