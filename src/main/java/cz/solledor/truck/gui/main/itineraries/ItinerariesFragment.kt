/*
 * Hosts the itinerary list screen. It attaches the adapter to the RecyclerView and asks the view
 * model to fetch itineraries on creation, on swipe-refresh and on every resume. It observes the
 * repository's LiveData and pushes each emitted list into the adapter, so a fetch only changes the
 * screen once that LiveData emits. It also opens the map screen when the view model asks to create
 * an itinerary.
 */
package cz.solledor.truck.gui.main.itineraries

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cz.solledor.truck.databinding.FragmentItinerariesBinding
import cz.solledor.truck.gui.base.BaseFragment
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.gui.map.MapActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ItinerariesFragment : BaseFragment<ItinerariesFragmentView, ItinerariesFragmentViewModel, FragmentItinerariesBinding>(),
    ItinerariesFragmentView, LifecycleOwner {

    private lateinit var itineraryAdapter: ItinerariesAdapter

    /**
     * Waits for the LiveData, then observes it with the view's lifecycle, so updates stop when the
     * view is destroyed.
     */
    private fun bindUI(): Job = launch {
        val itineraries = viewModel.liveItineraries.await()
        itineraries.observe(viewLifecycleOwner, Observer {
            itineraryAdapter.updateData(it)
        })
    }

    override fun inflateBindingLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentItinerariesBinding {
        return FragmentItinerariesBinding.inflate(inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.viewModel = viewModel

        viewModel.updateData()


        binding.itinerariesSwipeRefresh.setOnRefreshListener {
            viewModel.updateData()
            // The spinner is cleared right after updateData returns, so it does not track when new
            // data arrives.
            binding.itinerariesSwipeRefresh.isRefreshing = false
        }

        itineraryAdapter = ItinerariesAdapter(activity as MainActivity)

        binding.fragmentItinerariesItineraries.adapter = itineraryAdapter
        binding.fragmentItinerariesItineraries.isNestedScrollingEnabled = false


        // The observer reads the lateinit adapter, so running this before the assignment above
        // would throw UninitializedPropertyAccessException.
        bindUI() //should be firing after adapter creation
        return view
    }

    override fun startCreateItineraryActivity() {
        val intent = Intent(activity, MapActivity::class.java)
        activity?.startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Refetches whenever the screen resumes, for example on returning from the itinerary or
        // map screens.
        viewModel.updateData()
    }

    companion object {
        val TAG = ItinerariesFragment::class.java.simpleName
    }
}
