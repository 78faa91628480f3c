/*
 * Binds a UserActivityAttribute to the layout for an attribute of unknown type and shows only its
 * title in the label. Setting the attribute raises dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and pushes the title. The value
 * view is found by id through sViewsWithIds and is never written here, so it keeps whatever the
 * layout gives it.
 */
package cz.solledor.truck.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;

public class AttributeActivityUnknownBindingImpl extends AttributeActivityUnknownBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The value view carries no binding expression, so it is found by its id and placed in
        // slot 2 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.attribute_activity_value, 2);

    }

    private long mDirtyFlags = -1L;

    public AttributeActivityUnknownBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AttributeActivityUnknownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the container and label tags are reset; the value view, found by id, keeps its tag.
        this.attributeActivityContainer.setTag(null);
        this.attributeActivityLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full refresh. It falls inside the 0x3 mask, so the title is
                // rebound.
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
        // Variable id 3 selects the attribute; every other id is rejected with false.
        if (3 == variableId) {
            setAttributeData((cz.solledor.truck.data.db.entity.UserActivityAttribute) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttributeData(@Nullable cz.solledor.truck.data.db.entity.UserActivityAttribute AttributeData) {
        this.mAttributeData = AttributeData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Runs after the property notification, so listeners see the new attribute before the
        // views are refreshed.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attributeDataTitle = null;
        cz.solledor.truck.data.db.entity.UserActivityAttribute attributeData = mAttributeData;
        boolean attributeDataJavaLangObjectNull = false;

        // Example: after setAttributeData(null) the flags are 0x1. Since 0x1 & 0x3 is not zero,
        // the block runs, the null check fails, and the label gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            attributeDataJavaLangObjectNull = (attributeData) != (null);
            if (attributeDataJavaLangObjectNull) {
                attributeDataTitle = attributeData.getTitle();
            }
        }
        // There is no separate 0x2-only section, so a full refresh and a new attribute do the same
        // work.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attributeActivityLabel, attributeDataTitle);
        }
    }
}
