/*
 * Shows itineraries in a RecyclerView. Each row gets its itinerary and a status text through a
 * data-binding layout, and tapping a row opens the itinerary screen. The whole list is replaced by
 * updateData, which keeps the given list reference and redraws every row.
 */
package cz.solledor.truck.gui.main.itineraries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.solledor.truck.data.db.entity.Itinerary
import cz.solledor.truck.databinding.ItemListItineraryBinding
import cz.solledor.truck.gui.itinerary.ItineraryActivity
import cz.solledor.truck.gui.main.MainActivity

class ItinerariesAdapter(
    private val activity: MainActivity
) : RecyclerView.Adapter<ItinerariesAdapter.ItineraryItemViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until the first updateData call.
     */
    private var itineraryItems: List<Itinerary> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItineraryItemViewHolder {
        val binding = ItemListItineraryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItineraryItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItineraryItemViewHolder, position: Int) {
        val itineraryItem = getItem(position)
        holder.mBinding.itinerary = itineraryItem
        // The status string is computed with the activity as context and set directly on the text
        // view.
        holder.mBinding.listItemState.text = itineraryItem.getStringStatus(activity)
        // The listener captures this bind's itinerary. Rebinding a recycled holder replaces the
        // listener, so a tap opens the row's current item.
        holder.mBinding.itemItineraryContainer.setOnClickListener { v ->
            val intent = ItineraryActivity.newIntent(activity, itineraryItem)
            activity.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return itineraryItems.size
    }

    private fun getItem(position: Int): Itinerary {
        return itineraryItems[position]
    }

    fun updateData(itineraries: List<Itinerary>) {
        itineraryItems = itineraries
        // Redraws all rows without diffing. Without this call, the list would keep showing the old
        // count and items.
        notifyDataSetChanged()
    }

    class ItineraryItemViewHolder constructor(
        var mBinding: ItemListItineraryBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {
        companion object {
            private val TAG: String = ItineraryItemViewHolder::class.java.name
        }
    }

    companion object {
        private val TAG: String = ItinerariesAdapter::class.java.name
    }
}
