package cz.solledor.truck

import androidx.multidex.MultiDexApplication
import cz.solledor.truck.data.db.ContractDao
import cz.solledor.truck.data.db.ItineraryDao
import cz.solledor.truck.data.db.ItineraryStatusHistoryDao
import cz.solledor.truck.data.db.ItineraryTrailerDao
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.repository.MessageRepository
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

        private lateinit var sInstance: App

        /**
         * Throws UninitializedPropertyAccessException if read before onCreate assigns sInstance.
         */
        val instance: App
            get() = sInstance

        /** The fleet server's address: the SERVER_URL setting, else BASE_URL. */
        val serverUrl: String
            get() = Configuration.getString(Configuration.SERVER_URL, BASE_URL)!!
    }

    /**
     * The container is built on first access, so a missing binding fails only when first
     * requested.
     */
    override val kodein = Kodein.lazy {
        import(androidXModule(this@App))

        bind() from singleton { TruckNetwork(serverUrl) }
        bind<TruckPreferences>() with singleton { TruckPreferences(instance()) }

        bind<TruckDatabase>() with singleton { TruckDatabase(instance()) }

        // Every DAO comes from the one TruckDatabase singleton, so all DAOs share a database
        // instance.
        bind() from singleton { instance<TruckDatabase>().itineraryDao() }
        bind() from singleton { instance<TruckDatabase>().itineraryStatusHistoryDao() }
        bind() from singleton { instance<TruckDatabase>().itineraryTrailerDao() }
        bind() from singleton { instance<TruckDatabase>().contractDao() }

        // Each instance() is matched by its constructor parameter's type, so every argument type
        // needs a binding here.
        bind<ItineraryRepository>() with singleton { ItineraryRepository(instance(), instance(), instance(), instance(), instance(), instance()) }
        bind<TrailerRepository>() with singleton { TrailerRepository(instance()) }
        bind<MessageRepository>() with singleton { MessageRepository(instance(), instance(), instance(), instance()) }
        bind<DriverRepository>() with singleton { DriverRepository(instance(), instance()) }
        bind<ContractRepository>() with singleton { ContractRepository(instance(), instance()) }

        bind<FirmwareViewModelFactory>() with singleton { FirmwareViewModelFactory(instance()) }
        bind<DriverViewModelFactory>() with singleton { DriverViewModelFactory(instance()) }
        bind<ItineraryViewModelFactory>() with singleton { ItineraryViewModelFactory(instance()) }
        bind<ItineraryTrailerViewModelFactory>() with singleton { ItineraryTrailerViewModelFactory(instance()) }
        bind<ContractViewModelFactory>() with singleton { ContractViewModelFactory(instance()) }
    }

    /**
     * Resolved on first use, so the repository is created when synchronizeMessages first runs.
     */
    private val messageRepository: MessageRepository by instance()

    override fun onCreate() {
        super.onCreate()
        sInstance = this
    }

    fun synchronizeMessages() {
        messageRepository.synchronizeMessages()
    }

}
