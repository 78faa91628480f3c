/*
 * Pushes an AttributeValueDateTime into a row in one direction only: the title goes into the
 * label, and the date and time strings go into the two buttons' text. setAttributeData stores the
 * data, sets dirty flag 0x1 and requests a rebind; invalidateAll sets flag 0x2; either flag makes
 * executeBindings refresh all three texts. Nothing here writes view changes back into the data.
 * mDirtyFlags is shared between the setters and executeBindings and is touched only under the
 * object's lock.
 */
package cz.solledor.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.solledor.truck.data.model.activity.AttributeValueDateTime;

public class AttributeActivityDateTimeBindingImpl extends AttributeActivityDateTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AttributeActivityDateTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 4 views; as the private constructor casts them, index 0
        // is the container, 1 the label, and 2 and 3 the date and time buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AttributeActivityDateTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the views' tags after lookup, ties the root view to this binding, and schedules
        // the first full bind.
        this.activityComponentDatePicker.setTag(null);
        this.activityComponentTimePicker.setTag(null);
        this.attributeActivityContainer.setTag(null);
        this.attributeActivityLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending flags with 0x2; nothing is lost, because 0x2 alone already
                // makes executeBindings refresh every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 3; other ids return false, and a value that is not an
        // AttributeValueDateTime fails the cast.
        if (3 == variableId) {
            setAttributeData((AttributeValueDateTime) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Does not touch the views itself; the label and buttons update when the requested rebind runs
     * executeBindings.
     */
    public void setAttributeData(@Nullable AttributeValueDateTime AttributeData) {
        this.mAttributeData = AttributeData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields there is nothing to react to, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter racing with the bind leaves
        // new flags and a new rebind request.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attributeDataValueDate = null;
        java.lang.String attributeDataTitle = null;
        java.lang.String attributeDataValueTime = null;
        // attributeData != null
        boolean attributeDataJavaLangObjectNull = false;
        // attributeData.valueTime
        java.lang.String attributeDataValueTime1 = null;
        // attributeData.title
        java.lang.String attributeDataTitle1 = null;
        // attributeData.valueDate
        java.lang.String attributeDataValueDate1 = null;
        AttributeValueDateTime attributeData = mAttributeData;


        // Both flags share mask 0x3. Example: data holding a title, a date string and a time
        // string leads to three setText calls; null data leaves all three strings null, so each
        // view is given null text.
        if ((dirtyFlags & 0x3L) != 0) {

                    // attributeData != null
                    attributeDataJavaLangObjectNull = (attributeData) != (null);
                if (attributeDataJavaLangObjectNull) {

                    attributeDataValueTime1 = attributeData.getValueTime();
                    attributeDataTitle1 = attributeData.getTitle();
                    attributeDataValueDate1 = attributeData.getValueDate();
                }
                attributeDataValueTime = attributeDataValueTime1;
                attributeDataTitle = attributeDataTitle1;
                attributeDataValueDate = attributeDataValueDate1;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.activityComponentDatePicker, attributeDataValueDate);
            TextViewBindingAdapter.setText(this.activityComponentTimePicker, attributeDataValueTime);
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
