/*
 * Applies an AttributeValueDuration to a row: the title goes to the label, the time string to the
 * button, and the required flag decides whether the clear image is visible. setAttributeData
 * stores the data and sets dirty flag 0x1, invalidateAll sets 0x2, and either flag makes
 * executeBindings refresh all three views on the next rebind. Nothing here writes view changes
 * back into the data. mDirtyFlags is shared between the setters and executeBindings and is only
 * touched under the object's lock.
 */
package cz.solledor.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.solledor.truck.data.model.activity.AttributeValueDuration;

public class AttributeActivityDurationBindingImpl extends AttributeActivityDurationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AttributeActivityDurationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 views; the private constructor reads index 0 as the
        // container, 1 as the label, 2 as the time button and 3 as the clear image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AttributeActivityDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the views' tags after lookup, ties the root to this binding, and schedules the
        // first full bind.
        this.activityComponentTimePicker.setTag(null);
        this.activityComponentTimePickerClear.setTag(null);
        this.attributeActivityContainer.setTag(null);
        this.attributeActivityLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending flags with 0x2, which covers every refresh that 0x1 would
                // have triggered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has consumed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled; other ids return false, and a value of another type fails
        // the cast.
        if (3 == variableId) {
            setAttributeData((AttributeValueDuration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views change later, in executeBindings, once the requested rebind runs.
     */
    public void setAttributeData(@Nullable AttributeValueDuration AttributeData) {
        this.mAttributeData = AttributeData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step keeps a concurrent setter's flags for
        // the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attributeDataValueTime = null;
        java.lang.String attributeDataTitle = null;
        boolean attributeDataRequired = false;
        int javaLangIntegerAttributeDataRequiredViewGONEViewVISIBLE = 0;
        // attributeData != null
        boolean attributeDataJavaLangObjectNull = false;
        // attributeData.valueTime
        java.lang.String attributeDataValueTime1 = null;
        // attributeData.title
        java.lang.String attributeDataTitle1 = null;
        // attributeData.required
        boolean attributeDataRequired1 = false;
        AttributeValueDuration attributeData = mAttributeData;


        // Time, title and required are read only when data is present; with null data, required
        // stays false and both strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                // attributeData != null
                attributeDataJavaLangObjectNull = (attributeData) != (null);
            if (attributeDataJavaLangObjectNull) {

                attributeDataValueTime1 = attributeData.getValueTime();
                attributeDataTitle1 = attributeData.getTitle();
                attributeDataRequired1 = attributeData.getRequired();
            }
            attributeDataValueTime = attributeDataValueTime1;
            attributeDataTitle = attributeDataTitle1;
            attributeDataRequired = attributeDataRequired1;
        if((dirtyFlags & 0x3L) != 0) {
            if(attributeDataRequired) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

                // attributeData.required ? View.GONE : View.VISIBLE
                javaLangIntegerAttributeDataRequiredViewGONEViewVISIBLE = ((attributeDataRequired) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: required true hides the clear image with View.GONE; required false, or no data
        // at all, shows it with View.VISIBLE. The time string and title go to the button and label
        // as they are, or null when there is no data.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.activityComponentTimePicker, attributeDataValueTime);
            this.activityComponentTimePickerClear.setVisibility(javaLangIntegerAttributeDataRequiredViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.attributeActivityLabel, attributeDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attributeData
        flag 1 (0x2L): null
    flag mapping end*/
}
