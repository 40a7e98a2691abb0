/*
 * Holds typed references to the views of the fourth calendar onboarding step layout, which has a
 * ConstraintLayout root and twenty required child views. Both inflate methods inflate
 * R.layout.view_on_boarding_calendar_step_4 and pass the root to bind. bind resolves each child by
 * id in a fixed order and builds the instance only when every lookup has found a view. A missing
 * view ends binding with a NullPointerException that names the first id not found. Besides the
 * step views it shares with the third step, this layout adds an account section, a list view, an
 * icon, a done button and a second title/subtitle pair.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class ViewOnBoardingCalendarStep4Binding implements ViewBinding {
  /**
   * The layout root, which is handed out only through getRoot as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout accountRL;

  @NonNull
  public final View accountSeparatorLine;

  @NonNull
  public final View bottomSpace;

  /**
   * The field is typed as ListView, so the view found under this id must be a ListView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListView calendarAccountListView;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final ImageView iconImageView;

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
  public final TextView subTitleTextView;

  /**
   * subtitle and subTitleTextView are separate ids and separate fields; bind requires both of them
   * to be present.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout textRL;

  /**
   * title and titleTextView are likewise two distinct required views.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View verticalLine;

  /**
   * bind is the only caller, and it invokes this only after every one of the twenty lookups has
   * returned a non-null view.
   */
  private ViewOnBoardingCalendarStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout accountRL, @NonNull View accountSeparatorLine,
      @NonNull View bottomSpace, @NonNull ListView calendarAccountListView,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull MaterialButton doneButton,
      @NonNull ImageView iconImageView, @NonNull LinearLayout layoutActive,
      @NonNull MaterialButton stepperBulletActive, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull TextView subTitleTextView, @NonNull TextView subtitle, @NonNull RelativeLayout textRL,
      @NonNull TextView title, @NonNull TextView titleTextView, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.accountRL = accountRL;
    this.accountSeparatorLine = accountSeparatorLine;
    this.bottomSpace = bottomSpace;
    this.calendarAccountListView = calendarAccountListView;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.doneButton = doneButton;
    this.iconImageView = iconImageView;
    this.layoutActive = layoutActive;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.subTitleTextView = subTitleTextView;
    this.subtitle = subtitle;
    this.textRL = textRL;
    this.title = title;
    this.titleTextView = titleTextView;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, no layout params are taken from a container and the root stays detached.
   */
  @NonNull
  public static ViewOnBoardingCalendarStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnBoardingCalendarStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. A non-null parent is used here only for layout params, and
    // attachment happens on the next lines when it is requested.
    View root = inflater.inflate(R.layout.view_on_boarding_calendar_step_4, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root may already have been added to the parent, so a failed bind
    // leaves that view attached.
    return bind(root);
  }

  @NonNull
  public static ViewOnBoardingCalendarStep4Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Each step stores the id before looking it up, so after a break id identifies exactly the
    // first missing view. For example, if accountRL, accountSeparatorLine and bottomSpace are all
    // found but calendarAccountListView is not, id is R.id.calendarAccountListView when control
    // leaves the block.
    missingId: {
      id = R.id.accountRL;
      RelativeLayout accountRL = ViewBindings.findChildViewById(rootView, id);
      if (accountRL == null) {
        break missingId;
      }

      id = R.id.accountSeparatorLine;
      View accountSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (accountSeparatorLine == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.calendarAccountListView;
      ListView calendarAccountListView = ViewBindings.findChildViewById(rootView, id);
      if (calendarAccountListView == null) {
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

      id = R.id.doneButton;
      // The field's type is MaterialButton, so a view of another class under doneButton fails with
      // ClassCastException rather than the missing-view exception.
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The resource id is layout_active while the field name is layoutActive.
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

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // This line runs only when all twenty views were found. The cast of the root throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewOnBoardingCalendarStep4Binding((ConstraintLayout) rootView, accountRL,
          accountSeparatorLine, bottomSpace, calendarAccountListView, contentLL, contentLeftLL,
          contentRightLL, doneButton, iconImageView, layoutActive, stepperBulletActive,
          stepperBulletDone, stepperBulletInactive, stepperStateRL, subTitleTextView, subtitle,
          textRL, title, titleTextView, verticalLine);
    }
    // The numeric id is turned into a full resource name (package:type/entry) so the message is
    // readable; an id unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built by concatenation, so the reported name is appended after the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
