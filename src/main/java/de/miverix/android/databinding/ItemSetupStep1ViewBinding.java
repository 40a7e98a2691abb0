/*
 * Binds the children of the item_setup_step1_view layout to typed fields, so callers reach each
 * one without an id lookup of their own. Either inflate overload builds the view tree and passes
 * its root to bind, and bind can also be called on a tree that already exists. bind looks up
 * fifteen children in a fixed order and wraps the step_content child in a
 * SetupStepperStep1Binding. An instance is built only when every lookup succeeds. Otherwise the
 * first id not found is reported by name in a NullPointerException.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class ItemSetupStep1ViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialButton buttonSaveNumbers;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgCompleted;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final SetupStepperStep1Binding stepContent;

  @NonNull
  public final RelativeLayout stepperStateRL;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View verticalLine;

  /**
   * Private, so instances come only from bind, which calls this after all fifteen lookups returned
   * non-null views.
   */
  private ItemSetupStep1ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialButton buttonSaveNumbers,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull ImageView imgBg,
      @NonNull ImageView imgCompleted, @NonNull LinearLayout layoutActive,
      @NonNull SetupStepperStep1Binding stepContent, @NonNull RelativeLayout stepperStateRL,
      @NonNull TextView subTitleTextView, @NonNull RelativeLayout textRL,
      @NonNull TextView titleTextView, @NonNull TextView tvNumber, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonSaveNumbers = buttonSaveNumbers;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.imgBg = imgBg;
    this.imgCompleted = imgCompleted;
    this.layoutActive = layoutActive;
    this.stepContent = stepContent;
    this.stepperStateRL = stepperStateRL;
    this.subTitleTextView = subTitleTextView;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.tvNumber = tvNumber;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetupStep1ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere;
    // the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetupStep1ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching stays
    // false: with true, inflate would return the parent, and bind would then search the parent
    // instead of the layout root.
    View root = inflater.inflate(R.layout.item_setup_step1_view, parent, false);
    // When attachToParent is true, parent must be non-null or this throws a NullPointerException
    // before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so a missing view still throws even though the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ItemSetupStep1ViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break skips the constructor and falls to the error report below; reaching the return
    // means every lookup found its view.
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_save_numbers;
      MaterialButton buttonSaveNumbers = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveNumbers == null) {
        break missingId;
      }

      id = R.id.contentLL;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.contentLeftLL;
      LinearLayout contentLeftLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftLL == null) {
        break missingId;
      }

      id = R.id.contentRightLL;
      LinearLayout contentRightLL = ViewBindings.findChildViewById(rootView, id);
      if (contentRightLL == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_completed;
      ImageView imgCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imgCompleted == null) {
        break missingId;
      }

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.step_content;
      View stepContent = ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups run, so
      // a failure after this point discards it.
      SetupStepperStep1Binding binding_stepContent = SetupStepperStep1Binding.bind(stepContent);

      id = R.id.stepperStateRL;
      RelativeLayout stepperStateRL = ViewBindings.findChildViewById(rootView, id);
      if (stepperStateRL == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view error.
      return new ItemSetupStep1ViewBinding((ConstraintLayout) rootView, buttonContinue,
          buttonSaveNumbers, contentLL, contentLeftLL, contentRightLL, imgBg, imgCompleted,
          layoutActive, binding_stepContent, stepperStateRL, subTitleTextView, textRL, titleTextView,
          tvNumber, verticalLine);
    }
    // id still holds the id whose lookup failed. For example, if img_bg is absent, the five
    // lookups before it succeeded, id equals R.id.img_bg, and the message ends with that
    // resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
