/*
 * Maps the sixteen views of fragment_itinerary_detail into a binding and keeps six floating
 * buttons' click listeners pointed at the current ItineraryDetailViewModel. The constructor
 * gathers the views with mapBindings, hands them to the superclass, clears the binding tags of the
 * expression-bearing views and calls invalidateAll. setViewModel and invalidateAll only mark dirty
 * bits and request a rebind; the work happens later in executeBindings, which snapshots and clears
 * the bits under the object's lock, then installs or removes all six listeners together. Each
 * listener is a small static class holding the model and calling one of its click methods.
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
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.maps.MapView;

import cz.solledor.truck.R;
import cz.solledor.truck.gui.itinerary.detail.ItineraryDetailViewModel;

/**
 * Binds the status buttons, the change-driver button and the unnamed finished-activities button to
 * the ItineraryDetailViewModel click handlers. The fragment writes the texts, the visibilities and
 * the add-activity and add-trailer listeners itself, so those views are only found by id.
 * Dirty bits: 0x1 means viewModel changed and 0x2 means a full invalidate (mask 0x3).
 */
public class FragmentItineraryDetailBindingImpl extends FragmentItineraryDetailBinding  {

    /**
     * Stays null: the layout includes no other binding layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup table mapBindings uses to place id-only views; the buttons in slots 1 to 6 are absent
     * because mapBindings finds them by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression take slots 7 to 15.
        sViewsWithIds.put(R.id.itinerary_detail_map, 7);
        sViewsWithIds.put(R.id.itinerary_detail_start_address, 8);
        sViewsWithIds.put(R.id.itinerary_detail_end_address, 9);
        sViewsWithIds.put(R.id.itinerary_detail_distance, 10);
        sViewsWithIds.put(R.id.itinerary_detail_duration, 11);
        sViewsWithIds.put(R.id.itinerary_add_activity, 12);
        sViewsWithIds.put(R.id.itinerary_add_trailer, 13);
        // The constructor casts slot 14 to LinearLayout and slot 15 to RecyclerView, so these ids
        // must stay on views of those types.
        sViewsWithIds.put(R.id.fragment_itinerary_detail_force_finish, 14);
        sViewsWithIds.put(R.id.fragment_itinerary_detail_contracts, 15);
    }
    /**
     * Slot 0 root; its layout tag is cleared before setRootTag records this binding on it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 6 is not passed to the superclass constructor, so this private field is the only
     * reference the binding keeps to the finished-activities button.
     */
    @NonNull
    private final FloatingActionButton mboundView6;
    // listeners
    private OnClickListenerImpl mViewModelOnClickAcceptAndroidViewViewOnClickListener;
    /**
     * Like the accept listener above, each stub is created on the first pass with a non-null model
     * and then only retargeted, never replaced.
     */
    private OnClickListenerImpl1 mViewModelOnClickRefuseAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickActivateAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnClickFinishAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnClickChangeDriverAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelOnClickFinishedActivitiesAndroidViewViewOnClickListener;

    /**
     * -1 sets every bit so the binding reports pending work from the start; the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the tree under root once and returns the array that the private
     * constructor unpacks.
     */
    public FragmentItineraryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0 is the root, 1 to 6 the buttons with a click expression (accept,
        // refuse, activate, finish, change driver, finished activities), 7 to 15 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass expects; a layout change that alters a view's
     * type shows up here as a ClassCastException.
     */
    private FragmentItineraryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is tracked, which is why onFieldChange returns
        // false for every change.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[15]
            , (LinearLayout) bindings[14]
            , (FloatingActionButton) bindings[12]
            , (FloatingActionButton) bindings[13]
            , (FloatingActionButton) bindings[1]
            , (FloatingActionButton) bindings[3]
            , (FloatingActionButton) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (FloatingActionButton) bindings[4]
            , (MapView) bindings[7]
            , (FloatingActionButton) bindings[2]
            , (TextView) bindings[8]
            );
        // These five buttons and mboundView6 carry click expressions; their binding tags are not
        // needed once the slots are filled.
        this.itineraryDetailAccept.setTag(null);
        this.itineraryDetailActivate.setTag(null);
        this.itineraryDetailChangeDriver.setTag(null);
        this.itineraryDetailFinish.setTag(null);
        this.itineraryDetailRefuse.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (FloatingActionButton) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root so the same view can later be mapped back to this
        // instance.
        setRootTag(root);
        // Ensures one executeBindings pass even if no model is ever set, leaving all six buttons
        // without listeners in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because executeBindings tests the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // If a rebind is already pending, this adds no second pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because setViewModel and executeBindings change the flags under
            // the same monitor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is BR.viewModel. Other ids return false.
        if (12 == variableId) {
            // The cast throws ClassCastException for a value of another type under id 12, before
            // any state changes.
            setViewModel((ItineraryDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItineraryDetailViewModel ViewModel) {
        // Written outside the lock; executeBindings reads it once into a local after clearing the
        // flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1 without dropping a pending 0x2; either bit triggers the listener update.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered on this binding for property 12 react to the new model.
        notifyPropertyChanged(12);
        // The listener swap waits for the scheduled executeBindings, so a click just after this
        // call still reaches the previous model through the cached stub.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a setViewModel arriving mid-pass
        // sets a new bit and schedules its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy so all six listeners target the same model within this pass.
        ItineraryDetailViewModel viewModel = mViewModel;
        View.OnClickListener viewModelOnClickAcceptAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnClickRefuseAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnClickActivateAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnClickFinishAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnClickChangeDriverAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnClickFinishedActivitiesAndroidViewViewOnClickListener = null;

        // Example: after setViewModel(vm) the flags are 0x1, and 0x1 & 0x3 = 1, so the listeners
        // are rebuilt; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model every listener stays null and the buttons lose their
            // listeners. Each listener instance is reused across passes; setValue retargets it.
            if (viewModel != null) {
                // The ternary creates the stub only when its field is null and stores it; setValue
                // then returns the stub because viewModel is non-null here.
                viewModelOnClickAcceptAndroidViewViewOnClickListener = (((mViewModelOnClickAcceptAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAcceptAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAcceptAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnClickRefuseAndroidViewViewOnClickListener = (((mViewModelOnClickRefuseAndroidViewViewOnClickListener == null) ? (mViewModelOnClickRefuseAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickRefuseAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnClickActivateAndroidViewViewOnClickListener = (((mViewModelOnClickActivateAndroidViewViewOnClickListener == null) ? (mViewModelOnClickActivateAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickActivateAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnClickFinishAndroidViewViewOnClickListener = (((mViewModelOnClickFinishAndroidViewViewOnClickListener == null) ? (mViewModelOnClickFinishAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickFinishAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnClickChangeDriverAndroidViewViewOnClickListener = (((mViewModelOnClickChangeDriverAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChangeDriverAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnClickChangeDriverAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnClickFinishedActivitiesAndroidViewViewOnClickListener = (((mViewModelOnClickFinishedActivitiesAndroidViewViewOnClickListener == null) ? (mViewModelOnClickFinishedActivitiesAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOnClickFinishedActivitiesAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        // Same mask as the block above, so the buttons are updated in exactly the passes that
        // rebuilt the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // Setting a non-null listener also makes the button clickable.
            this.itineraryDetailAccept.setOnClickListener(viewModelOnClickAcceptAndroidViewViewOnClickListener);
            this.itineraryDetailRefuse.setOnClickListener(viewModelOnClickRefuseAndroidViewViewOnClickListener);
            this.itineraryDetailActivate.setOnClickListener(viewModelOnClickActivateAndroidViewViewOnClickListener);
            this.itineraryDetailFinish.setOnClickListener(viewModelOnClickFinishAndroidViewViewOnClickListener);
            this.itineraryDetailChangeDriver.setOnClickListener(viewModelOnClickChangeDriverAndroidViewViewOnClickListener);
            // mboundView6 is the finished-activities button from slot 6.
            this.mboundView6.setOnClickListener(viewModelOnClickFinishedActivitiesAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The last non-null model set; a null model skips setValue, so this keeps its earlier
         * value.
         */
        private ItineraryDetailViewModel value;
        public OnClickListenerImpl setValue(ItineraryDetailViewModel value) {
            this.value = value;
            // A null model returns null so that the caller installs no listener rather than this
            // stub.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model's accept handler.
            this.value.onClickAccept(arg0);
        }
    }
    /**
     * The five stubs below follow the same pattern and differ only in which model method onClick
     * calls.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private ItineraryDetailViewModel value;
        public OnClickListenerImpl1 setValue(ItineraryDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickRefuse(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private ItineraryDetailViewModel value;
        public OnClickListenerImpl2 setValue(ItineraryDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Wired to the activate button in slot 3.
            this.value.onClickActivate(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private ItineraryDetailViewModel value;
        public OnClickListenerImpl3 setValue(ItineraryDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Wired to the finish button in slot 4.
            this.value.onClickFinish(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private ItineraryDetailViewModel value;
        public OnClickListenerImpl4 setValue(ItineraryDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Wired to the change-driver button in slot 5.
            this.value.onClickChangeDriver(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        private ItineraryDetailViewModel value;
        public OnClickListenerImpl5 setValue(ItineraryDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Wired to mboundView6, the button with no public field.
            this.value.onClickFinishedActivities(arg0);
        }
    }
}
