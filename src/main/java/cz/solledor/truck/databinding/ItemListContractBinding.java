/*
 * Provides the view holder for item_list_contract: a container LinearLayout, a RecyclerView for
 * attributes, four TextViews and a nullable ContractActivityRelation variable. The subclass setter
 * stores the relation, and its binding pass fills only the category and title text. The state and
 * time views and the RecyclerView are reached only through the public fields. Inflate and bind
 * overloads all resolve against R.layout.item_list_contract and use DataBindingUtil's default
 * component when none is given.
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

import cz.solledor.truck.R;
import cz.solledor.truck.data.db.converter.ContractActivityRelation;

public abstract class ItemListContractBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemContractContainer;

  @NonNull
  public final RecyclerView listContractAttribute;

  @NonNull
  public final TextView listItemCategory;

  @NonNull
  public final TextView listItemState;

  @NonNull
  public final TextView listItemTime;

  @NonNull
  public final TextView listItemTitle;

  /**
   * Holds the last relation given to setContractActivity, which getContractActivity returns
   * unchanged; null before the first call.
   */
  @Bindable
  protected ContractActivityRelation mContractActivity;

  /**
   * The views must be passed in this parameter order, or the fields would hold the wrong views.
   */
  protected ItemListContractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemContractContainer, RecyclerView listContractAttribute,
      TextView listItemCategory, TextView listItemState, TextView listItemTime,
      TextView listItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContractContainer = itemContractContainer;
    this.listContractAttribute = listContractAttribute;
    this.listItemCategory = listItemCategory;
    this.listItemState = listItemState;
    this.listItemTime = listItemTime;
    this.listItemTitle = listItemTitle;
  }

  public abstract void setContractActivity(@Nullable ContractActivityRelation contractActivity);

  @Nullable
  public ContractActivityRelation getContractActivity() {
    return mContractActivity;
  }

  @NonNull
  public static ItemListContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListContractBinding>inflateInternal(inflater, R.layout.item_list_contract, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the view is created detached.
    return ViewDataBinding.<ItemListContractBinding>inflateInternal(inflater, R.layout.item_list_contract, null, false, component);
  }

  public static ItemListContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListContractBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to an already inflated view by this layout's id and casts it.
    return (ItemListContractBinding)bind(component, view, R.layout.item_list_contract);
  }
}
