/*
 * Declares the binding type for the driver item list layout. It exposes the layout's RecyclerView
 * and holds a ChangeDriverFragmentViewModel for a concrete subclass to set. Its static factories
 * either inflate that layout or bind a view that was already inflated from it. The shorter
 * factories pass DataBindingUtil's default component to their deprecated overloads, and those
 * overloads hand the work to ViewDataBinding with this layout's id.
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
import cz.solledor.truck.gui.itinerary.changeDriver.ChangeDriverFragmentViewModel;

public abstract class FragmentDriverItemListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView driverData;

  /**
   * Read through getViewModel; only a subclass assigns it, inside its own setViewModel.
   */
  @Bindable
  protected ChangeDriverFragmentViewModel mViewModel;

  protected FragmentDriverItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView driverData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverData = driverData;
  }

  /**
   * The concrete binding decides whether setting the view model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ChangeDriverFragmentViewModel viewModel);

  @Nullable
  public ChangeDriverFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDriverItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDriverItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding type to
    // return, so the cast in the generic call holds.
    return ViewDataBinding.<FragmentDriverItemListBinding>inflateInternal(inflater, R.layout.fragment_driver_item_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDriverItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDriverItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentDriverItemListBinding>inflateInternal(inflater, R.layout.fragment_driver_item_list, null, false, component);
  }

  public static FragmentDriverItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDriverItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_driver_item_list, because this layout id is
    // what selects the binding that gets cast here.
    return (FragmentDriverItemListBinding)bind(component, view, R.layout.fragment_driver_item_list);
  }
}
