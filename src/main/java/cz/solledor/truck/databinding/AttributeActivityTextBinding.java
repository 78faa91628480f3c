/*
 * Gives typed access to the text attribute row: a container, a label and an editable text field,
 * along with the AttributeValueText they show. Instances come from the static inflate methods,
 * which build the row from R.layout.attribute_activity_text, or from bind on a view already built
 * from that layout. A concrete subclass must implement setAttributeData; this class only holds the
 * data so that getAttributeData can return it.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;
import cz.solledor.truck.data.model.activity.AttributeValueText;

public abstract class AttributeActivityTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attributeActivityContainer;

  @NonNull
  public final TextView attributeActivityLabel;

  /**
   * Editable field meant for the attribute's text value.
   */
  @NonNull
  public final EditText attributeActivityValue;

  /**
   * Read by getAttributeData; assigning it is left to the subclass's setAttributeData.
   */
  @Bindable
  protected AttributeValueText mAttributeData;

  /**
   * The views arrive from a subclass already cast; _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  protected AttributeActivityTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout attributeActivityContainer, TextView attributeActivityLabel,
      EditText attributeActivityValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeActivityContainer = attributeActivityContainer;
    this.attributeActivityLabel = attributeActivityLabel;
    this.attributeActivityValue = attributeActivityValue;
  }

  public abstract void setAttributeData(@Nullable AttributeValueText attributeData);

  @Nullable
  public AttributeValueText getAttributeData() {
    return mAttributeData;
  }

  /**
   * Inflates under root with the default component; root only supplies layout parameters unless
   * attachToRoot is true.
   */
  @NonNull
  public static AttributeActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AttributeActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads that take a component end here, passing the text layout id to
    // inflateInternal with the untyped component.
    return ViewDataBinding.<AttributeActivityTextBinding>inflateInternal(inflater, R.layout.attribute_activity_text, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static AttributeActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AttributeActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attach, so the returned row has no parent.
    return ViewDataBinding.<AttributeActivityTextBinding>inflateInternal(inflater, R.layout.attribute_activity_text, null, false, component);
  }

  /**
   * Wraps a view already inflated from the text layout, using the default component.
   */
  @NonNull
  public static AttributeActivityTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AttributeActivityTextBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the view with the text layout id, and the
    // result is cast to this type.
    return (AttributeActivityTextBinding)bind(component, view, R.layout.attribute_activity_text);
  }
}
