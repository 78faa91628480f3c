/*
 * Keeps a toggle row and an AttributeValueBool in step in both directions. Setting the data marks
 * dirty flag 0x1 and requests a rebind; executeBindings then copies the title into the label and
 * the boolean value into the toggle. invalidateAll marks flag 0x2, which also makes
 * executeBindings install an inverse listener, so that user taps on the toggle are written back
 * into the current data through setValue. mDirtyFlags is shared between the setters and
 * executeBindings and is only read or changed while holding the object's lock.
 */
package cz.solledor.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.solledor.truck.data.model.activity.AttributeValueBool;

public class AttributeActivityBoolBindingImpl extends AttributeActivityBoolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Runs each time the toggle's checked state changes once executeBindings has registered it: it
     * reads the new state and calls setValue on the current data, and drops the change when no
     * data is set.
     */
    private InverseBindingListener attributeActivityValueandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of AttributeData.value()
            //         is AttributeData.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = attributeActivityValue.isChecked();
            // attributeData != null
            boolean attributeDataJavaLangObjectNull = false;
            AttributeValueBool attributeData = mAttributeData;

            attributeDataJavaLangObjectNull = (attributeData) != (null);
            if (attributeDataJavaLangObjectNull) {
                attributeData.setValue(((boolean) (callbackArg_0)));
            }
        }
    };

    public AttributeActivityBoolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 3 views into an array; with no included layouts and no
        // id-only views, both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AttributeActivityBoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (ToggleButton) bindings[2]
            );
        // Clears the views' tags once they have been found, links the root view to this binding,
        // and schedules the first full bind.
        this.attributeActivityContainer.setTag(null);
        this.attributeActivityLabel.setTag(null);
        this.attributeActivityValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending flags with 0x2; nothing is lost, because 0x2 alone
                // already makes executeBindings refresh every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has taken and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and leaves the binding
        // untouched, and a value of another type fails the cast.
        if (3 == variableId) {
            setAttributeData((AttributeValueBool) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the data, sets flag 0x1 under the lock, notifies property 3 and asks for a rebind;
     * the views change only later, when executeBindings runs.
     */
    public void setAttributeData(@Nullable AttributeValueBool AttributeData) {
        this.mAttributeData = AttributeData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter running during the bind sets
        // fresh flags and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean attributeDataValue = false;
        java.lang.String attributeDataTitle = null;
        // attributeData != null
        boolean attributeDataJavaLangObjectNull = false;
        AttributeValueBool attributeData = mAttributeData;

        // Both flags share mask 0x3. Example: after construction the flags are 0x2; a
        // setAttributeData call before the bind makes them 0x3, so the title and value are read
        // here. With null data the label gets null text and the toggle is set to false.
        if ((dirtyFlags & 0x3L) != 0) {

                // attributeData != null
                attributeDataJavaLangObjectNull = (attributeData) != (null);
            if (attributeDataJavaLangObjectNull) {

                attributeDataValue = attributeData.getValue();
                attributeDataTitle = attributeData.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.attributeActivityLabel, attributeDataTitle);
            CompoundButtonBindingAdapter.setChecked(this.attributeActivityValue, attributeDataValue);
        }
        // The inverse listener is attached only on a full invalidation (flag 0x2), not on every
        // data change; it still reaches new data because it reads mAttributeData when it runs.
        if ((dirtyFlags & 0x2L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.attributeActivityValue, (android.widget.CompoundButton.OnCheckedChangeListener)null, attributeActivityValueandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attributeData
        flag 1 (0x2L): null
    flag mapping end*/
}
