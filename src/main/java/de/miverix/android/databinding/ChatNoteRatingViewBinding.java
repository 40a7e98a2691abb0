/*
 * Binds the chat_note_rating_view layout, a LinearLayout root holding 27 required child views, to
 * public final fields. inflate builds the tree and passes its root to bind. bind looks up each
 * child by id in a fixed order, collects them as locals and hands all of them, with the root, to
 * the private constructor, or throws naming the first id it cannot find. Many child types repeat:
 * five CheckBox fields, five AppCompatImageView fields and seven TextView fields. Correct wiring
 * therefore depends on argument order, not on types. Once built, the object only holds references;
 * it adds no listeners and keeps no other state.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import de.miverix.android.R;

public final class ChatNoteRatingViewBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot; unlike the children it is not looked up
   * by id but is the very view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalTextview;

  @NonNull
  public final RelativeLayout callbackRL;

  /**
   * A view of another class under R.id.callbackSwitch makes the generic lookup's assignment in
   * bind throw ClassCastException, instead of the missing-view exception.
   */
  @NonNull
  public final SwitchMaterial callbackSwitch;

  /**
   * First of five CheckBox fields, cbInstructions through cbNumber. Because they share a type, the
   * compiler cannot catch two of them being swapped in the constructor call.
   */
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
  public final LinearLayout commentLL;

  @NonNull
  public final AutoCompleteTextView etCallback;

  @NonNull
  public final EditText etNotes;

  /**
   * One of five AppCompatImageView fields, alongside fair, good, insufficient and satisfactory;
   * each is bound from the id of the same name.
   */
  @NonNull
  public final AppCompatImageView exellent;

  @NonNull
  public final AppCompatImageView fair;

  @NonNull
  public final AppCompatImageView good;

  @NonNull
  public final AppCompatImageView insufficient;

  @NonNull
  public final LinearLayout llCheckboxes;

  @NonNull
  public final LinearLayout llRatingBody;

  @NonNull
  public final TextView ratingDescriptionTextview;

  @NonNull
  public final RelativeLayout ratingRL;

  @NonNull
  public final MaterialButton ratingSubmitButton;

  @NonNull
  public final AppCompatImageView satisfactory;

  @NonNull
  public final LinearLayout smileyLL;

  @NonNull
  public final TextView thankyouTextview;

  @NonNull
  public final TextView tvCallback;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvRatingLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the fields in alphabetical order of field name. The call in bind must keep
   * exactly that order, since a shift between same-typed parameters still compiles and silently
   * binds the wrong view.
   */
  private ChatNoteRatingViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalTextview, @NonNull RelativeLayout callbackRL,
      @NonNull SwitchMaterial callbackSwitch, @NonNull CheckBox cbInstructions,
      @NonNull CheckBox cbKindness, @NonNull CheckBox cbName, @NonNull CheckBox cbNote,
      @NonNull CheckBox cbNumber, @NonNull LinearLayout commentLL,
      @NonNull AutoCompleteTextView etCallback, @NonNull EditText etNotes,
      @NonNull AppCompatImageView exellent, @NonNull AppCompatImageView fair,
      @NonNull AppCompatImageView good, @NonNull AppCompatImageView insufficient,
      @NonNull LinearLayout llCheckboxes, @NonNull LinearLayout llRatingBody,
      @NonNull TextView ratingDescriptionTextview, @NonNull RelativeLayout ratingRL,
      @NonNull MaterialButton ratingSubmitButton, @NonNull AppCompatImageView satisfactory,
      @NonNull LinearLayout smileyLL, @NonNull TextView thankyouTextview,
      @NonNull TextView tvCallback, @NonNull TextView tvComment, @NonNull TextView tvRatingLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.additionalTextview = additionalTextview;
    this.callbackRL = callbackRL;
    this.callbackSwitch = callbackSwitch;
    this.cbInstructions = cbInstructions;
    this.cbKindness = cbKindness;
    this.cbName = cbName;
    this.cbNote = cbNote;
    this.cbNumber = cbNumber;
    this.commentLL = commentLL;
    this.etCallback = etCallback;
    this.etNotes = etNotes;
    this.exellent = exellent;
    this.fair = fair;
    this.good = good;
    this.insufficient = insufficient;
    this.llCheckboxes = llCheckboxes;
    this.llRatingBody = llRatingBody;
    this.ratingDescriptionTextview = ratingDescriptionTextview;
    this.ratingRL = ratingRL;
    this.ratingSubmitButton = ratingSubmitButton;
    this.satisfactory = satisfactory;
    this.smileyLL = smileyLL;
    this.thankyouTextview = thankyouTextview;
    this.tvCallback = tvCallback;
    this.tvComment = tvComment;
    this.tvRatingLabel = tvRatingLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNoteRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNoteRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // casts to LinearLayout. When attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.chat_note_rating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNoteRatingViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns any null lookup into a jump to the throw. If, say, cb_note is
    // missing, the six lookups before it succeed, id is left as R.id.cb_note, and the break skips
    // the remaining 20 lookups and the constructor. The exception then names cb_note only, even if
    // later views are missing too.
    missingId: {
      id = R.id.additional_textview;
      TextView additionalTextview = ViewBindings.findChildViewById(rootView, id);
      if (additionalTextview == null) {
        break missingId;
      }

      // Ids here mix styles: callbackRL, callbackSwitch, commentLL, ratingRL and smileyLL are
      // camel case in the resources, while others such as cb_name are snake case mapped to
      // camel-case fields.
      id = R.id.callbackRL;
      RelativeLayout callbackRL = ViewBindings.findChildViewById(rootView, id);
      if (callbackRL == null) {
        break missingId;
      }

      id = R.id.callbackSwitch;
      SwitchMaterial callbackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (callbackSwitch == null) {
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

      id = R.id.commentLL;
      LinearLayout commentLL = ViewBindings.findChildViewById(rootView, id);
      if (commentLL == null) {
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

      id = R.id.rating_description_textview;
      TextView ratingDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (ratingDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.ratingRL;
      RelativeLayout ratingRL = ViewBindings.findChildViewById(rootView, id);
      if (ratingRL == null) {
        break missingId;
      }

      id = R.id.rating_submit_button;
      MaterialButton ratingSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingSubmitButton == null) {
        break missingId;
      }

      id = R.id.satisfactory;
      AppCompatImageView satisfactory = ViewBindings.findChildViewById(rootView, id);
      if (satisfactory == null) {
        break missingId;
      }

      id = R.id.smileyLL;
      LinearLayout smileyLL = ViewBindings.findChildViewById(rootView, id);
      if (smileyLL == null) {
        break missingId;
      }

      id = R.id.thankyou_textview;
      TextView thankyouTextview = ViewBindings.findChildViewById(rootView, id);
      if (thankyouTextview == null) {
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

      // The root is cast only here, after all 27 lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view exception.
      return new ChatNoteRatingViewBinding((LinearLayout) rootView, additionalTextview, callbackRL,
          callbackSwitch, cbInstructions, cbKindness, cbName, cbNote, cbNumber, commentLL,
          etCallback, etNotes, exellent, fair, good, insufficient, llCheckboxes, llRatingBody,
          ratingDescriptionTextview, ratingRL, ratingSubmitButton, satisfactory, smileyLL,
          thankyouTextview, tvCallback, tvComment, tvRatingLabel, tvTitle);
    }
    // Reached only through a break. id still holds the id of the lookup that failed, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
