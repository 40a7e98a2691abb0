/*
 * Holds typed references to the views of the schedule header layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind finds each child by ID, casts the root to RelativeLayout and passes everything to the
 * private constructor. bind can also be called directly on a view inflated elsewhere. Every
 * reference is resolved once at binding time and stored in a final field, so later changes to the
 * view tree are not reflected here.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ScheduleHeaderViewBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; it is the same object as scheduleHeaderLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dateBackgroundLL;

  @NonNull
  public final RelativeLayout dateRL;

  @NonNull
  public final ListView eventListView;

  @NonNull
  public final FrameLayout flCircleBackground;

  @NonNull
  public final RelativeLayout flTodayBackground;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout rlDayTitle;

  /**
   * Not looked up by ID: bind takes the root view itself for this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout scheduleHeaderLayout;

  @NonNull
  public final CircleImageView secretaryImage;

  @NonNull
  public final RelativeLayout secretaryImageRL;

  @NonNull
  public final View separatorLineBottom;

  @NonNull
  public final View separatorLineTop;

  @NonNull
  public final TextView tvDayNumber;

  @NonNull
  public final TextView tvDayTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private ScheduleHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateBackgroundLL, @NonNull RelativeLayout dateRL,
      @NonNull ListView eventListView, @NonNull FrameLayout flCircleBackground,
      @NonNull RelativeLayout flTodayBackground, @NonNull LinearLayout mainLayout,
      @NonNull RelativeLayout rlDayTitle, @NonNull RelativeLayout scheduleHeaderLayout,
      @NonNull CircleImageView secretaryImage, @NonNull RelativeLayout secretaryImageRL,
      @NonNull View separatorLineBottom, @NonNull View separatorLineTop,
      @NonNull TextView tvDayNumber, @NonNull TextView tvDayTitle) {
    this.rootView = rootView;
    this.dateBackgroundLL = dateBackgroundLL;
    this.dateRL = dateRL;
    this.eventListView = eventListView;
    this.flCircleBackground = flCircleBackground;
    this.flTodayBackground = flTodayBackground;
    this.mainLayout = mainLayout;
    this.rlDayTitle = rlDayTitle;
    this.scheduleHeaderLayout = scheduleHeaderLayout;
    this.secretaryImage = secretaryImage;
    this.secretaryImageRL = secretaryImageRL;
    this.separatorLineBottom = separatorLineBottom;
    this.separatorLineTop = separatorLineTop;
    this.tvDayNumber = tvDayNumber;
    this.tvDayTitle = tvDayTitle;
  }

  /**
   * Returns the root with its concrete RelativeLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ScheduleHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params suited to it; attaching is
    // left to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.schedule_header_view, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleHeaderViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried,
    // so the code after the block knows which view was absent. Lookups run in field order: if both
    // dateRL and tv_day_title are absent, dateRL is reported, since the block stops at the first
    // null.
    missingId: {
      id = R.id.dateBackgroundLL;
      LinearLayout dateBackgroundLL = ViewBindings.findChildViewById(rootView, id);
      if (dateBackgroundLL == null) {
        break missingId;
      }

      id = R.id.dateRL;
      RelativeLayout dateRL = ViewBindings.findChildViewById(rootView, id);
      if (dateRL == null) {
        break missingId;
      }

      id = R.id.eventListView;
      ListView eventListView = ViewBindings.findChildViewById(rootView, id);
      if (eventListView == null) {
        break missingId;
      }

      id = R.id.fl_circle_background;
      FrameLayout flCircleBackground = ViewBindings.findChildViewById(rootView, id);
      if (flCircleBackground == null) {
        break missingId;
      }

      id = R.id.fl_today_background;
      RelativeLayout flTodayBackground = ViewBindings.findChildViewById(rootView, id);
      if (flTodayBackground == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rl_day_title;
      RelativeLayout rlDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDayTitle == null) {
        break missingId;
      }

      // The root's own ID is not searched for, so the header layout is taken by casting the root;
      // a root of another type fails here with ClassCastException.
      RelativeLayout scheduleHeaderLayout = (RelativeLayout) rootView;

      id = R.id.secretary_image;
      CircleImageView secretaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secretaryImage == null) {
        break missingId;
      }

      id = R.id.secretaryImageRL;
      RelativeLayout secretaryImageRL = ViewBindings.findChildViewById(rootView, id);
      if (secretaryImageRL == null) {
        break missingId;
      }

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

      // Reached only when all thirteen lookups returned non-null views.
      return new ScheduleHeaderViewBinding((RelativeLayout) rootView, dateBackgroundLL, dateRL,
          eventListView, flCircleBackground, flTodayBackground, mainLayout, rlDayTitle,
          scheduleHeaderLayout, secretaryImage, secretaryImageRL, separatorLineBottom,
          separatorLineTop, tvDayNumber, tvDayTitle);
    }
    // Turns the numeric ID into its resource name so the message names the view, for example a
    // name of the form package:id/dateRL rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller of bind never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
