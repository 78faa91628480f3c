/*
 * Declares the binding type for the itinerary detail layout. It exposes the contracts list, a
 * force-finish container, the route text fields, a map and several action buttons, and it holds an
 * ItineraryDetailViewModel that a concrete subclass sets. No view here is wired to the view model,
 * so callers work with the public fields directly. Its static factories either inflate
 * fragment_itinerary_detail or bind a view that was already inflated from it. The shorter
 * factories pass DataBindingUtil's default component to their deprecated overloads.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.maps.MapView;

import cz.solledor.truck.R;
import cz.solledor.truck.gui.itinerary.detail.ItineraryDetailViewModel;

/**
 * Instances come from the concrete subclass, which passes every view through the protected
 * constructor.
 */
public abstract class FragmentItineraryDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentItineraryDetailContracts;

  /**
   * A plain container; unlike the action buttons, it is a LinearLayout.
   */
  @NonNull
  public final LinearLayout fragmentItineraryDetailForceFinish;

  @NonNull
  public final FloatingActionButton itineraryAddActivity;

  @NonNull
  public final FloatingActionButton itineraryAddTrailer;

  @NonNull
  public final FloatingActionButton itineraryDetailAccept;

  @NonNull
  public final FloatingActionButton itineraryDetailActivate;

  @NonNull
  public final FloatingActionButton itineraryDetailChangeDriver;

  /**
   * The distance, duration and both address fields share the TextView type, so their order in the
   * constructor's arguments matters.
   */
  @NonNull
  public final TextView itineraryDetailDistance;

  @NonNull
  public final TextView itineraryDetailDuration;

  @NonNull
  public final TextView itineraryDetailEndAddress;

  @NonNull
  public final FloatingActionButton itineraryDetailFinish;

  /**
   * The binding only holds the map view; no code here forwards lifecycle calls to it.
   */
  @NonNull
  public final MapView itineraryDetailMap;

  @NonNull
  public final FloatingActionButton itineraryDetailRefuse;

  @NonNull
  public final TextView itineraryDetailStartAddress;

  /**
   * Read through getViewModel; only a subclass assigns it, in its setViewModel.
   */
  @Bindable
  protected ItineraryDetailViewModel mViewModel;

  /**
   * Only stores each view. The seven FloatingActionButton and four TextView arguments share types,
   * so a swapped argument would compile and silently put a view in the wrong field.
   */
  protected FragmentItineraryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fragmentItineraryDetailContracts,
      LinearLayout fragmentItineraryDetailForceFinish, FloatingActionButton itineraryAddActivity,
      FloatingActionButton itineraryAddTrailer, FloatingActionButton itineraryDetailAccept,
      FloatingActionButton itineraryDetailActivate,
      FloatingActionButton itineraryDetailChangeDriver, TextView itineraryDetailDistance,
      TextView itineraryDetailDuration, TextView itineraryDetailEndAddress,
      FloatingActionButton itineraryDetailFinish, MapView itineraryDetailMap,
      FloatingActionButton itineraryDetailRefuse, TextView itineraryDetailStartAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentItineraryDetailContracts = fragmentItineraryDetailContracts;
    this.fragmentItineraryDetailForceFinish = fragmentItineraryDetailForceFinish;
    this.itineraryAddActivity = itineraryAddActivity;
    this.itineraryAddTrailer = itineraryAddTrailer;
    this.itineraryDetailAccept = itineraryDetailAccept;
    this.itineraryDetailActivate = itineraryDetailActivate;
    this.itineraryDetailChangeDriver = itineraryDetailChangeDriver;
    this.itineraryDetailDistance = itineraryDetailDistance;
    this.itineraryDetailDuration = itineraryDetailDuration;
    this.itineraryDetailEndAddress = itineraryDetailEndAddress;
    this.itineraryDetailFinish = itineraryDetailFinish;
    this.itineraryDetailMap = itineraryDetailMap;
    this.itineraryDetailRefuse = itineraryDetailRefuse;
    this.itineraryDetailStartAddress = itineraryDetailStartAddress;
  }

  /**
   * The concrete binding decides whether a new view model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable ItineraryDetailViewModel viewModel);

  @Nullable
  public ItineraryDetailViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentItineraryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentItineraryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_itinerary_detail under the given parent; the layout id is what makes the
    // returned binding this type.
    return ViewDataBinding.<FragmentItineraryDetailBinding>inflateInternal(inflater, R.layout.fragment_itinerary_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentItineraryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentItineraryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<FragmentItineraryDetailBinding>inflateInternal(inflater, R.layout.fragment_itinerary_detail, null, false, component);
  }

  public static FragmentItineraryDetailBinding bind(@NonNull View view) {
    // Uses the default component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentItineraryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_itinerary_detail, because this layout id selects the
    // binding that is cast here.
    return (FragmentItineraryDetailBinding)bind(component, view, R.layout.fragment_itinerary_detail);
  }
}
