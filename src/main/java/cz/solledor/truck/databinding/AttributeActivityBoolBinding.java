/*
 * Gives typed access to the three views of the boolean attribute row (a container, a label and a
 * toggle) and to the AttributeValueBool that the row shows. Callers get an instance from one of
 * the static inflate methods, which build the row from R.layout.attribute_activity_bool, or from
 * bind, which wraps a view already built from that layout. The concrete subclass implements
 * setAttributeData and turns the stored value into view state on its next rebind.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;
import cz.solledor.truck.data.model.activity.AttributeValueBool;

public abstract class AttributeActivityBoolBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attributeActivityContainer;

  @NonNull
  public final TextView attributeActivityLabel;

  /**
   * Toggle whose checked state mirrors the value in mAttributeData; the subclass also writes user
   * changes back through it.
   */
  @NonNull
  public final ToggleButton attributeActivityValue;

  /**
   * Kept here so getAttributeData works without the subclass; only the subclass's setAttributeData
   * assigns it and schedules a rebind.
   */
  @Bindable
  protected AttributeValueBool mAttributeData;

  /**
   * The views come already cast from the subclass, which finds them in the inflated layout;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected AttributeActivityBoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout attributeActivityContainer, TextView attributeActivityLabel,
      ToggleButton attributeActivityValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeActivityContainer = attributeActivityContainer;
    this.attributeActivityLabel = attributeActivityLabel;
    this.attributeActivityValue = attributeActivityValue;
  }

  public abstract void setAttributeData(@Nullable AttributeValueBool attributeData);

  @Nullable
  public AttributeValueBool getAttributeData() {
    return mAttributeData;
  }

  /**
   * Inflates under root with the default binding component; root only supplies layout parameters
   * unless attachToRoot is true.
   */
  @NonNull
  public static AttributeActivityBoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AttributeActivityBoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads that take a component end here, passing the bool layout id to
    // inflateInternal; the component is passed along untyped.
    return ViewDataBinding.<AttributeActivityBoolBinding>inflateInternal(inflater, R.layout.attribute_activity_bool, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static AttributeActivityBoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AttributeActivityBoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attach, so the returned row has no parent.
    return ViewDataBinding.<AttributeActivityBoolBinding>inflateInternal(inflater, R.layout.attribute_activity_bool, null, false, component);
  }

  /**
   * Wraps a view already inflated from the bool layout, using the default component.
   */
  @NonNull
  public static AttributeActivityBoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AttributeActivityBoolBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the view with the bool layout id, and the
    // result is cast to this type.
    return (AttributeActivityBoolBinding)bind(component, view, R.layout.attribute_activity_bool);
  }
}
