/*
 * Holds the two TextViews of the item_list_contract_attribute layout, listAttributeText and
 * listAttributeTitle. No data variable is declared, so nothing here sets their text. Every inflate
 * and bind overload resolves to ViewDataBinding's inflateInternal or bind with
 * R.layout.item_list_contract_attribute, and the ones without a component parameter forward
 * DataBindingUtil's default component.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;

public abstract class ItemListContractAttributeBinding extends ViewDataBinding {
  @NonNull
  public final TextView listAttributeText;

  @NonNull
  public final TextView listAttributeTitle;

  /**
   * Receives the two text views already found by the caller and keeps them in the final fields.
   */
  protected ItemListContractAttributeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView listAttributeText, TextView listAttributeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listAttributeText = listAttributeText;
    this.listAttributeTitle = listAttributeTitle;
  }

  @NonNull
  public static ItemListContractAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListContractAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListContractAttributeBinding>inflateInternal(inflater, R.layout.item_list_contract_attribute, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListContractAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListContractAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ItemListContractAttributeBinding>inflateInternal(inflater, R.layout.item_list_contract_attribute, null, false, component);
  }

  public static ItemListContractAttributeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListContractAttributeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view against this layout's id and casts the result.
    return (ItemListContractAttributeBinding)bind(component, view, R.layout.item_list_contract_attribute);
  }
}
