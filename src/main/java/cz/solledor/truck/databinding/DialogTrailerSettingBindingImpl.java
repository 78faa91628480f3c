package cz.solledor.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.solledor.truck.R;
import cz.solledor.truck.data.db.entity.ItineraryTrailer;

/**
 * Binds the trailer value two ways: the field shows itineraryTrailer.value, and what the user
 * types is written back, so the dialog saves the trailer the binding holds. The save button has no
 * expression; the dialog sets its listener.
 */
public class DialogTrailerSettingBindingImpl extends DialogTrailerSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The save button has an id but no expression, so it maps by id to slot 2.
        sViewsWithIds.put(R.id.dialog_trailer_setting_save, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener dialogTrailerSettingValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of itineraryTrailer.value
            //         is itineraryTrailer.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(dialogTrailerSettingValue);
            // Typed text is dropped while no trailer is set.
            ItineraryTrailer itineraryTrailer = mItineraryTrailer;
            if (itineraryTrailer != null) {
                itineraryTrailer.setValue(callbackArg_0);
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public DialogTrailerSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the value field, 2 the save button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogTrailerSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (EditText) bindings[1]
            );
        this.dialogTrailerSettingValue.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that attaches the text watcher, so a full invalidate sets it.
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
        // 8 is BR.itineraryTrailer. Other ids return false.
        if (8 == variableId) {
            setItineraryTrailer((ItineraryTrailer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItineraryTrailer(@Nullable ItineraryTrailer ItineraryTrailer) {
        this.mItineraryTrailer = ItineraryTrailer;
        synchronized(this) {
            // OR keeps a pending full invalidate.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so a concurrent setter schedules another pass rather than
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itineraryTrailerValue = null;
        ItineraryTrailer itineraryTrailer = mItineraryTrailer;

        if ((dirtyFlags & 0x3L) != 0) {
            if (itineraryTrailer != null) {
                // read itineraryTrailer.value
                itineraryTrailerValue = itineraryTrailer.getValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setText skips equal text, so the value written back by the watcher does not loop.
            TextViewBindingAdapter.setText(this.dialogTrailerSettingValue, itineraryTrailerValue);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.dialogTrailerSettingValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, dialogTrailerSettingValueandroidTextAttrChanged);
        }
    }
}
