/*
 * Provides the view holder for item_list_itinerary: a container LinearLayout, TextViews for start
 * address, end address, time, state and title, and a nullable Itinerary variable. setItinerary is
 * left to a subclass, and getItinerary returns whatever that setter stored in mItinerary. All
 * inflate and bind overloads resolve against R.layout.item_list_itinerary and pass
 * DataBindingUtil's default component when the caller gives none.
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

import cz.solledor.truck.R;
import cz.solledor.truck.data.db.entity.Itinerary;

public abstract class ItemListItineraryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemItineraryContainer;

  @NonNull
  public final TextView itineraryDetailEndAddress;

  @NonNull
  public final TextView itineraryDetailStartAddress;

  @NonNull
  public final TextView itineraryDetailTime;

  @NonNull
  public final TextView listItemState;

  @NonNull
  public final TextView listItemTitle;

  /**
   * Null until a subclass stores a value; getItinerary returns it unchanged.
   */
  @Bindable
  protected Itinerary mItinerary;

  /**
   * Views are assigned by the parameter order of this constructor, so a caller passing them in
   * another order would put them in the wrong fields.
   */
  protected ItemListItineraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemItineraryContainer, TextView itineraryDetailEndAddress,
      TextView itineraryDetailStartAddress, TextView itineraryDetailTime, TextView listItemState,
      TextView listItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemItineraryContainer = itemItineraryContainer;
    this.itineraryDetailEndAddress = itineraryDetailEndAddress;
    this.itineraryDetailStartAddress = itineraryDetailStartAddress;
    this.itineraryDetailTime = itineraryDetailTime;
    this.listItemState = listItemState;
    this.listItemTitle = listItemTitle;
  }

  public abstract void setItinerary(@Nullable Itinerary itinerary);

  @Nullable
  public Itinerary getItinerary() {
    return mItinerary;
  }

  @NonNull
  public static ItemListItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListItineraryBinding>inflateInternal(inflater, R.layout.item_list_itinerary, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view with no parent and attachToRoot false, so it is not added to any container.
    return ViewDataBinding.<ItemListItineraryBinding>inflateInternal(inflater, R.layout.item_list_itinerary, null, false, component);
  }

  public static ItemListItineraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListItineraryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view through this layout's id and casts the result of ViewDataBinding.bind
    // to this type.
    return (ItemListItineraryBinding)bind(component, view, R.layout.item_list_itinerary);
  }
}
