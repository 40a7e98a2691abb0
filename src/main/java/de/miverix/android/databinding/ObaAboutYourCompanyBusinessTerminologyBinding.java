/*
 * Wraps one onboarding layout, a titled stepper row with bullet buttons, a progress bar, a
 * vertical line and an embedded content section, in typed, non-null references to its views.
 * Callers get an instance from inflate, which builds the view tree, or from bind, when the tree
 * already exists; both reach the private constructor only through bind. bind looks up each
 * required id under the root in a fixed order and stops at the first one that is missing. Once
 * built, the object only holds references to the views.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class ObaAboutYourCompanyBusinessTerminologyBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; its ConstraintLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the embedded section rather than a raw view, so that section's own child
   * views are reached through it.
   */
  @NonNull
  public final ContentBusinessTerminologyBinding content;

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
  public final ProgressBar progressIndicator;

  /**
   * The four bullet buttons are separate required views; bind fails if any one of them is absent.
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
   * Reached only from bind after every lookup has succeeded, so no public field can be null.
   */
  private ObaAboutYourCompanyBusinessTerminologyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBusinessTerminologyBinding content, @NonNull FrameLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull LinearLayout layoutActive, @NonNull RelativeLayout layoutCompleteBg,
      @NonNull ProgressBar progressIndicator, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletActiveDone, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.content = content;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.layoutCompleteBg = layoutCompleteBg;
    this.progressIndicator = progressIndicator;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletActiveDone = stepperBulletActiveDone;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.verticalLine = verticalLine;
  }

  /**
   * The root of the bound tree; this is the view to show on screen or add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static ObaAboutYourCompanyBusinessTerminologyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaAboutYourCompanyBusinessTerminologyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built from it, but attach stays false so
    // the call returns the inflated root; with true the inflater would return the parent, which
    // bind cannot use.
    View root = inflater.inflate(R.layout.oba_about_your_company_business_terminology, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree whose root must be a ConstraintLayout that has every required
   * id below it.
   */
  @NonNull
  public static ObaAboutYourCompanyBusinessTerminologyBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content;
      // findChildViewById searches the root's children and their descendants, so a matching id on
      // the root itself does not count.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The embedded section is handed to its own binding as soon as it is found, before any later
      // id is checked.
      ContentBusinessTerminologyBinding binding_content = ContentBusinessTerminologyBinding.bind(content);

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

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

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

      // Reached only after all fifteen lookups succeed; if the root is not a ConstraintLayout,
      // this cast throws ClassCastException.
      return new ObaAboutYourCompanyBusinessTerminologyBinding((ConstraintLayout) rootView,
          binding_content, contentLL, contentLeftLL, contentRightLL, layoutActive, layoutCompleteBg,
          progressIndicator, stepperBulletActive, stepperBulletActiveDone, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, textRL, titleTextView, verticalLine);
    }
    // Only the first missing id is reported. For example, if contentLL and textRL are both absent,
    // the message names contentLL, because it is checked earlier. The name comes in the full
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
