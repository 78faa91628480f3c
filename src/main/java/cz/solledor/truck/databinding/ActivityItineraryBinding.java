/*
 * Holds the ItineraryActivityViewModel for the activity_itinerary layout and leaves setting it and
 * rebinding to a subclass. Every inflate and bind overload passes the layout id to
 * ViewDataBinding. The overloads without a component use DataBindingUtil's default component.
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

import cz.solledor.truck.R;
import cz.solledor.truck.gui.itinerary.ItineraryActivityViewModel;

/**
 * Binding for activity_itinerary. The fragment container is reached through R.id by the
 * fragment manager, so it has no field here; the back button calls the view model.
 */
public abstract class ActivityItineraryBinding extends ViewDataBinding {
  /**
   * Written only through a subclass's setViewModel; it is null until that is called.
   */
  @Bindable
  protected ItineraryActivityViewModel mViewModel;

  protected ActivityItineraryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ItineraryActivityViewModel viewModel);

  @Nullable
  public ItineraryActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parent supplies layout params. The view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityItineraryBinding>inflateInternal(inflater, R.layout.activity_itinerary, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityItineraryBinding>inflateInternal(inflater, R.layout.activity_itinerary, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one.
   */
  public static ActivityItineraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityItineraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_itinerary.
    return (ActivityItineraryBinding)bind(component, view, R.layout.activity_itinerary);
  }
}
