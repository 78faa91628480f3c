/*
 * Connects the send button of fragment_create_user_activity to the current
 * CreateUserActivityFragmentViewModel. setViewModel stores the model, sets dirty bit 0x1 and
 * requests a rebind; executeBindings later takes and clears the bits under the object's lock and,
 * when either bit is set, gives the button an OnClickListenerImpl that forwards clicks to
 * onClickSendActivity. Bit 0x2 comes from invalidateAll, which the constructor calls, so the first
 * pass always runs. The two containers are only located and handed to the superclass.
 */
package cz.solledor.truck.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;

public class FragmentCreateUserActivityBindingImpl extends FragmentCreateUserActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two containers are slots 2 and 3. Slot 1, the send button, is found through its
        // layout tag rather than an id.
        sViewsWithIds.put(R.id.activity_component_container, 2);
        sViewsWithIds.put(R.id.activity_error_container, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    private OnClickListenerImpl mViewModelOnClickSendActivityAndroidViewViewOnClickListener;

    public FragmentCreateUserActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root, the send button and the two containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCreateUserActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag that mapBindings used to locate the button in slot 1.
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so the root can later be mapped back to this
        // instance.
        setRootTag(root);
        // Leaves only bit 0x2 set and schedules the first pass, so the button's listener state is
        // set even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x2 alone satisfies the 0x3 test in executeBindings,
                // which covers any pending 0x1 too.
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
            setViewModel((cz.solledor.truck.gui.activity.CreateUserActivityFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cz.solledor.truck.gui.activity.CreateUserActivityFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Guarded by the same monitor as the read-and-clear in executeBindings, so the bit is
            // either seen by that pass or kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        // 12 is the view model's property id; observers of this binding learn the property
        // changed.
        notifyPropertyChanged(12);
        // Schedules executeBindings instead of running it; several calls before the pass runs
        // collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setViewModel arriving mid-pass
        // sets a fresh bit and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model.
        cz.solledor.truck.gui.activity.CreateUserActivityFragmentViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickSendActivityAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model, the listener stays null and the button's click listener is
            // removed.
            if (viewModel != null) {
                // The field caches a single OnClickListenerImpl; setValue retargets it and returns
                // it, so a new model reuses the same instance.
                viewModelOnClickSendActivityAndroidViewViewOnClickListener = (((mViewModelOnClickSendActivityAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSendActivityAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickSendActivityAndroidViewViewOnClickListener).setValue(viewModel));
            }
            this.mboundView1.setOnClickListener(viewModelOnClickSendActivityAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The last non-null model set; a null model skips setValue, so this is never cleared.
         */
        private cz.solledor.truck.gui.activity.CreateUserActivityFragmentViewModel value;
        public OnClickListenerImpl setValue(cz.solledor.truck.gui.activity.CreateUserActivityFragmentViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's send handler.
            this.value.onClickSendActivity(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
