/*
 * Binds the oba_appointment_calendar_adapter_head_view layout to an object with one final public
 * field per view. That layout has a LinearLayout root holding email and name text views, an
 * image_brand image and a separator_line view. The field set and lookup order match the add-view
 * binding in this package; only the inflated layout differs. The two bindings are therefore not
 * interchangeable, even though their fields have the same names and types.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ObaAppointmentCalendarAdapterHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView imageBrand;

  @NonNull
  public final TextView name;

  @NonNull
  public final View separatorLine;

  private ObaAppointmentCalendarAdapterHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView email, @NonNull ImageView imageBrand, @NonNull TextView name,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.email = email;
    this.imageBrand = imageBrand;
    this.name = name;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObaAppointmentCalendarAdapterHeadViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaAppointmentCalendarAdapterHeadViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forbidding attachment lets the inflater build the root's layout params
    // from the parent's type. The inflater still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.oba_appointment_calendar_adapter_head_view, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObaAppointmentCalendarAdapterHeadViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view ends the block by break. Lookups run email, image_brand, name,
    // separator_line, so if both name and separator_line are missing the message reports name.
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.image_brand;
      ImageView imageBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageBrand == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      return new ObaAppointmentCalendarAdapterHeadViewBinding((LinearLayout) rootView, email,
          imageBrand, name, separatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
