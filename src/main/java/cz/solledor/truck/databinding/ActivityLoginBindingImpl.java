package cz.solledor.truck.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a LoginRequest's login and password to two text fields, both ways, and the login button
 * to LoginViewModel.onClickLogin. Text the user types flows back into the request through the
 * inverse listeners below.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    private OnClickListenerImpl mViewModelOnClickLoginAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.login
            //         is login.setLogin((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // If no request is set, typed text is dropped.
            cz.solledor.truck.data.network.request.LoginRequest login = mLogin;
            boolean loginJavaLangObjectNull = false;

            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {
                login.setLogin(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.password
            //         is login.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            cz.solledor.truck.data.network.request.LoginRequest login = mLogin;
            boolean loginJavaLangObjectNull = false;

            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {
                login.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views, in array order: root (0), login (1), password (2) and button (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind. It is the only bit that attaches the text watchers.
                mDirtyFlags = 0x4L;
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
        // 12 is viewModel and 9 is login. Any other id returns false and nothing is stored.
        if (12 == variableId) {
            setViewModel((cz.solledor.truck.gui.login.LoginViewModel) variable);
        }
        else if (9 == variableId) {
            setLogin((cz.solledor.truck.data.network.request.LoginRequest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cz.solledor.truck.gui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLogin(@Nullable cz.solledor.truck.data.network.request.LoginRequest Login) {
        this.mLogin = Login;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginLogin = null;
        java.lang.String loginPassword = null;
        cz.solledor.truck.data.network.request.LoginRequest login = mLogin;
        cz.solledor.truck.gui.login.LoginViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickLoginAndroidViewViewOnClickListener = null;

        // Mask 0x5 is viewModel or a full invalidate. With a null view model the button's click
        // listener is removed.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                viewModelOnClickLoginAndroidViewViewOnClickListener = (((mViewModelOnClickLoginAndroidViewViewOnClickListener == null) ? (mViewModelOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickLoginAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        // Mask 0x6 is login or a full invalidate. With a null request both fields get null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (login != null) {
                loginLogin = login.getLogin();
                loginPassword = login.getPassword();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // setText skips text equal to what the field shows, so writing back typed text does
            // not move the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, loginLogin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, loginPassword);
        }
        // Runs only on full invalidation, so the watchers are attached once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView3.setOnClickListener(viewModelOnClickLoginAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cz.solledor.truck.gui.login.LoginViewModel value;
        public OnClickListenerImpl setValue(cz.solledor.truck.gui.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogin(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): login
        flag 2 (0x4L): null
    flag mapping end*/
}
