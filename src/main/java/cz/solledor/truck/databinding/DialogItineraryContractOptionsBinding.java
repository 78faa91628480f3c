/*
 * Abstract holder for the itinerary contract options dialog. It exposes the complete and
 * navigation rows and the title view, and stores the Contract that the subclass displays. The
 * inflate and bind overloads fall back to DataBindingUtil's default component when none is given.
 * getContract returns what setContract last stored, which may be null.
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
import cz.solledor.truck.data.db.entity.Contract;

public abstract class DialogItineraryContractOptionsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout dialogContractComplete;

  @NonNull
  public final LinearLayout dialogContractNavigation;

  @NonNull
  public final TextView dialogContractTitle;

  /**
   * Bindable field written by setContract in the subclass and read when the title is bound.
   */
  @Bindable
  protected Contract mContract;

  /**
   * The arguments arrive in the order complete, navigation, title. The subclass supplies them from
   * slots 3, 2 and 1 of its bindings array.
   */
  protected DialogItineraryContractOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dialogContractComplete, LinearLayout dialogContractNavigation,
      TextView dialogContractTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContractComplete = dialogContractComplete;
    this.dialogContractNavigation = dialogContractNavigation;
    this.dialogContractTitle = dialogContractTitle;
  }

  /**
   * The subclass stores the contract and defers the view update to the next binding pass.
   */
  public abstract void setContract(@Nullable Contract contract);

  @Nullable
  public Contract getContract() {
    return mContract;
  }

  @NonNull
  public static DialogItineraryContractOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogItineraryContractOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout into root, attaching it only if attachToRoot is true.
    return ViewDataBinding.<DialogItineraryContractOptionsBinding>inflateInternal(inflater, R.layout.dialog_itinerary_contract_options, root, attachToRoot, component);
  }

  @NonNull
  public static DialogItineraryContractOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogItineraryContractOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new tree is returned unattached.
    return ViewDataBinding.<DialogItineraryContractOptionsBinding>inflateInternal(inflater, R.layout.dialog_itinerary_contract_options, null, false, component);
  }

  public static DialogItineraryContractOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogItineraryContractOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of dialog_itinerary_contract_options for this cast to succeed.
    return (DialogItineraryContractOptionsBinding)bind(component, view, R.layout.dialog_itinerary_contract_options);
  }
}
