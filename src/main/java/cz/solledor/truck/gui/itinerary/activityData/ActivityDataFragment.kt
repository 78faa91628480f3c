/*
 * Shows the activity data of one itinerary in a list. newInstance stores the itinerary id in the
 * arguments under "itinerary_id", where the view model reads it. After the base class inflates the
 * view, onCreateView binds the view model, attaches the adapter and starts bindUI. bindUI waits
 * for the view model's deferred data and forwards each emitted list to the adapter.
 */
package cz.solledor.truck.gui.itinerary.activityData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cz.solledor.truck.data.db.converter.ActivityDataRelation
import cz.solledor.truck.databinding.FragmentActivityDataBinding
import cz.solledor.truck.gui.base.BaseFragment

import kotlinx.coroutines.launch

class ActivityDataFragment :
        BaseFragment<ActivityDataFragmentView, ActivityDataFragmentViewModel, FragmentActivityDataBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(itineraryId: Int) = ActivityDataFragment().apply {
            arguments = Bundle().apply {
                putInt("itinerary_id", itineraryId)
            }
        }
        val TAG = ActivityDataFragment::class.java.simpleName
    }

    /**
     * Created once per fragment instance and kept across view recreations.
     */
    private val activityDataAdapter = ActivityDataAdapter()

    override fun inflateBindingLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentActivityDataBinding {
        return FragmentActivityDataBinding.inflate(inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Binding viewmodel
        binding.viewModel = viewModel

        // Binding ActivityData contracts
        with(binding.activityData) {
            adapter = activityDataAdapter
            isNestedScrollingEnabled = false
        }


        bindUI()
        return view
    }

    private fun bindUI() = launch {
        val activityData = viewModel.deferredActivityData.await()
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and the
        // adapter sorts each list itself.
        activityData.observe(viewLifecycleOwner) { activityDataList: List<ActivityDataRelation> ->
            activityDataAdapter.updateData(activityDataList)
        }
    }
}
