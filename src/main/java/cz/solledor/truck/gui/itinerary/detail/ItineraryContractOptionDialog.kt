/*
 * Shows a contract's options dialog that can mark the contract finished or open turn-by-turn
 * navigation to it. onCreate reads the ids, and bindUI awaits both repository queries and observes
 * their LiveData for the view's lifetime. The observed user activity decides how completing works.
 * If it has attributes, the attribute form opens; if not, an activity record is written directly.
 * Either way changeContractStatus then persists the new status, queues a status update, schedules
 * synchronization and closes the dialog.
 */
package cz.solledor.truck.gui.itinerary.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import cz.solledor.truck.data.db.converter.ActivityActivityAttributeRelation
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.data.db.entity.ContractStatus
import cz.solledor.truck.data.db.entity.ContractStatusUpdate
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.data.repository.ItineraryRepository
import cz.solledor.truck.data.repository.UserActivityRepository
import cz.solledor.truck.databinding.DialogItineraryContractOptionsBinding
import cz.solledor.truck.gui.activity.CreateUserActivityActivity
import cz.solledor.truck.gui.base.BaseDialog
import cz.solledor.truck.internal.lazyDeferred
import cz.solledor.truck.util.SynchronizationUtil

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.kodein.di.generic.instance

/**
 * Options dialog for one contract: mark it complete or start navigation. Build it with getInstance
 * so the contract and activity ids are in its arguments. A dialog the framework re-creates has no
 * adapter.
 */
class ItineraryContractOptionDialog(private val contractsAdapter: ActivityContractsAdapter? = null) : BaseDialog<DialogItineraryContractOptionsBinding>() {

    /**
     * Both repositories are resolved through Kodein's generic instance() binding.
     */
    private val itineraryRepository : ItineraryRepository by instance()
    private val activityRepository : UserActivityRepository by instance()

    /**
     * Set in onCreate from the arguments. It is null when there are no arguments, and 0 when the
     * bundle lacks the key.
     */
    private var contractId : Int? = null
    private var activityId : Int? = null

    /**
     * Uses contractId!!, so it must not be awaited before onCreate has read the arguments.
     */
    private val deferredContract by lazyDeferred {
        itineraryRepository.getContract(contractId!!)
    }
    /**
     * Holds the last value emitted by deferredUserActivity. It stays null until the first
     * emission, and a click before then creates no activity record.
     */
    private var userActivity : ActivityActivityAttributeRelation? = null
    private val deferredUserActivity by lazyDeferred {
        activityRepository.getUserActivity(activityId)
    }


    override fun inflateBindingLayout(inflater: LayoutInflater): DialogItineraryContractOptionsBinding {
        return DialogItineraryContractOptionsBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contractId = arguments?.getInt("object_id")
        activityId = arguments?.getInt("activity_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        bindUI()
        return view
    }

    /**
     * The user activity is observed first so the click handler can usually see it by the time the
     * contract arrives.
     */
    private fun bindUI() = launch {
        deferredUserActivity.await().observe(viewLifecycleOwner, Observer {
            this@ItineraryContractOptionDialog.userActivity = it
        })

        val contractData = deferredContract.await()
        contractData.observe(viewLifecycleOwner, Observer { contract ->
            binding.contract = contract

            // Only to-do contracts get the button made visible; nothing here hides it for other
            // statuses.
            if(contract.isStatusToDo())
                binding.dialogContractComplete.visibility = View.VISIBLE

            binding.dialogContractComplete.setOnClickListener(View.OnClickListener {
                if(userActivity?.userActivity?.hasAttribute == true){

                    val intent = CreateUserActivityActivity.newIntent(requireActivity(), contract.activityId, contractId!!, UserActivityData.OBJECT_TYPE_CONTRACT, contract.itineraryId)
                    activity?.startActivity(intent)

                }else{
                    userActivity?.userActivity?.let { createNoAttributeActivity(it, contract) }
                }
                // Runs in both branches, so the contract is marked finished whether or not the
                // attribute form was opened.
                changeContractStatus(contract)

            })

            binding.dialogContractNavigation.setOnClickListener(View.OnClickListener {
                runNavigation(contract)
            })

        })
    }

    /**
     * Clears the adapter's list before saving. The update's timestamp is Unix seconds truncated to
     * Int: 1700000000123 ms becomes 1700000000.
     */
    private fun changeContractStatus(contract : Contract) = launch {
        contractsAdapter?.updateData(ArrayList())

        contract.status = ContractStatus.STATUS_FINISHED.value
        itineraryRepository.upsertContract(contract)

        val update = ContractStatusUpdate(
            contract.id!!,
            (System.currentTimeMillis() / 1000).toInt()
        )
        itineraryRepository.upsertContractStatusUpdate(update)
        SynchronizationUtil.setupJob(requireContext())
        dismiss()

    }

    companion object {
        @JvmStatic
        fun getInstance(contract : Contract, contractsAdapter: ActivityContractsAdapter) : ItineraryContractOptionDialog {
            val dialog = ItineraryContractOptionDialog(contractsAdapter)
            val bundle = Bundle()
            bundle.putInt("object_id", contract.id!!)
            bundle.putInt("activity_id", contract.activityId)
            dialog.arguments = bundle
            return dialog
        }
        /**
         * Tag string equal to the class's simple name.
         */
        val TAG: String = ItineraryContractOptionDialog::class.java.simpleName
    }

    /**
     * runBlocking waits for the upsert, so the record is written before the caller launches the
     * status change.
     */
    private fun createNoAttributeActivity(activity : UserActivity, contract: Contract) = runBlocking{
        val data = UserActivityData(
            activity.id,
            contractId!!,
            UserActivityData.OBJECT_TYPE_CONTRACT,
            (System.currentTimeMillis()/1000).toInt()
        )
        data.itineraryId = contract.itineraryId
        activityRepository.upsertUserActivityData(data)
    }

    /**
     * Converts the contract's coordinates to Float and hands a VIEW intent to whatever app handles
     * the navigation scheme.
     */
    private fun runNavigation(contract : Contract){
        val gmmIntentUri = Uri.parse(getGoogleUri(contract.lat.toFloat(), contract.lng.toFloat()))
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        context?.startActivity(mapIntent)
    }

    /**
     * For latitude 50.08 and longitude 14.42 this returns "google.navigation:q=50.08,14.42".
     */
    private fun getGoogleUri(latitude: Float, longitude: Float) : String{
        return "google.navigation:q=${latitude},${longitude}"
    }
}
