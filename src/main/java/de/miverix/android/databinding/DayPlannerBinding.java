/*
 * Binds the day_planner layout, whose root is a RelativeLayout, to typed fields for its event row
 * views. Inflation always runs through bind. bind looks up four children by id and stops at the
 * first one that is absent, throwing with that id's resource name. The root is stored twice: once
 * privately for getRoot and once as the public layout field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class DayPlannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout currentEventLayout;

  @NonNull
  public final ImageView ivOvalDayPlanner;

  /**
   * Same object as the root returned by getRoot(); bind assigns it by casting rootView rather than
   * by an id lookup.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private DayPlannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout currentEventLayout, @NonNull ImageView ivOvalDayPlanner,
      @NonNull RelativeLayout layout, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.currentEventLayout = currentEventLayout;
    this.ivOvalDayPlanner = ivOvalDayPlanner;
    this.layout = layout;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are computed; attachment, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.day_planner, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayPlannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // After a break, id holds the id of the lookup that came back null, which the code after the
    // block uses for the message.
    missingId: {
      id = R.id.current_event_layout;
      LinearLayout currentEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentEventLayout == null) {
        break missingId;
      }

      id = R.id.ivOvalDayPlanner;
      ImageView ivOvalDayPlanner = ViewBindings.findChildViewById(rootView, id);
      if (ivOvalDayPlanner == null) {
        break missingId;
      }

      // The cast sits after two lookups, so a root of the wrong type shows up as
      // ClassCastException only once those two children were found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the private field; both casts yield the same instance as
      // layout.
      return new DayPlannerBinding((RelativeLayout) rootView, currentEventLayout, ivOvalDayPlanner,
          layout, time, title);
    }
    // Always ends in an exception here; control reaches this point only through a break from the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
