/*
 * Keeps a long of dirty bits: 0x1 when the view model is set and 0x2 for a full invalidation.
 * Setting the view model marks its bit, notifies property id 12 and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, and when either bit is set it
 * sets or clears the back button's click listener. One OnClickListenerImpl is reused across
 * rebinds; only its target view model changes, and clicks go to onClickBack.
 */
package cz.solledor.truck.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityItineraryBindingImpl extends ActivityItineraryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // The fragment container is looked up by the fragment manager, not by this binding.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    private OnClickListenerImpl mViewModelOnClickBackAndroidViewViewOnClickListener;

    public ActivityItineraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root (0) and the back button (1), both found through their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count is 0 because no observable fields are watched. Tags are cleared after
     * the lookup, and invalidateAll schedules the first bind.
     */
    private ActivityItineraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in; nothing is lost, because executeBindings tests both
     * bits with one mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means a bind is still due; the lock matches the setters that write the
        // flags.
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
            setViewModel((cz.solledor.truck.gui.itinerary.ItineraryActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new value is stored before the bit is set, so a pending rebind always reads it.
     */
    public void setViewModel(@Nullable cz.solledor.truck.gui.itinerary.ItineraryActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock; a bit set by a setter after this point stays set for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cz.solledor.truck.gui.itinerary.ItineraryActivityViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model, the listener stays null and the button's click listener is
            // removed.
            if (viewModel != null) {
                // setValue returns the reused listener for a non-null view model, with its target
                // replaced.
                viewModelOnClickBackAndroidViewViewOnClickListener = (((mViewModelOnClickBackAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickBackAndroidViewViewOnClickListener).setValue(viewModel));
            }
            this.mboundView1.setOnClickListener(viewModelOnClickBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cz.solledor.truck.gui.itinerary.ItineraryActivityViewModel value;
        /**
         * Returns null for a null value, so the caller then clears the button's listener instead
         * of keeping one that points at nothing.
         */
        public OnClickListenerImpl setValue(cz.solledor.truck.gui.itinerary.ItineraryActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through a listener installed after setValue with a non-null view model.
            this.value.onClickBack(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
