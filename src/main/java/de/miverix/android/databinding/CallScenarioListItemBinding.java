/*
 * Binds the call_scenario_list_item layout, whose root is a LinearLayout, to an object with one
 * typed, non-null field per required child view. inflate builds the tree and delegates to bind.
 * bind looks up each child id in turn and reaches the private constructor only when all of them
 * were found. Otherwise it stops at the first absent view and throws with that view's resource
 * name. Unlike the fragment binding, no public field refers to the root; only rootView and getRoot
 * expose it.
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

import de.miverix.android.R;

public final class CallScenarioListItemBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned by getRoot and not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView endedIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconDrag;

  @NonNull
  public final LinearLayout layoutDescrib;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final RelativeLayout textTimeRestricted;

  @NonNull
  public final ImageView time;

  @NonNull
  public final RelativeLayout timeDescription;

  @NonNull
  public final ImageView timeIc;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleTextview;

  /**
   * The constructor is reached only from bind, after every view passed the null check.
   */
  private CallScenarioListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView endedIcon, @NonNull ImageView icon, @NonNull ImageView iconDrag,
      @NonNull LinearLayout layoutDescrib, @NonNull View separatorLine,
      @NonNull TextView textDescription, @NonNull RelativeLayout textTimeRestricted,
      @NonNull ImageView time, @NonNull RelativeLayout timeDescription, @NonNull ImageView timeIc,
      @NonNull TextView timeText, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.container = container;
    this.containerLayout = containerLayout;
    this.endedIcon = endedIcon;
    this.icon = icon;
    this.iconDrag = iconDrag;
    this.layoutDescrib = layoutDescrib;
    this.separatorLine = separatorLine;
    this.textDescription = textDescription;
    this.textTimeRestricted = textTimeRestricted;
    this.time = time;
    this.timeDescription = timeDescription;
    this.timeIc = timeIc;
    this.timeText = timeText;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the returned root is detached and its layout_
   * attributes have no parent to resolve against.
   */
  @NonNull
  public static CallScenarioListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static CallScenarioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is false so that the inflated root is returned rather than parent.
    // Attaching is then done by hand, which keeps bind operating on the root.
    View root = inflater.inflate(R.layout.call_scenario_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child, or ClassCastException if rootView is not a
   * LinearLayout or a child has an unexpected type.
   */
  @NonNull
  public static CallScenarioListItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view. If time is
    // absent, nine lookups succeed and id is R.id.time when control falls to the throw.
    missingId: {
      id = R.id.container;
      // The search covers descendants of rootView only; the root itself is never matched.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.ended_icon;
      ImageView endedIcon = ViewBindings.findChildViewById(rootView, id);
      if (endedIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_drag;
      ImageView iconDrag = ViewBindings.findChildViewById(rootView, id);
      if (iconDrag == null) {
        break missingId;
      }

      id = R.id.layout_describ;
      LinearLayout layoutDescrib = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescrib == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_time_restricted;
      RelativeLayout textTimeRestricted = ViewBindings.findChildViewById(rootView, id);
      if (textTimeRestricted == null) {
        break missingId;
      }

      id = R.id.time;
      ImageView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_description;
      RelativeLayout timeDescription = ViewBindings.findChildViewById(rootView, id);
      if (timeDescription == null) {
        break missingId;
      }

      id = R.id.time_ic;
      ImageView timeIc = ViewBindings.findChildViewById(rootView, id);
      if (timeIc == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups, so a root of the wrong type
      // fails with ClassCastException rather than a missing-view error.
      return new CallScenarioListItemBinding((LinearLayout) rootView, container, containerLayout,
          endedIcon, icon, iconDrag, layoutDescrib, separatorLine, textDescription,
          textTimeRestricted, time, timeDescription, timeIc, timeText, titleTextview);
    }
    // getResourceName yields the package:type/entry form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
