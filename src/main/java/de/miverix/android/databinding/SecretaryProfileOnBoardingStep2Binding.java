/*
 * Gives typed, final references to the views of the secretary_profile_on_boarding_step2 layout, so
 * callers need no view lookups of their own. Callers get an instance from inflate, which builds
 * the layout and then delegates to bind, or from bind on a view tree that already exists. bind
 * resolves fourteen child IDs in a fixed order and wraps the step_content view in its own
 * ObaSecretaryStep2Binding. It then hands every result to the private constructor, so each public
 * field is set once and is non-null. If any ID is absent, no instance is made and a
 * NullPointerException names that ID.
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

public final class SecretaryProfileOnBoardingStep2Binding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; it is private and reached only through
   * getRoot.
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
   * Holds the binding object that bind builds from the step_content view, not the raw View found
   * under that ID.
   */
  @NonNull
  public final ObaSecretaryStep2Binding stepContent;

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
   * Only bind calls this, after every lookup has returned non-null, so none of these arguments can
   * be null here.
   */
  private SecretaryProfileOnBoardingStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull LinearLayout layoutActive,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull ObaSecretaryStep2Binding stepContent,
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

  @NonNull
  public static SecretaryProfileOnBoardingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecretaryProfileOnBoardingStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the View returned is the layout root and not the parent, which is
    // what bind expects; a given parent only supplies layout parameters, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.secretary_profile_on_boarding_step2, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretaryProfileOnBoardingStep2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each break leaves the block with id still holding the ID just tried, skipping the return and
    // falling through to the throw below.
    missingId: {
      id = R.id.contentLL;
      // findChildViewById looks below rootView, and its generic result takes the local's type, so
      // a view of another class under this ID throws ClassCastException rather than the
      // missing-view error.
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
      // The nested binding is built as soon as step_content is found, before the later lookups; if
      // one of those fails, this object is just dropped.
      ObaSecretaryStep2Binding binding_stepContent = ObaSecretaryStep2Binding.bind(stepContent);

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

      // The cast requires the layout root to be a ConstraintLayout, which getRoot's return type
      // relies on.
      return new SecretaryProfileOnBoardingStep2Binding((ConstraintLayout) rootView, contentLL,
          contentLeftLL, contentRightLL, layoutActive, layoutCompleteBg, binding_stepContent,
          stepperBulletActive, stepperBulletActiveDone, stepperBulletDone, stepperBulletInactive,
          stepperStateRL, textRL, titleTextView, verticalLine);
    }
    // A missing contentLL, for example, gives a name like "de.miverix.android:id/contentLL" in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance has been created at this point, so a failed bind leaves no partly filled binding
    // behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
