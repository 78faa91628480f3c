/*
 * Gives typed access to the camera and file option rows of the attach-file dialog, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind looks up both rows by id
 * and throws if either is absent, so any binding it returns holds both views.
 */
package cz.solledor.truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.solledor.truck.R;

public final class DialogAttachFileOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogAttachmentCamera;

  @NonNull
  public final LinearLayout dialogAttachmentFile;

  private DialogAttachFileOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogAttachmentCamera, @NonNull LinearLayout dialogAttachmentFile) {
    this.rootView = rootView;
    this.dialogAttachmentCamera = dialogAttachmentCamera;
    this.dialogAttachmentFile = dialogAttachmentFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttachFileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttachFileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself when asked. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_attach_file_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttachFileOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A miss breaks out of the block with that id
    // still set for the error message.
    missingId: {
      id = R.id.dialog_attachment_camera;
      LinearLayout dialogAttachmentCamera = ViewBindings.findChildViewById(rootView, id);
      if (dialogAttachmentCamera == null) {
        break missingId;
      }

      id = R.id.dialog_attachment_file;
      LinearLayout dialogAttachmentFile = ViewBindings.findChildViewById(rootView, id);
      if (dialogAttachmentFile == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayout.
      return new DialogAttachFileOptionsBinding((LinearLayout) rootView, dialogAttachmentCamera,
          dialogAttachmentFile);
    }
    // Names the first missing id in check order. If both rows are absent, the camera row is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
