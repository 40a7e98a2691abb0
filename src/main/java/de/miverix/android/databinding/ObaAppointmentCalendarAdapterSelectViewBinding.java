/*
 * Binds the oba_appointment_calendar_adapter_select_view layout to an object exposing its
 * LinearLayout root and five child views. These are three ImageViews (appointment_ic,
 * call_handling_calendar_ic, image_brand) and two TextViews (email, name). inflate creates the
 * layout and delegates to bind. bind finds each child by id in a fixed order and stops at the
 * first one absent; otherwise it passes all five to the private constructor in field order.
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

public final class ObaAppointmentCalendarAdapterSelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared ImageView, so whichever view carries appointment_ic in the layout must be an
   * ImageView or subclass. Any other class makes bind throw ClassCastException when it assigns the
   * lookup result.
   */
  @NonNull
  public final ImageView appointmentIc;

  @NonNull
  public final ImageView callHandlingCalendarIc;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView imageBrand;

  @NonNull
  public final TextView name;

  private ObaAppointmentCalendarAdapterSelectViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appointmentIc, @NonNull ImageView callHandlingCalendarIc,
      @NonNull TextView email, @NonNull ImageView imageBrand, @NonNull TextView name) {
    this.rootView = rootView;
    this.appointmentIc = appointmentIc;
    this.callHandlingCalendarIc = callHandlingCalendarIc;
    this.email = email;
    this.imageBrand = imageBrand;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObaAppointmentCalendarAdapterSelectViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaAppointmentCalendarAdapterSelectViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oba_appointment_calendar_adapter_select_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObaAppointmentCalendarAdapterSelectViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that, when break leaves this block, it still holds
    // the id that failed. For example, a missing call_handling_calendar_ic stops the scan before
    // email, image_brand and name are searched.
    missingId: {
      id = R.id.appointment_ic;
      ImageView appointmentIc = ViewBindings.findChildViewById(rootView, id);
      if (appointmentIc == null) {
        break missingId;
      }

      id = R.id.call_handling_calendar_ic;
      ImageView callHandlingCalendarIc = ViewBindings.findChildViewById(rootView, id);
      if (callHandlingCalendarIc == null) {
        break missingId;
      }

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

      return new ObaAppointmentCalendarAdapterSelectViewBinding((LinearLayout) rootView,
          appointmentIc, callHandlingCalendarIc, email, imageBrand, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
