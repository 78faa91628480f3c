/*
 * Follows a new itinerary from the itineraries tab through MapActivity to the server and back into
 * the list. MainActivity is opened with a logged-in driver and unit 101, its create button yields
 * the map intent, and it is paused and stopped meanwhile. On the map, a tap before the map is
 * ready and one while no unit is stored must create nothing. Once the camera is centred and the
 * unit restored, a tap queues a row in new_itinerary and schedules the sync job, which the test
 * runs by hand. The server then holds the itinerary, and the resumed list shows it first.
 */
package cz.solledor.truck.gui.map

import android.app.job.JobScheduler
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomnavigation.BottomNavigationView

import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.StubServerRule
import cz.solledor.truck.data.db.TruckDatabase
import cz.solledor.truck.data.repository.ActualUserRepository
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.service.SynchronizeJobService
import cz.solledor.truck.util.Configuration
import cz.solledor.truck.count
import cz.solledor.truck.io

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapActivityTest {
    @get:Rule val stub = StubServerRule()

    @Test
    fun newItineraryAtTheMapCentreIsQueuedSentAndListed() {
        // A new TruckDatabase object on the app context, used for the direct reads and writes
        // below.
        val db = TruckDatabase(App.instance)
        io { db.clearAllTables() }
        val user = stub.logIn().also { it.login = "driver" }
        Configuration["messageUnit"] = "101"
        io { runBlocking { App.instance.kodein.direct.instance<ActualUserRepository>().saveUser(user) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The title and the itineraries tab both need the stored unit, so together they mark the
        // first sync as done.
        stub.await { main.get().supportActionBar!!.title == "Truck 101" && main.get().findViewById<BottomNavigationView>(R.id.nav_view)!!.menu.findItem(R.id.navigation_itineraries).isVisible }
        main.get().findViewById<View>(R.id.navigation_itineraries)!!.performClick()
        // The create button exists only once the tab's fragment view is in place.
        stub.await { main.get().findViewById<View>(R.id.itinerarie_create_itinerary) != null }
        main.get().findViewById<View>(R.id.itinerarie_create_itinerary)!!.performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(MapActivity::class.java.name, intent.component!!.className)
        // Paused and stopped rather than destroyed, so it can be resumed at the end to show the
        // new itinerary.
        main.pause().stop()

        // A tap before the map is ready, and one while no unit is stored, create nothing.
        val unit = io { db.actualUnitDao().getActualUnit() }
        io { db.actualUnitDao().deleteAll() }
        // Only create() runs, so the map is neither started nor ready when the first tap comes.
        val controller = Robolectric.buildActivity(MapActivity::class.java, intent).create()
        val map = controller.get()
        // Binds the layout now so the button's text is set before it is searched for.
        map.binding.executePendingBindings()
        val create = ArrayList<View>().also { map.window.decorView.findViewsWithText(it, "Create itinerary here", View.FIND_VIEWS_WITH_TEXT) }.single()
        create.performClick()
        // The rest of the lifecycle runs only after the early tap, letting the map view start.
        controller.start().postCreate(null).resume().visible()
        map.findViewById<MapView>(R.id.itinerary_create_map)!!.getMapAsync {
            // Bounds from (49, 16) to (50, 17) with padding 0 centre the camera on (49.5, 16.5).
            // That target is awaited below and ends up in the queued row.
            it.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.Builder().include(LatLng(49.0, 16.0)).include(LatLng(50.0, 17.0)).build(), 0))
        }
        stub.await { map.viewModel.myMap?.cameraPosition?.target?.latitude == 49.5 }
        create.performClick()
        assertFalse(map.isFinishing)
        // Checked before the unit is restored, so this covers the tap made while none was stored.
        assertEquals(0, count("new_itinerary"))
        io { db.actualUnitDao().upsert(unit) }
        // Reading actualUnit throws until the view model has the unit, so the wait retries the
        // read until it succeeds.
        stub.await { runCatching { map.viewModel.actualUnit }.isSuccess }
        create.performClick()
        assertTrue(map.isFinishing)
        // single() requires exactly one queued itinerary, made by the last tap alone.
        val queued = io { db.newItineraryDao().getAll() }.single()
        assertEquals(Triple(49.5, 16.5, 101), Triple(queued.lat, queued.lng, queued.unitId))

        val scheduler = App.instance.getSystemService(JobScheduler::class.java)!!
        // The sync job must be the only pending job.
        assertEquals(listOf(SynchronizeJobService.JOB_ID), scheduler.allPendingJobs.map { it.id })
        Robolectric.buildService(SynchronizeJobService::class.java).create().get().onStartJob(null)
        stub.await { io { db.newItineraryDao().getAll() }.isEmpty() }
        // single() requires exactly one server itinerary with an id above 1000.
        val created = stub.server.state.itineraries.single { it.id > 1000 }
        // The server itinerary keeps the queued unit and uses the queue timestamp as its time.
        assertEquals(listOf(101, queued.timestamp), listOf(created.unitId, created.time))
        // The end address is the queued coordinates, written as "lat, lng".
        assertEquals("49.5, 16.5", created.endAddress)

        main.start().resume()
        // The resumed list shows three rows, and the new itinerary is first.
        stub.await { main.get().findViewById<RecyclerView>(R.id.fragment_itineraries_itineraries)?.adapter?.itemCount == 3 }
        val list = main.get().findViewById<RecyclerView>(R.id.fragment_itineraries_itineraries)!!.also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        assertEquals("New itinerary", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.list_item_title)!!.text.toString())
    }
}
