/*
 * Hosts the user-activity form screen. The companion factories pack Intent extras, which the view
 * model copies into nullable fields. After super.onCreate, initFragment uses those fields to pick
 * one of three CreateUserActivityFragment factories and adds the fragment on first creation only.
 * The toolbar title follows the user activity that the view model loads lazily, and the up button
 * closes the screen.
 */
package cz.solledor.truck.gui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import cz.solledor.truck.R
import cz.solledor.truck.data.db.entity.ItineraryStatus
import cz.solledor.truck.data.db.entity.UserActivityData
import cz.solledor.truck.databinding.ActivityUserActivityCreateBinding
import cz.solledor.truck.gui.base.BaseActivity

import kotlinx.coroutines.launch

class CreateUserActivityActivity:
    BaseActivity<CreateActivityView, CreateUserActivityActivityViewModel, ActivityUserActivityCreateBinding>() {

    companion object {
        /**
         * Builds an Intent for a form with no itinerary. The extra keys must match the ones read
         * in CreateUserActivityActivityViewModel.onCreate.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            userActivityId: Int,
            objectId: Int,
            objectType: Int
        ): Intent {
            val intent = Intent(
                context,
                CreateUserActivityActivity::class.java
            )
            val b = Bundle()
            b.putInt("activity_id", userActivityId)
            b.putInt("object_id", objectId)
            b.putInt("object_type", objectType)
            intent.putExtras(b)
            return intent
        }

        /**
         * Builds the same Intent as above, plus the itinerary_id extra.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            userActivityId: Int,
            objectId: Int,
            objectType: Int,
            itineraryId: Int
        ): Intent {
            val intent = Intent(
                context,
                CreateUserActivityActivity::class.java
            )
            val b = Bundle()
            b.putInt("activity_id", userActivityId)
            b.putInt("object_id", objectId)
            b.putInt("object_type", objectType)
            b.putInt("itinerary_id", itineraryId)
            intent.putExtras(b)
            return intent
        }

        /**
         * Builds the status-change variant. No activity_id is set, the object type is fixed to
         * OBJECT_TYPE_UNIT, and the status enum is stored as its integer value for the
         * change-status fragment factory.
         */
        @JvmStatic
        fun newIntentChangeStatusActivity(
            context: Context,
            unitId: Int,
            status: ItineraryStatus,
            itineraryId: Int
        ): Intent {
            val intent = Intent(
                context,
                CreateUserActivityActivity::class.java
            )
            val b = Bundle()
            b.putInt("object_id", unitId)
            b.putInt("object_type", UserActivityData.OBJECT_TYPE_UNIT)
            b.putBoolean("change_itinerary_status", true)
            b.putInt("itinerary_status", status.value)
            b.putInt("itinerary_id", itineraryId)
            intent.putExtras(b)
            return intent
        }
    }

    override fun setBindingContentView(): ActivityUserActivityCreateBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_user_activity_create)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing form fragment, so adding it
        // again is skipped.
        if (savedInstanceState == null) initFragment()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        bindToolbar()
    }

    /**
     * Suspends until the deferred LiveData is ready, then keeps the toolbar title in step with
     * each emission. A null user activity leaves the title null.
     */
    private fun bindToolbar() = launch {
        val activity = viewModel.deferredUserActivity.await()
        activity.observe(this@CreateUserActivityActivity, Observer {
            supportActionBar?.title = it?.userActivity?.title
        })
    }

    /**
     * Branch order matters because the status-change flag wins over both itinerary branches. Each
     * !! throws if its field is null, which happens when the activity was started without an
     * extras bundle.
     */
    private fun initFragment() {
        Log.e("CREATE USER Activity", "init fragment")
        val fragment = when {
            viewModel.changeItineraryStatus -> {
                Log.e("CREATE USER Activity", "change itinerary status")
                CreateUserActivityFragment.newIntentChangeStatusActivity(
                    viewModel.objectId!!,
                    viewModel.objectType!!,
                    viewModel.itineraryStatusValue!!,
                    viewModel.itineraryId!!
                )
            }
            viewModel.itineraryId == null -> {
                CreateUserActivityFragment.newInstance(
                    viewModel.objectId!!,
                    viewModel.objectType!!,
                    viewModel.userActivityId!!
                )
            }
            else -> {
                CreateUserActivityFragment.newInstance(
                    viewModel.objectId!!, viewModel.objectType!!,
                    viewModel.userActivityId!!, viewModel.itineraryId!!
                )
            }
        }
        addFragment(
            CreateUserActivityFragment.TAG,
            fragment
        )
    }

    /**
     * The up arrow just finishes this activity instead of navigating to a declared parent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
