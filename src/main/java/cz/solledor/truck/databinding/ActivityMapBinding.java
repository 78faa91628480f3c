/*
 * Gives typed access to the activity_map layout and holds the MapViewModel it binds against.
 * Factories inflate the layout or bind an existing view, and each default-component overload
 * forwards to its deprecated counterpart that names R.layout.activity_map. The abstract setter
 * stores the view model in the bindable field mViewModel. Its implementation also schedules a
 * rebind, so the create button's click target follows the current model.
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

import com.google.android.gms.maps.MapView;

import cz.solledor.truck.R;
import cz.solledor.truck.gui.map.MapViewModel;

/**
 * Binding for activity_map: the map view, which the activity drives through its lifecycle,
 * and a button that creates an itinerary at the map centre.
 */
public abstract class ActivityMapBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 2 by the implementation's constructor.
   */
  @NonNull
  public final MapView itineraryCreateMap;

  /**
   * Null until a model is set; the implementation writes it before marking the model flag dirty.
   */
  @Bindable
  protected MapViewModel mViewModel;

  protected ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView itineraryCreateMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itineraryCreateMap = itineraryCreateMap;
  }

  /**
   * Passing null is allowed and makes the next binding pass remove the button's click listener.
   */
  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  @Nullable
  public MapViewModel getViewModel() {
    // Returns the last model set, without waiting for a binding pass.
    return mViewModel;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, null, false, component);
  }

  public static ActivityMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_map.
    return (ActivityMapBinding)bind(component, view, R.layout.activity_map);
  }
}
