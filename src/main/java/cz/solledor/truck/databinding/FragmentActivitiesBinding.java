/*
 * Gives typed access to the fragment_activities layout, whose one exposed view is the
 * activityActivities RecyclerView, and holds an ActivitiesFragmentViewModel reference that the
 * concrete subclass sets. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the fragment_activities layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so callers choose only the parent
 * and whether to attach.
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
import cz.solledor.truck.gui.main.activities.ActivitiesFragmentViewModel;

/**
 * Typed access to the fragment_activities list. The view model is only stored, because no
 * view of this layout reads it.
 */
public abstract class FragmentActivitiesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityActivities;

  /**
   * Null until setViewModel is called, and getViewModel returns it unchanged.
   */
  @Bindable
  protected ActivitiesFragmentViewModel mViewModel;

  protected FragmentActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activityActivities) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityActivities = activityActivities;
  }

  public abstract void setViewModel(@Nullable ActivitiesFragmentViewModel viewModel);

  @Nullable
  public ActivitiesFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActivitiesBinding>inflateInternal(inflater, R.layout.fragment_activities, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout params until the caller adds
    // it to a container.
    return ViewDataBinding.<FragmentActivitiesBinding>inflateInternal(inflater, R.layout.fragment_activities, null, false, component);
  }

  public static FragmentActivitiesBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_activities instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivitiesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_activities.
    return (FragmentActivitiesBinding)bind(component, view, R.layout.fragment_activities);
  }
}
