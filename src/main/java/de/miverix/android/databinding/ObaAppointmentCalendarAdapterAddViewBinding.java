/*
 * Holds typed references to the four named views of the oba_appointment_calendar_adapter_add_view
 * layout, whose root is a LinearLayout. inflate builds the layout and passes its root to bind.
 * bind resolves email, image_brand, name and separator_line in that order before calling the
 * private constructor. The view fields are public and final, so callers read them directly after
 * one lookup pass instead of searching the tree again.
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

public final class ObaAppointmentCalendarAdapterAddViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView imageBrand;

  @NonNull
  public final TextView name;

  /**
   * Typed as plain View, so a view of any class with the separator_line id satisfies the lookup.
   */
  @NonNull
  public final View separatorLine;

  private ObaAppointmentCalendarAdapterAddViewBinding(@NonNull LinearLayout rootView,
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
  public static ObaAppointmentCalendarAdapterAddViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaAppointmentCalendarAdapterAddViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oba_appointment_calendar_adapter_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObaAppointmentCalendarAdapterAddViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // The root is cast to LinearLayout only after all four lookups have succeeded, so binding a
      // view whose root has another class throws ClassCastException here.
      return new ObaAppointmentCalendarAdapterAddViewBinding((LinearLayout) rootView, email,
          imageBrand, name, separatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
