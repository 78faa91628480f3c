/*
 * Hosts a Google map view, forwards the activity lifecycle to it, and hands the view model the
 * things it needs to create an itinerary. onCreate binds the view model to the layout, restores
 * the map view and requests the map asynchronously. It also launches a coroutine that awaits the
 * unit data and observes it. The map and the current unit reach the view model by these two
 * separate paths, so either may arrive first.
 */
package cz.solledor.truck.gui.map

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import cz.solledor.truck.R
import cz.solledor.truck.data.db.entity.ActualUnit
import cz.solledor.truck.databinding.ActivityMapBinding
import cz.solledor.truck.gui.base.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MapActivity : BaseActivity<MapView, MapViewModel, ActivityMapBinding>(), OnMapReadyCallback {

    override fun setBindingContentView(): ActivityMapBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel

        bindMap(savedInstanceState)
        initActualUnit()
    }

    private fun initActualUnit(): Job = launch {
        val data = viewModel.deferredActualUnit.await()
        // The observer is tied to this activity, so updates stop once it is destroyed.
        data.observe(this@MapActivity, Observer<ActualUnit> {
            // Null emissions are skipped, so actualUnit keeps the last non-null unit.
            if (it != null) viewModel.actualUnit = it
        })
    }

    private fun bindMap(savedInstanceState: Bundle?) {
        // Null on first creation, so the map view then starts with no saved state.
        val mapViewBundle: Bundle? = savedInstanceState?.getBundle("MapViewBundleKey")
        binding.itineraryCreateMap.onCreate(mapViewBundle)
        binding.itineraryCreateMap.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        // Until this runs, myMap stays null and creating an itinerary does nothing.
        viewModel.myMap = map
    }

    override fun onResume() {
        super.onResume()
        binding.itineraryCreateMap.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.itineraryCreateMap.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.itineraryCreateMap.onStop()
    }

    override fun onPause() {
        // Teardown calls reach the map view before the superclass, while setup calls reach it
        // after.
        binding.itineraryCreateMap.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.itineraryCreateMap.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.itineraryCreateMap.onLowMemory()
    }
}
