/*
 * Binds the views of the add_calendar_account_step_1 layout to typed, final fields, so callers can
 * reach them without their own id lookups. Either inflate method builds the view tree and hands
 * its root to bind. Bind looks up each of the 26 child views by id in a fixed order and passes
 * them to the private constructor. If any one is absent, bind stops at the first gap and throws,
 * so a returned binding always has every field set. The instance holds no other state, and its
 * fields never change after construction.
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

import th.co.velravo.rest.client.upselling.SettingUpSellingCustom;

/**
 * Final, with a private constructor, so the only way to get one is through the static inflate or
 * bind methods below.
 */
public final class AddCalendarAccountStep1Binding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot, which returns it as the
   * ConstraintLayout type that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSubtitleTextView;

  @NonNull
  public final TextView accountTitleTextView;

  @NonNull
  public final View bottomSpace;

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

  /**
   * Three separate bullet buttons are bound here, and nothing in this class switches between them,
   * so which bullet is visible comes from the layout attributes or from code that uses this
   * binding.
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
   * Typed as SettingUpSellingCustom, so the view found under up_selling_layout must be that class
   * or a subclass; otherwise the assignment in bind fails with a ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final SettingUpSellingCustom upSellingLayout;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final LinearLayout warningLL;

  @NonNull
  public final TextView warningTextView;

  private AddCalendarAccountStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSubtitleTextView, @NonNull TextView accountTitleTextView,
      @NonNull View bottomSpace, @NonNull LinearLayout calendarProvidersLayout,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull TextView hintTextView,
      @NonNull ImageView iconImageView, @NonNull LinearLayout layoutActive,
      @NonNull LinearLayout layoutContentProvider, @NonNull RelativeLayout linkedAccountRL,
      @NonNull TextView linkedAccountTextView, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull TextView subContentTextView,
      @NonNull TextView subTitleTextView, @NonNull RelativeLayout textRL,
      @NonNull TextView titleTextView, @NonNull MaterialButton unlinkButton,
      @NonNull SettingUpSellingCustom upSellingLayout, @NonNull View verticalLine,
      @NonNull LinearLayout warningLL, @NonNull TextView warningTextView) {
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
    // Returns the same ConstraintLayout on each call; it is the view that inflate may have
    // attached to a parent.
    return rootView;
  }

  @NonNull
  public static AddCalendarAccountStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the layout is inflated without parent layout params and left
    // unattached, so the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCalendarAccountStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params from it. Attach is false because inflating
    // with attach true returns the parent instead of the layout root, and bind needs the layout
    // root.
    View root = inflater.inflate(R.layout.add_calendar_account_step_1, parent, false);
    // Attaching happens by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, binding runs on the inflated root, so the result is the same in
    // both cases.
    return bind(root);
  }

  /**
   * Accepts an already inflated view from add_calendar_account_step_1. rootView must be a
   * ConstraintLayout, because the cast at the end of the block throws ClassCastException
   * otherwise.
   */
  @NonNull
  public static AddCalendarAccountStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order and stop at the first failure. When several views are missing,
    // only the first in this sequence is reported, for example accountSubtitleTextView before
    // accountTitleTextView.
    missingId: {
      // id is set before every lookup, not after, so that on each break it still names the view
      // whose lookup just failed.
      id = R.id.accountSubtitleTextView;
      // ViewBindings.findChildViewById searches the views beneath rootView for this id and returns
      // null when none matches, which is the only case treated as missing.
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
      SettingUpSellingCustom upSellingLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all 26 lookups succeeded; rootView itself was never searched, so its own
      // type is checked only by this cast.
      return new AddCalendarAccountStep1Binding((ConstraintLayout) rootView, accountSubtitleTextView,
          accountTitleTextView, bottomSpace, calendarProvidersLayout, contentLL, contentLeftLL,
          contentRightLL, hintTextView, iconImageView, layoutActive, layoutContentProvider,
          linkedAccountRL, linkedAccountTextView, stepperBulletActive, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, subContentTextView, subTitleTextView, textRL,
          titleTextView, unlinkButton, upSellingLayout, verticalLine, warningLL, warningTextView);
    }
    // Turns the numeric id left by the break into its full resource name in package:type/entry
    // form, for example one ending in :id/accountTitleTextView when that view is the first one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers that want to recover from a layout lacking a
    // required view must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
