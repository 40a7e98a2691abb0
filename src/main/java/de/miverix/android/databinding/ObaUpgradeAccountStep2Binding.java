/*
 * Wraps the views of the oba_upgrade_account_step_2 layout in one object so callers reach them
 * through typed final fields instead of repeated id lookups. Both inflate overloads end in bind.
 * bind looks up every required id in a fixed order, binds the included step content through
 * ObaUpgradeAccountViewStep2Binding, and hands everything to the private constructor. A missing id
 * raises a NullPointerException naming that resource, so an instance exists only when every view
 * was found.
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

/**
 * Holds the root plus fourteen public members, thirteen views and one nested binding; the
 * constructor is private, so instances come only from bind.
 */
public final class ObaUpgradeAccountStep2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed as ConstraintLayout because bind casts the root to that
   * class.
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

  /**
   * A nested binding rather than a plain view: the view found at step_content is passed to
   * ObaUpgradeAccountViewStep2Binding.bind, and its children are reached through this object.
   */
  @NonNull
  public final ObaUpgradeAccountViewStep2Binding stepContent;

  /**
   * All four bullet buttons are held at once; nothing in this class changes their visibility or
   * state, so that is up to the caller.
   */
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
   * Only stores references; bind, its sole caller, has already checked every view for null.
   */
  private ObaUpgradeAccountStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull LinearLayout layoutActive,
      @NonNull RelativeLayout layoutCompleteBg,
      @NonNull ObaUpgradeAccountViewStep2Binding stepContent,
      @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletActiveDone, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.layoutCompleteBg = layoutCompleteBg;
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
    return rootView;
  }

  /**
   * With no parent, the layout's root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ObaUpgradeAccountStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaUpgradeAccountStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and the
    // view is added explicitly below; with true, inflate would return the parent and bind would
    // search the wrong root.
    View root = inflater.inflate(R.layout.oba_upgrade_account_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObaUpgradeAccountStep2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the one that failed; for
      // example, if contentLL and contentLeftLL are found but contentRightLL is absent, the
      // exception names contentRightLL and later ids are never checked.
      id = R.id.contentLL;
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

      id = R.id.step_content;
      View stepContent = ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }
      // Runs only after step_content is known to be non-null; if the nested bind throws, that
      // happens before any later id here is checked.
      ObaUpgradeAccountViewStep2Binding binding_stepContent = ObaUpgradeAccountViewStep2Binding.bind(stepContent);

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

      // Reached only when all fourteen lookups succeeded; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new ObaUpgradeAccountStep2Binding((ConstraintLayout) rootView, contentLL,
          contentLeftLL, contentRightLL, layoutActive, layoutCompleteBg, binding_stepContent,
          stepperBulletActive, stepperBulletActiveDone, stepperBulletDone, stepperBulletInactive,
          stepperStateRL, textRL, titleTextView, verticalLine);
    }
    // Converts the numeric id into its resource name so the message identifies the view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
