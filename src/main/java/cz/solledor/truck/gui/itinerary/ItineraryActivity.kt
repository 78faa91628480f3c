/*
 * Hosts the itinerary screen. It starts from an intent carrying an itinerary id and adds the
 * detail fragment for that id on first creation. Once the view model's deferred itinerary
 * resolves, it titles the toolbar with the itinerary's name. Both up navigation and an OK result
 * from the detail screen's request close the screen.
 */
package cz.solledor.truck.gui.itinerary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import cz.solledor.truck.R
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.databinding.ActivityItineraryBinding
import cz.solledor.truck.gui.base.BaseActivity
import cz.solledor.truck.gui.itinerary.detail.ItineraryDetailFragment
import cz.solledor.truck.gui.itinerary.detail.ItineraryDetailViewModel
import kotlinx.coroutines.launch

class ItineraryActivity : BaseActivity<ItineraryActivityView, ItineraryActivityViewModel, ActivityItineraryBinding>() {

    companion object {

        val TAG = "ItineraryActivity"

        const val BUNDLE_ITINERARY_ID = "itinerary_id"

        const val BUNDLE_ITINERARY_STATUS = "itinerary_status"

        const val BUNDLE_OBJECT_ID = "object_id"

        const val BUNDLE_OBJECT_TYPE = "object_type"

        const val BUNDLE_CHANGE_ITINERARY_STATUS = "change_itinerary_status"

        const val BUNDLE_ACTIVITY_ID = "activity_id"

        /**
         * Stores the itinerary's id under BUNDLE_ITINERARY_ID. A null itinerary leaves no int id
         * to read, so onCreate falls back to 0.
         */
        @JvmStatic fun newIntent(context: Context, itinerary: Itinerary?) =
                Intent(context, ItineraryActivity::class.java).apply {
                    putExtra(BUNDLE_ITINERARY_ID, itinerary?.id)
                }
    }

    override fun setBindingContentView(): ActivityItineraryBinding = DataBindingUtil.setContentView<ActivityItineraryBinding>(this, R.layout.activity_itinerary)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel

        // A missing intent and a missing extra both give 0, which is then passed to the fragment
        // as is.
        val itineraryId = intent?.getIntExtra(BUNDLE_ITINERARY_ID, 0) ?: 0

        // After a recreation the restored detail fragment is already in the container.
        if (savedInstanceState == null) addFragment(ItineraryDetailFragment.TAG,
            ItineraryDetailFragment.newInstance(itineraryId))

        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        bindToolbar()
    }

    /**
     * Waits in a coroutine until the itinerary LiveData is available, then observes it with the
     * activity as lifecycle owner so observation ends when the activity is destroyed. Each
     * emission replaces the title, and a null itinerary sets a null title.
     */
    private fun bindToolbar() = launch {
        viewModel.deferredItinerary.await().observe(this@ItineraryActivity, Observer {
            supportActionBar?.title = it?.name
        })
    }

    /**
     * The up arrow behaves exactly like the back button, and any other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        onBackPressed()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the detail screen's request code closes this screen.
        // Cancelled or unrelated results leave it open.
        if (requestCode == ItineraryDetailViewModel.BUNDLE_ACTIVITY_RESULT && resultCode==Activity.RESULT_OK) {
            finish()
        }
    }
}
