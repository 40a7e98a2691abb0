/*
 * Inflates or wraps the add_calendar_onboarding_step_1 layout and exposes its twenty-seven
 * required child views as final fields, with the ConstraintLayout root reachable through getRoot.
 * The two inflate overloads both hand the inflated root to bind. bind looks up each child in a
 * fixed order and builds the object through the private constructor only when every lookup
 * succeeds. If any view is absent or of the wrong type, binding fails with an exception instead of
 * yielding a partial object. The binding holds nothing but these references.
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

import th.co.velravo.rest.client.upselling.OBAUpsellingCustom;

/**
 * Fields are assigned once in the constructor and never changed, so each binding refers to exactly
 * one view tree.
 */
public final class AddCalendarOnboardingStep1Binding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type before
   * construction. Callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSubtitleTextView;

  @NonNull
  public final TextView accountTitleTextView;

  @NonNull
  public final View bottomSpace;

  /**
   * Bound from the id calendar_providers_layout. In the same way, layoutActive,
   * layoutContentProvider and upSellingLayout carry camel-case names for snake-case ids, so search
   * the layout by the id, not the field name.
   */
  @NonNull
  public final LinearLayout calendarProvidersLayout;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final LinearLayout layoutContentProvider;

  @NonNull
  public final RelativeLayout linkedAccountRL;

  @NonNull
  public final TextView linkedAccountTextView;

  @NonNull
  public final MaterialButton stepperBulletActive;

  /**
   * A separate view from stepperBulletActive and stepperBulletDone. bind requires all four stepper
   * bullets, so the layout must declare each of them.
   */
  @NonNull
  public final MaterialButton stepperBulletActiveDone;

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
   * Typed as OBAUpsellingCustom, so the view under up_selling_layout must be of that class for
   * bind to succeed.
   */
  @NonNull
  public final OBAUpsellingCustom upSellingLayout;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final LinearLayout warningLL;

  @NonNull
  public final TextView warningTextView;

  /**
   * Private, so the only way to obtain an instance is through bind, after all twenty-seven views
   * have been found.
   */
  private AddCalendarOnboardingStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSubtitleTextView, @NonNull TextView accountTitleTextView,
      @NonNull View bottomSpace, @NonNull LinearLayout calendarProvidersLayout,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull TextView hintTextView,
      @NonNull ImageView iconImageView, @NonNull LinearLayout layoutActive,
      @NonNull LinearLayout layoutContentProvider, @NonNull RelativeLayout linkedAccountRL,
      @NonNull TextView linkedAccountTextView, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletActiveDone, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull TextView subContentTextView, @NonNull TextView subTitleTextView,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView,
      @NonNull MaterialButton unlinkButton, @NonNull OBAUpsellingCustom upSellingLayout,
      @NonNull View verticalLine, @NonNull LinearLayout warningLL,
      @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.accountSubtitleTextView = accountSubtitleTextView;
    this.accountTitleTextView = accountTitleTextView;
    this.bottomSpace = bottomSpace;
    this.calendarProvidersLayout = calendarProvidersLayout;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.hintTextView = hintTextView;
    this.iconImageView = iconImageView;
    this.layoutActive = layoutActive;
    this.layoutContentProvider = layoutContentProvider;
    this.linkedAccountRL = linkedAccountRL;
    this.linkedAccountTextView = linkedAccountTextView;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletActiveDone = stepperBulletActiveDone;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.subContentTextView = subContentTextView;
    this.subTitleTextView = subTitleTextView;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.unlinkButton = unlinkButton;
    this.upSellingLayout = upSellingLayout;
    this.verticalLine = verticalLine;
    this.warningLL = warningLL;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_* attributes are ignored by the inflater. Prefer the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static AddCalendarOnboardingStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCalendarOnboardingStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false in every case, so the returned view is the layout root
    // and not the parent, while parent still provides layout params. When attachToParent is true,
    // parent must be non-null, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_calendar_onboarding_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose tree holds all twenty-seven ids. The root itself must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static AddCalendarOnboardingStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Any null lookup breaks out of this labeled block, which skips the return. Control then
    // reaches the throw below with id still set to the missing view's id.
    missingId: {
      // Lookups follow field-name order, so when several views are absent only the earliest is
      // reported. For example, if hintTextView and warningLL are both missing, the message names
      // hintTextView.
      id = R.id.accountSubtitleTextView;
      TextView accountSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.accountTitleTextView;
      TextView accountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleTextView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.calendar_providers_layout;
      LinearLayout calendarProvidersLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarProvidersLayout == null) {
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

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.layout_content_provider;
      LinearLayout layoutContentProvider = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentProvider == null) {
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

      id = R.id.up_selling_layout;
      // findChildViewById is generic, so its result is cast here on assignment. If the view with
      // this id is not an OBAUpsellingCustom, this line throws ClassCastException rather than
      // breaking to the missing-id path.
      OBAUpsellingCustom upSellingLayout = ViewBindings.findChildViewById(rootView, id);
      if (upSellingLayout == null) {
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

      // Reached only when every lookup above returned non-null, so each constructor argument
      // satisfies its NonNull annotation.
      return new AddCalendarOnboardingStep1Binding((ConstraintLayout) rootView,
          accountSubtitleTextView, accountTitleTextView, bottomSpace, calendarProvidersLayout,
          contentLL, contentLeftLL, contentRightLL, hintTextView, iconImageView, layoutActive,
          layoutContentProvider, linkedAccountRL, linkedAccountTextView, stepperBulletActive,
          stepperBulletActiveDone, stepperBulletDone, stepperBulletInactive, stepperStateRL,
          subContentTextView, subTitleTextView, textRL, titleTextView, unlinkButton, upSellingLayout,
          verticalLine, warningLL, warningTextView);
    }
    // getResourceName converts the numeric id into its package:type/entry name, for example one
    // ending in id/warningTextView, making the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null ensures no caller ever holds a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
