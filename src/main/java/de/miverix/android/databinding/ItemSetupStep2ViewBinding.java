/*
 * Binds the children of the item_setup_step2_view layout to typed fields so callers can use them
 * directly. An inflate overload creates the tree and hands its root to bind, or bind is applied to
 * an existing tree. bind resolves fourteen children in a fixed order, one fewer than step one
 * because this layout has no save-numbers button, and wraps step_content in a
 * SetupStepperStep2Binding. The first absent id stops the lookups and is thrown as a
 * NullPointerException that names it.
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

public final class ItemSetupStep2ViewBinding implements ViewBinding {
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

  @NonNull
  public final SetupStepperStep2Binding stepContent;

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
   * Only bind calls this, after all fourteen views were found, so every stored field refers to a
   * found view.
   */
  private ItemSetupStep2ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull LinearLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull ImageView imgBg, @NonNull ImageView imgCompleted,
      @NonNull LinearLayout layoutActive, @NonNull SetupStepperStep2Binding stepContent,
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
    return rootView;
  }

  @NonNull
  public static ItemSetupStep2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters; the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetupStep2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater is kept false because it would return the parent rather than
    // the layout root that bind has to search.
    View root = inflater.inflate(R.layout.item_setup_step2_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemSetupStep2ViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error report; falling through to the return
    // means none failed.
    missingId: {
      id = R.id.button_continue;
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
      // SetupStepperStep2Binding.bind runs right after step_content is found, before the remaining
      // lookups are checked.
      SetupStepperStep2Binding binding_stepContent = SetupStepperStep2Binding.bind(stepContent);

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

      // The cast runs only after every lookup succeeds; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemSetupStep2ViewBinding((ConstraintLayout) rootView, buttonContinue, contentLL,
          contentLeftLL, contentRightLL, imgBg, imgCompleted, layoutActive, binding_stepContent,
          stepperStateRL, subTitleTextView, textRL, titleTextView, tvNumber, verticalLine);
    }
    // Each lookup assigns id first, so id names the failed one. For example, if layout_active is
    // absent, the six lookups before it succeeded, the nested binding was not yet built, and the
    // message gives layout_active's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
