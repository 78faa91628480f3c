/*
 * Shows one itinerary: its action buttons, distance, duration and addresses, a list of contracts
 * still to do, and a map of contract markers. bindUI waits on a chain of deferred LiveData sources
 * from the view model. Each observer writes part of the state, either view model fields or the two
 * flags, and then calls renderView or showMarks to redraw. The embedded map view gets its onCreate
 * in bindMap and every later lifecycle callback from this fragment. The view interface methods
 * show toasts or ask MainActivity to switch screens.
 */
package cz.solledor.truck.gui.itinerary.detail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

import cz.solledor.truck.R
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.databinding.FragmentItineraryDetailBinding
import cz.solledor.truck.gui.base.BaseFragment
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.gui.main.activities.ActivitiesFragment

import kotlinx.coroutines.launch

/**
 * Implementing OnMapReadyCallback lets bindMap pass this fragment to getMapAsync, which reports
 * back through onMapReady.
 */
class ItineraryDetailFragment : BaseFragment<ItineraryDetailView, ItineraryDetailViewModel, FragmentItineraryDetailBinding>(),
    ItineraryDetailView, LifecycleOwner, OnMapReadyCallback {


    /**
     * Inflating without the container means the root is not attached to a parent here.
     */
    override fun inflateBindingLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentItineraryDetailBinding {
        return FragmentItineraryDetailBinding.inflate(inflater)
    }

    /**
     * Stays null until onMapReady; the safe calls in showMarks make marker drawing a no-op before
     * then.
     */
    private var gMap: GoogleMap? = null

    private lateinit var contractAdapter: ActivityContractsAdapter

    /**
     * True when the active itineraries list is empty; renderView shows the Activate button only in
     * that case.
     */
    var noActiveItinerary = false
    /**
     * True when no to-do contracts remain, which makes renderView swap the contract list for the
     * force finish control.
     */
    var allContractFinished = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is used right after this call, so it must already be set when super returns.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        binding.viewModel = viewModel

        // The adapter must exist before bindUI runs, because the to-do observer calls updateData
        // on this lateinit field.
        initContractAdapter()

        bindMap(savedInstanceState)

        bindUI()

        return view
    }

    private fun initContractAdapter() {
        contractAdapter = ActivityContractsAdapter(requireContext(), object : ContractClickCallback {
            override fun onItemClick(contract: Contract, contractsAdapter: ActivityContractsAdapter) {
                // Checked at tap time, so it uses whichever itinerary the observer stored last.
                if (viewModel.itinerary?.isActive() == true) {
                    ItineraryContractOptionDialog.getInstance(contract, contractsAdapter).show(
                        parentFragmentManager,
                        ItineraryContractOptionDialog.TAG
                    )
                } else {
                    Log.e("ITINERARY", "NOT ACTIVE")
                    activity?.runOnUiThread {
                        Toast.makeText(activity, R.string.itinerary_must_be_active, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
        binding.fragmentItineraryDetailContracts.adapter = contractAdapter
        // Hands scrolling to the enclosing scroll container, so the list moves with the rest of
        // the page.
        binding.fragmentItineraryDetailContracts.setNestedScrollingEnabled(false);
    }

    private fun bindMap(savedInstanceState: Bundle?) {
        // Stays null on first creation or when the saved state has no entry under
        // MAP_VIEW_BUNDLE_KEY, and the map view then starts fresh.
        var mapViewBundle: Bundle? = null
        savedInstanceState?.let {
            mapViewBundle = it.getBundle(MAP_VIEW_BUNDLE_KEY)
        }
        binding.itineraryDetailMap.apply {
            onCreate(mapViewBundle)
            getMapAsync(this@ItineraryDetailFragment)
        }
    }

    /**
     * Each await suspends in turn, so an observer is attached only after every deferred above it
     * has completed.
     */
    private fun bindUI() = launch {
        viewModel.deferredStartActivity.await().observe(viewLifecycleOwner) {
            viewModel.startActivity = it
        }

        viewModel.deferredActualUnit.await().observe(viewLifecycleOwner) {
            // Null emissions are ignored, so the last known unit is kept.
            if (it != null)
                viewModel.actualUnit = it
        }

        viewModel.deferredEndActivity.await().observe(viewLifecycleOwner) {
            viewModel.endActivity = it
        }

        viewModel.deferredActiveItineraries.await().observe(viewLifecycleOwner) {
            // For example, an empty list gives true, and a list with one active itinerary gives
            // false, which hides Activate.
            noActiveItinerary = it.isEmpty()
            renderView()
        }

        viewModel.deferredItinerary.await().observe(viewLifecycleOwner) {
            // Null emissions skip the redraw, so the screen keeps the previous itinerary.
            if (it != null) {
                viewModel.itinerary = it
                renderView()
            }
        }

        viewModel.deferredToDoContractActivities.await().observe(viewLifecycleOwner) { contracts ->
            contractAdapter.updateData(contracts)
            // An empty to-do list hides the contracts and shows force finish; any other list does
            // the opposite.
            allContractFinished = contracts.isEmpty()
            renderView()
        }

        viewModel.deferredContractActivities.await().observe(viewLifecycleOwner) { contracts ->
            viewModel.createMarks(contracts)
            showMarks()
        }
    }

    /**
     * Three observers call this, and each has updated only part of the state. It redraws
     * everything from viewModel.itinerary and the two flags. When the itinerary is still null,
     * only the contract list visibility is applied and the trailer and activity controls stay
     * hidden.
     */
    private fun renderView() {
        val itinerary = viewModel.itinerary
        if (itinerary != null) {
            binding.itineraryDetailAccept.visibility = if (itinerary.getCanAccept()) View.VISIBLE else View.GONE
            binding.itineraryDetailRefuse.visibility = if (itinerary.getCanRefuse()) View.VISIBLE else View.GONE
            binding.itineraryDetailActivate.visibility =
                if (itinerary.getCanActivate() && noActiveItinerary) View.VISIBLE else View.GONE
            binding.itineraryDetailFinish.visibility = if (itinerary.isActive()) View.VISIBLE else View.GONE

            binding.itineraryDetailDistance.text = itinerary.distance?.formattedValue
            binding.itineraryDetailDuration.text = itinerary.duration?.formattedValue

            binding.itineraryDetailStartAddress.text = itinerary.startAddress
            binding.itineraryDetailEndAddress.text = itinerary.endAddress
        }
        // A new listener is set on every render, so it always captures the itinerary from the
        // latest render.
        if (itinerary?.isActive() == true) {
            binding.itineraryAddTrailer.visibility = View.VISIBLE
            binding.itineraryAddTrailer.setOnClickListener {
                TrailerSettingDialog.getInstance(itinerary).show(parentFragmentManager, TrailerSettingDialog.TAG)
            }
        } else binding.itineraryAddTrailer.visibility = View.GONE
        if (itinerary?.isActive() == true) {
            binding.itineraryAddActivity.visibility = View.VISIBLE
            binding.itineraryAddActivity.setOnClickListener {
                replaceFragment(
                    ActivitiesFragment.TAG,
                    ActivitiesFragment.newInstance(viewModel.itineraryId!!), false
                )
            }
        } else binding.itineraryAddActivity.visibility = View.GONE
        if (allContractFinished) {
            binding.fragmentItineraryDetailContracts.visibility = View.GONE
            binding.fragmentItineraryDetailForceFinish.visibility = View.VISIBLE
        } else {
            binding.fragmentItineraryDetailContracts.visibility = View.VISIBLE
            binding.fragmentItineraryDetailForceFinish.visibility = View.GONE
        }
    }

    override fun onMapReady(map: GoogleMap) {
        // The map is stored before drawing, so markers that arrived before the map was ready still
        // appear.
        gMap = map
        showMarks()
    }

    /**
     * This runs from both onMapReady and the contract observer. gMap stays null until the map is
     * ready, so whichever of the two happens last actually moves the camera and sets the markers.
     */
    private fun showMarks() {
        // newLatLngBounds takes its padding in pixels, so this leaves a 50 px margin around the
        // bounds. It needs the map's size, so the camera moves once the map view is laid out.
        val padding = 50
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(viewModel.latLngBounds, padding)
        binding.itineraryDetailMap.post { gMap?.moveCamera(cameraUpdate) }
        // Clearing first keeps repeated calls from stacking duplicate markers.
        gMap?.clear()
        viewModel.marks.forEach {
            gMap?.addMarker(it)
        }
    }

    /**
     * MapView needs its host's lifecycle callbacks forwarded like these to start, pause and free
     * its map.
     */
    override fun onResume() {
        super.onResume()
        binding.itineraryDetailMap.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.itineraryDetailMap.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.itineraryDetailMap.onStop()
    }

    /**
     * The map is paused before the fragment's own pause runs.
     */
    override fun onPause() {
        binding.itineraryDetailMap.onPause()
        super.onPause()
    }

    /**
     * The map is destroyed before the fragment finishes its own teardown.
     */
    override fun onDestroy() {
        binding.itineraryDetailMap.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.itineraryDetailMap.onLowMemory()
    }

    override fun showUnitConflictToast() {
        activity?.runOnUiThread {
            Toast.makeText(activity, R.string.itinerary_actual_unit_conflict, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The Up arrow is enabled only when the host is MainActivity; any other host is left
     * unchanged.
     */
    override fun backNavigationToActive() {
        if (activity is MainActivity) {
            (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * true opens the itineraries list and false opens the active itinerary screen. Nothing happens
     * when the host is not MainActivity.
     */
    override fun navigateToActivity(showItinerariesFragment: Boolean) {
        Log.e(TAG, "finishActivity(showItinerariesFragment=$showItinerariesFragment)")
        if (activity is MainActivity) {
            Log.e(TAG, "is MainActivity")
            if (showItinerariesFragment) {
                (activity as MainActivity).changeFragmentItineraries()
            } else {
                (activity as MainActivity).changeFragmentActiveItinerary()
            }
        }
    }

    override fun noEndActivityToast() {
        activity?.runOnUiThread {
            Toast.makeText(activity, R.string.itinerary_no_end_activity, Toast.LENGTH_LONG).show()
        }
    }

    override fun noStartActivityToast() {
        activity?.runOnUiThread {
            Toast.makeText(activity, R.string.itinerary_no_start_activity, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        val TAG = "ItineraryDetailFragment"

        /**
         * The key under which bindMap looks for the map view's saved bundle.
         */
        const val MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey"

        @JvmStatic
        fun newInstance(itineraryId: Int): ItineraryDetailFragment {
            val fragment = ItineraryDetailFragment()
            val bundle = Bundle()
            // The id is stored under itinerary_id, so the code that reads the arguments must use
            // the same key.
            bundle.putInt("itinerary_id", itineraryId)
            fragment.arguments = bundle
            return fragment
        }

    }
}
