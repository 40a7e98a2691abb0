/*
 * Connects the add_calendar_onboarding_step_3 layout to fourteen typed view fields. inflate builds
 * the tree and hands its root to bind. bind finds each view by ID in a fixed order and either
 * constructs the binding or throws naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

/**
 * Only bind creates instances, so every field is non-null once an object exists.
 */
public final class AddCalendarOnboardingStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  /**
   * findChildViewById returns a generic type, so a view with this ID that is not an
   * AppCompatAutoCompleteTextView fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView excusePhraseTextView;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  @NonNull
  public final TextView subContentTextView;

  /**
   * This layout binds a single subTitleTextView, where step 2 binds two numbered subtitles.
   */
  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View verticalLine;

  /**
   * Only assigns fields; all null checks happen in bind before this is called.
   */
  private AddCalendarOnboardingStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL,
      @NonNull AppCompatAutoCompleteTextView excusePhraseTextView,
      @NonNull LinearLayout layoutActive, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull TextView subContentTextView,
      @NonNull TextView subTitleTextView, @NonNull RelativeLayout textRL,
      @NonNull TextView titleTextView, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.excusePhraseTextView = excusePhraseTextView;
    this.layoutActive = layoutActive;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.subContentTextView = subContentTextView;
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
  public static AddCalendarOnboardingStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCalendarOnboardingStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here, so the returned view is the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.add_calendar_onboarding_step_3, parent, false);
    // Attaching with a null parent throws a NullPointerException, so callers pass true only
    // together with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a failed bind leaves the view inside parent.
    return bind(root);
  }

  @NonNull
  public static AddCalendarOnboardingStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed; success returns from
    // inside it.
    missingId: {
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

      // This lookup is the first point at which a view of the wrong class would surface, as a
      // ClassCastException and not as the missing-view message.
      id = R.id.excusePhraseTextView;
      AppCompatAutoCompleteTextView excusePhraseTextView = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseTextView == null) {
        break missingId;
      }

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.stepperBulletActive;
      MaterialButton stepperBulletActive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActive == null) {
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

      id = R.id.subContentTextView;
      TextView subContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (subContentTextView == null) {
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

      // Reached only when all fourteen lookups succeeded. The cast then requires the root passed
      // to bind to be a ConstraintLayout.
      return new AddCalendarOnboardingStep3Binding((ConstraintLayout) rootView, contentLL,
          contentLeftLL, contentRightLL, excusePhraseTextView, layoutActive, stepperBulletActive,
          stepperBulletDone, stepperBulletInactive, stepperStateRL, subContentTextView,
          subTitleTextView, textRL, titleTextView, verticalLine);
    }
    // For example, a missing excusePhraseTextView gives "Missing required view with ID:
    // de.miverix.android:id/excusePhraseTextView".
    String missingId = rootView.getResources().getResourceName(id);
    // Only one ID is ever reported: with both titleTextView and verticalLine missing,
    // titleTextView is named because it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
