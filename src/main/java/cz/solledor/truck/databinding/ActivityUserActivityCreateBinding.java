/*
 * Gives typed access to the activity_user_activity_create layout; with nothing to bind, the
 * binding serves to inflate the layout and hand back its root. The static factories inflate it or
 * bind an inflated view. Those without a component argument pass DataBindingUtil's default
 * component on to the deprecated overloads, which call ViewDataBinding with
 * R.layout.activity_user_activity_create.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;

/**
 * Binding for activity_user_activity_create. It has no variables and no fields; its root is
 * the fragment container the activity adds the form fragment to.
 */
public abstract class ActivityUserActivityCreateBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since the layout maps none; the implementation passes 0 as the local
   * field count.
   */
  protected ActivityUserActivityCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityUserActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path ends here or in the overload below, both naming
    // R.layout.activity_user_activity_create.
    return ViewDataBinding.<ActivityUserActivityCreateBinding>inflateInternal(inflater, R.layout.activity_user_activity_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller decides later where the root is attached.
    return ViewDataBinding.<ActivityUserActivityCreateBinding>inflateInternal(inflater, R.layout.activity_user_activity_create, null, false, component);
  }

  public static ActivityUserActivityCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserActivityCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_user_activity_create.
    return (ActivityUserActivityCreateBinding)bind(component, view, R.layout.activity_user_activity_create);
  }
}
