/*
 * Defines the Room database of fifteen entities at schema version 3 and hands out one shared
 * instance through the companion's invoke. The instance is built on the first call, its file is
 * named after the stored login, and a migration lifts the schema from version 2 by adding the
 * contract_attribute table. Each abstract accessor returns Room's generated implementation of one
 * DAO over this same database.
 */
package cz.solledor.truck.data.db

import android.content.Context
import android.util.Log

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import cz.solledor.truck.data.db.converter.AttachmentFileConverter
import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.data.db.entity.ActualUser
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.ContractAttribute
import cz.solledor.truck.data.db.entity.ContractStatusUpdate
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.data.db.entity.ItineraryStatusHistory
import cz.solledor.truck.data.db.entity.ItineraryTrailer
import cz.solledor.truck.data.db.entity.MessageItem
import cz.solledor.truck.data.db.entity.MessageItemFile
import cz.solledor.truck.data.db.entity.NewItinerary
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityAttribute
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.data.db.entity.UserActivityDataValue
import cz.solledor.truck.util.Configuration

/**
 * Raising the version needs a matching Migration. Room throws when it opens a file whose version
 * has no migration path, because no destructive fallback is set.
 */
@Database(entities = [ActualUnit::class, ActualUser::class, MessageItem::class,
    MessageItemFile::class, Itinerary::class,
    NewItinerary::class, ContractStatusUpdate::class,
    Contract::class, ItineraryStatusHistory::class,
    UserActivity::class, UserActivityData::class, UserActivityDataValue::class,
    ContractAttribute::class, UserActivityAttribute::class,
    ItineraryTrailer::class],
    version = 3)
/**
 * The converter is registered at database level, so its conversions apply to every entity and DAO
 * here.
 */
@TypeConverters(AttachmentFileConverter::class)
abstract class TruckDatabase: RoomDatabase() {

    companion object {
        /**
         * It is volatile so that a thread which skips the lock still sees an instance fully
         * published by another thread.
         */
        @Volatile
        private var instance: TruckDatabase? = null
        private val LOCK = Any()

        /**
         * This is double-checked locking. The fast path returns the cached instance without
         * locking, and the second check inside synchronized stops two threads that both saw null
         * from building two databases.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK){
            // Once set, the same instance is returned on every later call, so the file name stays
            // fixed by the login read at first use.
            instance ?: buildDatabase(context).also { instance = it }
        }
        // One database file per logged-in user
        private fun buildDatabase(context: Context): TruckDatabase {
            // The login comes from Configuration, so for example the login driver1 gives
            // acme_truck_driver1.db, a separate file for each user.
            val DB_NAME = "acme_truck_" + Configuration.getString("login", "")+ ".db"
            Log.e("BUILD_DATABASE", "DB_NAME:" + DB_NAME)
            return Room.databaseBuilder(context.applicationContext, TruckDatabase::class.java, DB_NAME)
                .addMigrations(MIGRATION_2_3).build()
        }

        /**
         * After migrating, Room checks the schema against the ContractAttribute entity. These
         * columns and their nullability must match it, or the database fails to open.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the statement succeed even when the table is already present.
                val CREATE_CONTRACT_ATTRIBUTE_TABLE = "CREATE TABLE IF NOT EXISTS " +
                        "contract_attribute (" +
                        "id INTEGER PRIMARY KEY NOT NULL," +
                        "contractId INTEGER NOT NULL," +
                        "title TEXT NOT NULL," +
                        "value TEXT)"
                database.execSQL(CREATE_CONTRACT_ATTRIBUTE_TABLE)
            }
        }
    }

    abstract fun actualUnitDao(): ActualUnitDao

    abstract fun actualUserDao(): ActualUserDao

    abstract fun messageItemDao(): MessageItemDao

    abstract fun messageItemFileDao(): MessageItemFileDao

    abstract fun itineraryDao(): ItineraryDao

    abstract fun newItineraryDao(): NewItineraryDao

    abstract fun contractStatusUpdateDao(): ContractStatusUpdateDao

    abstract fun contractDao(): ContractDao

    abstract fun itineraryStatusHistoryDao(): ItineraryStatusHistoryDao

    abstract fun userActivityDao(): UserActivityDao

    abstract fun userActivityDataDao(): UserActivityDataDao

    abstract fun userActivityDataValueDao(): UserActivityDataValueDao

    abstract fun userActivityAttributeDao(): UserActivityAttributeDao

    abstract fun contractAttributeDao(): ContractAttributeDao

    abstract fun itineraryTrailerDao(): ItineraryTrailerDao
}
