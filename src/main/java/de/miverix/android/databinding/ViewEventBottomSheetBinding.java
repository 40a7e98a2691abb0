/*
 * Holds typed references to the views of the view_event_bottom_sheet layout, so callers reach its
 * close, plus, minus and save buttons, text field, instruction switch, time labels and containers
 * without repeated lookups. Every path to an instance goes through bind, which searches the
 * inflated tree for each required ID and either returns a fully populated binding or throws.
 * inflate builds the view tree from the layout resource, optionally attaches it, then hands it to
 * bind; the private constructor only stores what bind found. All fields are final and set once, so
 * an instance never changes which views it points at.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewEventBottomSheetBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to LinearLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CardView cvEvent;

  @NonNull
  public final ImageView dateArrow;

  /**
   * Bound from the ID event_text_input, whose camel-case form gives this field its name; renaming
   * the ID in the layout changes which lookup bind performs.
   */
  @NonNull
  public final TextInputEditText eventTextInput;

  @NonNull
  public final TextInputLayout eventTextInputLayout;

  @NonNull
  public final SwitchMaterial instructionSwitch;

  @NonNull
  public final CircleImageView ivSecretary;

  @NonNull
  public final LinearLayout llDateTime;

  /**
   * Despite its prefix this is a CardView, matching the type bind assigns it to; code treating it
   * as a LinearLayout would not compile.
   */
  @NonNull
  public final CardView llForwardingInstruction;

  @NonNull
  public final LinearLayout llSecretary;

  @NonNull
  public final LinearLayout llShadowUpper;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final MaterialButton minusButton;

  @NonNull
  public final MaterialButton plusButton;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlEvenInfo;

  @NonNull
  public final FrameLayout rlEvent;

  @NonNull
  public final LinearLayout rlLeft;

  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast of their own.
   */
  @NonNull
  public final View toggleButton;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvExcuse;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so instances come only from bind, which has found every argument in the tree before
   * any of them is stored.
   */
  private ViewEventBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull CardView cvEvent, @NonNull ImageView dateArrow, @NonNull TextInputEditText eventTextInput,
      @NonNull TextInputLayout eventTextInputLayout, @NonNull SwitchMaterial instructionSwitch,
      @NonNull CircleImageView ivSecretary, @NonNull LinearLayout llDateTime,
      @NonNull CardView llForwardingInstruction, @NonNull LinearLayout llSecretary,
      @NonNull LinearLayout llShadowUpper, @NonNull LinearLayout llToggle, @NonNull MaterialButton minusButton,
      @NonNull MaterialButton plusButton, @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlEvenInfo,
      @NonNull FrameLayout rlEvent, @NonNull LinearLayout rlLeft, @NonNull LinearLayout rlRight,
      @NonNull RelativeLayout rlTop, @NonNull MaterialButton saveButton, @NonNull View toggleButton,
      @NonNull TextView tvEndTime, @NonNull TextView tvEventTitle, @NonNull TextView tvExcuse,
      @NonNull TextView tvInstruction, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cvEvent = cvEvent;
    this.dateArrow = dateArrow;
    this.eventTextInput = eventTextInput;
    this.eventTextInputLayout = eventTextInputLayout;
    this.instructionSwitch = instructionSwitch;
    this.ivSecretary = ivSecretary;
    this.llDateTime = llDateTime;
    this.llForwardingInstruction = llForwardingInstruction;
    this.llSecretary = llSecretary;
    this.llShadowUpper = llShadowUpper;
    this.llToggle = llToggle;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.rlContent = rlContent;
    this.rlEvenInfo = rlEvenInfo;
    this.rlEvent = rlEvent;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.rlTop = rlTop;
    this.saveButton = saveButton;
    this.toggleButton = toggleButton;
    this.tvEndTime = tvEndTime;
    this.tvEventTitle = tvEventTitle;
    this.tvExcuse = tvExcuse;
    this.tvInstruction = tvInstruction;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Returns the root view given to bind, the view to add wherever the whole layout should appear.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() itself.
   */
  @NonNull
  public static ViewEventBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly;
   * passing a parent with attachToParent false only lets the inflater build layout params that
   * suit that parent.
   */
  @NonNull
  public static ViewEventBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater returns the layout's own root rather than
    // parent; attaching is done in the next step, which keeps root pointing at the view bind
    // expects.
    View root = inflater.inflate(R.layout.view_event_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order, storing its ID in id before each search, then
   * builds the binding; the first lookup that returns null ends the search and that ID becomes the
   * exception message. A view from a different layout fails on its first absent ID or on the final
   * cast.
   */
  @NonNull
  public static ViewEventBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every null check breaks out of it, skipping the return and falling through to
    // the error code, which reads id to report which view was missing.
    missingId: {
      // The order of these lookups decides which ID is reported when several are absent; only the
      // first one found missing is named.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cvEvent;
      CardView cvEvent = ViewBindings.findChildViewById(rootView, id);
      if (cvEvent == null) {
        break missingId;
      }

      id = R.id.dateArrow;
      ImageView dateArrow = ViewBindings.findChildViewById(rootView, id);
      if (dateArrow == null) {
        break missingId;
      }

      // The snake-case ID event_text_input becomes the camel-case local and field eventTextInput;
      // the next lookup follows the same rule.
      id = R.id.event_text_input;
      TextInputEditText eventTextInput = ViewBindings.findChildViewById(rootView, id);
      if (eventTextInput == null) {
        break missingId;
      }

      id = R.id.event_text_input_layout;
      TextInputLayout eventTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTextInputLayout == null) {
        break missingId;
      }

      id = R.id.instructionSwitch;
      SwitchMaterial instructionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (instructionSwitch == null) {
        break missingId;
      }

      id = R.id.ivSecretary;
      CircleImageView ivSecretary = ViewBindings.findChildViewById(rootView, id);
      if (ivSecretary == null) {
        break missingId;
      }

      id = R.id.llDateTime;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.llForwardingInstruction;
      CardView llForwardingInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llForwardingInstruction == null) {
        break missingId;
      }

      id = R.id.llSecretary;
      LinearLayout llSecretary = ViewBindings.findChildViewById(rootView, id);
      if (llSecretary == null) {
        break missingId;
      }

      id = R.id.llShadowUpper;
      LinearLayout llShadowUpper = ViewBindings.findChildViewById(rootView, id);
      if (llShadowUpper == null) {
        break missingId;
      }

      id = R.id.llToggle;
      LinearLayout llToggle = ViewBindings.findChildViewById(rootView, id);
      if (llToggle == null) {
        break missingId;
      }

      id = R.id.minusButton;
      MaterialButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plusButton;
      MaterialButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlEvenInfo;
      RelativeLayout rlEvenInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlEvenInfo == null) {
        break missingId;
      }

      id = R.id.rlEvent;
      FrameLayout rlEvent = ViewBindings.findChildViewById(rootView, id);
      if (rlEvent == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      LinearLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rlRight;
      LinearLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      // Assigned as plain View, so any widget type under toggleButton passes this check.
      View toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvExcuse;
      TextView tvExcuse = ViewBindings.findChildViewById(rootView, id);
      if (tvExcuse == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewEventBottomSheetBinding((LinearLayout) rootView, closeButton, cvEvent,
          dateArrow, eventTextInput, eventTextInputLayout, instructionSwitch, ivSecretary,
          llDateTime, llForwardingInstruction, llSecretary, llShadowUpper, llToggle, minusButton,
          plusButton, rlContent, rlEvenInfo, rlEvent, rlLeft, rlRight, rlTop, saveButton,
          toggleButton, tvEndTime, tvEventTitle, tvExcuse, tvInstruction, tvStartTime);
    }
    // Converts the integer left in id into its full resource name, of the form package:id/name, so
    // the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a binding-specific type, so the layout and this
    // class must declare the same IDs for bind to succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
