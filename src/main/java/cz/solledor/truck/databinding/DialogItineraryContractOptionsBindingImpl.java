/*
 * Shows a Contract's address in the dialog title. setContract raises dirty bit 0x1 and requests a
 * rebind. executeBindings takes and clears the flags under the lock, reads the address when a
 * contract is set, and writes it, or null, into the title. The navigation and complete rows are
 * only located by id and receive no bound values here.
 */
package cz.solledor.truck.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;

public class DialogItineraryContractOptionsBindingImpl extends DialogItineraryContractOptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The navigation and complete rows have no bindings, so they are found by id and placed in
        // slots 2 and 3; the title sits in slot 1 and the root in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_contract_navigation, 2);
        sViewsWithIds.put(R.id.dialog_contract_complete, 3);
    }
    /**
     * The root LinearLayout from slot 0. It is kept here because the superclass exposes no field
     * for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public DialogItineraryContractOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, title, navigation and complete.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogItineraryContractOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the superclass order: complete from 3, navigation from
        // 2, title from 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.dialogContractTitle.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full refresh rebinds the title.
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
        // Variable id 4 selects the contract; any other id returns false.
        if (4 == variableId) {
            setContract((cz.solledor.truck.data.db.entity.Contract) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContract(@Nullable cz.solledor.truck.data.db.entity.Contract Contract) {
        this.mContract = Contract;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contractAddress = null;
        cz.solledor.truck.data.db.entity.Contract contract = mContract;
        boolean contractJavaLangObjectNull = false;

        // Example: with a null contract the address stays null, and setText then clears the title.
        if ((dirtyFlags & 0x3L) != 0) {
            contractJavaLangObjectNull = (contract) != (null);
            if (contractJavaLangObjectNull) {
                contractAddress = contract.getAddress();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogContractTitle, contractAddress);
        }
    }
}
