/*
 * Gives typed access to the duration attribute row: a time button, a clear image, a container and
 * a label, along with the AttributeValueDuration they show. Instances come from the static inflate
 * methods, which build the row from R.layout.attribute_activity_duration, or from bind on a view
 * already built from that layout. The concrete subclass implements setAttributeData and applies
 * the data to the views on its next rebind, including whether the clear image is visible.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;
import cz.solledor.truck.data.model.activity.AttributeValueDuration;

public abstract class AttributeActivityDurationBinding extends ViewDataBinding {
  /**
   * Button whose text is set from the duration's time string.
   */
  @NonNull
  public final Button activityComponentTimePicker;

  /**
   * Image whose visibility the subclass ties to the data's required flag: hidden when required is
   * true, shown otherwise.
   */
  @NonNull
  public final ImageView activityComponentTimePickerClear;

  @NonNull
  public final LinearLayout attributeActivityContainer;

  @NonNull
  public final TextView attributeActivityLabel;

  /**
   * Returned by getAttributeData; it is written only through the subclass's setAttributeData,
   * which also schedules the rebind.
   */
  @Bindable
  protected AttributeValueDuration mAttributeData;

  /**
   * The subclass passes the views in parameter order, taking them from bindings indexes 2, 3, 0
   * and 1; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected AttributeActivityDurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button activityComponentTimePicker,
      ImageView activityComponentTimePickerClear, LinearLayout attributeActivityContainer,
      TextView attributeActivityLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityComponentTimePicker = activityComponentTimePicker;
    this.activityComponentTimePickerClear = activityComponentTimePickerClear;
    this.attributeActivityContainer = attributeActivityContainer;
    this.attributeActivityLabel = attributeActivityLabel;
  }

  public abstract void setAttributeData(@Nullable AttributeValueDuration attributeData);

  @Nullable
  public AttributeValueDuration getAttributeData() {
    return mAttributeData;
  }

  /**
   * Inflates under root with the default component; root only provides layout parameters unless
   * attachToRoot is true.
   */
  @NonNull
  public static AttributeActivityDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AttributeActivityDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads that take a component end here, passing the duration layout id to
    // inflateInternal with the untyped component.
    return ViewDataBinding.<AttributeActivityDurationBinding>inflateInternal(inflater, R.layout.attribute_activity_duration, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static AttributeActivityDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AttributeActivityDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attach, so the returned row has no parent.
    return ViewDataBinding.<AttributeActivityDurationBinding>inflateInternal(inflater, R.layout.attribute_activity_duration, null, false, component);
  }

  /**
   * Wraps a view already inflated from the duration layout, using the default component.
   */
  @NonNull
  public static AttributeActivityDurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AttributeActivityDurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the view with the duration layout id, and the
    // result is cast to this type.
    return (AttributeActivityDurationBinding)bind(component, view, R.layout.attribute_activity_duration);
  }
}
