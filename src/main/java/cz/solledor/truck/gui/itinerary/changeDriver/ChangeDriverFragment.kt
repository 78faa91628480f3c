/*
 * Shows the drivers available for one itinerary and lets the user reassign the itinerary to one of
 * them. The fragment starts the view model's driver fetch and feeds the results into
 * ChangeDriverRecyclerViewAdapter. A tap on a row opens a yes/no dialog, and yes calls
 * changeDriver on the view model. The view model reports back through ChangeDriverFragmentView,
 * either to refresh the list or to leave the screen.
 */
package cz.solledor.truck.gui.itinerary.changeDriver

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cz.solledor.truck.R
import cz.solledor.truck.data.network.response.Driver
import cz.solledor.truck.databinding.FragmentDriverItemListBinding
import cz.solledor.truck.gui.base.BaseFragment
import cz.solledor.truck.gui.main.MainActivity

import kotlinx.coroutines.launch

class ChangeDriverFragment : BaseFragment<ChangeDriverFragmentView, ChangeDriverFragmentViewModel, FragmentDriverItemListBinding>(),
    ChangeDriverFragmentView {
    private lateinit var driverAdapter: ChangeDriverRecyclerViewAdapter
    companion object {
        val TAG: String = ChangeDriverFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(itineraryId: Int) = ChangeDriverFragment().apply {
            val bundle = Bundle()
            Log.e("Change driver", "New instance itinerary $itineraryId")
            bundle.putInt(ARG_ITINERARY_ID, itineraryId)
            arguments = bundle
        }

        const val ARG_ITINERARY_ID = "itineraryId"
    }

    override fun inflateBindingLayout(inflater: LayoutInflater, container: ViewGroup?) = FragmentDriverItemListBinding.inflate(inflater)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v =  super.onCreateView(inflater, container, savedInstanceState)
        binding.viewModel = viewModel
        viewModel.getDrivers()
        driverAdapter = ChangeDriverRecyclerViewAdapter(object :
            SelectDriverCallback {
                // Asks for confirmation first. Only the yes button reassigns the driver; the no
                // button has no listener, so it just closes the dialog.
                override fun onDriverSelect(driver: Driver) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.dialog_change_driver)
                        .setIcon(R.drawable.ic_driver)
                        .setPositiveButton(R.string.attribute_activity_bool_yes, {dialogInterface,i ->
                            viewModel.changeDriver(driver)
                        })
                        .setNegativeButton(R.string.attribute_activity_bool_no,null)
                        .show()
                }

            })
        bindUI()
        return v
    }

    private fun bindUI() = launch() {
        binding.driverData.apply {
            adapter = driverAdapter
            isNestedScrollingEnabled = false
        }
    }

    override fun updateDrivers() {
        // Posts the adapter update to the UI thread. If the fragment has no activity at that
        // moment, the new list is not shown.
        activity?.runOnUiThread { driverAdapter.updateData(viewModel.drivers) }
    }

    override fun changeActivityToItinerary(itineraryId: Int) {
        // Opens MainActivity with nav_iti set to true, and the view model calls this whether the
        // reassignment succeeded or failed.
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("nav_iti",true)
        activity?.startActivity(intent)
    }
}
