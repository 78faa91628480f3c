package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.solledor.truck.R;

/**
 * View binding for driver_item: a single name TextView, which is also the layout root.
 */
public final class DriverItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView driverName;

  private DriverItemBinding(@NonNull TextView rootView, @NonNull TextView driverName) {
    this.rootView = rootView;
    this.driverName = driverName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind() receives the layout root. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.driver_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // driver_name is the root itself, so no child lookup is needed. The cast requires the layout
    // root to be a TextView.
    TextView driverName = (TextView) rootView;

    return new DriverItemBinding((TextView) rootView, driverName);
  }
}
