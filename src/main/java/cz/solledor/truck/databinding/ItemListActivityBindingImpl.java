/*
 * Writes the UserActivity title into the layout's single TextView. A bit mask in mDirtyFlags
 * records what changed: setActivity sets 0x1 and invalidateAll sets 0x2. executeBindings takes and
 * clears the mask under the object's lock, then refreshes the text if either bit was set. The
 * setters only mark the mask and request a rebind; the text changes when executeBindings runs.
 */
package cz.solledor.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.solledor.truck.data.db.entity.UserActivity;

public class ItemListActivityBindingImpl extends ItemListActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces the value with 0x2
     * before any binding pass.
     */
    private long mDirtyFlags = -1L;

    public ItemListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot, the root TextView at index 0, with no includes and no views found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        // Clears the tag on the mapped view once it is held in listItemTitle.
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
        // Matches the same variable id that setActivity passes to notifyPropertyChanged; any other
        // id returns false and leaves the binding untouched.
        if (1 == variableId) {
            setActivity((UserActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable UserActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Snapshot and reset happen inside the lock, so a setter running at the same time sets
            // a fresh bit that schedules another pass instead of being lost. Example: after
            // construction (0x2) and setActivity (|0x1) the snapshot is 0x3, the text is set, and
            // hasPendingBindings then returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String activityTitle = null;
        UserActivity activity = mActivity;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null activity leaves activityTitle null, and that null is still passed to setText.
            if (activity != null) {
                // read activity.title
                activityTitle = activity.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.listItemTitle, activityTitle);
        }
    }
}
