/*
 * Connects the add_calendar_onboarding_step_4 layout to twenty typed view fields, among them a
 * ListView and a MaterialButton. inflate builds the view tree and passes the root to bind. bind
 * looks up each ID in a fixed order and stops at the first absent view, throwing with that ID's
 * resource name. Otherwise it hands all views to the private constructor, and the finished object
 * is read-only.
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

/**
 * Created only through bind, so every field holds a view that exists in the tree.
 */
public final class AddCalendarOnboardingStep4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout accountRL;

  @NonNull
  public final View accountSeparatorLine;

  @NonNull
  public final View bottomSpace;

  /**
   * Bound as a plain ListView; the binding sets no adapter, so its rows are whatever a caller
   * supplies.
   */
  @NonNull
  public final ListView calendarAccountListView;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  /**
   * Like every other field, this must be present; a layout lacking the button cannot be bound at
   * all.
   */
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
   * subtitle and subTitleTextView are different IDs, and so are title and titleTextView; all four
   * are required.
   */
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
   * Stores what bind found, with no checks of its own.
   */
  private AddCalendarOnboardingStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout accountRL, @NonNull View accountSeparatorLine,
      @NonNull View bottomSpace, @NonNull ListView calendarAccountListView,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull MaterialButton doneButton,
      @NonNull ImageView iconImageView, @NonNull LinearLayout layoutActive,
      @NonNull MaterialButton stepperBulletActive, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull TextView subTitleTextView, @NonNull TextView subtitle,
      @NonNull RelativeLayout textRL, @NonNull TextView title, @NonNull TextView titleTextView,
      @NonNull View verticalLine) {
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

  @NonNull
  public static AddCalendarOnboardingStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCalendarOnboardingStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params taken from parent while
    // keeping the returned view the layout's root.
    View root = inflater.inflate(R.layout.add_calendar_onboarding_step_4, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Attaching comes first, so if bind throws, the incomplete view stays in parent.
    return bind(root);
  }

  @NonNull
  public static AddCalendarOnboardingStep4Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A failed lookup jumps out of this block with id naming the view that was not found.
    missingId: {
      // Order decides which ID is reported: with both accountRL and doneButton missing, accountRL
      // is named because it is looked up first.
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

      // A view with this ID that is not a TextView throws a ClassCastException at this assignment,
      // before the null check runs.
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

      // Runs only after all twenty lookups succeed. If rootView is not a ConstraintLayout, the
      // cast then throws a ClassCastException instead of the missing-view error.
      return new AddCalendarOnboardingStep4Binding((ConstraintLayout) rootView, accountRL,
          accountSeparatorLine, bottomSpace, calendarAccountListView, contentLL, contentLeftLL,
          contentRightLL, doneButton, iconImageView, layoutActive, stepperBulletActive,
          stepperBulletDone, stepperBulletInactive, stepperStateRL, subTitleTextView, subtitle,
          textRL, title, titleTextView, verticalLine);
    }
    // For example, a missing doneButton gives "Missing required view with ID:
    // de.miverix.android:id/doneButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps callers from ever holding a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
