/*
 * Fills the item_list_activity_data row from an ActivityDataRelation. The activity's title goes
 * into listActivityTitle. An unnamed TextView gets the relation's printValues() text and is shown
 * only when getHaveDataValues() is true. listItemTime is found by id and exposed but never written
 * here. As in the other rows, setActivityData marks bit 0x1, invalidateAll sets 0x2, and
 * executeBindings consumes the mask under the lock before touching any view.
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

import cz.solledor.truck.R;
import cz.solledor.truck.data.db.converter.ActivityDataRelation;
import cz.solledor.truck.data.db.entity.UserActivity;

public class ItemListActivityDataBindingImpl extends ItemListActivityDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only list_item_time is found by its resource id, into slot 3; slots 0 to 2 are the
        // tagged views wired in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_time, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    private long mDirtyFlags = -1L;

    public ItemListActivityDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the activity title, 2 the values TextView and
        // 3 the time TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListActivityDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Tags are cleared only on the tagged views; listItemTime, found by id, is not touched.
        this.listActivityTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Uses the same id that setActivityData sends through notifyPropertyChanged; other ids are
        // reported as not handled.
        if (2 == variableId) {
            setActivityData((ActivityDataRelation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivityData(@Nullable ActivityDataRelation ActivityData) {
        this.mActivityData = ActivityData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Taking and zeroing the flags inside the lock means a setActivityData call made at
            // the same time marks the binding for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activityDataHaveDataValuesInt0 = 0;
        String activityDataActivityTitle = null;
        boolean activityDataHaveDataValues = false;
        UserActivity activityDataActivity = null;
        ActivityDataRelation activityData = mActivityData;
        String activityDataPrintValues = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null relation all three reads are skipped: the title and values stay null and
            // haveDataValues stays false.
            if (activityData != null) {
                // read activityData.getHaveDataValues()
                activityDataHaveDataValues = activityData.getHaveDataValues();
                // read activityData.getActivity()
                activityDataActivity = activityData.getActivity();
                // read activityData.printValues()
                activityDataPrintValues = activityData.printValues();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(activityDataHaveDataValues) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read activityData.getHaveDataValues() ? View.VISIBLE : View.GONE
                activityDataHaveDataValuesInt0 = ((activityDataHaveDataValues) ? (View.VISIBLE) : (View.GONE));
            // A relation whose getActivity() returns null leaves the title null instead of
            // failing.
            if (activityDataActivity != null) {
                // read activityData.getActivity().getTitle()
                activityDataActivityTitle = activityDataActivity.getTitle();
            }
        }
        // Example: a relation with getHaveDataValues() true and some printValues() text shows that
        // text with VISIBLE; with false, or with a null relation, the values view is set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.listActivityTitle, activityDataActivityTitle);
            TextViewBindingAdapter.setText(this.mboundView2, activityDataPrintValues);
            this.mboundView2.setVisibility(activityDataHaveDataValuesInt0);
        }
    }
}
