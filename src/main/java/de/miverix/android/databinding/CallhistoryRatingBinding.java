/*
 * Wraps one inflated callhistory_rating layout and gives typed, non-null references to its views.
 * The root is a LinearLayout that holds check boxes, two text inputs, five image views and a send
 * button. Both inflate overloads end in bind, which looks up every required child by ID and throws
 * on the first one absent. A binding therefore only exists with all twenty public view fields set.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class CallhistoryRatingBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is not found by ID. It is the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bRatingSend;

  @NonNull
  public final CheckBox cbInstructions;

  @NonNull
  public final CheckBox cbKindness;

  @NonNull
  public final CheckBox cbName;

  @NonNull
  public final CheckBox cbNote;

  @NonNull
  public final CheckBox cbNumber;

  @NonNull
  public final AutoCompleteTextView etCallback;

  @NonNull
  public final EditText etNotes;

  /**
   * The name matches the layout ID exellent as spelled there, and bind reads it through
   * R.id.exellent.
   */
  @NonNull
  public final AppCompatImageView exellent;

  @NonNull
  public final AppCompatImageView fair;

  @NonNull
  public final AppCompatImageView good;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final AppCompatImageView insufficient;

  @NonNull
  public final LinearLayout llCheckboxes;

  @NonNull
  public final LinearLayout llRatingBody;

  @NonNull
  public final AppCompatImageView satisfactory;

  @NonNull
  public final TextView tvCallback;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvRatingLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming that each argument is non-null. Nothing is checked
   * here.
   */
  private CallhistoryRatingBinding(@NonNull LinearLayout rootView, @NonNull Button bRatingSend,
      @NonNull CheckBox cbInstructions, @NonNull CheckBox cbKindness, @NonNull CheckBox cbName,
      @NonNull CheckBox cbNote, @NonNull CheckBox cbNumber, @NonNull AutoCompleteTextView etCallback,
      @NonNull EditText etNotes, @NonNull AppCompatImageView exellent,
      @NonNull AppCompatImageView fair, @NonNull AppCompatImageView good,
      @NonNull LinearLayout inputLayout, @NonNull AppCompatImageView insufficient,
      @NonNull LinearLayout llCheckboxes, @NonNull LinearLayout llRatingBody,
      @NonNull AppCompatImageView satisfactory, @NonNull TextView tvCallback,
      @NonNull TextView tvComment, @NonNull TextView tvRatingLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bRatingSend = bRatingSend;
    this.cbInstructions = cbInstructions;
    this.cbKindness = cbKindness;
    this.cbName = cbName;
    this.cbNote = cbNote;
    this.cbNumber = cbNumber;
    this.etCallback = etCallback;
    this.etNotes = etNotes;
    this.exellent = exellent;
    this.fair = fair;
    this.good = good;
    this.inputLayout = inputLayout;
    this.insufficient = insufficient;
    this.llCheckboxes = llCheckboxes;
    this.llRatingBody = llRatingBody;
    this.satisfactory = satisfactory;
    this.tvCallback = tvCallback;
    this.tvComment = tvComment;
    this.tvRatingLabel = tvRatingLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The returned type is LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static CallhistoryRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallhistoryRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns the new root rather than parent. Passing
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.callhistory_rating, parent, false);
    // Passing attachToParent as true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CallhistoryRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Example: if cb_note is missing, b_rating_send through cb_name are found, then id is set to
    // R.id.cb_note, the check breaks out, and the code after the block reports cb_note.
    missingId: {
      id = R.id.b_rating_send;
      Button bRatingSend = ViewBindings.findChildViewById(rootView, id);
      if (bRatingSend == null) {
        break missingId;
      }

      id = R.id.cb_instructions;
      CheckBox cbInstructions = ViewBindings.findChildViewById(rootView, id);
      if (cbInstructions == null) {
        break missingId;
      }

      id = R.id.cb_kindness;
      CheckBox cbKindness = ViewBindings.findChildViewById(rootView, id);
      if (cbKindness == null) {
        break missingId;
      }

      id = R.id.cb_name;
      CheckBox cbName = ViewBindings.findChildViewById(rootView, id);
      if (cbName == null) {
        break missingId;
      }

      id = R.id.cb_note;
      CheckBox cbNote = ViewBindings.findChildViewById(rootView, id);
      if (cbNote == null) {
        break missingId;
      }

      id = R.id.cb_number;
      CheckBox cbNumber = ViewBindings.findChildViewById(rootView, id);
      if (cbNumber == null) {
        break missingId;
      }

      id = R.id.et_callback;
      AutoCompleteTextView etCallback = ViewBindings.findChildViewById(rootView, id);
      if (etCallback == null) {
        break missingId;
      }

      id = R.id.et_notes;
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.exellent;
      AppCompatImageView exellent = ViewBindings.findChildViewById(rootView, id);
      if (exellent == null) {
        break missingId;
      }

      id = R.id.fair;
      AppCompatImageView fair = ViewBindings.findChildViewById(rootView, id);
      if (fair == null) {
        break missingId;
      }

      id = R.id.good;
      AppCompatImageView good = ViewBindings.findChildViewById(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.insufficient;
      AppCompatImageView insufficient = ViewBindings.findChildViewById(rootView, id);
      if (insufficient == null) {
        break missingId;
      }

      id = R.id.ll_checkboxes;
      LinearLayout llCheckboxes = ViewBindings.findChildViewById(rootView, id);
      if (llCheckboxes == null) {
        break missingId;
      }

      id = R.id.ll_rating_body;
      LinearLayout llRatingBody = ViewBindings.findChildViewById(rootView, id);
      if (llRatingBody == null) {
        break missingId;
      }

      id = R.id.satisfactory;
      AppCompatImageView satisfactory = ViewBindings.findChildViewById(rootView, id);
      if (satisfactory == null) {
        break missingId;
      }

      id = R.id.tv_callback;
      TextView tvCallback = ViewBindings.findChildViewById(rootView, id);
      if (tvCallback == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_rating_label;
      TextView tvRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException here,
      // and only after all lookups have succeeded.
      return new CallhistoryRatingBinding((LinearLayout) rootView, bRatingSend, cbInstructions,
          cbKindness, cbName, cbNote, cbNumber, etCallback, etNotes, exellent, fair, good,
          inputLayout, insufficient, llCheckboxes, llRatingBody, satisfactory, tvCallback, tvComment,
          tvRatingLabel, tvTitle);
    }
    // getResourceName turns the numeric ID that failed into a readable package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
