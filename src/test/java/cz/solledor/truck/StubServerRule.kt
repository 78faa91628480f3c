package cz.solledor.truck

import android.os.Looper

import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.db.entity.ActualUser
import cz.solledor.truck.data.network.request.LoginRequest
import cz.solledor.truck.network.TruckNetwork
import cz.solledor.truck.stub.FleetServer
import cz.solledor.truck.util.Configuration

import java.time.Duration

import kotlin.concurrent.thread

import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Starts the fleet server stand-in (stubs/) from its seed for each test and points the app's server
 * setting at it. logIn stores the session as the login screen does.
 */
class StubServerRule : ExternalResource() {
    lateinit var server: FleetServer

    override fun before() {
        server = FleetServer().start()
        Configuration.set(Configuration.SERVER_URL, server.url)
    }

    override fun after() {
        server.stop()
        // The app keeps one database for the process; the next test gets a fresh one, unseen by
        // the screens (and their observers) this test leaves open.
        TruckDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    fun logIn(login: String = "driver", password: String = "secret"): ActualUser {
        val request = LoginRequest().also { it.login = login; it.password = password }
        val user = TruckNetwork(App.serverUrl).login(request).blockingFirst()
        Configuration.set(Configuration.LOGIN, login)
        Configuration.set(Configuration.HASH, user.apiKey)
        return user
    }

    /**
     * Runs the main looper, letting its clock run so that pending bindings and frames are done,
     * until [done] holds, for at most 10 s.
     */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}

/** Room refuses the main (test) thread, so DAO calls run on another one. */
fun <T> io(block: () -> T): T {
    var result: Result<T>? = null
    thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}

/** The number of rows in [table] (which may carry a where clause) of the app's database. */
fun count(table: String) = io {
    TruckDatabase(App.instance).openHelper.readableDatabase.query("select count(*) from $table").use { it.moveToFirst(); it.getInt(0) }
}
