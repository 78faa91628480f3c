/*
 * Implements the activity_map binding by wiring the create button to the current MapViewModel. A
 * model arrives through setViewModel, or setVariable with id 12, which stores it, sets dirty bit
 * 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears
 * the bits under the instance lock. When either bit is set, it points one reused
 * OnClickListenerImpl at the model and installs it on the button.
 */
package cz.solledor.truck.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;

public class ActivityMapBindingImpl extends ActivityMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The map is slot 2. Slot 1, the create button, is found through its layout tag rather
        // than an id.
        sViewsWithIds.put(R.id.itinerary_create_map, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    private OnClickListenerImpl mViewModelOnClickCreateItineraryAndroidViewViewOnClickListener;

    public ActivityMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 slots: the root, the create button and the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The map view from slot 2 goes to the superclass; invalidateAll runs last so the first pass
     * finds every view set.
     */
    private ActivityMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.gms.maps.MapView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 bit, which is harmless because 0x2
                // alone still passes the 0x3 check in executeBindings.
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
        // 12 is the view model's variable id. Any other id returns false.
        if (12 == variableId) {
            setViewModel((cz.solledor.truck.gui.map.MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cz.solledor.truck.gui.map.MapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2: after invalidateAll and then setViewModel, the word is 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that property 12 changed; the button itself
        // updates only in the later binding pass.
        notifyPropertyChanged(12);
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
            // Taking and clearing the word under the lock means a setter that runs during the pass
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cz.solledor.truck.gui.map.MapViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickCreateItineraryAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model, the listener stays null and the button's click listener is
            // removed.
            if (viewModel != null) {
                // The listener object is created on first use and then reused; setValue returns it
                // only for a non-null model.
                viewModelOnClickCreateItineraryAndroidViewViewOnClickListener = (((mViewModelOnClickCreateItineraryAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCreateItineraryAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickCreateItineraryAndroidViewViewOnClickListener).setValue(viewModel));
            }
            this.mboundView1.setOnClickListener(viewModelOnClickCreateItineraryAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cz.solledor.truck.gui.map.MapViewModel value;
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener to clear it.
         */
        public OnClickListenerImpl setValue(cz.solledor.truck.gui.map.MapViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the binding attaches this listener only after
            // setValue with a non-null model.
            this.value.onClickCreateItinerary(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
