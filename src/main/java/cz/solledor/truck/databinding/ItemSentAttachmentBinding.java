/*
 * Declares the abstract binding for the sent-attachment row. It holds the java.io.File to send and
 * exposes the clear icon as a public field, so code outside can attach a listener to it. The
 * inflate overloads build the views from R.layout.item_sent_attachment, either attached to a
 * parent or not, and the bind overloads wrap a view already inflated from it. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on. The subclass stores the file
 * through setFile and shows its name.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;

import java.io.File;

/**
 * Binding for item_sent_attachment: the name of a file waiting to be sent and an icon that removes
 * it.
 */
public abstract class ItemSentAttachmentBinding extends ViewDataBinding {
  /**
   * Taken from binding slot 2, which is the only view the subclass registers by id in
   * sViewsWithIds.
   */
  @NonNull
  public final ImageView itemSentAttachmentClear;

  /**
   * A plain java.io.File. Only its name, the last path segment, is shown, and File.getName() reads
   * no disk, so the file need not exist.
   */
  @Bindable
  protected File mFile;

  protected ItemSentAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemSentAttachmentClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSentAttachmentClear = itemSentAttachmentClear;
  }

  public abstract void setFile(@Nullable File file);

  @Nullable
  public File getFile() {
    return mFile;
  }

  @NonNull
  public static ItemSentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSentAttachmentBinding>inflateInternal(inflater, R.layout.item_sent_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSentAttachmentBinding>inflateInternal(inflater, R.layout.item_sent_attachment, null, false, component);
  }

  public static ItemSentAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSentAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSentAttachmentBinding)bind(component, view, R.layout.item_sent_attachment);
  }
}
