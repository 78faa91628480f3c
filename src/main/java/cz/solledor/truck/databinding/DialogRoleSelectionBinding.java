/*
 * Gives typed access to the driver and passenger buttons of the role selection dialog, whose root
 * is a LinearLayout. inflate creates the views and hands them to bind. bind looks both buttons up
 * by id and throws NullPointerException if either is missing.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.solledor.truck.R;

public final class DialogRoleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDriver;

  @NonNull
  public final Button btnPassenger;

  private DialogRoleSelectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnDriver,
      @NonNull Button btnPassenger) {
    this.rootView = rootView;
    this.btnDriver = btnDriver;
    this.btnPassenger = btnPassenger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, parent must not be null because it
    // receives the root through addView.
    View root = inflater.inflate(R.layout.dialog_role_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoleSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The driver button is checked first, so when both buttons are missing the error names
    // btnDriver.
    missingId: {
      id = R.id.btnDriver;
      Button btnDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnDriver == null) {
        break missingId;
      }

      id = R.id.btnPassenger;
      Button btnPassenger = ViewBindings.findChildViewById(rootView, id);
      if (btnPassenger == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new DialogRoleSelectionBinding((LinearLayout) rootView, btnDriver, btnPassenger);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
