/*
 * Shows a time-ordered RecyclerView list that mixes contract rows and activity rows, each with its
 * own data-binding layout. updateData sorts the items and rebinds all rows. getItemViewType picks
 * a layout from the item's class, onCreateViewHolder inflates that layout, and onBindViewHolder
 * casts the holder's binding back to the same layout. Clicking a contract row passes the contract
 * and this adapter to ContractClickCallback, which can then call removeContract to drop that row.
 */
package cz.solledor.truck.gui.itinerary.detail

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cz.solledor.truck.data.db.converter.ActivityContract
import cz.solledor.truck.data.db.converter.ActivityDataRelation
import cz.solledor.truck.data.db.converter.ContractActivityRelation
import cz.solledor.truck.data.db.entity.Contract
import cz.solledor.truck.databinding.ItemListActivityDataBinding
import cz.solledor.truck.databinding.ItemListContractBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActivityContractsAdapter(private val context: Context, private val onClickItemCallback: ContractClickCallback) :
    RecyclerView.Adapter<ActivityContractsAdapter.ContractItemViewHolder>() {

    companion object {
        private val TAG: String = ActivityContractsAdapter::class.java.name
        /**
         * View type codes set by getItemViewType and checked in onCreateViewHolder; any type other
         * than TYPE_CONTRACT inflates the activity layout.
         */
        const val TYPE_ACTIVITY = 0
        const val TYPE_CONTRACT = 1
    }

    /**
     * Backing list, replaced whole by updateData and shrunk in place by removeContract.
     */
    private var activityContractItems: MutableList<ActivityContract> = mutableListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractItemViewHolder {
        val binding: ViewDataBinding = if (viewType == TYPE_CONTRACT) {
            ItemListContractBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            ItemListActivityDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ContractItemViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ContractItemViewHolder, position: Int) {
        try {
            val item = getItem(position)
            if (item is ContractActivityRelation) {
                // The cast holds because getItemViewType gave this position TYPE_CONTRACT, so
                // onCreateViewHolder inflated the contract layout.
                val binding: ItemListContractBinding = holder.mBinding as ItemListContractBinding
                binding.itemContractContainer.setOnClickListener {
                    // Passing this adapter lets the callback call removeContract on it.
                    onClickItemCallback.onItemClick(item.contract, this)
                }
                binding.listItemTime.text = formatTime(item.getSortTime())
                binding.contractActivity = item
                binding.listItemState.text = item.contract.getStringStatus(context)
                with(binding.listContractAttribute) {
                    // A new nested adapter is built on every bind, so a recycled row never shows
                    // the previous contract's attributes.
                    adapter = ContractAttributeAdapter().also {
                        it.updateData(item.attributes)
                    }
                }
            } else if (item is ActivityDataRelation) {
                val binding: ItemListActivityDataBinding = holder.mBinding as ItemListActivityDataBinding
                binding.activityData = item
                binding.listItemTime.text = formatTime(item.getSortTime())
            }
        } catch (e: IndexOutOfBoundsException) {
            Log.e("Adapter", "Invalid position exception: $position")
            notifyDataSetChanged()
        }
    }

    private fun formatTime(sortTime: Int): String {
        // sortTime is in seconds, and converting to Long before multiplying prevents overflow,
        // e.g. 3,000,000 s becomes 3,000,000,000 ms, which is above Int's maximum.
        val date = Date(sortTime.toLong() * 1000)
        // Day and month have no leading zeros and the time uses the 24-hour clock, in the device's
        // default locale and time zone.
        val sdf = SimpleDateFormat("d.M.yyyy HH:mm", Locale.getDefault())
        return sdf.format(date)

    }

    override fun getItemCount() = activityContractItems.size

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is ContractActivityRelation) {
            TYPE_CONTRACT
        } else {
            TYPE_ACTIVITY
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a stale position, which onBindViewHolder catches.
     */
    private fun getItem(position: Int): ActivityContract {
        return activityContractItems[position]
    }

    class ContractItemViewHolder(var mBinding: ViewDataBinding) : RecyclerView.ViewHolder(
        mBinding.root
    ) {
        companion object {
            private val TAG: String = ContractItemViewHolder::class.java.name
        }
    }


    fun updateData(activityContracts: List<ContractActivityRelation>) {
        // Sorted ascending by sort time so the earliest item comes first, then copied into a
        // mutable list that removeContract can edit.
        activityContractItems = activityContracts.sortedBy { it.getSortTime() }.toMutableList()
        notifyDataSetChanged()
    }

    fun removeContract(contract: Contract) {
        // Only the first item whose id matches is removed, and an unknown id changes nothing.
        val position = activityContractItems.indexOfFirst { it.getId() == contract.id }
        if (position != -1) {
            activityContractItems.removeAt(position)
            // Notifying only this position lets RecyclerView animate the removal instead of
            // redrawing the whole list.
            notifyItemRemoved(position)
        }

    }
}
