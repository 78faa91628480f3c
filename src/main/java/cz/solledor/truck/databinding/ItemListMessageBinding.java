/*
 * Gives each message row typed access to its four containers and to the MessageItem it shows. The
 * inflate and bind methods tie an instance to item_list_message. The concrete
 * ItemListMessageBindingImpl supplies the containers to the constructor and implements setMessage,
 * which stores mMessage, marks it dirty and asks for a rebind. Calling setMessage again with
 * another item repaints the same row.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;
import cz.solledor.truck.data.db.entity.MessageItem;

/**
 * Binding for item_list_message. It holds the row, the message bubble, the attachment container
 * the adapter fills and the read confirmation button, and the MessageItem they display.
 */
public abstract class ItemListMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listItemAttachmentContainer;

  @NonNull
  public final LinearLayout listItemConfirmButtonContainer;

  @NonNull
  public final LinearLayout listItemContainer;

  @NonNull
  public final LinearLayout listItemMessageContainer;

  /**
   * Null until setMessage runs. While it is null the subclass shows no text or status and hides
   * both the text and the confirm button.
   */
  @Bindable
  protected MessageItem mMessage;

  /**
   * The four views are assigned once. The subclass's bindings write only the row's text views and
   * the confirm button's visibility; the bubble and the attachment container are left for the
   * adapter to fill.
   */
  protected ItemListMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listItemAttachmentContainer, LinearLayout listItemConfirmButtonContainer,
      LinearLayout listItemContainer, LinearLayout listItemMessageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemAttachmentContainer = listItemAttachmentContainer;
    this.listItemConfirmButtonContainer = listItemConfirmButtonContainer;
    this.listItemContainer = listItemContainer;
    this.listItemMessageContainer = listItemMessageContainer;
  }

  public abstract void setMessage(@Nullable MessageItem message);

  /**
   * Returns the item from the last setMessage call, or null before the first call.
   */
  @Nullable
  public MessageItem getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListMessageBinding>inflateInternal(inflater, R.layout.item_list_message, root, attachToRoot, component);
  }

  /**
   * Passes null as the parent and false for attaching, so the returned root has no parent.
   */
  @NonNull
  public static ItemListMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListMessageBinding>inflateInternal(inflater, R.layout.item_list_message, null, false, component);
  }

  /**
   * The view must be the root of an item_list_message layout, because the result of the base bind
   * is cast to this type.
   */
  public static ItemListMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListMessageBinding)bind(component, view, R.layout.item_list_message);
  }
}
