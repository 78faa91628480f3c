/*
 * Shows the name of the bound MessageItemFile in the inner TextView of the row. setFile and
 * setVariable store the file and set bit 0x1, invalidateAll sets 0x2, and each of them asks for a
 * rebind. executeBindings later takes the flags and zeroes them under the lock, then reads the
 * name and writes it to the text view. The constructor ends with invalidateAll, so one binding
 * pass runs even if no file is ever set.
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

import cz.solledor.truck.data.db.entity.MessageItemFile;

/**
 * Dirty bits: 0x1 means file changed and 0x2 means a full invalidate. The name updates when either
 * bit is set (mask 0x3).
 */
public class ItemReceivedAttachementBindingImpl extends ItemReceivedAttachementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final TextView mboundView1;

    /**
     * Starts at -1, which has every bit set, so the binding counts as pending from the start. The
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemReceivedAttachementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the container, 1 the unnamed name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemReceivedAttachementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // The tags on the bound views only let mapBindings find them, and setting them to null
        // clears them. setRootTag then stores this binding on the root, so DataBindingUtil can
        // return it for that view.
        this.attributeActivityContainer.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        // 6 is BR.file. Other ids return false.
        if (6 == variableId) {
            setFile((MessageItemFile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFile(@Nullable MessageItemFile File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            mDirtyFlags = 0;
        }
        String fileName = null;
        MessageItemFile file = mFile;

        // Example: after setFile(f) the flags are 0x1, and 0x1 & 0x3 = 1, so the name is read.
        // With flags 0, meaning nothing changed since the last pass, both blocks are skipped and
        // the text stays as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            if (file != null) {
                // read file.name
                fileName = file.getName();
            }
        }
        // A null file leaves fileName null, and setting that clears the shown name.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, fileName);
        }
    }
}
