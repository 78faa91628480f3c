/*
 * Concrete binding for the itineraries layout; its only live binding is the create button's click
 * handler. setViewModel stores the view model, sets a dirty bit and requests a rebind.
 * executeBindings then copies and clears the flags under the object's lock, and if either flag bit
 * is set, it points the button at a listener that forwards clicks to the view model's
 * createNewItinerary. A single listener object is created on first use and then reused across
 * rebinds.
 */
package cz.solledor.truck.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;

public class FragmentItinerariesBindingImpl extends FragmentItinerariesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 2 is the swipe-refresh layout and index 3 is the list; the create button at index
        // 1 has no id entry here, and index 0 is the root.
        sViewsWithIds.put(R.id.itineraries_swipe_refresh, 2);
        sViewsWithIds.put(R.id.fragment_itineraries_itineraries, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelCreateNewItineraryAndroidViewViewOnClickListener;

    public FragmentItinerariesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, matching indices 0 to 3 that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentItinerariesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.itinerarieCreateItinerary.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with bit 1 (0x2) alone. That bit is still inside the
                // 0x3 mask in executeBindings, so the listener is re-wired.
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
        if (12 == variableId) {
            setViewModel((cz.solledor.truck.gui.main.itineraries.ItinerariesFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cz.solledor.truck.gui.main.itineraries.ItinerariesFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps the 0x2 bit if it is still pending; either bit makes the next
            // executeBindings re-wire the click listener.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same property id, 12, that setVariable accepts.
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
            // The flags are copied and reset while the lock is held, so a setViewModel that runs
            // during binding sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cz.solledor.truck.gui.main.itineraries.ItinerariesFragmentViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelCreateNewItineraryAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers both the view-model bit and the invalidate bit. When neither is set,
        // the button keeps its current listener.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // setValue stores the view model and returns the same reused instance, so repeated
                // binds do not allocate new listeners.
                viewModelCreateNewItineraryAndroidViewViewOnClickListener = (((mViewModelCreateNewItineraryAndroidViewViewOnClickListener == null) ? (mViewModelCreateNewItineraryAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelCreateNewItineraryAndroidViewViewOnClickListener).setValue(viewModel));
            }
            // With a null view model the local stays null, and the button's click listener is
            // cleared.
            this.itinerarieCreateItinerary.setOnClickListener(viewModelCreateNewItineraryAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on every bind.
         */
        private cz.solledor.truck.gui.main.itineraries.ItinerariesFragmentViewModel value;
        public OnClickListenerImpl setValue(cz.solledor.truck.gui.main.itineraries.ItinerariesFragmentViewModel value) {
            this.value = value;
            // Returns null for a null value, so the caller installs no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to createNewItinerary on the view model bound most recently.
            this.value.createNewItinerary(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
