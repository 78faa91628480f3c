/*
 * Writes the name of the bound file into the TextView of the row; no expression touches the clear
 * icon. setFile and setVariable set bit 0x1, invalidateAll sets 0x2, and both request a rebind.
 * executeBindings takes and zeroes the flags under the lock, then reads File.getName() and sets
 * the text. Only the icon is registered by id in sViewsWithIds, while the root and the text view
 * come from their layout tags.
 */
package cz.solledor.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.solledor.truck.R;

import java.io.File;

/**
 * Dirty bits: 0x1 means file changed and 0x2 means a full invalidate. The clear icon has no
 * expression; the adapter sets its listener.
 */
public class ItemSentAttachmentBindingImpl extends ItemSentAttachmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the icon's view id to slot 2, so mapBindings places that view in bindings[2], next
        // to the tagged slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_sent_attachment_clear, 2);
    }
    /**
     * Kept only so that its tag is cleared in the constructor; no expression writes to it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    private long mDirtyFlags = -1L;

    public ItemSentAttachmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the unnamed name view, 2 the clear icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSentAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // 6 is BR.file, here a java.io.File. Other ids return false.
        if (6 == variableId) {
            setFile((File) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFile(@Nullable File file) {
        // Named in lower case, as File is also the type.
        this.mFile = file;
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
        // The flags are taken and zeroed in one locked step. A setFile that arrives during the
        // pass therefore sets its bit afresh and gets a later pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fileName = null;
        File file = mFile;

        // Example: for File("/tmp/photo.jpg") with flags 0x1, the name read is photo.jpg. Right
        // after construction, with flags 0x2 and no file set, the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (file != null) {
                // read file.name
                fileName = file.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, fileName);
        }
    }
}
