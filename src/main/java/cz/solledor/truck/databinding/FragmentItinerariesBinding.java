/*
 * Declares the binding type for the itineraries screen layout. It exposes the itinerary list, the
 * create-itinerary button and the swipe-to-refresh container, and it holds an
 * ItinerariesFragmentViewModel. Its static factories inflate fragment_itineraries or bind a view
 * that was already inflated from it. The shorter factories pass DataBindingUtil's default
 * component to the deprecated overloads, which delegate to ViewDataBinding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;

import cz.solledor.truck.R;
import cz.solledor.truck.gui.main.itineraries.ItinerariesFragmentViewModel;

/**
 * The concrete subclass creates the instances and supplies the three views through the protected
 * constructor.
 */
public abstract class FragmentItinerariesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentItinerariesItineraries;

  @NonNull
  public final FloatingActionButton itinerarieCreateItinerary;

  @NonNull
  public final SwipeRefreshLayout itinerariesSwipeRefresh;

  /**
   * The concrete subclass reads this when it binds and uses it to wire the create button's click
   * listener.
   */
  @Bindable
  protected ItinerariesFragmentViewModel mViewModel;

  /**
   * Only stores the views it is given. Each one has a distinct type, so a swapped argument would
   * fail to compile rather than fill the wrong field.
   */
  protected FragmentItinerariesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentItinerariesItineraries, FloatingActionButton itinerarieCreateItinerary,
      SwipeRefreshLayout itinerariesSwipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItinerariesItineraries = fragmentItinerariesItineraries;
    this.itinerarieCreateItinerary = itinerarieCreateItinerary;
    this.itinerariesSwipeRefresh = itinerariesSwipeRefresh;
  }

  /**
   * The implementation stores the view model, flags it as dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ItinerariesFragmentViewModel viewModel);

  @Nullable
  public ItinerariesFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentItinerariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentItinerariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_itineraries under the given parent. The layout id is what makes the
    // returned binding this type.
    return ViewDataBinding.<FragmentItinerariesBinding>inflateInternal(inflater, R.layout.fragment_itineraries, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentItinerariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentItinerariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must place the returned root
    // view.
    return ViewDataBinding.<FragmentItinerariesBinding>inflateInternal(inflater, R.layout.fragment_itineraries, null, false, component);
  }

  public static FragmentItinerariesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentItinerariesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_itineraries, because the layout id picks the binding that
    // is cast here.
    return (FragmentItinerariesBinding)bind(component, view, R.layout.fragment_itineraries);
  }
}
