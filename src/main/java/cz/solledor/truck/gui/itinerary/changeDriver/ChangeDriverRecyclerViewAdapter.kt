/*
 * Shows one clickable name per driver and passes the tapped Driver to the SelectDriverCallback
 * given at construction. The list starts empty, and updateData replaces it as a whole and redraws
 * every row.
 */
package cz.solledor.truck.gui.itinerary.changeDriver

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cz.solledor.truck.data.network.response.Driver
import cz.solledor.truck.databinding.DriverItemBinding

class ChangeDriverRecyclerViewAdapter(selectCallback: SelectDriverCallback) :
    RecyclerView.Adapter<ChangeDriverRecyclerViewAdapter.ViewHolder>() {

    private var drivers: List<Driver> = mutableListOf()
    private var selectDriverCallback = selectCallback
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DriverItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun updateData(data: List<Driver>) {
        Log.e("DATA update", data.toString())
        drivers = data
        // Redraws all rows, since the new list may differ from the old one in both length and
        // order.
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val driver = drivers[position]
        holder.nameView.text = driver.name
        // The listener captures the driver bound at this moment. When a recycled holder is
        // rebound, its listener is replaced with one for the new row's driver.
        holder.nameView.setOnClickListener { v ->
            selectDriverCallback.onDriverSelect(driver)
        }
    }

    override fun getItemCount(): Int = drivers.size

    inner class ViewHolder(binding: DriverItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.driverName

        override fun toString(): String {
            return super.toString() + " '" + nameView.text + "'"
        }
    }
}
