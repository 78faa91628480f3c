/*
 * Provides the view holder for the item_list_activity layout: one title TextView plus a nullable
 * UserActivity variable that a subclass fills in. Every static inflate and bind method ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.item_list_activity, and the overloads
 * without a component pass DataBindingUtil's default component. Callers get an instance from one
 * of them and then call setActivity; getActivity only reads back what that setter stored.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;
import cz.solledor.truck.data.db.entity.UserActivity;

public abstract class ItemListActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView listItemTitle;

  /**
   * Holds the value last passed to setActivity and stays null until then; getActivity returns it
   * unchanged.
   */
  @Bindable
  protected UserActivity mActivity;

  protected ItemListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemTitle = listItemTitle;
  }

  public abstract void setActivity(@Nullable UserActivity activity);

  @Nullable
  public UserActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ItemListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not choose one, and the four-argument overload
    // does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListActivityBinding>inflateInternal(inflater, R.layout.item_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated with a null root and attachToRoot false, so the caller
    // must add the returned root to a container itself.
    return ViewDataBinding.<ItemListActivityBinding>inflateInternal(inflater, R.layout.item_list_activity, null, false, component);
  }

  public static ItemListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using the item_list_activity layout id, and narrows
    // the result to this type.
    return (ItemListActivityBinding)bind(component, view, R.layout.item_list_activity);
  }
}
