/*
 * Holds typed references to the views of the item_setup_step5_view layout, so callers reach each
 * child without their own lookups. Either inflate overload builds the layout and passes the new
 * root to bind. bind finds every required child by id, wraps the step_content child in a
 * SetupStepperStep5Binding, and hands everything to the private constructor. An instance exists
 * only when every listed child was found; otherwise bind throws before any object is made. All
 * fields are final and set once, so a binding never changes after creation.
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

public final class ItemSetupStep5ViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * layout root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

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

  /**
   * A nested binding rather than a raw view: bind finds the step_content child and wraps it, so
   * the inner layout's views are reached through this field.
   */
  @NonNull
  public final SetupStepperStep5Binding stepContent;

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

  /**
   * Typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemSetupStep5ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull LinearLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull ImageView imgBg, @NonNull ImageView imgCompleted,
      @NonNull LinearLayout layoutActive, @NonNull SetupStepperStep5Binding stepContent,
      @NonNull RelativeLayout stepperStateRL, @NonNull TextView subTitleTextView,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView, @NonNull TextView tvNumber,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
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
    // Returns the view that bind received; after inflate it is the freshly inflated layout root.
    return rootView;
  }

  @NonNull
  public static ItemSetupStep5ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetupStep5ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params here and addView below
    // does the attaching. parent must be non-null whenever attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_setup_step5_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both creation paths end in bind, so an inflated layout that lacks a required child fails the
    // same way as binding an existing view.
    return bind(root);
  }

  @NonNull
  public static ItemSetupStep5ViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed.
    // Lookups run in a fixed order: if several views are absent, only the earliest in this order
    // is reported.
    missingId: {
      id = R.id.button_continue;
      // findChildViewById looks the id up among rootView's children and returns null when it is
      // absent instead of throwing.
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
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
      // The nested bind runs only after the child was found; anything it throws passes straight
      // out of this method, not through the missing-view message below.
      SetupStepperStep5Binding binding_stepContent = SetupStepperStep5Binding.bind(stepContent);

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

      // The cast assumes the layout root is a ConstraintLayout; any other root class fails here
      // with ClassCastException, even after every child was found.
      return new ItemSetupStep5ViewBinding((ConstraintLayout) rootView, buttonContinue, contentLL,
          contentLeftLL, contentRightLL, imgBg, imgCompleted, layoutActive, binding_stepContent,
          stepperStateRL, subTitleTextView, textRL, titleTextView, tvNumber, verticalLine);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // for example one ending in id/tv_number when that lookup failed, so the message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, in line with the non-null promise on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
