/*
 * Android application class that keeps a static handle to itself and owns a lazily built Kodein
 * container. The container wires a network client for the configured server, one database, DAOs
 * taken from that database, and repositories plus a data source created through provider objects,
 * all as singletons. The static handle is set in onCreate. synchronizeMessages resolves the
 * message repository from the container, which builds the bindings it needs on first use.
 */
package cz.solledor.truck

import androidx.multidex.MultiDexApplication
import cz.solledor.truck.data.db.ActualUnitDao
import cz.solledor.truck.data.db.ActualUserDao
import cz.solledor.truck.data.db.ContractAttributeDao
import cz.solledor.truck.data.db.ContractDao
import cz.solledor.truck.data.db.ContractStatusUpdateDao
import cz.solledor.truck.data.db.ItineraryDao
import cz.solledor.truck.data.db.ItineraryStatusHistoryDao
import cz.solledor.truck.data.db.ItineraryTrailerDao
import cz.solledor.truck.data.db.MessageItemDao
import cz.solledor.truck.data.db.MessageItemFileDao
import cz.solledor.truck.data.db.NewItineraryDao
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.db.UserActivityAttributeDao
import cz.solledor.truck.data.db.UserActivityDao
import cz.solledor.truck.data.db.UserActivityDataDao
import cz.solledor.truck.data.db.UserActivityDataValueDao
import cz.solledor.truck.data.network.TruckDataSource
import cz.solledor.truck.data.repository.ActualUnitRepository
import cz.solledor.truck.data.repository.ActualUserRepository
import cz.solledor.truck.data.repository.ItineraryRepository
import cz.solledor.truck.data.repository.MessageRepository
import cz.solledor.truck.data.repository.UserActivityRepository
import cz.solledor.truck.network.TruckNetwork
import cz.solledor.truck.util.Configuration
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

class App : MultiDexApplication(), KodeinAware {
    
    companion object {
        const val BASE_URL = "https://fleet.example"
        const val APP_ID = "7"
        const val OS_ID = "1"
        const val BRAND_ID = "1"

        /**
         * Set only in onCreate; because the property is lateinit, reading instance before that
         * throws instead of returning null.
         */
        private lateinit var sInstance: App

        val instance: App
            get() = sInstance

        /** The fleet server's address: the SERVER_URL setting, else BASE_URL. */
        val serverUrl: String
            get() = Configuration.getString(Configuration.SERVER_URL, BASE_URL)!!
    }

    /**
     * Kodein.lazy defers evaluating this block until the first lookup, so no binding is declared
     * or created until something first resolves an instance.
     */
    override val kodein = Kodein.lazy {
        import(androidXModule(this@App))

        // serverUrl is read once, when this singleton is first created, so a later change to the
        // SERVER_URL setting does not reach the existing client.
        bind() from singleton { TruckNetwork(serverUrl) }

        // instance() infers the type it looks up from the TruckDatabase constructor parameter and
        // resolves it from this container.
        bind<TruckDatabase>() with singleton { TruckDatabase(instance()) }

        // Each of these DAOs is taken from the single TruckDatabase instance and then cached, so
        // every consumer shares the same DAO and database.
        bind() from singleton { instance<TruckDatabase>().itineraryDao() }
        bind() from singleton { instance<TruckDatabase>().itineraryStatusHistoryDao() }
        bind() from singleton { instance<TruckDatabase>().itineraryTrailerDao() }
        bind() from singleton { instance<TruckDatabase>().contractDao() }
        bind<ActualUnitDao>() with singleton(creator = ActualUnitDaoProvider)
        bind<ActualUserDao>() with singleton(creator = ActualUserDaoProvider)
        bind<MessageItemDao>() with singleton(creator = MessageItemDaoProvider)
        bind<MessageItemFileDao>() with singleton(creator = MessageItemFileDaoProvider)
        bind<ContractStatusUpdateDao>() with singleton(creator = ContractStatusUpdateDaoProvider)
        bind<NewItineraryDao>() with singleton(creator = NewItineraryDaoProvider)
        bind<ContractAttributeDao>() with singleton(creator = ContractAttributeDaoProvider)
        bind<UserActivityDao>() with singleton(creator = UserActivityDaoProvider)
        bind<UserActivityAttributeDao>() with singleton(creator = UserActivityAttributeDaoProvider)
        bind<UserActivityDataDao>() with singleton(creator = UserActivityDataDaoProvider)
        bind<UserActivityDataValueDao>() with singleton(creator = UserActivityDataValueDaoProvider)

        // Each provider looks its constructor arguments up by type, so every argument type
        // needs a binding here.
        bind<ItineraryRepository>() with singleton(creator = ItineraryRepositoryProvider)
        bind<MessageRepository>() with singleton(creator = MessageRepositoryProvider)
        bind<ActualUnitRepository>() with singleton(creator = ActualUnitRepositoryProvider)
        bind<ActualUserRepository>() with singleton(creator = ActualUserRepositoryProvider)
        bind<UserActivityRepository>() with singleton(creator = UserActivityRepositoryProvider)
        bind<TruckDataSource>() with singleton(creator = TruckDataSourceProvider)
    }

    /**
     * Resolved lazily on first access, so in this class the container and the repository's
     * dependencies are built only when synchronizeMessages first runs.
     */
    private val messageRepository: MessageRepository by instance()

    override fun onCreate() {
        super.onCreate()
        // Assigned after super.onCreate, so instance is readable only from this point on.
        sInstance = this
    }

    fun synchronizeMessages() {
        messageRepository.synchronizeMessages()
    }

}
