/*
 * Gives typed access to the activity_unit layout, exposing its RecyclerView as the final field
 * units. Factories either inflate the layout or bind an existing view. Every overload without a
 * component argument supplies DataBindingUtil's default component and forwards to the deprecated
 * one, which calls ViewDataBinding with R.layout.activity_unit.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cz.solledor.truck.R;

/**
 * Binding for activity_unit. It has no variables; the search view above the list is
 * looked up by id from the activity.
 */
public abstract class ActivityUnitBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from binding slot 1, the only view the implementation maps by id.
   */
  @NonNull
  public final RecyclerView units;

  protected ActivityUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView units) {
    super(_bindingComponent, _root, _localFieldCount);
    this.units = units;
  }

  @NonNull
  public static ActivityUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument may be null; attachToRoot only matters when it is not.
    return ViewDataBinding.<ActivityUnitBinding>inflateInternal(inflater, R.layout.activity_unit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means the root view gets no layout parameters from a container
    // until it is added to one.
    return ViewDataBinding.<ActivityUnitBinding>inflateInternal(inflater, R.layout.activity_unit, null, false, component);
  }

  public static ActivityUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_unit.
    return (ActivityUnitBinding)bind(component, view, R.layout.activity_unit);
  }
}
