/*
 * Keeps a label, an editable text field and their container in step with an AttributeValueText in
 * both directions. Setting the attribute raises dirty bit 0x1 and asks for a rebind.
 * executeBindings then copies the title, value and input type into the views. The first pass after
 * construction (bit 0x2) also installs a text watcher that writes each edit back through setValue
 * on the current attribute. Dirty bits are read and cleared under the object lock, so changes that
 * arrive between passes merge into the next pass.
 */
package cz.solledor.truck.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class AttributeActivityTextBindingImpl extends AttributeActivityTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // Inverse Binding Event Handlers
    private InverseBindingListener attributeActivityValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of attributeData.value
            //         is attributeData.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(attributeActivityValue);
            cz.solledor.truck.data.model.activity.AttributeValueText attributeData = mAttributeData;
            boolean attributeDataJavaLangObjectNull = false;

            attributeDataJavaLangObjectNull = (attributeData) != (null);
            if (attributeDataJavaLangObjectNull) {
                attributeData.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public AttributeActivityTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Gathers three views into an array in the order the private constructor casts them:
        // container at 0, label at 1, value at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AttributeActivityTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        // The views are now held in fields, so the tags used to locate them are cleared.
        this.attributeActivityContainer.setTag(null);
        this.attributeActivityLabel.setTag(null);
        this.attributeActivityValue.setTag(null);
        setRootTag(root);
        // Makes the first pass bind the values and also attach the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already reaches every section of
                // executeBindings: 0x2 lies inside the 0x3 mask and matches the 0x2 watcher check.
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
        // Variable id 3 selects the attribute. Any other id returns false, which tells the caller
        // this layout does not use that variable.
        if (3 == variableId) {
            setAttributeData((cz.solledor.truck.data.model.activity.AttributeValueText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttributeData(@Nullable cz.solledor.truck.data.model.activity.AttributeValueText AttributeData) {
        this.mAttributeData = AttributeData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for variable 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observed field can ever mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs while the views are
            // being updated sets its bit again and triggers a new pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attributeDataValue = null;
        java.lang.String attributeDataTitle = null;
        cz.solledor.truck.data.model.activity.AttributeValueText attributeData = mAttributeData;
        int attributeDataInputType = 0;
        boolean attributeDataJavaLangObjectNull = false;

        // Mask 0x3 covers both a new attribute and a full refresh. With a null attribute, title
        // and value stay null and input type stays 0, so the views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            attributeDataJavaLangObjectNull = (attributeData) != (null);
            if (attributeDataJavaLangObjectNull) {
                attributeDataValue = attributeData.getValue();
                attributeDataTitle = attributeData.getTitle();
                attributeDataInputType = attributeData.getInputType();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attributeActivityLabel, attributeDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attributeActivityValue, attributeDataValue);
            // input type is bound only from API 3 on
            if (getBuildSdkInt() >= 3) {
                // Input type is written after the text on every pass that has bit 0x1 or 0x2 set.
                this.attributeActivityValue.setInputType(attributeDataInputType);
            }
        }
        // Runs only on a full refresh. After a plain setAttributeData the flags are 0x1, and 0x1 &
        // 0x2 is 0, so the watcher already installed is kept.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.attributeActivityValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, attributeActivityValueandroidTextAttrChanged);
        }
    }
}
