/*
 * Binds the views of the view_event_detail_entering_box layout, which include start and end date
 * rows, start and end time fields, a calendar field and an all-day switch, to typed final fields.
 * inflate builds the tree from the layout resource, optionally attaches it, and passes it to bind.
 * bind finds every required child by ID and either returns a complete instance through the private
 * constructor or throws, naming the first missing ID. Unlike the other views, llContainer is not
 * searched for: it is the root itself, so it and rootView refer to the same LinearLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class ViewEventDetailEnteringBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial allDaySwitch;

  @NonNull
  public final RelativeLayout endDateRL;

  @NonNull
  public final TextView endDateTextView;

  /**
   * bind's assignment casts the found view to AppCompatImageView, so a plain ImageView under
   * ivArrow would fail there with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Holds the view with ID iv_time_arrow, not the one with ID ivTimeArrow; both IDs map to the
   * same camel-case name, so that second view lands in ivTimeArrow1.
   */
  @NonNull
  public final ImageView ivTimeArrow;

  /**
   * Holds the view whose ID is literally ivTimeArrow; check the mapping in bind before swapping
   * either field.
   */
  @NonNull
  public final ImageView ivTimeArrow1;

  @NonNull
  public final TextView leftPrefixTextView;

  @NonNull
  public final TextView leftSuffixTextView;

  /**
   * A RelativeLayout despite its prefix; the type follows the layout, not the name.
   */
  @NonNull
  public final RelativeLayout llAllDay;

  @NonNull
  public final LinearLayout llBox;

  /**
   * Typed TextInputLayout, the Material container for an input field, although it is named like a
   * LinearLayout.
   */
  @NonNull
  public final TextInputLayout llCalendarTitle;

  /**
   * Same object as rootView; bind fills it by casting the root instead of searching.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llExpander;

  @NonNull
  public final LinearLayout llFullContent;

  @NonNull
  public final LinearLayout llSubTitle;

  @NonNull
  public final LinearLayout llTimePeriod;

  @NonNull
  public final TextView rightPrefixTextView;

  @NonNull
  public final TextView rightSuffixTextView;

  @NonNull
  public final RelativeLayout startDateRL;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final TextInputEditText textInputCalendar;

  @NonNull
  public final TextInputEditText textInputEndTime;

  @NonNull
  public final TextInputEditText textInputStartTime;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvSubTitleEndTime;

  @NonNull
  public final TextView tvSubTitleStartTime;

  @NonNull
  public final TextView tvTitle;

  private ViewEventDetailEnteringBoxBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial allDaySwitch, @NonNull RelativeLayout endDateRL,
      @NonNull TextView endDateTextView, @NonNull AppCompatImageView ivArrow,
      @NonNull ImageView ivTimeArrow, @NonNull ImageView ivTimeArrow1,
      @NonNull TextView leftPrefixTextView, @NonNull TextView leftSuffixTextView,
      @NonNull RelativeLayout llAllDay, @NonNull LinearLayout llBox,
      @NonNull TextInputLayout llCalendarTitle, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llExpander, @NonNull LinearLayout llFullContent,
      @NonNull LinearLayout llSubTitle, @NonNull LinearLayout llTimePeriod,
      @NonNull TextView rightPrefixTextView, @NonNull TextView rightSuffixTextView,
      @NonNull RelativeLayout startDateRL, @NonNull TextView startDateTextView,
      @NonNull TextInputEditText textInputCalendar, @NonNull TextInputEditText textInputEndTime,
      @NonNull TextInputEditText textInputStartTime, @NonNull TextView tvCalendar,
      @NonNull TextView tvDetail, @NonNull TextView tvSubTitleEndTime,
      @NonNull TextView tvSubTitleStartTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allDaySwitch = allDaySwitch;
    this.endDateRL = endDateRL;
    this.endDateTextView = endDateTextView;
    this.ivArrow = ivArrow;
    this.ivTimeArrow = ivTimeArrow;
    this.ivTimeArrow1 = ivTimeArrow1;
    this.leftPrefixTextView = leftPrefixTextView;
    this.leftSuffixTextView = leftSuffixTextView;
    this.llAllDay = llAllDay;
    this.llBox = llBox;
    this.llCalendarTitle = llCalendarTitle;
    this.llContainer = llContainer;
    this.llExpander = llExpander;
    this.llFullContent = llFullContent;
    this.llSubTitle = llSubTitle;
    this.llTimePeriod = llTimePeriod;
    this.rightPrefixTextView = rightPrefixTextView;
    this.rightSuffixTextView = rightSuffixTextView;
    this.startDateRL = startDateRL;
    this.startDateTextView = startDateTextView;
    this.textInputCalendar = textInputCalendar;
    this.textInputEndTime = textInputEndTime;
    this.textInputStartTime = textInputStartTime;
    this.tvCalendar = tvCalendar;
    this.tvDetail = tvDetail;
    this.tvSubTitleEndTime = tvSubTitleEndTime;
    this.tvSubTitleStartTime = tvSubTitleStartTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root handed to bind, the same object as llContainer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params; the caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static ViewEventDetailEnteringBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is called on it without
   * a check.
   */
  @NonNull
  public static ViewEventDetailEnteringBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root instead of parent, and
    // that root is what bind must receive.
    View root = inflater.inflate(R.layout.view_event_detail_entering_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Searches for each required child in a fixed order, setting id before every search so that,
   * when one comes back null, the code after the labeled block can report exactly that ID.
   * Reaching the return means every lookup produced a view.
   */
  @NonNull
  public static ViewEventDetailEnteringBoxBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block before the return; control falls to the lines that turn id into
    // a resource name and throw.
    missingId: {
      id = R.id.allDaySwitch;
      SwitchMaterial allDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDaySwitch == null) {
        break missingId;
      }

      id = R.id.endDateRL;
      RelativeLayout endDateRL = ViewBindings.findChildViewById(rootView, id);
      if (endDateRL == null) {
        break missingId;
      }

      id = R.id.endDateTextView;
      TextView endDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The layout has both iv_time_arrow and ivTimeArrow; this lookup uses the snake-case one and
      // stores it in ivTimeArrow.
      id = R.id.iv_time_arrow;
      ImageView ivTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeArrow == null) {
        break missingId;
      }

      // This second ID yields the same Java name as the previous one, hence the local and field
      // ivTimeArrow1.
      id = R.id.ivTimeArrow;
      ImageView ivTimeArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeArrow1 == null) {
        break missingId;
      }

      id = R.id.leftPrefixTextView;
      TextView leftPrefixTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftPrefixTextView == null) {
        break missingId;
      }

      id = R.id.leftSuffixTextView;
      TextView leftSuffixTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftSuffixTextView == null) {
        break missingId;
      }

      id = R.id.llAllDay;
      RelativeLayout llAllDay = ViewBindings.findChildViewById(rootView, id);
      if (llAllDay == null) {
        break missingId;
      }

      id = R.id.llBox;
      LinearLayout llBox = ViewBindings.findChildViewById(rootView, id);
      if (llBox == null) {
        break missingId;
      }

      id = R.id.llCalendarTitle;
      TextInputLayout llCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCalendarTitle == null) {
        break missingId;
      }

      // No lookup here and no change to id: findChildViewById searches only the root's
      // descendants, so the root's own ID could not be found and the cast supplies it instead. A
      // ClassCastException here means the root is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.llExpander;
      LinearLayout llExpander = ViewBindings.findChildViewById(rootView, id);
      if (llExpander == null) {
        break missingId;
      }

      id = R.id.llFullContent;
      LinearLayout llFullContent = ViewBindings.findChildViewById(rootView, id);
      if (llFullContent == null) {
        break missingId;
      }

      id = R.id.llSubTitle;
      LinearLayout llSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitle == null) {
        break missingId;
      }

      id = R.id.llTimePeriod;
      LinearLayout llTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (llTimePeriod == null) {
        break missingId;
      }

      id = R.id.rightPrefixTextView;
      TextView rightPrefixTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightPrefixTextView == null) {
        break missingId;
      }

      id = R.id.rightSuffixTextView;
      TextView rightSuffixTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightSuffixTextView == null) {
        break missingId;
      }

      id = R.id.startDateRL;
      RelativeLayout startDateRL = ViewBindings.findChildViewById(rootView, id);
      if (startDateRL == null) {
        break missingId;
      }

      id = R.id.startDateTextView;
      TextView startDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.textInputCalendar;
      TextInputEditText textInputCalendar = ViewBindings.findChildViewById(rootView, id);
      if (textInputCalendar == null) {
        break missingId;
      }

      id = R.id.textInputEndTime;
      TextInputEditText textInputEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textInputEndTime == null) {
        break missingId;
      }

      id = R.id.textInputStartTime;
      TextInputEditText textInputStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textInputStartTime == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvSubTitleEndTime;
      TextView tvSubTitleEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleEndTime == null) {
        break missingId;
      }

      id = R.id.tvSubTitleStartTime;
      TextView tvSubTitleStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 27 searched views were found; rootView is cast again here, and
      // llContainer passed alongside is the same object, so both fields share one view.
      return new ViewEventDetailEnteringBoxBinding((LinearLayout) rootView, allDaySwitch,
          endDateRL, endDateTextView, ivArrow, ivTimeArrow, ivTimeArrow1, leftPrefixTextView,
          leftSuffixTextView, llAllDay, llBox, llCalendarTitle, llContainer, llExpander,
          llFullContent, llSubTitle, llTimePeriod, rightPrefixTextView, rightSuffixTextView,
          startDateRL, startDateTextView, textInputCalendar, textInputEndTime, textInputStartTime,
          tvCalendar, tvDetail, tvSubTitleEndTime, tvSubTitleStartTime, tvTitle);
    }
    // Turns the integer in id into a readable name such as package:id/tvTitle when tvTitle is
    // absent; if allDaySwitch is missing, the first check breaks and the message names
    // allDaySwitch even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A fixed prefix is concatenated with that name; any view the layout drops or renames makes
    // bind fail here, not later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
