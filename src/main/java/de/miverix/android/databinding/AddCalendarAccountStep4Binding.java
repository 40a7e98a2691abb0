/*
 * Binds the add_calendar_account_step_4 layout to twenty-one typed fields: the stepper views plus
 * a ListView, a MaterialButton, an ImageView and further layouts and text views. inflate creates
 * the tree and forwards its root to bind; bind can also be called on an existing tree. Lookups run
 * in a fixed order, each setting id first, and the first null ends the search with a
 * NullPointerException naming that ID. The constructor runs only after every lookup succeeds, so a
 * returned binding never has a null field.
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

public final class AddCalendarAccountStep4Binding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind casts the passed-in root to that type, so a
   * layout with a different root class fails at that cast.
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
   * The binding only looks this ListView up; it sets no adapter or items, so filling it is left to
   * the caller.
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

  /**
   * Comes from R.id.layout_result, and layoutActive likewise comes from R.id.layout_active; if
   * either ID is missing from the layout, bind throws.
   */
  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  /**
   * subTitleTextView and subtitle, like titleTextView and title, are separate IDs, and each is
   * looked up and required on its own.
   */
  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View verticalLine;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, both of which pass
   * non-null views.
   */
  private AddCalendarAccountStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout accountRL, @NonNull View accountSeparatorLine,
      @NonNull View bottomSpace, @NonNull ListView calendarAccountListView,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull MaterialButton doneButton,
      @NonNull ImageView iconImageView, @NonNull LinearLayout layoutActive,
      @NonNull LinearLayout layoutResult, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull TextView subTitleTextView,
      @NonNull TextView subtitle, @NonNull RelativeLayout textRL, @NonNull TextView title,
      @NonNull TextView titleTextView, @NonNull View verticalLine) {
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
    this.layoutResult = layoutResult;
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

  @NonNull
  public static AddCalendarAccountStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to a container
    // itself if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCalendarAccountStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Otherwise LayoutInflater would return parent instead of
    // the new root, and bind would then search parent for these IDs. Passing parent still lets the
    // root receive layout parameters for that container.
    View root = inflater.inflate(R.layout.add_calendar_account_step_4, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; adding after inflation keeps
      // root as the value handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call builds a fresh binding with no caching, so binding the same tree twice gives two
   * objects sharing the same views.
   */
  @NonNull
  public static AddCalendarAccountStep4Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // Setting id ahead of the lookup is what lets the code after the block report the right
      // resource. With the order shown, a tree lacking both bottomSpace and doneButton is reported
      // as bottomSpace.
      id = R.id.accountRL;
      // ViewBindings.findChildViewById returns null when rootView has no descendant with this ID.
      // The result is cast to the variable's type, so a wrong view class raises
      // ClassCastException.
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
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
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

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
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

      // Reached only if all twenty-one lookups found a view; the argument order must match the
      // constructor, which assigns by position.
      return new AddCalendarAccountStep4Binding((ConstraintLayout) rootView, accountRL,
          accountSeparatorLine, bottomSpace, calendarAccountListView, contentLL, contentLeftLL,
          contentRightLL, doneButton, iconImageView, layoutActive, layoutResult, stepperBulletActive,
          stepperBulletDone, stepperBulletInactive, stepperStateRL, subTitleTextView, subtitle,
          textRL, title, titleTextView, verticalLine);
    }
    // For example "de.miverix.android:id/accountRL". It is raised as a NullPointerException, not as
    // a resource lookup error.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name; any missing view is fatal, since every view here
    // is checked as required.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
