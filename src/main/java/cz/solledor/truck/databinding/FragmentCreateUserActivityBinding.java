/*
 * Gives typed access to fragment_create_user_activity: two LinearLayout containers held as final
 * fields, plus a CreateUserActivityFragmentViewModel reference that the concrete subclass sets.
 * Each inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.solledor.truck.R;
import cz.solledor.truck.gui.activity.CreateUserActivityFragmentViewModel;

/**
 * Binding for fragment_create_user_activity: the fragment fills the component container with
 * one view per attribute and the error container with messages; the send button calls the
 * view model.
 */
public abstract class FragmentCreateUserActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityComponentContainer;

  @NonNull
  public final LinearLayout activityErrorContainer;

  /**
   * Null until setViewModel runs; in the subclass that call also schedules the binding pass that
   * wires the send button.
   */
  @Bindable
  protected CreateUserActivityFragmentViewModel mViewModel;

  protected FragmentCreateUserActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityComponentContainer,
      LinearLayout activityErrorContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The containers are assigned once here; what the fragment later adds to them is never touched
    // by a binding pass, which only sets the button's listener.
    this.activityComponentContainer = activityComponentContainer;
    this.activityErrorContainer = activityErrorContainer;
  }

  public abstract void setViewModel(@Nullable CreateUserActivityFragmentViewModel viewModel);

  @Nullable
  public CreateUserActivityFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCreateUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Every overload without a component passes the default one, so a component installed through
    // DataBindingUtil.setDefaultComponent applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateUserActivityBinding>inflateInternal(inflater, R.layout.fragment_create_user_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container and has to be added
    // by the caller.
    return ViewDataBinding.<FragmentCreateUserActivityBinding>inflateInternal(inflater, R.layout.fragment_create_user_activity, null, false, component);
  }

  public static FragmentCreateUserActivityBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_create_user_activity; the send button gets its
    // listener only after a view model is set on the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateUserActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_create_user_activity.
    return (FragmentCreateUserActivityBinding)bind(component, view, R.layout.fragment_create_user_activity);
  }
}
