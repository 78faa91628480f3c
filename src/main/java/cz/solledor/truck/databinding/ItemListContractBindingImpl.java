/*
 * Fills the item_list_contract row from a ContractActivityRelation: the activity's title goes into
 * listItemCategory and the contract's address into listItemTitle. Dirty bits follow the same
 * scheme as the other rows, 0x1 from setContractActivity and 0x2 from invalidateAll.
 * executeBindings takes the mask under the lock and updates both texts when either bit is set. The
 * state, time and attribute list views are mapped but not written here.
 */
package cz.solledor.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cz.solledor.truck.R;
import cz.solledor.truck.data.db.converter.ContractActivityRelation;
import cz.solledor.truck.data.db.entity.Contract;
import cz.solledor.truck.data.db.entity.UserActivity;

public class ItemListContractBindingImpl extends ItemListContractBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_time, 3);
        sViewsWithIds.put(R.id.list_item_state, 4);
        // These three views are found by resource id into slots 3 to 5; slots 0 to 2 are tagged
        // views.
        sViewsWithIds.put(R.id.list_contract_attribute, 5);
    }

    private long mDirtyFlags = -1L;

    public ItemListContractBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, matched to the superclass parameters: 0 container, 5 attribute list, 1
        // category, 4 state, 3 time, 2 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListContractBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Only the tagged views have their tags cleared; the views found by id are left as they
        // are.
        this.itemContractContainer.setTag(null);
        this.listItemCategory.setTag(null);
        this.listItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches the id that setContractActivity notifies; anything else returns false.
        if (5 == variableId) {
            setContractActivity((ContractActivityRelation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContractActivity(@Nullable ContractActivityRelation ContractActivity) {
        this.mContractActivity = ContractActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock lets a setter that runs during this pass set a
            // bit that triggers another pass.
            mDirtyFlags = 0;
        }
        Contract contractActivityContract = null;
        ContractActivityRelation contractActivity = mContractActivity;
        String contractActivityActivityTitle1 = null;
        String contractActivityContractAddress = null;
        UserActivity contractActivityActivity = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null relation skips both reads, so the category and title both receive null text.
            if (contractActivity != null) {
                // read ContractActivity.contract
                contractActivityContract = contractActivity.getContract();
                // read ContractActivity.activity
                contractActivityActivity = contractActivity.getActivity();
            }


            // The activity and the contract are checked separately: a relation with only one of
            // them still fills that view and passes null to the other.
            if (contractActivityActivity != null) {
                // read ContractActivity.activity.title
                contractActivityActivityTitle1 = contractActivityActivity.getTitle();
            }
            if (contractActivityContract != null) {
                // read ContractActivity.contract.address
                contractActivityContractAddress = contractActivityContract.getAddress();
            }
        }
        // Example: after construction (0x2) plus setContractActivity (0x1) the mask is 0x3, both
        // texts are set once, and hasPendingBindings then reports false.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.listItemCategory, contractActivityActivityTitle1);
            TextViewBindingAdapter.setText(this.listItemTitle, contractActivityContractAddress);
        }
    }
}
