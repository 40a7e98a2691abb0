/*
 * Binds the new_add_calendar_onboarding_step2 layout, whose root is a ConstraintLayout. It exposes
 * thirteen descendant views: linear and relative containers, a RecyclerView, a TextView, four
 * MaterialButtons and a plain View. inflate builds the tree and calls bind, which checks every
 * required descendant in a fixed order and stops at the first one missing. The private constructor
 * then stores them all in final fields. The binding only finds these views; it sets no adapter,
 * text or listener on them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class NewAddCalendarOnboardingStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  /**
   * Found under R.id.layout_active. The field name is the camel-case form of that ID.
   */
  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This and the next three MaterialButtons each need their own ID, and bind fails if any one is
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
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed as plain View, so a view of any class with R.id.verticalLine satisfies the lookup.
   */
  @NonNull
  public final View verticalLine;

  private NewAddCalendarOnboardingStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull LinearLayout layoutActive,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletActiveDone, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.recyclerView = recyclerView;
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
   * Returns the ConstraintLayout root, narrowed from the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAddCalendarOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAddCalendarOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives the parent's layout parameters but is attached only through the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.new_add_calendar_onboarding_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAddCalendarOnboardingStep2Binding bind(@NonNull View rootView) {
    int id;
    // The checks run in the same order as the fields. If recyclerView and titleTextView are both
    // absent, the error names recyclerView because it is checked first.
    missingId: {
      id = R.id.contentLL;
      // The generic findChildViewById takes its type from the assignment. A view with this ID but
      // the wrong class throws ClassCastException rather than breaking to the error path.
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

      id = R.id.recyclerView;
      // The RecyclerView is only located here. It has no adapter or layout manager set in this
      // class.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root is cast, not looked up, so only its type is checked: a non-ConstraintLayout root
      // throws ClassCastException here.
      return new NewAddCalendarOnboardingStep2Binding((ConstraintLayout) rootView, contentLL,
          contentLeftLL, contentRightLL, layoutActive, recyclerView, stepperBulletActive,
          stepperBulletActiveDone, stepperBulletDone, stepperBulletInactive, stepperStateRL, textRL,
          titleTextView, verticalLine);
    }
    // getResourceName gives the full resource name, so a missing recyclerView yields a message
    // ending "de.miverix.android:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
