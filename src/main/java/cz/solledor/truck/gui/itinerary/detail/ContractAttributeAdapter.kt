/*
 * Lists a contract's attributes as title and value rows inside the RecyclerView nested in each
 * contract row. updateData must run before the adapter is attached, because the list is lateinit
 * and getItemCount would otherwise throw. Each bind reads one attribute by its position.
 */
package cz.solledor.truck.gui.itinerary.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cz.solledor.truck.data.db.entity.ContractAttribute
import cz.solledor.truck.databinding.ItemListContractAttributeBinding

class ContractAttributeAdapter : RecyclerView.Adapter<ContractAttributeAdapter.ContractAttributeItemViewHolder>() {

    companion object {
        private val TAG: String = ContractAttributeAdapter::class.java.name
    }

    private lateinit var attributes: List<ContractAttribute>


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractAttributeItemViewHolder {
        val binding = ItemListContractAttributeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContractAttributeItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContractAttributeItemViewHolder, position: Int) {
        getItem(position).let {
            val binding: ItemListContractAttributeBinding = holder.mBinding as ItemListContractAttributeBinding
            binding.listAttributeTitle.text = it.title
            // A null value is shown as an empty string so the row does not keep text from a
            // recycled attribute.
            binding.listAttributeText.text = it.value ?: ""

        }
    }

    override fun getItemCount() = attributes.size

    private fun getItem(position: Int): ContractAttribute {
        return attributes[position]
    }

    /**
     * Holds the base binding type, which onBindViewHolder casts back to the attribute row binding.
     */
    class ContractAttributeItemViewHolder(var mBinding: ViewDataBinding) : RecyclerView.ViewHolder(
        mBinding.root
    ) {
        companion object {
            private val TAG: String = ContractAttributeItemViewHolder::class.java.name
        }
    }

    fun updateData(attributes: List<ContractAttribute>) {
        // toMutableList copies the list, so later changes to the caller's list reach this adapter
        // only through another updateData.
        this.attributes = attributes.toMutableList()
        notifyDataSetChanged()

    }


}
