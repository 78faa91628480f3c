/*
 * Hosts the main screen, where a bottom navigation bar swaps the notification, itinerary list,
 * active itinerary detail and activities fragments, and the toolbar shows the current unit and
 * offers unit change and logout. onCreate binds the unit title, then either logs out, when started
 * with the logout action extra, or sets up navigation. Deferred LiveData from the view model is
 * awaited in coroutines and observed with this activity as lifecycle owner, so menu visibility and
 * the stored active itinerary follow later changes. viewModel.activeItinerary is shared state: the
 * itinerary observer sets it, and the change-unit action and showActiveItinerary read it.
 */
package cz.solledor.truck.gui.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.solledor.truck.R
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.databinding.ActivityMainBinding
import cz.solledor.truck.gui.base.BaseActivity
import cz.solledor.truck.gui.itinerary.detail.ItineraryDetailFragment
import cz.solledor.truck.gui.login.LoginActivity
import cz.solledor.truck.gui.main.activities.ActivitiesFragment
import cz.solledor.truck.gui.main.itineraries.ItinerariesFragment
import cz.solledor.truck.gui.main.notification.NotificationFragment
import cz.solledor.truck.gui.unit.UnitActivity
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<MainActivityView, MainActivityViewModel, ActivityMainBinding>(), MainActivityView {

    companion object {
        val TAG = "MainActivity"
        const val BUNDLE_NAV_ITI: String = "nav_iti"
        const val ACTION_LOGOUT = "logout"
        const val ACTION_PARAM = "action"
    }


    /**
     * Each handled id returns true so the bar marks that item selected; any other id falls through
     * to false and the selection stays as it was. The last replaceFragment argument is true for
     * the itinerary list and the active itinerary, false for notifications and activities.
     */
    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_notification          -> {
                replaceFragment(NotificationFragment.TAG, NotificationFragment(), false)
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_itineraries          -> {
                replaceFragment(ItinerariesFragment.TAG, ItinerariesFragment(), true)
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_active_itinerary -> {
                showActiveItinerary()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_activity          -> {
                    replaceFragment(ActivitiesFragment.TAG, ActivitiesFragment.newInstance(), false)
                    return@OnNavigationItemSelectedListener true
            }
        }
        false
    }

    override fun setBindingContentView(): ActivityMainBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_main)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearBackStash()
        bindUI()

        // A logout intent skips initNavigation entirely, so in that case the bar never gets its
        // listener.
        when (intent.getStringExtra(ACTION_PARAM)) {
            ACTION_LOGOUT -> logout()
            else          -> initNavigation()
        }
    }

    /**
     * Title and subtitle follow the unit LiveData; a null unit clears both.
     */
    private fun bindUI() = launch {
        viewModel.actualUnitDeferred.await().observe(this@MainActivity, Observer {unit ->
            supportActionBar?.title = unit?.unitTitle
            supportActionBar?.subtitle = unit?.activity
        })
    }


    private fun initNavigation() = launch {
        binding.navView.setOnItemSelectedListener(onNavigationItemSelectedListener)

        // The listener is attached first, so setting selectedItemId here runs it and loads the
        // start fragment.
        if(viewModel.startFragmentItinerary){
            binding.navView.selectedItemId = R.id.navigation_itineraries
        } else {
            binding.navView.selectedItemId = R.id.navigation_notification
        }

        // Keeps activeItinerary in step with the LiveData for the change-unit check and
        // showActiveItinerary; menu item 3 is visible only while an itinerary is present.
        viewModel.deferredActiveItinerary.await().observe(this@MainActivity, Observer { itinerary: Itinerary? ->
            if (itinerary != null) {
                viewModel.activeItinerary = itinerary
                binding.navView.menu.getItem(3).isVisible = true
            } else {
                viewModel.activeItinerary = null
                binding.navView.menu.getItem(3).isVisible = false
            }
        })

        // Items 1 and 2 depend on the user's mode flags, and with no user both are hidden.
        viewModel.actualUser.await().observe(this@MainActivity, Observer { user ->
            binding.navView.menu.getItem(1).isVisible = user != null && user.isModeDefault
            binding.navView.menu.getItem(2).isVisible = user != null && user.isModeStazka
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home                     -> {
                showActiveItinerary()
                true
            }
            R.id.action_change_unit       -> {
                // The unit can be changed only while no itinerary is active; otherwise a toast is
                // shown instead.
                if(viewModel.activeItinerary == null)
                    startUnitsActivity()
                else
                    showFinishActiveItinerary()
                true
            }
            R.id.action_logout                    -> {
                logout()
                true
            }
            else                                  -> super.onOptionsItemSelected(item)
        }
    }

    private fun showActiveItinerary() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The id is force-unwrapped, so this needs viewModel.activeItinerary to be non-null or the
        // !! throws.
        replaceFragment(ItineraryDetailFragment.TAG, ItineraryDetailFragment.newInstance(viewModel.activeItinerary?.id!!), true)
    }

    private fun startUnitsActivity() {
        startActivity(Intent(this, UnitActivity::class.java))
    }

    private fun showDialogExit() {
        AlertDialog.Builder(this)
            .setTitle(R.string.dialog_exit_title)
            .setMessage(R.string.dialog_exit_description)
            .setIcon(R.drawable.ic_exit)
            .setPositiveButton(R.string.attribute_activity_bool_yes) { _, _ ->
                finish()
            }
            .setNegativeButton(R.string.attribute_activity_bool_no, null)
            .show()
    }

    /**
     * Back never pops fragments here: it always asks before exiting, Yes finishes the activity and
     * No only closes the dialog.
     */
    override fun onBackPressed() {
        showDialogExit()
    }

    private fun logout() = launch {
        // Logout runs once the user LiveData delivers a value; later values (such as the user's
        // removal) come while this activity is finishing and are ignored.
        viewModel.actualUser.await().observe( this@MainActivity, Observer {
            if (isFinishing) return@Observer
            // The login screen is started only after the view model's logout call returns.
            viewModel.logout()

            startLoginActivity()
        })
    }

    internal fun startLoginActivity() {
        Log.e(TAG, "startLoginActivity()")
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the task, so Back from the login screen cannot
        // return to this activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun showFinishActiveItinerary() {
        // Posting through runOnUiThread lets the toast show even when the caller is off the main
        // thread.
        runOnUiThread {
            Toast.makeText(this@MainActivity, R.string.itinerary_finish_active, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Setting selectedItemId runs the navigation listener just as a user tap would, so the
     * matching fragment is loaded.
     */
    override fun changeFragmentItineraries() {
        binding.navView.selectedItemId = R.id.navigation_itineraries
    }

    override fun changeFragmentActiveItinerary() {
        binding.navView.selectedItemId = R.id.navigation_active_itinerary
    }

}
