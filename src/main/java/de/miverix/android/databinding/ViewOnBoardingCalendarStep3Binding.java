/*
 * Holds typed references to the views of the third calendar onboarding step layout, whose root is
 * a ConstraintLayout. Both inflate methods inflate R.layout.view_on_boarding_calendar_step_3 and
 * pass the root to bind. bind looks up each of the fourteen child views by id and calls the
 * private constructor only after every lookup has succeeded. As a result, every instance holds
 * non-null references, and they stay fixed for the instance's lifetime. A caller can either
 * inflate through this class or bind a view that was already inflated elsewhere.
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

public final class ViewOnBoardingCalendarStep3Binding implements ViewBinding {
  /**
   * The layout root, which is reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  /**
   * The field is typed as the autocomplete widget, so the view found under this id must be that
   * class or a subclass; any other view type fails the assignment in bind with a
   * ClassCastException.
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

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View verticalLine;

  /**
   * Only bind calls this, and only after all fourteen lookups have returned non-null views, so no
   * argument here is ever null.
   */
  private ViewOnBoardingCalendarStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull AppCompatAutoCompleteTextView excusePhraseTextView,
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

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * to anything.
   */
  @NonNull
  public static ViewOnBoardingCalendarStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnBoardingCalendarStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false. If a parent is given, it only supplies layout params
    // here, and attaching is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.view_on_boarding_calendar_step_3, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child view is missing the exception is thrown while the
    // root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ViewOnBoardingCalendarStep3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Lookups run in field order, and id always holds the id currently being checked, so after a
    // break it names the first view that was not found. For example, if contentLL is found but
    // contentLeftLL returns null, the break leaves id as R.id.contentLeftLL, and the message
    // reports that name.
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

      id = R.id.excusePhraseTextView;
      AppCompatAutoCompleteTextView excusePhraseTextView = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseTextView == null) {
        break missingId;
      }

      // The resource id is layout_active while the field is layoutActive; the lookup uses the
      // resource id.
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

      // This line is reached only when all lookups succeeded. Casting the root throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewOnBoardingCalendarStep3Binding((ConstraintLayout) rootView, contentLL,
          contentLeftLL, contentRightLL, excusePhraseTextView, layoutActive, stepperBulletActive,
          stepperBulletDone, stepperBulletInactive, stepperStateRL, subContentTextView,
          subTitleTextView, textRL, titleTextView, verticalLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and it throws Resources.NotFoundException if the id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate methods declare it, and
    // it propagates straight to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
