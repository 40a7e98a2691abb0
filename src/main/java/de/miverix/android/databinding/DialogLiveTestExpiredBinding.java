/*
 * Exposes the views of the dialog_live_test_expired layout as typed fields: a header image and a
 * message text view under a RelativeLayout root. Either inflate overload inflates the layout and
 * delegates to bind. bind resolves both children by id, checking the image first, then the
 * message. It throws a NullPointerException naming the first id it cannot find, so a returned
 * binding always has both fields set.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

@SuppressWarnings("SpellCheckingInspection")
public final class DialogLiveTestExpiredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView tvMessage;

  private DialogLiveTestExpiredBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgHeader, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveTestExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveTestExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled by the explicit addView below. A true
    // flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_test_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveTestExpiredBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id is updated before each lookup so that the error code after the block reports the id that
    // was not found.
    missingId: {
      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casting the root means only a RelativeLayout root can be bound; any other type fails with
      // ClassCastException.
      return new DialogLiveTestExpiredBinding((RelativeLayout) rootView, imgHeader, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
