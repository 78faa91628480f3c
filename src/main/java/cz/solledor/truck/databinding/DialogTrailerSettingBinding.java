/*
 * Abstract holder for the trailer setting dialog. It exposes the save button and the editable
 * value field, and stores an ItineraryTrailer for a subclass to bind. The inflate overloads build
 * the view tree from dialog_trailer_setting, and bind wraps an existing one. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;
import cz.solledor.truck.data.db.entity.ItineraryTrailer;

public abstract class DialogTrailerSettingBinding extends ViewDataBinding {

  @NonNull
  public final Button dialogTrailerSettingSave;

  @NonNull
  public final EditText dialogTrailerSettingValue;

  /**
   * Bindable field holding the trailer last given to setItineraryTrailer; it may be null.
   */
  @Bindable
  protected ItineraryTrailer mItineraryTrailer;

  /**
   * The base class tracks _localFieldCount observable fields. The two views must come from this
   * layout and arrive as save button, then value field.
   */
  protected DialogTrailerSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogTrailerSettingSave, EditText dialogTrailerSettingValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTrailerSettingSave = dialogTrailerSettingSave;
    this.dialogTrailerSettingValue = dialogTrailerSettingValue;
  }

  /**
   * Implementations store the trailer and schedule a rebind rather than writing views directly.
   */
  public abstract void setItineraryTrailer(@Nullable ItineraryTrailer itineraryTrailer);

  @Nullable
  public ItineraryTrailer getItineraryTrailer() {
    return mItineraryTrailer;
  }

  @NonNull
  public static DialogTrailerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTrailerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root and attaches it only if attachToRoot is true.
    return ViewDataBinding.<DialogTrailerSettingBinding>inflateInternal(inflater, R.layout.dialog_trailer_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTrailerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTrailerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new tree is returned unattached.
    return ViewDataBinding.<DialogTrailerSettingBinding>inflateInternal(inflater, R.layout.dialog_trailer_setting, null, false, component);
  }

  public static DialogTrailerSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTrailerSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_trailer_setting for this cast to hold.
    return (DialogTrailerSettingBinding)bind(component, view, R.layout.dialog_trailer_setting);
  }
}
