/*
 * Binds the location_office_hour_custom_dialog layout, a LinearLayout root with thirteen required
 * children. They are seven AppCompatButtons (mon_btn through sun_btn), two MaterialCheckBoxes, a
 * ListView, and add_hour, cancel and save MaterialButtons. inflate builds the tree from the layout
 * resource and passes the root to bind. bind resolves all thirteen children by ID before calling
 * the private constructor, so a returned instance never holds a null field. A single missing child
 * stops binding with a NullPointerException that names it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import de.miverix.android.R;

public final class LocationOfficeHourCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addHourBtn;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialCheckBox checkboxClose;

  @NonNull
  public final MaterialCheckBox checkboxOpen24;

  /**
   * The weekday buttons are typed AppCompatButton while add, cancel and save are MaterialButton.
   * bind casts each lookup to its field's type, so changing a widget class in the layout without
   * changing it here fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton friBtn;

  @NonNull
  public final ListView listItemStep1;

  @NonNull
  public final AppCompatButton monBtn;

  @NonNull
  public final AppCompatButton satBtn;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final AppCompatButton sunBtn;

  @NonNull
  public final AppCompatButton thuBtn;

  @NonNull
  public final AppCompatButton tueBtn;

  @NonNull
  public final AppCompatButton wedBtn;

  /**
   * Private; receives views that bind has already found non-null, in the same alphabetical-by-ID
   * order the lookups run.
   */
  private LocationOfficeHourCustomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addHourBtn, @NonNull MaterialButton cancelBtn,
      @NonNull MaterialCheckBox checkboxClose, @NonNull MaterialCheckBox checkboxOpen24,
      @NonNull AppCompatButton friBtn, @NonNull ListView listItemStep1,
      @NonNull AppCompatButton monBtn, @NonNull AppCompatButton satBtn,
      @NonNull MaterialButton saveBtn, @NonNull AppCompatButton sunBtn,
      @NonNull AppCompatButton thuBtn, @NonNull AppCompatButton tueBtn,
      @NonNull AppCompatButton wedBtn) {
    this.rootView = rootView;
    this.addHourBtn = addHourBtn;
    this.cancelBtn = cancelBtn;
    this.checkboxClose = checkboxClose;
    this.checkboxOpen24 = checkboxOpen24;
    this.friBtn = friBtn;
    this.listItemStep1 = listItemStep1;
    this.monBtn = monBtn;
    this.satBtn = satBtn;
    this.saveBtn = saveBtn;
    this.sunBtn = sunBtn;
    this.thuBtn = thuBtn;
    this.tueBtn = tueBtn;
    this.wedBtn = wedBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationOfficeHourCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attachment; the caller adds the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationOfficeHourCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added manually, so bind receives the dialog's root rather
    // than the parent; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.location_office_hour_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationOfficeHourCustomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order, not weekday order. If mon_btn and fri_btn are both
      // missing, fri_btn is reported because it is checked first.
      id = R.id.add_hour_btn;
      MaterialButton addHourBtn = ViewBindings.findChildViewById(rootView, id);
      if (addHourBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.checkbox_close;
      MaterialCheckBox checkboxClose = ViewBindings.findChildViewById(rootView, id);
      if (checkboxClose == null) {
        break missingId;
      }

      id = R.id.checkbox_open24;
      MaterialCheckBox checkboxOpen24 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOpen24 == null) {
        break missingId;
      }

      id = R.id.fri_btn;
      AppCompatButton friBtn = ViewBindings.findChildViewById(rootView, id);
      if (friBtn == null) {
        break missingId;
      }

      id = R.id.list_item_step1;
      // The ListView is bound as found; bind sets no adapter or items on it.
      ListView listItemStep1 = ViewBindings.findChildViewById(rootView, id);
      if (listItemStep1 == null) {
        break missingId;
      }

      id = R.id.mon_btn;
      AppCompatButton monBtn = ViewBindings.findChildViewById(rootView, id);
      if (monBtn == null) {
        break missingId;
      }

      id = R.id.sat_btn;
      AppCompatButton satBtn = ViewBindings.findChildViewById(rootView, id);
      if (satBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.sun_btn;
      AppCompatButton sunBtn = ViewBindings.findChildViewById(rootView, id);
      if (sunBtn == null) {
        break missingId;
      }

      id = R.id.thu_btn;
      AppCompatButton thuBtn = ViewBindings.findChildViewById(rootView, id);
      if (thuBtn == null) {
        break missingId;
      }

      id = R.id.tue_btn;
      AppCompatButton tueBtn = ViewBindings.findChildViewById(rootView, id);
      if (tueBtn == null) {
        break missingId;
      }

      id = R.id.wed_btn;
      AppCompatButton wedBtn = ViewBindings.findChildViewById(rootView, id);
      if (wedBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException.
      return new LocationOfficeHourCustomDialogBinding((LinearLayout) rootView, addHourBtn,
          cancelBtn, checkboxClose, checkboxOpen24, friBtn, listItemStep1, monBtn, satBtn, saveBtn,
          sunBtn, thuBtn, tueBtn, wedBtn);
    }
    // id was assigned just before the failed lookup, so this resolves the missing view's full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
