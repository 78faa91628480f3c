package cz.solledor.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cz.solledor.truck.R;
import cz.solledor.truck.data.db.entity.MessageItem;
import cz.solledor.truck.gui.main.notification.NotificationViewModel;

/**
 * Binds the new message field two ways to viewModel.newMessage.text and the send icon to
 * viewModel.onClickSendNotification. The lists, the attach icon and the progress bar are found by
 * id and driven by the fragment.
 * Dirty bits: 0x1 means viewModel changed and 0x2 means a full invalidate.
 */
public class FragmentNotificationBindingImpl extends FragmentNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression take slots 3 to 6. The last sync text and the refresh
        // icon are left out: the fragment finds them with findViewById.
        sViewsWithIds.put(R.id.notification_progress, 3);
        sViewsWithIds.put(R.id.fragment_notification_messages, 4);
        sViewsWithIds.put(R.id.fragment_notification_send_attachments, 5);
        sViewsWithIds.put(R.id.fragment_notification_attach_file, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelOnClickSendNotificationAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener fragmentNotificationSendMessageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newMessage.text
            //         is viewModel.newMessage.setText((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fragmentNotificationSendMessage);
            // newMessage is read on every change, so text typed after the view model swaps in a
            // fresh message goes to the new one.
            NotificationViewModel viewModel = mViewModel;
            MessageItem viewModelNewMessage = null;
            if (viewModel != null) {
                viewModelNewMessage = viewModel.getNewMessage();
                if (viewModelNewMessage != null) {
                    viewModelNewMessage.setText(callbackArg_0);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public FragmentNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 message field, 2 send icon, 3 progress, 4 messages, 5 attachments
        // to send, 6 attach icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[5]
            , (EditText) bindings[1]
            , (ProgressBar) bindings[3]
            );
        this.fragmentNotificationSendMessage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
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
        // 12 is BR.viewModel. Other ids return false.
        if (12 == variableId) {
            setViewModel((NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationViewModel viewModel = mViewModel;
        MessageItem viewModelNewMessage = null;
        String viewModelNewMessageText = null;
        View.OnClickListener viewModelOnClickSendNotificationAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model the field is cleared and the send icon loses its listener.
            if (viewModel != null) {
                // read viewModel.newMessage
                viewModelNewMessage = viewModel.getNewMessage();
                // One listener instance is reused across passes, and setValue only retargets it.
                viewModelOnClickSendNotificationAndroidViewViewOnClickListener = (((mViewModelOnClickSendNotificationAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSendNotificationAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickSendNotificationAndroidViewViewOnClickListener).setValue(viewModel));
            }
            if (viewModelNewMessage != null) {
                // read viewModel.newMessage.text
                viewModelNewMessageText = viewModelNewMessage.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.fragmentNotificationSendMessage, viewModelNewMessageText);
            this.mboundView2.setOnClickListener(viewModelOnClickSendNotificationAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.fragmentNotificationSendMessage, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fragmentNotificationSendMessageandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private NotificationViewModel value;
        public OnClickListenerImpl setValue(NotificationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickSendNotification(arg0);
        }
    }
}
