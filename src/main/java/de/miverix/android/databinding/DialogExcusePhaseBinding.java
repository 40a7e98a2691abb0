/*
 * Binds the dialog_excuse_phase layout to a title, a TabLayout and two picker views of the app's
 * own date and time picker types. Inflation and binding follow one route: inflate creates the tree
 * and bind resolves the four children by id, throwing with the resource name of the first one not
 * found. No listeners or initial values are set on the pickers or tabs here.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import de.miverix.android.R;
import de.miverix.android.calls.ui.MyDatePicker;
import de.miverix.android.calls.ui.MyTimePicker;

public final class DialogExcusePhaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The layout element with this id must be a MyDatePicker or a subclass, or the typed lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MyDatePicker pickerStartDate;

  @NonNull
  public final MyTimePicker pickerStartTime;

  /**
   * A Material Components TabLayout; no tabs are added by this class.
   */
  @NonNull
  public final TabLayout tabLayout;

  private DialogExcusePhaseBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
      @NonNull MyDatePicker pickerStartDate, @NonNull MyTimePicker pickerStartTime,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.pickerStartDate = pickerStartDate;
    this.pickerStartTime = pickerStartTime;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExcusePhaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExcusePhaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent for layout params, but the root is not attached until the optional
    // addView below.
    View root = inflater.inflate(R.layout.dialog_excuse_phase, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExcusePhaseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Checks run title, date picker, time picker, tab layout; if several are missing, only the
    // first in that order is reported.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.picker_start_date;
      MyDatePicker pickerStartDate = ViewBindings.findChildViewById(rootView, id);
      if (pickerStartDate == null) {
        break missingId;
      }

      id = R.id.picker_start_time;
      MyTimePicker pickerStartTime = ViewBindings.findChildViewById(rootView, id);
      if (pickerStartTime == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all four children are found.
      return new DialogExcusePhaseBinding((LinearLayout) rootView, dialogTitle, pickerStartDate,
          pickerStartTime, tabLayout);
    }
    // id still holds the lookup that failed, because each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
