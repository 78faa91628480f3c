/*
 * Displays activity-data relations as RecyclerView rows, bound through data binding with an extra
 * formatted time label. updateData replaces the held list with a copy sorted ascending by
 * getSortTime and redraws every row, and onBindViewHolder reads items by position from that sorted
 * list.
 */
package cz.solledor.truck.gui.itinerary.activityData

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cz.solledor.truck.data.db.converter.ActivityDataRelation
import cz.solledor.truck.databinding.ItemListActivityDataBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActivityDataAdapter : RecyclerView.Adapter<ActivityDataAdapter.ContractItemViewHolder>() {
    private var activityContractItems: List<ActivityDataRelation> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractItemViewHolder {
        val binding = ItemListActivityDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContractItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContractItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.mBinding.activityData = item
        item?.let {
            holder.mBinding.listItemTime.text = formatTime(it.getSortTime())
        }
    }

    private fun formatTime(sortTime: Int): String {
        // The sort time is taken as seconds since the epoch, and it is widened to Long before
        // multiplying so large values do not overflow Int; for example, 90 becomes 90000 ms.
        val date = Date(sortTime.toLong() * 1000)
        // Uses the device locale and time zone, so 90 shows as "1.1.1970 00:01" only under UTC.
        return SimpleDateFormat("d.M.yyyy HH:mm", Locale.getDefault()).format(date)
    }

    override fun getItemCount(): Int {

        return activityContractItems.size
    }

    private fun getItem(position: Int): ActivityDataRelation? {
        return activityContractItems[position]
    }

    fun updateData(activityContracts: List<ActivityDataRelation>) {
        // sortedBy is stable, so items with equal sort times keep their incoming order.
        activityContractItems = activityContracts.sortedBy { it.getSortTime() }.toMutableList()
        notifyDataSetChanged()
    }

    class ContractItemViewHolder(var mBinding: ItemListActivityDataBinding) :
            RecyclerView.ViewHolder(mBinding.root) {

        companion object {
            private val TAG = ContractItemViewHolder::class.java.name
        }

    }


}
