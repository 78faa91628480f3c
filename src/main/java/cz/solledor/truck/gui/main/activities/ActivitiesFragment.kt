/*
 * Shows the activities that can be recorded for the current unit, optionally within an itinerary
 * passed as an argument. onCreateView first wires the view model into the layout. It then starts a
 * coroutine that feeds the view model's activity list into the adapter and loads the actual unit,
 * and finally builds the adapter whose two callbacks decide what a tap does. Both callbacks refuse
 * to act without an actual unit and show a toast instead. Otherwise they either open
 * CreateUserActivityActivity or have the view model create the activity directly, and then may
 * leave this screen through navigateToActivity.
 */
package cz.solledor.truck.gui.main.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import cz.solledor.truck.R
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.databinding.FragmentActivitiesBinding
import cz.solledor.truck.gui.activity.CreateUserActivityActivity
import cz.solledor.truck.gui.base.BaseFragment
import cz.solledor.truck.gui.main.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class ActivitiesFragment : BaseFragment<ActivitiesFragmentView, ActivitiesFragmentViewModel, FragmentActivitiesBinding>(),
        ActivitiesFragmentView {
    private lateinit var activityAdapter: ActivitiesAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        binding.setViewModel(viewModel)
        // bindUI runs before initAdapter, but the observer reads activityAdapter only when a list
        // arrives, so the lateinit property must be set by then.
        bindUI()
        initAdapter()
        return view
    }

    override fun inflateBindingLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentActivitiesBinding {
        return FragmentActivitiesBinding.inflate(inflater)
    }

    private fun initAdapter() {
        activityAdapter = object : ActivitiesAdapter(this@ActivitiesFragment) {
            override fun showForm(userActivity: UserActivity) {
                if (!viewModel.hasActualUnit) return unknownUnitToast()
                navigateToActivity(userActivity.isEndActivity)
                val intent: Intent?
                if (viewModel.itineraryId == null) {
                    intent = CreateUserActivityActivity.newIntent(context!!, userActivity.id, viewModel.actualUnit.systemId, viewModel.objectType)
                } else {
                    intent = CreateUserActivityActivity.newIntent(context!!, userActivity.id, viewModel.actualUnit.systemId, viewModel.objectType, viewModel.itineraryId!!)
                }
                // The host activity can be gone by now, in which case the form is not started.
                if (getActivity() != null) {
                    getActivity()!!.startActivity(intent)
                }
            }

            override fun onDialogApprove(userActivity: UserActivity) {
                if (!viewModel.hasActualUnit) return unknownUnitToast()
                // Used for activities without attributes, which need no form; context!! throws if
                // the fragment is detached.
                viewModel.createNoAttributeActivity(userActivity, context!!)
                navigateToActivity(userActivity.isEndActivity)
            }
        }
        binding.activityActivities.setAdapter(activityAdapter)
        binding.activityActivities.setNestedScrollingEnabled(false)
    }

    /**
     * Observes the list with the view's lifecycle owner so updates stop when the view is
     * destroyed; the actual unit is awaited only after that, and with none stored it stays unset.
     */
    private fun bindUI(): Job {
        return launch(block = {
            val userActivities: LiveData<List<UserActivity>> = viewModel.deferredUserActivities.await()
            userActivities.observe(this@ActivitiesFragment.getViewLifecycleOwner(), Observer {
                activityAdapter.updateData(it)
            })
            viewModel.deferredActualUnit.await()?.let { viewModel.actualUnit = it }
        })
    }

    override fun unknownUnitToast() {
        if (getActivity() != null) {
            // Posted to the UI thread so the toast can be requested from any thread.
            getActivity()?.runOnUiThread(Runnable {
                Toast.makeText(getActivity(), R.string.request_unknown_unit, Toast.LENGTH_LONG).show()
            })
        }
    }

    fun navigateToActivity(navigateToItineraries: Boolean) {
        // Acts only for a positive itinerary id, so with 0 nothing happens and the screen stays.
        // Inside MainActivity, true switches to the itinerary list and false to the active
        // itinerary; any other host activity is closed.
        if (viewModel.itineraryId!! > 0) {
            if (getActivity() is MainActivity) {
                if (navigateToItineraries) {
                    (getActivity() as MainActivity).changeFragmentItineraries()
                } else {
                    (getActivity() as MainActivity).changeFragmentActiveItinerary()
                }
            } else if (getActivity() != null) {
                getActivity()!!.finish()
            }
        }
    }

    companion object {
        /**
         * Class.toString puts the word class and a space before the fully qualified name.
         */
        val TAG: String = ActivitiesFragment::class.java.toString()

        @JvmStatic
        fun newInstance(itineraryId: Int): ActivitiesFragment {
            val bundle = Bundle()
            val activitiesFragment = ActivitiesFragment()
            // The itinerary id is stored under the key itinerary_id in the fragment arguments.
            bundle.putInt("itinerary_id", itineraryId)
            activitiesFragment.setArguments(bundle)
            return activitiesFragment
        }

        @JvmStatic
        fun newInstance(): ActivitiesFragment {
            // Leaves the arguments empty, so no itinerary id is stored.
            val bundle = Bundle()
            val activitiesFragment = ActivitiesFragment()
            activitiesFragment.setArguments(bundle)
            return activitiesFragment
        }
    }
}
