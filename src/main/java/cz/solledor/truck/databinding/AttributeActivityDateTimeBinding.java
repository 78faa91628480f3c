/*
 * Gives typed access to the date-time attribute row: a date button, a time button, a container and
 * a label, along with the AttributeValueDateTime they show. Instances come from the static inflate
 * methods, which build the row from R.layout.attribute_activity_date_time, or from bind on a view
 * already built from that layout. The concrete subclass implements setAttributeData and pushes the
 * held value into the views on its next rebind.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;
import cz.solledor.truck.data.model.activity.AttributeValueDateTime;

public abstract class AttributeActivityDateTimeBinding extends ViewDataBinding {
  /**
   * Button whose text shows the date string of the current data.
   */
  @NonNull
  public final Button activityComponentDatePicker;

  /**
   * Button whose text shows the time string of the current data.
   */
  @NonNull
  public final Button activityComponentTimePicker;

  @NonNull
  public final LinearLayout attributeActivityContainer;

  @NonNull
  public final TextView attributeActivityLabel;

  /**
   * Read by getAttributeData; it is assigned only through the subclass's setAttributeData, which
   * also schedules the rebind.
   */
  @Bindable
  protected AttributeValueDateTime mAttributeData;

  /**
   * The subclass passes the views in parameter order, which differs from their positions in its
   * bindings array (date and time buttons at 2 and 3, container at 0, label at 1);
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected AttributeActivityDateTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button activityComponentDatePicker, Button activityComponentTimePicker,
      LinearLayout attributeActivityContainer, TextView attributeActivityLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityComponentDatePicker = activityComponentDatePicker;
    this.activityComponentTimePicker = activityComponentTimePicker;
    this.attributeActivityContainer = attributeActivityContainer;
    this.attributeActivityLabel = attributeActivityLabel;
  }

  public abstract void setAttributeData(@Nullable AttributeValueDateTime attributeData);

  @Nullable
  public AttributeValueDateTime getAttributeData() {
    return mAttributeData;
  }

  /**
   * Inflates under root using the default component; root only supplies layout parameters unless
   * attachToRoot is true.
   */
  @NonNull
  public static AttributeActivityDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AttributeActivityDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads that take a component end here, passing the date-time layout id to
    // inflateInternal with the untyped component.
    return ViewDataBinding.<AttributeActivityDateTimeBinding>inflateInternal(inflater, R.layout.attribute_activity_date_time, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static AttributeActivityDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AttributeActivityDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attach, so the returned row has no parent.
    return ViewDataBinding.<AttributeActivityDateTimeBinding>inflateInternal(inflater, R.layout.attribute_activity_date_time, null, false, component);
  }

  /**
   * Wraps a view already inflated from the date-time layout, using the default component.
   */
  @NonNull
  public static AttributeActivityDateTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AttributeActivityDateTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the view with the date-time layout id, and the
    // result is cast to this type.
    return (AttributeActivityDateTimeBinding)bind(component, view, R.layout.attribute_activity_date_time);
  }
}
