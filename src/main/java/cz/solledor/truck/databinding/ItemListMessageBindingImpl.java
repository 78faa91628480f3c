package cz.solledor.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.solledor.truck.R;
import cz.solledor.truck.data.db.entity.MessageItem;

/**
 * Shows a message's text (hidden when empty), its status line, and the read confirmation button
 * only while getShowMessageConfirmation() holds. The adapter fills the attachment container and
 * sets the colours, gravity and click listener itself.
 * Dirty bits: 0x1 means message changed and 0x2 means a full invalidate (mask 0x3).
 */
public class ItemListMessageBindingImpl extends ItemListMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The bubble and the attachment container have ids but no expressions, so they map by id
        // to slots 4 and 5.
        sViewsWithIds.put(R.id.list_item_message_container, 4);
        sViewsWithIds.put(R.id.list_item_attachment_container, 5);
    }
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    private long mDirtyFlags = -1L;

    public ItemListMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the row, 1 the text, 2 the status line, 3 the confirm button, 4 the
        // bubble, 5 the attachment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[4]
            );
        this.listItemConfirmButtonContainer.setTag(null);
        this.listItemContainer.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because executeBindings tests the 0x3 mask.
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
        // 10 is BR.message. Other ids return false.
        if (10 == variableId) {
            setMessage((MessageItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable MessageItem Message) {
        this.mMessage = Message;
        synchronized(this) {
            // OR keeps a pending full invalidate.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
        // With a null message both texts are null and the text and confirm button are GONE.
        MessageItem message = mMessage;
        String messageText = null;
        String messageStatusTextRecipientTime = null;
        boolean messageTextVisible = false;
        boolean messageShowMessageConfirmation = false;
        int messageTextVisibleViewVISIBLEViewGONE = 0;
        int messageShowMessageConfirmationViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (message != null) {
                // read message.text
                messageText = message.getText();
                // read message.getStatusTextRecipientTime()
                messageStatusTextRecipientTime = message.getStatusTextRecipientTime();
                // read message.getTextVisible()
                messageTextVisible = message.getTextVisible();
                // read message.getShowMessageConfirmation()
                messageShowMessageConfirmation = message.getShowMessageConfirmation();
            }
            messageTextVisibleViewVISIBLEViewGONE = ((messageTextVisible) ? (View.VISIBLE) : (View.GONE));
            messageShowMessageConfirmationViewVISIBLEViewGONE = ((messageShowMessageConfirmation) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, messageText);
            this.mboundView1.setVisibility(messageTextVisibleViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView2, messageStatusTextRecipientTime);
            this.listItemConfirmButtonContainer.setVisibility(messageShowMessageConfirmationViewVISIBLEViewGONE);
        }
    }
}
