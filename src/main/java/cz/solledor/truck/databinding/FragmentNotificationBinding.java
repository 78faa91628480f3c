/*
 * Gives the notification screen typed access to its views and to one NotificationViewModel. The
 * static inflate and bind methods tie an instance to the fragment_notification layout. The
 * concrete FragmentNotificationBindingImpl fills the final view fields through the constructor and
 * implements setViewModel, which stores mViewModel and schedules a rebind. Callers inflate or bind
 * first and then set the view model, after which text typed into the message field is copied back
 * into the view model's new message.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cz.solledor.truck.R;
import cz.solledor.truck.gui.main.notification.NotificationViewModel;

/**
 * Binding for fragment_notification: the message list, the attachments waiting to be sent, the new
 * message field and the progress bar, with a NotificationViewModel as the bound variable.
 */
public abstract class FragmentNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fragmentNotificationAttachFile;

  @NonNull
  public final RecyclerView fragmentNotificationMessages;

  @NonNull
  public final RecyclerView fragmentNotificationSendAttachments;

  @NonNull
  public final EditText fragmentNotificationSendMessage;

  @NonNull
  public final ProgressBar notificationProgress;

  /**
   * The subclass reads this both when pushing the new message text into the field and when copying
   * typed text back. It stays null until setViewModel runs, and while it is null the field is
   * cleared and the send icon has no listener.
   */
  @Bindable
  protected NotificationViewModel mViewModel;

  /**
   * Each view argument is assigned once to its final field. The subclass passes them from mapped
   * binding slots, with 0 local fields because nothing here is observed.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fragmentNotificationAttachFile, RecyclerView fragmentNotificationMessages,
      RecyclerView fragmentNotificationSendAttachments, EditText fragmentNotificationSendMessage,
      ProgressBar notificationProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentNotificationAttachFile = fragmentNotificationAttachFile;
    this.fragmentNotificationMessages = fragmentNotificationMessages;
    this.fragmentNotificationSendAttachments = fragmentNotificationSendAttachments;
    this.fragmentNotificationSendMessage = fragmentNotificationSendMessage;
    this.notificationProgress = notificationProgress;
  }

  public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, so it is null before the first call or after
   * setViewModel(null).
   */
  @Nullable
  public NotificationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }

  /**
   * Passes null as the parent and false for attaching, so the returned root has no parent yet.
   */
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_notification layout, because the result of
   * the base bind is cast to this type.
   */
  public static FragmentNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNotificationBinding)bind(component, view, R.layout.fragment_notification);
  }
}
