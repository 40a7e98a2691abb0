/*
 * Binds the views of the sixth forwarding onboarding layout to final typed fields, including a
 * nested SetupStepperStep6Binding for the included step_content layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind searches the root for fifteen required ids in
 * a fixed order and calls the private constructor only when all were found. Otherwise it throws a
 * NullPointerException naming the first id that was absent. The binding keeps only these view
 * references and has no other state.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemOnboardingForwardingCallToYouStep6Binding implements ViewBinding {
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
  public final LinearLayout layoutActive;

  /**
   * Typed as the nested binding class so the included layout's own fields are reachable from here.
   */
  @NonNull
  public final SetupStepperStep6Binding stepContent;

  /**
   * Each of the four bullet buttons is looked up separately, and bind fails if any one of them is
   * absent.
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
  public final TextView subTitleTextView;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View verticalLine;

  private ItemOnboardingForwardingCallToYouStep6Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull LinearLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull LinearLayout layoutActive, @NonNull SetupStepperStep6Binding stepContent,
      @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletActiveDone,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull TextView subTitleTextView,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.stepContent = stepContent;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletActiveDone = stepperBulletActiveDone;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.subTitleTextView = subTitleTextView;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingForwardingCallToYouStep6Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. The root's layout params are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingForwardingCallToYouStep6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root itself. The parent, when
    // present, contributes layout params only.
    View root = inflater.inflate(R.layout.item_onboarding_forwarding_call_to_you_step6, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root added just above stays attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingForwardingCallToYouStep6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before every lookup, so a break leaves it holding the id that came back null.
    // For example, if the first five views exist but step_content does not, id is
    // R.id.step_content at the break and no later view is looked up.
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

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.step_content;
      // Kept as a View because it is the root of the included layout, which is then wrapped by its
      // own binding.
      View stepContent = ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }
      // Called only once the include root is known to be non-null. Exceptions from it pass through
      // this method uncaught.
      SetupStepperStep6Binding binding_stepContent = SetupStepperStep6Binding.bind(stepContent);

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

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemOnboardingForwardingCallToYouStep6Binding((ConstraintLayout) rootView,
          buttonContinue, contentLL, contentLeftLL, contentRightLL, layoutActive, binding_stepContent,
          stepperBulletActive, stepperBulletActiveDone, stepperBulletDone, stepperBulletInactive,
          stepperStateRL, subTitleTextView, textRL, titleTextView, verticalLine);
    }
    // Only a break reaches this line. The stored id is turned into its resource name for the
    // message, and an id unknown to the root's resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it needs no declaration. No half-filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
