/*
 * Binds the view_instruction_timeline layout, a LinearLayout root that holds one required
 * CardView. inflate builds the tree and hands its root to bind, which finds cViewTimeline by id
 * and returns it together with the root. llTimeLine is the root itself, so getRoot and llTimeLine
 * give the same view.
 */
package de.miverix.android.calendars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.calendars.R;

public final class ViewInstructionTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cViewTimeline;

  @NonNull
  public final LinearLayout llTimeLine;

  private ViewInstructionTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cViewTimeline, @NonNull LinearLayout llTimeLine) {
    this.rootView = rootView;
    this.cViewTimeline = cViewTimeline;
    this.llTimeLine = llTimeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstructionTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstructionTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; when attachToParent is true, the addView below
    // does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_instruction_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstructionTimelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With only one lookup, a break can only mean that cViewTimeline is missing, and id then holds
    // R.id.cViewTimeline.
    missingId: {
      id = R.id.cViewTimeline;
      CardView cViewTimeline = ViewBindings.findChildViewById(rootView, id);
      if (cViewTimeline == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing. A root of another type
      // throws ClassCastException here.
      LinearLayout llTimeLine = (LinearLayout) rootView;

      return new ViewInstructionTimelineBinding((LinearLayout) rootView, cViewTimeline, llTimeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
