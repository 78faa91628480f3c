/*
 * Gives typed access to the fragment_activity_data layout, exposing its activityData RecyclerView
 * and holding an ActivityDataFragmentViewModel reference that the concrete subclass sets. Each
 * inflate and bind overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the fragment_activity_data layout id. Overloads that take no component supply
 * DataBindingUtil.getDefaultComponent(), so a component set once through DataBindingUtil applies
 * to every call.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cz.solledor.truck.R;
import cz.solledor.truck.gui.itinerary.activityData.ActivityDataFragmentViewModel;

/**
 * Typed access to the fragment_activity_data list. The view model is only stored, because no
 * view of this layout reads it.
 */
public abstract class FragmentActivityDataBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityData;

  /**
   * Stays null until setViewModel runs; getViewModel hands back exactly what was stored.
   */
  @Bindable
  protected ActivityDataFragmentViewModel mViewModel;

  protected FragmentActivityDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activityData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityData = activityData;
  }

  public abstract void setViewModel(@Nullable ActivityDataFragmentViewModel viewModel);

  @Nullable
  public ActivityDataFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout params and the caller must add the
    // root view to a container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActivityDataBinding>inflateInternal(inflater, R.layout.fragment_activity_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root carries no container layout params until the
    // caller attaches it.
    return ViewDataBinding.<FragmentActivityDataBinding>inflateInternal(inflater, R.layout.fragment_activity_data, null, false, component);
  }

  public static FragmentActivityDataBinding bind(@NonNull View view) {
    // For a view that was already inflated from fragment_activity_data, such as one obtained
    // through a fragment's own inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivityDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_activity_data.
    return (FragmentActivityDataBinding)bind(component, view, R.layout.fragment_activity_data);
  }
}
