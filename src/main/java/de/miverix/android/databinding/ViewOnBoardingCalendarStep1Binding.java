/*
 * Keeps typed references to the root and 24 child views of the view_on_boarding_calendar_step_1
 * layout, a ConstraintLayout holding stepper, text, account, sign-in and warning views. The
 * inflate methods build the layout and hand its root to bind, and bind can also be called directly
 * with a root inflated elsewhere. bind looks up every child by id in a fixed order. Either it
 * finds all of them and the constructor stores them, or it throws a NullPointerException naming
 * the first missing id, so a returned object never holds a null field. All fields are final.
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

public final class ViewOnBoardingCalendarStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSubtitleTextView;

  @NonNull
  public final TextView accountTitleTextView;

  /**
   * Typed as plain View, so the lookup accepts any widget class the layout places under this id.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final MaterialButton googleSignInButton;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Filled from the snake_case id layout_active. This is the one field whose name does not match
   * its id exactly.
   */
  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final RelativeLayout linkedAccountRL;

  @NonNull
  public final TextView linkedAccountTextView;

  /**
   * The three stepper bullets are separate buttons. The binding stores all three and does not
   * change which one is shown.
   */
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
  public final MaterialButton unlinkButton;

  /**
   * Like bottomSpace, typed as plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View verticalLine;

  @NonNull
  public final LinearLayout warningLL;

  @NonNull
  public final TextView warningTextView;

  /**
   * Private, so it can only be reached through bind, which checks every argument for null before
   * calling it.
   */
  private ViewOnBoardingCalendarStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSubtitleTextView, @NonNull TextView accountTitleTextView,
      @NonNull View bottomSpace, @NonNull LinearLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull MaterialButton googleSignInButton, @NonNull TextView hintTextView,
      @NonNull ImageView iconImageView, @NonNull LinearLayout layoutActive,
      @NonNull RelativeLayout linkedAccountRL, @NonNull TextView linkedAccountTextView,
      @NonNull MaterialButton stepperBulletActive, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull TextView subContentTextView, @NonNull TextView subTitleTextView,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView,
      @NonNull MaterialButton unlinkButton, @NonNull View verticalLine,
      @NonNull LinearLayout warningLL, @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.accountSubtitleTextView = accountSubtitleTextView;
    this.accountTitleTextView = accountTitleTextView;
    this.bottomSpace = bottomSpace;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.googleSignInButton = googleSignInButton;
    this.hintTextView = hintTextView;
    this.iconImageView = iconImageView;
    this.layoutActive = layoutActive;
    this.linkedAccountRL = linkedAccountRL;
    this.linkedAccountTextView = linkedAccountTextView;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.subContentTextView = subContentTextView;
    this.subTitleTextView = subTitleTextView;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.unlinkButton = unlinkButton;
    this.verticalLine = verticalLine;
    this.warningLL = warningLL;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that bind received, only cast.
    return rootView;
  }

  @NonNull
  public static ViewOnBoardingCalendarStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnBoardingCalendarStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below when attachToParent is
    // set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_on_boarding_calendar_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnBoardingCalendarStep1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set.
    // The block ends in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.accountSubtitleTextView;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of a different class under this id throws a ClassCastException instead of being
      // reported as missing.
      TextView accountSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.accountTitleTextView;
      TextView accountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleTextView == null) {
        break missingId;
      }

      // Declared as View, so this lookup never fails for a type mismatch, only when the id is
      // absent.
      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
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

      id = R.id.googleSignInButton;
      MaterialButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // Looks up layout_active, while the field it fills is named layoutActive.
      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.linkedAccountRL;
      RelativeLayout linkedAccountRL = ViewBindings.findChildViewById(rootView, id);
      if (linkedAccountRL == null) {
        break missingId;
      }

      id = R.id.linkedAccountTextView;
      TextView linkedAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkedAccountTextView == null) {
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

      id = R.id.unlinkButton;
      MaterialButton unlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (unlinkButton == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.warningLL;
      LinearLayout warningLL = ViewBindings.findChildViewById(rootView, id);
      if (warningLL == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all 24 children are found, so a missing
      // child is reported before a wrong root type.
      return new ViewOnBoardingCalendarStep1Binding((ConstraintLayout) rootView,
          accountSubtitleTextView, accountTitleTextView, bottomSpace, contentLL, contentLeftLL,
          contentRightLL, googleSignInButton, hintTextView, iconImageView, layoutActive,
          linkedAccountRL, linkedAccountTextView, stepperBulletActive, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, subContentTextView, subTitleTextView, textRL,
          titleTextView, unlinkButton, verticalLine, warningLL, warningTextView);
    }
    // Example: if every view up to warningLL is present but warningTextView is absent, id still
    // holds R.id.warningTextView, and the message ends in id/warningTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
