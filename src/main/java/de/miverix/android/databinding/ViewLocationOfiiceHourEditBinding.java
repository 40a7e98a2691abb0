/*
 * Binds the view_location_ofiice_hour_edit layout to its day and hour text views and its icEdit
 * image. inflate creates the tree from the layout, and bind resolves the three views by id under a
 * RelativeLayout root. If any of them is absent, bind throws a NullPointerException naming the
 * first missing id instead of returning a binding.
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

public final class ViewLocationOfiiceHourEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView hour;

  @NonNull
  public final ImageView icEdit;

  private ViewLocationOfiiceHourEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView day, @NonNull TextView hour, @NonNull ImageView icEdit) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.icEdit = icEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationOfiiceHourEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationOfiiceHourEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind gets the layout's own root. The manual addView below then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_location_ofiice_hour_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationOfiiceHourEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Order is day, hour, ic_edit. If day and hour are found but ic_edit is missing, id equals
    // R.id.ic_edit when the block exits, and the message names ic_edit.
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.ic_edit;
      ImageView icEdit = ViewBindings.findChildViewById(rootView, id);
      if (icEdit == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ViewLocationOfiiceHourEditBinding((RelativeLayout) rootView, day, hour, icEdit);
    }
    // Converts the last id tried, which is the one that failed, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
