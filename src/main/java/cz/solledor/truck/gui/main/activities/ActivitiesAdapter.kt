/*
 * Lists UserActivity records in a RecyclerView through a data-bound row layout, and turns a tap on
 * a row's title into one of two actions. Rows with attributes go to showForm. The rest get a
 * yes/no dialog whose yes button calls onDialogApprove. Both actions are abstract, so the owning
 * fragment supplies them along with the context for the dialog. The whole list is swapped by
 * updateData, and every row is redrawn.
 */
package cz.solledor.truck.gui.main.activities

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cz.solledor.truck.R
import cz.solledor.truck.data.db.entity.UserActivity
import cz.solledor.truck.databinding.ItemListActivityBinding

abstract class ActivitiesAdapter(private val fragment: ActivitiesFragment) : RecyclerView.Adapter<ActivitiesAdapter.ActivityItemViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until updateData is first called.
     */
    private var activityItems: List<UserActivity> = ArrayList()
    abstract fun onDialogApprove(userActivity: UserActivity)
    abstract fun showForm(userActivity: UserActivity)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityItemViewHolder {
        val binding = ItemListActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActivityItemViewHolder, position: Int) {
        val activityItem: UserActivity = getItem(position)
        holder.mBinding.setActivity(activityItem)
        holder.mBinding.listItemTitle.setOnClickListener(View.OnClickListener {
            // hasAttribute is nullable, and a null value throws here on tap rather than choosing
            // either branch.
            if (activityItem.hasAttribute!!) {
                showForm(activityItem)
            } else {
                sendActivityDialog(activityItem)
            }
        })
    }

    private fun sendActivityDialog(activity: UserActivity) {
        // requireContext throws if the fragment is no longer attached; the no button has no
        // listener and only closes the dialog.
        AlertDialog.Builder(fragment.requireContext())
                .setTitle(activity.title)
                .setMessage(R.string.activity_send)
                .setIcon(R.drawable.ic_warning)
                .setPositiveButton(android.R.string.yes) { dialog: DialogInterface?, which: Int -> onDialogApprove(activity) }
                .setNegativeButton(android.R.string.no, null)
                .show()
    }

    override fun getItemCount(): Int {
        return activityItems.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(activityItems: List<UserActivity>) {
        // The given list is kept as is, not copied.
        this.activityItems = activityItems
        // No diff is computed, so every visible row is rebound.
        this.notifyDataSetChanged()
    }

    private fun getItem(position: Int): UserActivity {
        return activityItems[position]
    }

    class ActivityItemViewHolder(var mBinding: ItemListActivityBinding) : RecyclerView.ViewHolder(mBinding.getRoot()) {
        companion object {
            private val TAG: String = ActivityItemViewHolder::class.java.getName()
        }
    }

    companion object {
        private val TAG: String = ActivitiesAdapter::class.java.getName()
    }
}
