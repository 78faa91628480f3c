/*
 * Gives a unit list row typed access to its single title view and to the GpsUnit it stands for.
 * The inflate and bind methods tie an instance to item_list_unit. setUnit is abstract, so the
 * concrete subclass decides how mUnit is stored and how the title is written from it.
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
import cz.solledor.truck.data.network.response.GpsUnit;

/**
 * Binding for item_list_unit: one title view showing the name of its GpsUnit.
 */
public abstract class ItemListUnitBinding extends ViewDataBinding {
  @NonNull
  public final TextView listItemTitle;

  /**
   * Null until setUnit is called. getUnit returns it as stored.
   */
  @Bindable
  protected GpsUnit mUnit;

  /**
   * listItemTitle is assigned once, so it refers to the same view for the whole life of the
   * binding.
   */
  protected ItemListUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemTitle = listItemTitle;
  }

  public abstract void setUnit(@Nullable GpsUnit unit);

  @Nullable
  public GpsUnit getUnit() {
    return mUnit;
  }

  @NonNull
  public static ItemListUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListUnitBinding>inflateInternal(inflater, R.layout.item_list_unit, root, attachToRoot, component);
  }

  /**
   * Passes null as the parent and false for attaching, so the returned root has no parent.
   */
  @NonNull
  public static ItemListUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListUnitBinding>inflateInternal(inflater, R.layout.item_list_unit, null, false, component);
  }

  /**
   * The view must be the root of an item_list_unit layout, because the result of the base bind is
   * cast to this type.
   */
  public static ItemListUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListUnitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListUnitBinding)bind(component, view, R.layout.item_list_unit);
  }
}
