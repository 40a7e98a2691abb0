/*
 * Exposes the views of the dialog_office_hour_time_picker layout as typed fields: a title text
 * view and a MyTimePicker from the app's calls.ui package under a LinearLayout root. Both inflate
 * overloads inflate the layout and delegate to bind. bind looks up the title and then the picker
 * by id. It builds the binding only when both exist and otherwise throws a NullPointerException
 * naming the absent id.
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

import de.miverix.android.R;
import de.miverix.android.calls.ui.MyTimePicker;

@SuppressWarnings("SpellCheckingInspection")
public final class DialogOfficeHourTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final MyTimePicker pickerStartTime;

  private DialogOfficeHourTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull MyTimePicker pickerStartTime) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.pickerStartTime = pickerStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfficeHourTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfficeHourTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_office_hour_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfficeHourTimePickerBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error.
    int id;
    // Each assignment to id comes before its lookup, so the error code after the block always
    // reports the id that failed.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.picker_start_time;
      // The generic lookup result is assigned to a MyTimePicker, so a view with this id that has a
      // different type fails with ClassCastException here.
      MyTimePicker pickerStartTime = ViewBindings.findChildViewById(rootView, id);
      if (pickerStartTime == null) {
        break missingId;
      }

      // Only a LinearLayout root can be bound because of this cast.
      return new DialogOfficeHourTimePickerBinding((LinearLayout) rootView, dialogTitle,
          pickerStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
