/*
 * Shows GpsUnit items in a RecyclerView and narrows them by a case-insensitive substring of the
 * unit name. updateData sets the full list unitItems and resets the shown list filteredData to a
 * copy of it. The Filter always rebuilds filteredData from unitItems, never from the previous
 * result, so one query doesn't narrow the next. Each row binds its unit and reports a tap on its
 * title to SelectUnitCallback.
 */
package cz.solledor.truck.gui.unit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import cz.solledor.truck.data.network.response.GpsUnit
import cz.solledor.truck.databinding.ItemListUnitBinding

import java.util.Locale

class UnitsAdapter(private val callback: SelectUnitCallback) : RecyclerView.Adapter<UnitsAdapter.UnitItemViewHolder>(),
    Filterable {

    companion object {
        private val TAG = UnitsAdapter::class.java.name
    }

    var unitItems: List<GpsUnit> = ArrayList()

    /**
     * A separate mutable copy that the filter clears and refills; it is what the RecyclerView
     * counts and binds, while unitItems stays unchanged.
     */
    var filteredData = unitItems.toMutableList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitItemViewHolder {
        val binding: ItemListUnitBinding = ItemListUnitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UnitItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UnitItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.mBinding.unit = item
        // The listener captures the item bound at this position, so a recycled row reports its
        // current unit.
        holder.mBinding.listItemTitle.setOnClickListener {
            callback.onUnitSelect(item)
        }
    }

    override fun getItemCount(): Int {
        return this.filteredData.size
    }

    private fun getItem(position: Int): GpsUnit {
        return this.filteredData[position]
    }

    fun updateData(units: List<GpsUnit>) {
        this.unitItems = units
        // Replacing the data drops any active filter until the filter runs again.
        this.filteredData = units.toMutableList()
        this.notifyDataSetChanged()
    }

    class UnitItemViewHolder(var mBinding: ItemListUnitBinding) : RecyclerView.ViewHolder(mBinding.root) {
        companion object {
            private val TAG = UnitItemViewHolder::class.java.name
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResult = ArrayList<GpsUnit>()
                if (constraint == null || constraint.isEmpty()) {
                    filterResult.addAll(unitItems)
                } else {
                    // Example: constraint " ABC " gives key "abc", which matches a unit named
                    // "Truck abc-1"; a null unitName counts as an empty name. A constraint of only
                    // spaces trims to an empty key, which every name contains, so all units are
                    // kept.
                    val key = constraint.toString().lowercase(Locale.ROOT).trim()
                    unitItems.forEach {
                        if (it.unitName.orEmpty().lowercase(Locale.ROOT).contains(key)) {
                            filterResult.add(it)
                        }
                    }
                }
                val results = FilterResults()
                results.values = filterResult
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Filter calls this on the main thread after performFiltering, so the list is
                // changed and notified where the RecyclerView is drawn.
                filteredData.clear()
                filteredData.addAll(results?.values as MutableList<GpsUnit>)
                notifyDataSetChanged()
            }
        }
    }
}
