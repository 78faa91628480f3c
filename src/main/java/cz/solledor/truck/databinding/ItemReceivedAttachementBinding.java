/*
 * Declares the abstract binding for the received-attachment row and the static ways to get one.
 * The inflate overloads create the views from R.layout.item_received_attachement, and the bind
 * overloads wrap a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand the layout id to
 * ViewDataBinding so that it builds the concrete subclass. That subclass implements setFile: it
 * stores the file in mFile and schedules the text update, and getFile reads the field back.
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
import cz.solledor.truck.data.db.entity.MessageItemFile;

/**
 * Binding for item_received_attachement: a clickable row showing the name of one MessageItemFile.
 */
public abstract class ItemReceivedAttachementBinding extends ViewDataBinding {
  /**
   * The subclass casts binding slot 0 to this type, so the root of the layout must stay a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout attributeActivityContainer;

  @Bindable
  protected MessageItemFile mFile;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The subclass passes 0
   * because it observes none.
   */
  protected ItemReceivedAttachementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout attributeActivityContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeActivityContainer = attributeActivityContainer;
  }

  public abstract void setFile(@Nullable MessageItemFile file);

  @Nullable
  public MessageItemFile getFile() {
    return mFile;
  }

  @NonNull
  public static ItemReceivedAttachementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReceivedAttachementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReceivedAttachementBinding>inflateInternal(inflater, R.layout.item_received_attachement, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReceivedAttachementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReceivedAttachementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root gets no parent layout params. The caller adds it itself.
    return ViewDataBinding.<ItemReceivedAttachementBinding>inflateInternal(inflater, R.layout.item_received_attachement, null, false, component);
  }

  public static ItemReceivedAttachementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReceivedAttachementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemReceivedAttachementBinding)bind(component, view, R.layout.item_received_attachement);
  }
}
