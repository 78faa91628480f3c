/*
 * Describes the SQLite schema of a Room database and hands out its data access objects.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks do three jobs: they create the
 * fifteen entity tables plus room_master_table for a new file, drop them on a destructive
 * migration, and compare each live table against the expected column layout before the database is
 * used. onOpen stores the connection in mDatabase and starts the InvalidationTracker from
 * createInvalidationTracker, which watches the same fifteen tables. clearAllTables empties every
 * table in one transaction. Each DAO accessor lazily builds a single DAO instance per database
 * object, guarded by this object's monitor.
 */
package cz.solledor.truck.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete TruckDatabase that supplies the schema, change tracking, converter requirements and DAO
 * instances the abstract class declares; every DAO it builds receives this object, so all of them
 * share one open helper and one invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TruckDatabase_Impl extends TruckDatabase {
  // Each DAO field starts null and is assigned at most once, inside the synchronized block of its
  // accessor; volatile makes the fully constructed instance visible to threads that read the field
  // on the unsynchronized fast path.
  private volatile ActualUserDao _actualUserDao;

  private volatile ActualUnitDao _actualUnitDao;

  private volatile MessageItemDao _messageItemDao;

  private volatile MessageItemFileDao _messageItemFileDao;

  private volatile ItineraryDao _itineraryDao;

  private volatile ItineraryStatusHistoryDao _itineraryStatusHistoryDao;

  private volatile ItineraryTrailerDao _itineraryTrailerDao;

  private volatile ContractDao _contractDao;

  private volatile UserActivityDao _userActivityDao;

  private volatile UserActivityAttributeDao _userActivityAttributeDao;

  private volatile UserActivityDataDao _userActivityDataDao;

  private volatile UserActivityDataValueDao _userActivityDataValueDao;

  private volatile ContractStatusUpdateDao _contractStatusUpdateDao;

  private volatile NewItineraryDao _newItineraryDao;

  private volatile ContractAttributeDao _contractAttributeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper drives the open, create, upgrade and validation steps and calls back into
    // this anonymous Delegate; the 3 passed to Delegate is the schema version, so a file stored at
    // a lower version must go through migration, or a destructive recreate, before it can be
    // opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs the CREATE statements for a brand-new file and again after dropAllTables during a
      // destructive migration; IF NOT EXISTS makes a repeated call leave existing tables and their
      // rows untouched. Every column name, type and NOT NULL flag here must agree with the
      // TableInfo.Column entries in onValidateSchema, or the next validated open reports a
      // mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // actual_user is keyed on id alone without AUTOINCREMENT, so inserting a row whose id
        // already exists hits a primary-key conflict, and the insert statement's conflict clause
        // decides whether it fails or replaces the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `actual_user` (`groupId` INTEGER, `groupTitle` TEXT NOT NULL, `terms` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `permission` INTEGER, `apiKey` TEXT NOT NULL, `version` INTEGER, `mode` INTEGER NOT NULL, `id` INTEGER NOT NULL, `login` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `actual_unit` (`systemId` INTEGER NOT NULL, `unitTitle` TEXT NOT NULL, `label` TEXT NOT NULL, `time` INTEGER NOT NULL, `activity` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // message_item uses INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out ids that are
        // never reused, even after rows are deleted; the key column is declared second, which does
        // not matter because validation records key position, not column order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_item` (`text` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `source` INTEGER NOT NULL, `time` TEXT, `createTime` INTEGER, `explicitConfirmation` INTEGER NOT NULL, `user` TEXT, `recipient` TEXT, `readTime` TEXT, `unitSystemId` INTEGER, `sendingTime` INTEGER, `uuid` TEXT NOT NULL, `newAttachmentFilePaths` TEXT NOT NULL, `uploadedAttachmentFilePaths` TEXT NOT NULL, `explicitConfirmationBool` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_item_file` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `extension` TEXT NOT NULL, `size` INTEGER NOT NULL, `downloadLink` TEXT NOT NULL, `messageItemId` INTEGER NOT NULL, `storagePath` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // itinerary declares id as a nullable INTEGER PRIMARY KEY, which aliases the rowid;
        // inserting a null id makes SQLite pick one more than the largest existing rowid, for
        // example 8 when the highest row is 7.
        db.execSQL("CREATE TABLE IF NOT EXISTS `itinerary` (`id` INTEGER, `name` TEXT, `startAddress` TEXT, `endAddress` TEXT, `status` INTEGER, `unitSystemId` INTEGER NOT NULL, `value_time_value` INTEGER, `value_time_formattedValue` TEXT, `value_distance_value` INTEGER, `value_distance_formattedValue` TEXT, `value_duration_value` INTEGER, `value_duration_formattedValue` TEXT, PRIMARY KEY(`id`))");
        // This table and the other AUTOINCREMENT tables (message_item, contract_attribute,
        // user_activity_data, user_activity_data_value, new_itinerary) make SQLite keep a row per
        // table in sqlite_sequence with the highest id handed out so far.
        db.execSQL("CREATE TABLE IF NOT EXISTS `itinerary_status_history` (`objectId` INTEGER NOT NULL, `newValue` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `itinerary_trailer` (`id` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // contract has the same nullable rowid-alias id as itinerary, and lat and lng are REAL NOT
        // NULL, so every contract row must carry both coordinates.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contract` (`id` INTEGER, `serviceId` INTEGER, `status` INTEGER, `address` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `activityId` INTEGER NOT NULL, `itineraryId` INTEGER NOT NULL, `value_time_value` INTEGER, `value_time_formattedValue` TEXT, `value_category_value` INTEGER, `value_category_formattedValue` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `contract_attribute` (`title` TEXT NOT NULL, `value` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contractId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_activity` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `flag` INTEGER NOT NULL, `hasAttribute` INTEGER NOT NULL, `isStartActivity` INTEGER NOT NULL, `isEndActivity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_activity_attribute` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `position` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `userActivityId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // No table declares FOREIGN KEY clauses, so activityId, objectId, itineraryId and
        // contractId are stored as plain integers; SQLite does not check that the referenced rows
        // exist, and deleting those rows leaves these values in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_activity_data` (`activityId` INTEGER NOT NULL, `objectId` INTEGER NOT NULL, `objectType` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemId` INTEGER, `state` INTEGER NOT NULL, `itineraryId` INTEGER, `contractId` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_activity_data_value` (`userActivityAttributeId` INTEGER NOT NULL, `value` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activityDataId` INTEGER, `systemId` INTEGER, `activityDataSystemId` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `contract_status_update` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `new_itinerary` (`lat` REAL NOT NULL, `lng` REAL NOT NULL, `unitId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table holds the identity hash of this schema; RoomOpenHelper reads it on
        // every open and compares it with the hash passed at the end of the RoomOpenHelper
        // constructor call.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row with this fixed id, so running
        // createAllTables again after a destructive migration updates the row instead of adding a
        // second one; the hash literal must stay identical to the first string passed to
        // RoomOpenHelper, or every open fails the identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b40915e22da13e4f40180e46ee13e1b')");
      }

      // Used when a version change has no migration path and destructive fallback is allowed; it
      // drops only the fifteen entity tables, so room_master_table survives, and its row is
      // rewritten when createAllTables runs next.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `actual_user`");
        db.execSQL("DROP TABLE IF EXISTS `actual_unit`");
        db.execSQL("DROP TABLE IF EXISTS `message_item`");
        db.execSQL("DROP TABLE IF EXISTS `message_item_file`");
        db.execSQL("DROP TABLE IF EXISTS `itinerary`");
        db.execSQL("DROP TABLE IF EXISTS `itinerary_status_history`");
        db.execSQL("DROP TABLE IF EXISTS `itinerary_trailer`");
        db.execSQL("DROP TABLE IF EXISTS `contract`");
        db.execSQL("DROP TABLE IF EXISTS `contract_attribute`");
        db.execSQL("DROP TABLE IF EXISTS `user_activity`");
        db.execSQL("DROP TABLE IF EXISTS `user_activity_attribute`");
        db.execSQL("DROP TABLE IF EXISTS `user_activity_data`");
        db.execSQL("DROP TABLE IF EXISTS `user_activity_data_value`");
        db.execSQL("DROP TABLE IF EXISTS `contract_status_update`");
        db.execSQL("DROP TABLE IF EXISTS `new_itinerary`");
        // mCallbacks is copied into a local once, so the null check and the loop both see the same
        // list reference; the list can be null when no callbacks were registered, which is why it
        // is tested before iterating.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each callback is told after all drops have run, so at this point the entity tables
            // are gone and their previous rows are lost.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Reached only for a newly created file, after createAllTables has run, so registered
      // callbacks can insert seed rows into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Order matters on every open: the connection is published first, then the tracker is
      // attached to it, and only then do user callbacks run, so any writes they make are already
      // seen by the tracker.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker is initialised, because RoomDatabase's
        // transaction and query helpers and the tracker's own work go through this field.
        mDatabase = db;
        // Sets up the tracker's change log on this connection so that later writes to the fifteen
        // watched tables can be reported to observers; skipping it would leave LiveData and other
        // observers never refreshed.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any Migration object touches the file; DBUtil.dropFtsSyncTriggers removes
      // triggers that Room names as FTS content-sync triggers, so migrations operate on tables
      // without them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // For each table in turn, builds the expected TableInfo and compares it with TableInfo.read
      // from the live database; the first mismatch returns a failed result naming the table, its
      // entity class and both descriptions, and tables after it are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column takes the name, declared type, notNull flag, position in the primary key (0
        // means not part of the key, 1 means first key column), default value (null means none)
        // and origin; the map capacity of 10 equals the number of columns put into it.
        final HashMap<String, TableInfo.Column> _columnsActualUser = new HashMap<String, TableInfo.Column>(10);
        _columnsActualUser.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUser.put("groupTitle", new TableInfo.Column("groupTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUser.put("terms", new TableInfo.Column("terms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUser.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUser.put("permission", new TableInfo.Column("permission", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUser.put("apiKey", new TableInfo.Column("apiKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUser.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUser.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id carries primary-key position 1 and notNull true, matching INTEGER NOT NULL with
        // PRIMARY KEY(`id`) in the CREATE statement.
        _columnsActualUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUser.put("login", new TableInfo.Column("login", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the expected table declares neither, matching the
        // CREATE statement, which has no FOREIGN KEY clause and no CREATE INDEX.
        final HashSet<TableInfo.ForeignKey> _foreignKeysActualUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActualUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActualUser = new TableInfo("actual_user", _columnsActualUser, _foreignKeysActualUser, _indicesActualUser);
        final TableInfo _existingActualUser = TableInfo.read(db, "actual_user");
        // Example: a version-3 file whose actual_user lacks login reads back nine columns against
        // the ten expected, equals fails, and this branch returns false; RoomOpenHelper then
        // throws IllegalStateException with this Expected/Found text, instead of letting queries
        // fail later.
        if (!_infoActualUser.equals(_existingActualUser)) {
          return new RoomOpenHelper.ValidationResult(false, "actual_user(cz.solledor.truck.data.db.entity.ActualUser).\n"
                  + " Expected:\n" + _infoActualUser + "\n"
                  + " Found:\n" + _existingActualUser);
        }
        final HashMap<String, TableInfo.Column> _columnsActualUnit = new HashMap<String, TableInfo.Column>(6);
        _columnsActualUnit.put("systemId", new TableInfo.Column("systemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUnit.put("unitTitle", new TableInfo.Column("unitTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUnit.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUnit.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUnit.put("activity", new TableInfo.Column("activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActualUnit.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActualUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActualUnit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActualUnit = new TableInfo("actual_unit", _columnsActualUnit, _foreignKeysActualUnit, _indicesActualUnit);
        final TableInfo _existingActualUnit = TableInfo.read(db, "actual_unit");
        if (!_infoActualUnit.equals(_existingActualUnit)) {
          return new RoomOpenHelper.ValidationResult(false, "actual_unit(cz.solledor.truck.data.db.entity.ActualUnit).\n"
                  + " Expected:\n" + _infoActualUnit + "\n"
                  + " Found:\n" + _existingActualUnit);
        }
        // Validation carries no AUTOINCREMENT flag, so id is checked only as INTEGER, not null and
        // key position 1; a table that differs from the CREATE statement only in AUTOINCREMENT
        // still passes.
        final HashMap<String, TableInfo.Column> _columnsMessageItem = new HashMap<String, TableInfo.Column>(17);
        _columnsMessageItem.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("systemId", new TableInfo.Column("systemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // time is declared TEXT while createTime and sendingTime are INTEGER; the types listed
        // here must stay in step with the CREATE statement column by column.
        _columnsMessageItem.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("explicitConfirmation", new TableInfo.Column("explicitConfirmation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("recipient", new TableInfo.Column("recipient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("readTime", new TableInfo.Column("readTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("unitSystemId", new TableInfo.Column("unitSystemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("sendingTime", new TableInfo.Column("sendingTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("newAttachmentFilePaths", new TableInfo.Column("newAttachmentFilePaths", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("uploadedAttachmentFilePaths", new TableInfo.Column("uploadedAttachmentFilePaths", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItem.put("explicitConfirmationBool", new TableInfo.Column("explicitConfirmationBool", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageItem = new TableInfo("message_item", _columnsMessageItem, _foreignKeysMessageItem, _indicesMessageItem);
        final TableInfo _existingMessageItem = TableInfo.read(db, "message_item");
        if (!_infoMessageItem.equals(_existingMessageItem)) {
          return new RoomOpenHelper.ValidationResult(false, "message_item(cz.solledor.truck.data.db.entity.MessageItem).\n"
                  + " Expected:\n" + _infoMessageItem + "\n"
                  + " Found:\n" + _existingMessageItem);
        }
        // message_item_file has a plain INTEGER NOT NULL key without AUTOINCREMENT, so its ids
        // come from the inserted rows rather than from sqlite_sequence.
        final HashMap<String, TableInfo.Column> _columnsMessageItemFile = new HashMap<String, TableInfo.Column>(7);
        _columnsMessageItemFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItemFile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItemFile.put("extension", new TableInfo.Column("extension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItemFile.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItemFile.put("downloadLink", new TableInfo.Column("downloadLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItemFile.put("messageItemId", new TableInfo.Column("messageItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageItemFile.put("storagePath", new TableInfo.Column("storagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageItemFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageItemFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageItemFile = new TableInfo("message_item_file", _columnsMessageItemFile, _foreignKeysMessageItemFile, _indicesMessageItemFile);
        final TableInfo _existingMessageItemFile = TableInfo.read(db, "message_item_file");
        if (!_infoMessageItemFile.equals(_existingMessageItemFile)) {
          return new RoomOpenHelper.ValidationResult(false, "message_item_file(cz.solledor.truck.data.db.entity.MessageItemFile).\n"
                  + " Expected:\n" + _infoMessageItemFile + "\n"
                  + " Found:\n" + _existingMessageItemFile);
        }
        // Twelve columns, matching the twelve in the itinerary CREATE statement; a missing or
        // extra column on either side makes equals fail.
        final HashMap<String, TableInfo.Column> _columnsItinerary = new HashMap<String, TableInfo.Column>(12);
        // id is expected with notNull false and key position 1, because the CREATE statement
        // leaves it nullable; changing only one side, for example adding NOT NULL to the SQL,
        // breaks validation for every open that runs it.
        _columnsItinerary.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("startAddress", new TableInfo.Column("startAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("endAddress", new TableInfo.Column("endAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("unitSystemId", new TableInfo.Column("unitSystemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("value_time_value", new TableInfo.Column("value_time_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("value_time_formattedValue", new TableInfo.Column("value_time_formattedValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("value_distance_value", new TableInfo.Column("value_distance_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("value_distance_formattedValue", new TableInfo.Column("value_distance_formattedValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("value_duration_value", new TableInfo.Column("value_duration_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("value_duration_formattedValue", new TableInfo.Column("value_duration_formattedValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItinerary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItinerary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItinerary = new TableInfo("itinerary", _columnsItinerary, _foreignKeysItinerary, _indicesItinerary);
        final TableInfo _existingItinerary = TableInfo.read(db, "itinerary");
        if (!_infoItinerary.equals(_existingItinerary)) {
          return new RoomOpenHelper.ValidationResult(false, "itinerary(cz.solledor.truck.data.db.entity.Itinerary).\n"
                  + " Expected:\n" + _infoItinerary + "\n"
                  + " Found:\n" + _existingItinerary);
        }
        // itinerary_status_history is checked for four columns, all NOT NULL, with id as the
        // AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsItineraryStatusHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsItineraryStatusHistory.put("objectId", new TableInfo.Column("objectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryStatusHistory.put("newValue", new TableInfo.Column("newValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryStatusHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryStatusHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItineraryStatusHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItineraryStatusHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItineraryStatusHistory = new TableInfo("itinerary_status_history", _columnsItineraryStatusHistory, _foreignKeysItineraryStatusHistory, _indicesItineraryStatusHistory);
        final TableInfo _existingItineraryStatusHistory = TableInfo.read(db, "itinerary_status_history");
        if (!_infoItineraryStatusHistory.equals(_existingItineraryStatusHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "itinerary_status_history(cz.solledor.truck.data.db.entity.ItineraryStatusHistory).\n"
                  + " Expected:\n" + _infoItineraryStatusHistory + "\n"
                  + " Found:\n" + _existingItineraryStatusHistory);
        }
        // itinerary_trailer has three columns, and uploaded and value are both required.
        final HashMap<String, TableInfo.Column> _columnsItineraryTrailer = new HashMap<String, TableInfo.Column>(3);
        _columnsItineraryTrailer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryTrailer.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryTrailer.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItineraryTrailer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItineraryTrailer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItineraryTrailer = new TableInfo("itinerary_trailer", _columnsItineraryTrailer, _foreignKeysItineraryTrailer, _indicesItineraryTrailer);
        final TableInfo _existingItineraryTrailer = TableInfo.read(db, "itinerary_trailer");
        if (!_infoItineraryTrailer.equals(_existingItineraryTrailer)) {
          return new RoomOpenHelper.ValidationResult(false, "itinerary_trailer(cz.solledor.truck.data.db.entity.ItineraryTrailer).\n"
                  + " Expected:\n" + _infoItineraryTrailer + "\n"
                  + " Found:\n" + _existingItineraryTrailer);
        }
        // contract validation mirrors itinerary's: a nullable key id at position 1, and REAL for
        // lat and lng, matching the declared REAL NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsContract = new HashMap<String, TableInfo.Column>(12);
        _columnsContract.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("itineraryId", new TableInfo.Column("itineraryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("value_time_value", new TableInfo.Column("value_time_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("value_time_formattedValue", new TableInfo.Column("value_time_formattedValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("value_category_value", new TableInfo.Column("value_category_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContract.put("value_category_formattedValue", new TableInfo.Column("value_category_formattedValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContract = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContract = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContract = new TableInfo("contract", _columnsContract, _foreignKeysContract, _indicesContract);
        final TableInfo _existingContract = TableInfo.read(db, "contract");
        if (!_infoContract.equals(_existingContract)) {
          return new RoomOpenHelper.ValidationResult(false, "contract(cz.solledor.truck.data.db.entity.Contract).\n"
                  + " Expected:\n" + _infoContract + "\n"
                  + " Found:\n" + _existingContract);
        }
        // contract_attribute allows a null value but requires title and contractId.
        final HashMap<String, TableInfo.Column> _columnsContractAttribute = new HashMap<String, TableInfo.Column>(4);
        _columnsContractAttribute.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractAttribute.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractAttribute.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractAttribute.put("contractId", new TableInfo.Column("contractId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContractAttribute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContractAttribute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContractAttribute = new TableInfo("contract_attribute", _columnsContractAttribute, _foreignKeysContractAttribute, _indicesContractAttribute);
        final TableInfo _existingContractAttribute = TableInfo.read(db, "contract_attribute");
        if (!_infoContractAttribute.equals(_existingContractAttribute)) {
          return new RoomOpenHelper.ValidationResult(false, "contract_attribute(cz.solledor.truck.data.db.entity.ContractAttribute).\n"
                  + " Expected:\n" + _infoContractAttribute + "\n"
                  + " Found:\n" + _existingContractAttribute);
        }
        // All six user_activity columns are NOT NULL, and id is a key that callers supply.
        final HashMap<String, TableInfo.Column> _columnsUserActivity = new HashMap<String, TableInfo.Column>(6);
        _columnsUserActivity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("hasAttribute", new TableInfo.Column("hasAttribute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("isStartActivity", new TableInfo.Column("isStartActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("isEndActivity", new TableInfo.Column("isEndActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivity = new TableInfo("user_activity", _columnsUserActivity, _foreignKeysUserActivity, _indicesUserActivity);
        final TableInfo _existingUserActivity = TableInfo.read(db, "user_activity");
        if (!_infoUserActivity.equals(_existingUserActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "user_activity(cz.solledor.truck.data.db.entity.UserActivity).\n"
                  + " Expected:\n" + _infoUserActivity + "\n"
                  + " Found:\n" + _existingUserActivity);
        }
        final HashMap<String, TableInfo.Column> _columnsUserActivityAttribute = new HashMap<String, TableInfo.Column>(6);
        _columnsUserActivityAttribute.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityAttribute.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityAttribute.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityAttribute.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityAttribute.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityAttribute.put("userActivityId", new TableInfo.Column("userActivityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivityAttribute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivityAttribute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivityAttribute = new TableInfo("user_activity_attribute", _columnsUserActivityAttribute, _foreignKeysUserActivityAttribute, _indicesUserActivityAttribute);
        final TableInfo _existingUserActivityAttribute = TableInfo.read(db, "user_activity_attribute");
        if (!_infoUserActivityAttribute.equals(_existingUserActivityAttribute)) {
          return new RoomOpenHelper.ValidationResult(false, "user_activity_attribute(cz.solledor.truck.data.db.entity.UserActivityAttribute).\n"
                  + " Expected:\n" + _infoUserActivityAttribute + "\n"
                  + " Found:\n" + _existingUserActivityAttribute);
        }
        // user_activity_data has nine columns; systemId, itineraryId and contractId are the only
        // nullable ones, so validation expects notNull false for exactly those three.
        final HashMap<String, TableInfo.Column> _columnsUserActivityData = new HashMap<String, TableInfo.Column>(9);
        _columnsUserActivityData.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityData.put("objectId", new TableInfo.Column("objectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityData.put("objectType", new TableInfo.Column("objectType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityData.put("systemId", new TableInfo.Column("systemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityData.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityData.put("itineraryId", new TableInfo.Column("itineraryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityData.put("contractId", new TableInfo.Column("contractId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivityData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivityData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivityData = new TableInfo("user_activity_data", _columnsUserActivityData, _foreignKeysUserActivityData, _indicesUserActivityData);
        final TableInfo _existingUserActivityData = TableInfo.read(db, "user_activity_data");
        if (!_infoUserActivityData.equals(_existingUserActivityData)) {
          return new RoomOpenHelper.ValidationResult(false, "user_activity_data(cz.solledor.truck.data.db.entity.UserActivityData).\n"
                  + " Expected:\n" + _infoUserActivityData + "\n"
                  + " Found:\n" + _existingUserActivityData);
        }
        // user_activity_data_value requires userActivityAttributeId and value, while
        // activityDataId, systemId and activityDataSystemId may be null.
        final HashMap<String, TableInfo.Column> _columnsUserActivityDataValue = new HashMap<String, TableInfo.Column>(6);
        _columnsUserActivityDataValue.put("userActivityAttributeId", new TableInfo.Column("userActivityAttributeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityDataValue.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityDataValue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityDataValue.put("activityDataId", new TableInfo.Column("activityDataId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityDataValue.put("systemId", new TableInfo.Column("systemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivityDataValue.put("activityDataSystemId", new TableInfo.Column("activityDataSystemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivityDataValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivityDataValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivityDataValue = new TableInfo("user_activity_data_value", _columnsUserActivityDataValue, _foreignKeysUserActivityDataValue, _indicesUserActivityDataValue);
        final TableInfo _existingUserActivityDataValue = TableInfo.read(db, "user_activity_data_value");
        if (!_infoUserActivityDataValue.equals(_existingUserActivityDataValue)) {
          return new RoomOpenHelper.ValidationResult(false, "user_activity_data_value(cz.solledor.truck.data.db.entity.UserActivityDataValue).\n"
                  + " Expected:\n" + _infoUserActivityDataValue + "\n"
                  + " Found:\n" + _existingUserActivityDataValue);
        }
        // contract_status_update is the smallest table, with two columns and id as the sole key.
        final HashMap<String, TableInfo.Column> _columnsContractStatusUpdate = new HashMap<String, TableInfo.Column>(2);
        _columnsContractStatusUpdate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractStatusUpdate.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContractStatusUpdate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContractStatusUpdate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContractStatusUpdate = new TableInfo("contract_status_update", _columnsContractStatusUpdate, _foreignKeysContractStatusUpdate, _indicesContractStatusUpdate);
        final TableInfo _existingContractStatusUpdate = TableInfo.read(db, "contract_status_update");
        if (!_infoContractStatusUpdate.equals(_existingContractStatusUpdate)) {
          return new RoomOpenHelper.ValidationResult(false, "contract_status_update(cz.solledor.truck.data.db.entity.ContractStatusUpdate).\n"
                  + " Expected:\n" + _infoContractStatusUpdate + "\n"
                  + " Found:\n" + _existingContractStatusUpdate);
        }
        // new_itinerary is the last table checked; lat, lng, unitId and timestamp are all
        // required.
        final HashMap<String, TableInfo.Column> _columnsNewItinerary = new HashMap<String, TableInfo.Column>(5);
        _columnsNewItinerary.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewItinerary.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewItinerary.put("unitId", new TableInfo.Column("unitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewItinerary.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewItinerary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewItinerary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewItinerary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewItinerary = new TableInfo("new_itinerary", _columnsNewItinerary, _foreignKeysNewItinerary, _indicesNewItinerary);
        final TableInfo _existingNewItinerary = TableInfo.read(db, "new_itinerary");
        if (!_infoNewItinerary.equals(_existingNewItinerary)) {
          return new RoomOpenHelper.ValidationResult(false, "new_itinerary(cz.solledor.truck.data.db.entity.NewItinerary).\n"
                  + " Expected:\n" + _infoNewItinerary + "\n"
                  + " Found:\n" + _existingNewItinerary);
        }
        // Reached only when all fifteen tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8b40915e22da13e4f40180e46ee13e1b", "a46e588918a04951638c0f8f28324da6");
    // The configuration carries the app context, the file name and the RoomOpenHelper callback;
    // per SupportSQLiteOpenHelper, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder configuration creates the helper; the file is opened, and the
    // callbacks above run, on the first getWritableDatabase or getReadableDatabase call, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker reports writes to the listed tables to registered observers; the empty
  // shadow-table and view maps mean no table or view is watched indirectly through another.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only name tables in this list, and a table added to the schema must also be
    // added here, or writes to it will never notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "actual_user","actual_unit","message_item","message_item_file","itinerary","itinerary_status_history","itinerary_trailer","contract","contract_attribute","user_activity","user_activity_attribute","user_activity_data","user_activity_data_value","contract_status_update","new_itinerary");
  }

  // Deletes every row from all fifteen tables in one transaction, so either all of them are
  // emptied or, if any DELETE throws, none are.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, because the deletes and VACUUM can block for a long time.
    super.assertNotMainThread();
    // Obtaining the writable database opens the file, with creation, migration and validation, if
    // it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE without WHERE keeps sqlite_sequence entries, so AUTOINCREMENT ids continue from
      // their old maximum; if message_item last used id 57, the first row inserted after clearing
      // gets 58.
      _db.execSQL("DELETE FROM `actual_user`");
      _db.execSQL("DELETE FROM `actual_unit`");
      _db.execSQL("DELETE FROM `message_item`");
      _db.execSQL("DELETE FROM `message_item_file`");
      _db.execSQL("DELETE FROM `itinerary`");
      _db.execSQL("DELETE FROM `itinerary_status_history`");
      _db.execSQL("DELETE FROM `itinerary_trailer`");
      _db.execSQL("DELETE FROM `contract`");
      _db.execSQL("DELETE FROM `contract_attribute`");
      _db.execSQL("DELETE FROM `user_activity`");
      _db.execSQL("DELETE FROM `user_activity_attribute`");
      _db.execSQL("DELETE FROM `user_activity_data`");
      _db.execSQL("DELETE FROM `user_activity_data_value`");
      _db.execSQL("DELETE FROM `contract_status_update`");
      _db.execSQL("DELETE FROM `new_itinerary`");
      // Marked successful only after all fifteen DELETEs ran; if one throws, this line is skipped
      // and endTransaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block also runs after a failure, so the checkpoint and VACUUM below follow a
      // rollback too.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log frames into the main file so VACUUM works on
      // current pages; the cursor is closed at once because its result is not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller had an outer transaction open, this
      // nested endTransaction leaves it active, so VACUUM is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs; Room checks these
  // against the converters supplied to the builder and fails at initialisation if a required one
  // is missing.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ActualUserDao.class, ActualUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActualUnitDao.class, ActualUnitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageItemDao.class, MessageItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageItemFileDao.class, MessageItemFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItineraryDao.class, ItineraryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItineraryStatusHistoryDao.class, ItineraryStatusHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItineraryTrailerDao.class, ItineraryTrailerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContractDao.class, ContractDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserActivityDao.class, UserActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserActivityAttributeDao.class, UserActivityAttributeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserActivityDataDao.class, UserActivityDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserActivityDataValueDao.class, UserActivityDataValueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContractStatusUpdateDao.class, ContractStatusUpdateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewItineraryDao.class, NewItineraryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContractAttributeDao.class, ContractAttributeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration needs a spec object, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are declared, so upgrading a file from a version below 3 needs Migration
  // objects passed to the builder or destructive fallback, or opening the file fails.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Double-checked lazy creation: the first call builds ActualUserDao_Impl bound to this database,
  // and every later call returns that same instance.
  @Override
  public ActualUserDao actualUserDao() {
    // Fast path without locking once the volatile field is set, which is the usual case after the
    // first call.
    if (_actualUserDao != null) {
      return _actualUserDao;
    } else {
      // Locks this database object, the same monitor every DAO accessor here uses, so first-time
      // creation of different DAOs on two threads runs one after the other.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the monitor; without it, two instances could be built and one
        // of them lost.
        if(_actualUserDao == null) {
          _actualUserDao = new ActualUserDao_Impl(this);
        }
        return _actualUserDao;
      }
    }
  }

  // Same lazy single-instance pattern, caching an ActualUnitDao_Impl in _actualUnitDao.
  @Override
  public ActualUnitDao actualUnitDao() {
    if (_actualUnitDao != null) {
      return _actualUnitDao;
    } else {
      synchronized(this) {
        if(_actualUnitDao == null) {
          _actualUnitDao = new ActualUnitDao_Impl(this);
        }
        return _actualUnitDao;
      }
    }
  }

  // Caches one MessageItemDao_Impl; every caller shares it, so any state it holds is shared across
  // threads.
  @Override
  public MessageItemDao messageItemDao() {
    if (_messageItemDao != null) {
      return _messageItemDao;
    } else {
      synchronized(this) {
        if(_messageItemDao == null) {
          _messageItemDao = new MessageItemDao_Impl(this);
        }
        return _messageItemDao;
      }
    }
  }

  @Override
  public MessageItemFileDao messageItemFileDao() {
    if (_messageItemFileDao != null) {
      return _messageItemFileDao;
    } else {
      synchronized(this) {
        if(_messageItemFileDao == null) {
          _messageItemFileDao = new MessageItemFileDao_Impl(this);
        }
        return _messageItemFileDao;
      }
    }
  }

  // Builds ItineraryDao_Impl on first use under this object's monitor and returns the cached
  // instance afterwards.
  @Override
  public ItineraryDao itineraryDao() {
    if (_itineraryDao != null) {
      return _itineraryDao;
    } else {
      synchronized(this) {
        if(_itineraryDao == null) {
          _itineraryDao = new ItineraryDao_Impl(this);
        }
        return _itineraryDao;
      }
    }
  }

  @Override
  public ItineraryStatusHistoryDao itineraryStatusHistoryDao() {
    if (_itineraryStatusHistoryDao != null) {
      return _itineraryStatusHistoryDao;
    } else {
      synchronized(this) {
        if(_itineraryStatusHistoryDao == null) {
          _itineraryStatusHistoryDao = new ItineraryStatusHistoryDao_Impl(this);
        }
        return _itineraryStatusHistoryDao;
      }
    }
  }

  @Override
  public ItineraryTrailerDao itineraryTrailerDao() {
    if (_itineraryTrailerDao != null) {
      return _itineraryTrailerDao;
    } else {
      synchronized(this) {
        if(_itineraryTrailerDao == null) {
          _itineraryTrailerDao = new ItineraryTrailerDao_Impl(this);
        }
        return _itineraryTrailerDao;
      }
    }
  }

  // ContractDao_Impl is created once per database instance; a second TruckDatabase_Impl gets its
  // own separate DAO.
  @Override
  public ContractDao contractDao() {
    if (_contractDao != null) {
      return _contractDao;
    } else {
      synchronized(this) {
        if(_contractDao == null) {
          _contractDao = new ContractDao_Impl(this);
        }
        return _contractDao;
      }
    }
  }

  @Override
  public UserActivityDao userActivityDao() {
    if (_userActivityDao != null) {
      return _userActivityDao;
    } else {
      synchronized(this) {
        if(_userActivityDao == null) {
          _userActivityDao = new UserActivityDao_Impl(this);
        }
        return _userActivityDao;
      }
    }
  }

  @Override
  public UserActivityAttributeDao userActivityAttributeDao() {
    if (_userActivityAttributeDao != null) {
      return _userActivityAttributeDao;
    } else {
      synchronized(this) {
        if(_userActivityAttributeDao == null) {
          _userActivityAttributeDao = new UserActivityAttributeDao_Impl(this);
        }
        return _userActivityAttributeDao;
      }
    }
  }

  // Lazily creates UserActivityDataDao_Impl, with the re-check under the lock preventing a
  // duplicate instance.
  @Override
  public UserActivityDataDao userActivityDataDao() {
    if (_userActivityDataDao != null) {
      return _userActivityDataDao;
    } else {
      synchronized(this) {
        if(_userActivityDataDao == null) {
          _userActivityDataDao = new UserActivityDataDao_Impl(this);
        }
        return _userActivityDataDao;
      }
    }
  }

  @Override
  public UserActivityDataValueDao userActivityDataValueDao() {
    if (_userActivityDataValueDao != null) {
      return _userActivityDataValueDao;
    } else {
      synchronized(this) {
        if(_userActivityDataValueDao == null) {
          _userActivityDataValueDao = new UserActivityDataValueDao_Impl(this);
        }
        return _userActivityDataValueDao;
      }
    }
  }

  @Override
  public ContractStatusUpdateDao contractStatusUpdateDao() {
    if (_contractStatusUpdateDao != null) {
      return _contractStatusUpdateDao;
    } else {
      synchronized(this) {
        if(_contractStatusUpdateDao == null) {
          _contractStatusUpdateDao = new ContractStatusUpdateDao_Impl(this);
        }
        return _contractStatusUpdateDao;
      }
    }
  }

  // Returns the single NewItineraryDao_Impl, building it on the first call.
  @Override
  public NewItineraryDao newItineraryDao() {
    if (_newItineraryDao != null) {
      return _newItineraryDao;
    } else {
      synchronized(this) {
        if(_newItineraryDao == null) {
          _newItineraryDao = new NewItineraryDao_Impl(this);
        }
        return _newItineraryDao;
      }
    }
  }

  // ContractAttributeDao_Impl follows the same lazy, lock-guarded creation as the other fourteen
  // accessors.
  @Override
  public ContractAttributeDao contractAttributeDao() {
    if (_contractAttributeDao != null) {
      return _contractAttributeDao;
    } else {
      synchronized(this) {
        if(_contractAttributeDao == null) {
          _contractAttributeDao = new ContractAttributeDao_Impl(this);
        }
        return _contractAttributeDao;
      }
    }
  }
}
