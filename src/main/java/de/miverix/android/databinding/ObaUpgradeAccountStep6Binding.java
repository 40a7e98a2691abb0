/*
 * Gives typed access to the views of the oba_upgrade_account_step_6 layout. It follows the same
 * flow as the step 5 binding, but it nests ObaUpgradeAccountViewStep6Binding and holds
 * layoutLoadingBg where step 5 holds layoutPaymentProgress. Both inflate methods end in bind,
 * which checks every required child in a fixed order before building the object. The first missing
 * child aborts binding with an exception naming its resource id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ObaUpgradeAccountStep6Binding implements ViewBinding {
  /**
   * The layout root, typed as ConstraintLayout because bind casts the given view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final RelativeLayout layoutLoadingBg;

  /**
   * Holds the nested step 6 view binding rather than the raw step_content view, so its children
   * are reached through this field.
   */
  @NonNull
  public final ObaUpgradeAccountViewStep6Binding stepContent;

  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletActiveDone;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View verticalLine;

  /**
   * Only bind calls this, after all lookups have succeeded, so every stored reference is non-null
   * and fixed for the object's lifetime.
   */
  private ObaUpgradeAccountStep6Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull LinearLayout layoutActive,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull RelativeLayout layoutLoadingBg,
      @NonNull ObaUpgradeAccountViewStep6Binding stepContent,
      @NonNull MaterialButton stepperBulletActive, @NonNull MaterialButton stepperBulletActiveDone,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull RelativeLayout textRL,
      @NonNull TextView titleTextView, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.layoutCompleteBg = layoutCompleteBg;
    this.layoutLoadingBg = layoutLoadingBg;
    this.stepContent = stepContent;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletActiveDone = stepperBulletActiveDone;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the view that bind received, returned unchanged.
    return rootView;
  }

  @NonNull
  public static ObaUpgradeAccountStep6Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaUpgradeAccountStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params here, and
    // attaching is done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.oba_upgrade_account_step_6, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the root whether or not it was attached, so both paths return the same kind of object.
    return bind(root);
  }

  @NonNull
  public static ObaUpgradeAccountStep6Binding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was not found.
    // Falling through to the constructor is the only way to return normally.
    missingId: {
      // Setting id before the lookup, never after, is what lets the error path report the correct
      // name.
      id = R.id.contentLL;
      // Returns null when no view under rootView has this id, which sends control to the error
      // path below.
      FrameLayout contentLL = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      // This lookup is where step 6 differs from step 5: the loading background is required here
      // instead of the payment progress layout.
      id = R.id.layout_loading_bg;
      RelativeLayout layoutLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingBg == null) {
        break missingId;
      }

      id = R.id.step_content;
      // Only presence is checked on this line; the typed checks for step_content's own children
      // happen in the nested bind.
      View stepContent = ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }
      // A failure inside this nested bind throws from there, so lookups after this point never run
      // in that case.
      ObaUpgradeAccountViewStep6Binding binding_stepContent = ObaUpgradeAccountViewStep6Binding.bind(stepContent);

      id = R.id.stepperBulletActive;
      MaterialButton stepperBulletActive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActive == null) {
        break missingId;
      }

      id = R.id.stepperBulletActiveDone;
      MaterialButton stepperBulletActiveDone = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActiveDone == null) {
        break missingId;
      }

      id = R.id.stepperBulletDone;
      MaterialButton stepperBulletDone = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletDone == null) {
        break missingId;
      }

      id = R.id.stepperBulletInactive;
      MaterialButton stepperBulletInactive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletInactive == null) {
        break missingId;
      }

      id = R.id.stepperStateRL;
      RelativeLayout stepperStateRL = ViewBindings.findChildViewById(rootView, id);
      if (stepperStateRL == null) {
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

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Every lookup has passed at this point. The cast still fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ObaUpgradeAccountStep6Binding((ConstraintLayout) rootView, contentLL, contentLeftLL,
          contentRightLL, layoutActive, layoutCompleteBg, layoutLoadingBg, binding_stepContent,
          stepperBulletActive, stepperBulletActiveDone, stepperBulletDone, stepperBulletInactive,
          stepperStateRL, textRL, titleTextView, verticalLine);
    }
    // Resolves the numeric id of the missing view to its resource name for the message; reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
