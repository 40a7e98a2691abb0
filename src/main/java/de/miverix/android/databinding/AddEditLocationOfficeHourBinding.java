/*
 * Holds typed references to four views of the add_edit_location_office_hour layout, whose root is
 * a LinearLayout. The inflate overloads both funnel into bind. bind finds each view by id, in
 * order, before constructing the binding, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class AddEditLocationOfficeHourBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, which the cast in bind guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHeaderOfficeHour;

  @NonNull
  public final LinearLayout layoutActiveOfficeHour;

  @NonNull
  public final LinearLayout layoutHeadOfficeHour;

  @NonNull
  public final LinearLayout officeHours;

  private AddEditLocationOfficeHourBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgHeaderOfficeHour, @NonNull LinearLayout layoutActiveOfficeHour,
      @NonNull LinearLayout layoutHeadOfficeHour, @NonNull LinearLayout officeHours) {
    this.rootView = rootView;
    this.imgHeaderOfficeHour = imgHeaderOfficeHour;
    this.layoutActiveOfficeHour = layoutActiveOfficeHour;
    this.layoutHeadOfficeHour = layoutHeadOfficeHour;
    this.officeHours = officeHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditLocationOfficeHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditLocationOfficeHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A given parent only shapes the layout
    // parameters, and attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.add_edit_location_office_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id is updated before every lookup, so a break leaves it naming the missing view. Example:
   * if office_hours alone is absent, the first three lookups pass and the message names
   * office_hours.
   */
  @NonNull
  public static AddEditLocationOfficeHourBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_header_office_hour;
      ImageView imgHeaderOfficeHour = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderOfficeHour == null) {
        break missingId;
      }

      id = R.id.layout_active_office_hour;
      LinearLayout layoutActiveOfficeHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutActiveOfficeHour == null) {
        break missingId;
      }

      id = R.id.layout_head_office_hour;
      LinearLayout layoutHeadOfficeHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadOfficeHour == null) {
        break missingId;
      }

      id = R.id.office_hours;
      LinearLayout officeHours = ViewBindings.findChildViewById(rootView, id);
      if (officeHours == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new AddEditLocationOfficeHourBinding((LinearLayout) rootView, imgHeaderOfficeHour,
          layoutActiveOfficeHour, layoutHeadOfficeHour, officeHours);
    }
    // getResourceName converts the integer id into its readable package, type and entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
