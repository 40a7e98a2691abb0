/*
 * Binds the bottom_sheet_oba_appointment_link_account layout: a LinearLayout container, a
 * MaterialButton, and the root LinearLayout, which is exposed as both getRoot() and
 * fragmentHistoryMenuBottom. Both inflate overloads create the view tree and hand it to bind. bind
 * confirms the two children by ID, casts the root, and builds the binding. A missing child
 * produces an exception naming its resource.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class BottomSheetObaAppointmentLinkAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calendarProvidersLayout;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  private BottomSheetObaAppointmentLinkAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarProvidersLayout, @NonNull MaterialButton cancelBtn,
      @NonNull LinearLayout fragmentHistoryMenuBottom) {
    this.rootView = rootView;
    this.calendarProvidersLayout = calendarProvidersLayout;
    this.cancelBtn = cancelBtn;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetObaAppointmentLinkAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetObaAppointmentLinkAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater does not attach the view, so attaching happens only in the
    // addView call below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_oba_appointment_link_account, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetObaAppointmentLinkAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if calendar_providers_layout is absent, the block breaks right away with id
      // set to R.id.calendar_providers_layout, and cancel_btn is never looked up.
      id = R.id.calendar_providers_layout;
      LinearLayout calendarProvidersLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarProvidersLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A wrong root type therefore throws
      // ClassCastException instead of the missing-ID exception.
      LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

      return new BottomSheetObaAppointmentLinkAccountBinding((LinearLayout) rootView,
          calendarProvidersLayout, cancelBtn, fragmentHistoryMenuBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
