/*
 * Lists GPS units from its view model, filters them by typed text, and asks whether the user rides
 * as driver or passenger. A tapped row reaches showRoleSelectionDialog through the adapter
 * callback, and the dialog's buttons hand unit and role to the view model. The view model then
 * calls updateUnits when the list arrives and startMainActivity when the change is done. Opened
 * with the no-unit parameter, the screen also blocks back navigation.
 */
package cz.solledor.truck.gui.unit

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import cz.solledor.truck.R
import cz.solledor.truck.data.network.response.GpsUnit
import cz.solledor.truck.databinding.ActivityUnitBinding
import cz.solledor.truck.gui.base.BaseActivity
import cz.solledor.truck.gui.main.MainActivity
import kotlinx.coroutines.launch

class UnitActivity : BaseActivity<UnitView, UnitViewModel, ActivityUnitBinding>(), UnitView {

    private lateinit var unitsAdapter: UnitsAdapter

    companion object {
        const val INTENT_PARAM = "param"
        const val INTENT_NO_UNIT = "noUnit"
    }

    override fun setBindingContentView() = DataBindingUtil.setContentView(this, R.layout.activity_unit) as ActivityUnitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading starts before bindUI creates unitsAdapter, so results delivered before bindUI
        // runs would reach an uninitialized lateinit field in updateUnits.
        viewModel.getUnits()

        bindUI()
        bindToolbar()

        // Any other value, including a missing extra, keeps normal back navigation.
        when (intent.getStringExtra(INTENT_PARAM)) {
            INTENT_NO_UNIT -> {
                Toast.makeText(this, R.string.request_unknown_unit, Toast.LENGTH_LONG).show()

                // Without a unit, back navigation is blocked and only repeats the hint
                onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        runOnUiThread {
                            Toast.makeText(baseContext, R.string.request_unknown_unit, Toast.LENGTH_LONG).show()
                        }
                    }
                })
            }
        }
    }

    private fun bindToolbar() = launch {
        supportActionBar?.title = getString(R.string.menu_toolbar_action_change_unit)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar, menu)

        menu?.let {
            val item = it.findItem(R.id.action_change_unit)
            // The shared toolbar menu's change-unit action is hidden because this screen already
            // is where the unit is changed.
            item?.isVisible = false
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_logout -> {
                val intent = Intent(this, MainActivity::class.java)

                // MainActivity gets the logout request through the action extra; this activity is
                // not finished, so it stays on the back stack.
                intent.putExtra("action", "logout")

                startActivity(intent)

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun bindUI() {
        unitsAdapter = UnitsAdapter(object : SelectUnitCallback {
            override fun onUnitSelect(gpsUnit: GpsUnit) {
                showRoleSelectionDialog(gpsUnit)
            }
        })

        binding.units.apply {
            adapter = unitsAdapter
            isNestedScrollingEnabled = false
        }

        val searchView = findViewById<SearchView>(R.id.search_view)!!

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Each text change refilters the adapter. Returning false leaves the SearchView's
                // default handling in place.
                unitsAdapter.filter.filter(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        })
    }

    /**
     * The view model calls this from its network callback, which may not run on the main thread,
     * so the adapter update is posted to the UI thread.
     */
    override fun updateUnits() = runOnUiThread {
        unitsAdapter.updateData(viewModel.units)
    }

    /**
     * The dialog is shown before its buttons are looked up. Each button passes its role to
     * changeUnit and dismisses the dialog; closing it any other way leaves the unit unchanged.
     */
    private fun showRoleSelectionDialog(gpsUnit: GpsUnit) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_role_selection, null)
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(dialogView)

        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        val btnPassenger = dialogView.findViewById<Button>(R.id.btnPassenger)!!
        val btnDriver = dialogView.findViewById<Button>(R.id.btnDriver)!!

        btnPassenger.setOnClickListener {
            viewModel.changeUnit(gpsUnit, false)
            alertDialog.dismiss()
        }

        btnDriver.setOnClickListener {
            viewModel.changeUnit(gpsUnit, true)
            alertDialog.dismiss()
        }
    }

    override fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))

        // Finishing keeps back from the main screen from returning to unit selection.
        finish()
    }

}
