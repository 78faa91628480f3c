/*
 * Provides the view holder for item_list_activity_data: an activity title TextView, a time
 * TextView and a nullable ActivityDataRelation variable. All inflate and bind paths resolve
 * against R.layout.item_list_activity_data, and the overloads without a component use
 * DataBindingUtil's default. A subclass supplies setActivityData, which stores the value that
 * getActivityData reads back.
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
import cz.solledor.truck.data.db.converter.ActivityDataRelation;

public abstract class ItemListActivityDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView listActivityTitle;

  @NonNull
  public final TextView listItemTime;

  /**
   * Null until setActivityData runs; the subclass reads it only during a binding pass.
   */
  @Bindable
  protected ActivityDataRelation mActivityData;

  protected ItemListActivityDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listActivityTitle, TextView listItemTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listActivityTitle = listActivityTitle;
    this.listItemTime = listItemTime;
  }

  public abstract void setActivityData(@Nullable ActivityDataRelation activityData);

  @Nullable
  public ActivityDataRelation getActivityData() {
    return mActivityData;
  }

  @NonNull
  public static ItemListActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListActivityDataBinding>inflateInternal(inflater, R.layout.item_list_activity_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent (null root, attachToRoot false), so the caller attaches the
    // returned root.
    return ViewDataBinding.<ItemListActivityDataBinding>inflateInternal(inflater, R.layout.item_list_activity_data, null, false, component);
  }

  public static ItemListActivityDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListActivityDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists, using the item_list_activity_data layout id, and casts the
    // result to this type.
    return (ItemListActivityDataBinding)bind(component, view, R.layout.item_list_activity_data);
  }
}
