/*
 * Binds the time_picker_dialog layout, whose root is a FrameLayout, and exposes two
 * MaterialButtons, two NumberPickers, a LinearLayout and a TextView as final fields. inflate
 * creates the tree and hands its root to bind. bind resolves the six children in a fixed order and
 * either returns a fully populated binding or throws naming the first missing id. The binding only
 * holds references: picker ranges, values and button click handling are left to callers.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class TimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final LinearLayout layoutTime;

  /**
   * No range, formatter or listener is applied to either picker here; each carries only what the
   * layout attributes and later caller code set.
   */
  @NonNull
  public final NumberPicker numberHourPicker;

  @NonNull
  public final NumberPicker numberMinutePicker;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextView titleTextview;

  private TimePickerDialogBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton cancelBtn,
      @NonNull LinearLayout layoutTime, @NonNull NumberPicker numberHourPicker,
      @NonNull NumberPicker numberMinutePicker, @NonNull MaterialButton saveBtn,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.layoutTime = layoutTime;
    this.numberHourPicker = numberHourPicker;
    this.numberMinutePicker = numberMinutePicker;
    this.saveBtn = saveBtn;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root comes back for bind to cast; any parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.time_picker_dialog, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      // Example: with numberHourPicker absent, cancel_btn and layout_time are found, this third
      // lookup breaks with id set to R.id.numberHourPicker, and the remaining three views are
      // never searched.
      id = R.id.numberHourPicker;
      NumberPicker numberHourPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberHourPicker == null) {
        break missingId;
      }

      id = R.id.numberMinutePicker;
      NumberPicker numberMinutePicker = ViewBindings.findChildViewById(rootView, id);
      if (numberMinutePicker == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Built only after all six lookups returned views; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new TimePickerDialogBinding((FrameLayout) rootView, cancelBtn, layoutTime,
          numberHourPicker, numberMinutePicker, saveBtn, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
