/*
 * Gives a feedback dialog typed, final references to the views of the
 * pro_active_feedback_dialog_fragment layout, so callers need no ID lookups of their own. Control
 * runs from the one-argument inflate to the three-argument inflate. That method inflates the
 * layout, optionally attaches it, and hands the root to bind. bind looks up each child by ID in a
 * fixed order and only then calls the private constructor. Because only bind reaches the
 * constructor, every public field of an instance holds a view that was found, and a layout lacking
 * any of them fails inside bind rather than later.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.InternationalNumberEditText;

/**
 * One instance belongs to one inflated root; the fields are final, so a fresh layout needs a new
 * call to inflate or bind rather than reuse of this object.
 */
public final class ProActiveFeedbackDialogFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ConstraintLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InternationalNumberEditText callbackPhoneNumberEditText;

  @NonNull
  public final SwitchCompat calledBackSwitch;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final AppCompatImageView exellent;

  @NonNull
  public final AppCompatImageView fair;

  @NonNull
  public final TextView feedbackTitleTextview;

  @NonNull
  public final AppCompatImageView good;

  @NonNull
  public final LinearLayout inputLL;

  @NonNull
  public final AppCompatImageView insufficient;

  @NonNull
  public final TextInputEditText messageTextInput;

  @NonNull
  public final CheckBox optOutCheckbox;

  @NonNull
  public final TextView ratingDescriptionTextview;

  @NonNull
  public final RelativeLayout ratingRL;

  @NonNull
  public final AppCompatImageView satisfactory;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final LinearLayout smileyLL;

  @NonNull
  public final TextView switchTitle;

  /**
   * Private: only bind calls it, and only after each argument has passed its null check, which is
   * what backs the NonNull annotations on the fields.
   */
  private ProActiveFeedbackDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull InternationalNumberEditText callbackPhoneNumberEditText,
      @NonNull SwitchCompat calledBackSwitch, @NonNull MaterialButton cancelButton,
      @NonNull AppCompatImageView exellent, @NonNull AppCompatImageView fair,
      @NonNull TextView feedbackTitleTextview, @NonNull AppCompatImageView good,
      @NonNull LinearLayout inputLL, @NonNull AppCompatImageView insufficient,
      @NonNull TextInputEditText messageTextInput, @NonNull CheckBox optOutCheckbox,
      @NonNull TextView ratingDescriptionTextview, @NonNull RelativeLayout ratingRL,
      @NonNull AppCompatImageView satisfactory, @NonNull MaterialButton sendButton,
      @NonNull LinearLayout smileyLL, @NonNull TextView switchTitle) {
    this.rootView = rootView;
    this.callbackPhoneNumberEditText = callbackPhoneNumberEditText;
    this.calledBackSwitch = calledBackSwitch;
    this.cancelButton = cancelButton;
    this.exellent = exellent;
    this.fair = fair;
    this.feedbackTitleTextview = feedbackTitleTextview;
    this.good = good;
    this.inputLL = inputLL;
    this.insufficient = insufficient;
    this.messageTextInput = messageTextInput;
    this.optOutCheckbox = optOutCheckbox;
    this.ratingDescriptionTextview = ratingDescriptionTextview;
    this.ratingRL = ratingRL;
    this.satisfactory = satisfactory;
    this.sendButton = sendButton;
    this.smileyLL = smileyLL;
    this.switchTitle = switchTitle;
  }

  /**
   * Returns the exact view that was given to bind, narrowed to ConstraintLayout, which satisfies
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ProActiveFeedbackDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProActiveFeedbackDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so parent only supplies layout
    // params for the root. When attaching, LayoutInflater would return the parent instead; keeping
    // false ensures bind receives the layout's own root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.pro_active_feedback_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null despite its Nullable annotation, since
    // addView is called on it directly; inflate(inflater, null, true) throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is absent the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ProActiveFeedbackDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block is a single exit for failures. Each null check breaks out of it with id
    // still holding the ID that failed, and only a run in which all 17 lookups succeed reaches the
    // return inside.
    missingId: {
      id = R.id.callbackPhoneNumberEditText;
      // findChildViewById hands back the view cast to the declared local type; if the layout puts
      // a view of another class under this ID, the assignment throws a ClassCastException instead
      // of reaching the null check.
      InternationalNumberEditText callbackPhoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (callbackPhoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.called_back_switch;
      SwitchCompat calledBackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (calledBackSwitch == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Example: if the layout has the first three IDs but no exellent, this check breaks with id
      // equal to R.id.exellent. The later lookups are skipped, and the message names exellent even
      // if further views are absent too.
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

      id = R.id.feedback_title_textview;
      TextView feedbackTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitleTextview == null) {
        break missingId;
      }

      id = R.id.good;
      AppCompatImageView good = ViewBindings.findChildViewById(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.inputLL;
      LinearLayout inputLL = ViewBindings.findChildViewById(rootView, id);
      if (inputLL == null) {
        break missingId;
      }

      id = R.id.insufficient;
      AppCompatImageView insufficient = ViewBindings.findChildViewById(rootView, id);
      if (insufficient == null) {
        break missingId;
      }

      id = R.id.messageTextInput;
      TextInputEditText messageTextInput = ViewBindings.findChildViewById(rootView, id);
      if (messageTextInput == null) {
        break missingId;
      }

      id = R.id.opt_out_checkbox;
      CheckBox optOutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optOutCheckbox == null) {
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

      id = R.id.satisfactory;
      AppCompatImageView satisfactory = ViewBindings.findChildViewById(rootView, id);
      if (satisfactory == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.smileyLL;
      LinearLayout smileyLL = ViewBindings.findChildViewById(rootView, id);
      if (smileyLL == null) {
        break missingId;
      }

      id = R.id.switch_title;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; bind on a root of
      // another class passes every lookup and then throws a ClassCastException here.
      return new ProActiveFeedbackDialogFragmentBinding((ConstraintLayout) rootView,
          callbackPhoneNumberEditText, calledBackSwitch, cancelButton, exellent, fair,
          feedbackTitleTextview, good, inputLL, insufficient, messageTextInput, optOutCheckbox,
          ratingDescriptionTextview, ratingRL, satisfactory, sendButton, smileyLL, switchTitle);
    }
    // Reached only through a break, so id is the resource ID of the first lookup that returned
    // null, turned back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
