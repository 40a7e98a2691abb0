/*
 * Inflates the schedule_header_layout layout and exposes its RelativeLayout root plus 18 public
 * view fields: 8 required children, 9 optional ones, and the root again as scheduleHeaderLayout.
 * bind is reached directly or through either inflate overload and looks the views up in
 * declaration order. Required lookups set id first and break to the error path when absent.
 * Optional lookups are fetched without touching id or checking the result. Callers must null-check
 * every @Nullable field before use, since nothing in this class fills them in later.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.miverix.android.common.AutoResizeTextView;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ScheduleHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nullable fields such as this one hold whatever findChildViewById returned. Null simply means
   * the bound tree has no view with that id.
   */
  @Nullable
  public final RelativeLayout cchLayout;

  @Nullable
  public final LinearLayout dateBackgroundLL;

  @Nullable
  public final RelativeLayout dateRL;

  @Nullable
  public final ListView eventListView;

  /**
   * Required fields like this one are non-null, because bind reaches the constructor only after
   * each was found.
   */
  @NonNull
  public final FrameLayout flCircleBackground;

  /**
   * Typed as a plain View, so any view class at R.id.fl_today_background satisfies bind. Code
   * needing a specific subtype has to cast it itself; the same holds for mainLayout and both
   * separator lines.
   */
  @NonNull
  public final View flTodayBackground;

  @Nullable
  public final ImageView ivInstructionTimeLine;

  @NonNull
  public final View mainLayout;

  @NonNull
  public final RelativeLayout rlDayTitle;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout scheduleHeaderLayout;

  @Nullable
  public final CircleImageView secretaryImage;

  @Nullable
  public final RelativeLayout secretaryImageRL;

  @NonNull
  public final View separatorLineBottom;

  @NonNull
  public final View separatorLineTop;

  @Nullable
  public final AppCompatImageView stdCchImageview;

  @Nullable
  public final AutoResizeTextView stdDetailTextview;

  @NonNull
  public final TextView tvDayNumber;

  @NonNull
  public final TextView tvDayTitle;

  /**
   * Private and called only at the end of bind. The argument order there must match this parameter
   * list, because many neighbouring parameters share the RelativeLayout or View type and a swap
   * would still compile.
   */
  private ScheduleHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @Nullable RelativeLayout cchLayout, @Nullable LinearLayout dateBackgroundLL,
      @Nullable RelativeLayout dateRL, @Nullable ListView eventListView,
      @NonNull FrameLayout flCircleBackground, @NonNull View flTodayBackground,
      @Nullable ImageView ivInstructionTimeLine, @NonNull View mainLayout,
      @NonNull RelativeLayout rlDayTitle, @NonNull RelativeLayout scheduleHeaderLayout,
      @Nullable CircleImageView secretaryImage, @Nullable RelativeLayout secretaryImageRL,
      @NonNull View separatorLineBottom, @NonNull View separatorLineTop,
      @Nullable AppCompatImageView stdCchImageview, @Nullable AutoResizeTextView stdDetailTextview,
      @NonNull TextView tvDayNumber, @NonNull TextView tvDayTitle) {
    this.rootView = rootView;
    this.cchLayout = cchLayout;
    this.dateBackgroundLL = dateBackgroundLL;
    this.dateRL = dateRL;
    this.eventListView = eventListView;
    this.flCircleBackground = flCircleBackground;
    this.flTodayBackground = flTodayBackground;
    this.ivInstructionTimeLine = ivInstructionTimeLine;
    this.mainLayout = mainLayout;
    this.rlDayTitle = rlDayTitle;
    this.scheduleHeaderLayout = scheduleHeaderLayout;
    this.secretaryImage = secretaryImage;
    this.secretaryImageRL = secretaryImageRL;
    this.separatorLineBottom = separatorLineBottom;
    this.separatorLineTop = separatorLineTop;
    this.stdCchImageview = stdCchImageview;
    this.stdDetailTextview = stdDetailTextview;
    this.tvDayNumber = tvDayNumber;
    this.tvDayTitle = tvDayTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout's own root, not the parent. The
    // parent, if any, only provides LayoutParams. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.schedule_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // views that only exist in some layout variants may be null.
    int id;
    missingId: {
      // The four optional lookups before fl_circle_background leave id unassigned. Java's
      // definite-assignment rules accept this because each break follows an assignment to id by a
      // required lookup.
      RelativeLayout cchLayout = ViewBindings.findChildViewById(rootView, R.id.cch_layout);

      LinearLayout dateBackgroundLL = ViewBindings.findChildViewById(rootView, R.id.dateBackgroundLL);

      RelativeLayout dateRL = ViewBindings.findChildViewById(rootView, R.id.dateRL);

      ListView eventListView = ViewBindings.findChildViewById(rootView, R.id.eventListView);

      id = R.id.fl_circle_background;
      FrameLayout flCircleBackground = ViewBindings.findChildViewById(rootView, id);
      if (flCircleBackground == null) {
        break missingId;
      }

      id = R.id.fl_today_background;
      View flTodayBackground = ViewBindings.findChildViewById(rootView, id);
      if (flTodayBackground == null) {
        break missingId;
      }

      // Optional lookups between required ones do not change id. So if main_layout is missing, the
      // message still names main_layout, not ivInstructionTimeLine.
      ImageView ivInstructionTimeLine = ViewBindings.findChildViewById(rootView, R.id.ivInstructionTimeLine);

      id = R.id.main_layout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rl_day_title;
      RelativeLayout rlDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDayTitle == null) {
        break missingId;
      }

      // Taken from rootView by cast instead of a child lookup. If the root is not a
      // RelativeLayout, the ClassCastException is thrown here, before the remaining lookups run.
      RelativeLayout scheduleHeaderLayout = (RelativeLayout) rootView;

      CircleImageView secretaryImage = ViewBindings.findChildViewById(rootView, R.id.secretary_image);

      RelativeLayout secretaryImageRL = ViewBindings.findChildViewById(rootView, R.id.secretaryImageRL);

      id = R.id.separator_line_bottom;
      View separatorLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineBottom == null) {
        break missingId;
      }

      id = R.id.separator_line_top;
      View separatorLineTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineTop == null) {
        break missingId;
      }

      AppCompatImageView stdCchImageview = ViewBindings.findChildViewById(rootView, R.id.std_cch_imageview);

      AutoResizeTextView stdDetailTextview = ViewBindings.findChildViewById(rootView, R.id.std_detail_textview);

      id = R.id.tv_day_number;
      TextView tvDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNumber == null) {
        break missingId;
      }

      id = R.id.tv_day_title;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      // The repeated cast cannot fail here, since the same cast already succeeded when
      // scheduleHeaderLayout was set.
      return new ScheduleHeaderLayoutBinding((RelativeLayout) rootView, cchLayout,
          dateBackgroundLL, dateRL, eventListView, flCircleBackground, flTodayBackground,
          ivInstructionTimeLine, mainLayout, rlDayTitle, scheduleHeaderLayout, secretaryImage,
          secretaryImageRL, separatorLineBottom, separatorLineTop, stdCchImageview,
          stdDetailTextview, tvDayNumber, tvDayTitle);
    }
    // id was last set by a required lookup. For example, with fl_circle_background and
    // fl_today_background found but main_layout missing, id equals R.id.main_layout and the
    // message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
