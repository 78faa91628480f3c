/*
 * Abstract holder for the attribute_activity_unknown layout. It exposes the container, label and
 * value views as fields and stores a UserActivityAttribute that the concrete subclass displays.
 * The static inflate overloads build the view tree and its binding in one step, and bind wraps an
 * existing view. Overloads without a component argument pass DataBindingUtil's default component.
 * getAttributeData returns whatever setAttributeData last stored, including null.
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
import cz.solledor.truck.data.db.entity.UserActivityAttribute;

public abstract class AttributeActivityUnknownBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout attributeActivityContainer;

  @NonNull
  public final TextView attributeActivityLabel;

  @NonNull
  public final TextView attributeActivityValue;

  /**
   * Bindable field written by the subclass setter and read during that subclass's binding pass.
   */
  @Bindable
  protected UserActivityAttribute mAttributeData;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The views must come
   * from this layout and arrive in the order container, label, value.
   */
  protected AttributeActivityUnknownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout attributeActivityContainer, TextView attributeActivityLabel,
      TextView attributeActivityValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeActivityContainer = attributeActivityContainer;
    this.attributeActivityLabel = attributeActivityLabel;
    this.attributeActivityValue = attributeActivityValue;
  }

  /**
   * The subclass stores the value and schedules a rebind, so views change on the next binding pass
   * rather than at once.
   */
  public abstract void setAttributeData(@Nullable UserActivityAttribute attributeData);

  @Nullable
  public UserActivityAttribute getAttributeData() {
    return mAttributeData;
  }

  @NonNull
  public static AttributeActivityUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributeActivityUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<AttributeActivityUnknownBinding>inflateInternal(inflater, R.layout.attribute_activity_unknown, root, attachToRoot, component);
  }

  @NonNull
  public static AttributeActivityUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributeActivityUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new tree is returned unattached.
    return ViewDataBinding.<AttributeActivityUnknownBinding>inflateInternal(inflater, R.layout.attribute_activity_unknown, null, false, component);
  }

  public static AttributeActivityUnknownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttributeActivityUnknownBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id, so the view passed in must be the root of
    // attribute_activity_unknown.
    return (AttributeActivityUnknownBinding)bind(component, view, R.layout.attribute_activity_unknown);
  }
}
