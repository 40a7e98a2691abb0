/*
 * Binds the calendar list layout, rooted at a RelativeLayout, to seven typed child views. Either
 * inflate method ends in bind. bind looks up each child by ID in declaration order and throws a
 * NullPointerException naming the first one it cannot find. Only when all seven are present does
 * it cast the root and build the binding, so a binding never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentCalendarListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentCalendar;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final TextView logoutTextview;

  /**
   * Only the RecyclerView reference is stored here. This class sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView recycleCalendarSubjectView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  private FragmentCalendarListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentCalendar, @NonNull ImageView ivEventIcon,
      @NonNull LinearLayout logoutLayout, @NonNull TextView logoutTextview,
      @NonNull RecyclerView recycleCalendarSubjectView, @NonNull TextView tvEmail,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.contentCalendar = contentCalendar;
    this.ivEventIcon = ivEventIcon;
    this.logoutLayout = logoutLayout;
    this.logoutTextview = logoutTextview;
    this.recycleCalendarSubjectView = recycleCalendarSubjectView;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets layout params come from parent while still returning
    // the layout's own root. The root is then added to parent only if requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarListBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block with id still holding that lookup's ID, so
    // the constructor call is skipped.
    missingId: {
      id = R.id.contentCalendar;
      RelativeLayout contentCalendar = ViewBindings.findChildViewById(rootView, id);
      if (contentCalendar == null) {
        break missingId;
      }

      id = R.id.ivEventIcon;
      ImageView ivEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventIcon == null) {
        break missingId;
      }

      id = R.id.logout_layout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.logout_textview;
      TextView logoutTextview = ViewBindings.findChildViewById(rootView, id);
      if (logoutTextview == null) {
        break missingId;
      }

      id = R.id.recycleCalendarSubjectView;
      RecyclerView recycleCalendarSubjectView = ViewBindings.findChildViewById(rootView, id);
      if (recycleCalendarSubjectView == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout shows up as
      // ClassCastException only after every child was found.
      return new FragmentCalendarListBinding((RelativeLayout) rootView, contentCalendar, ivEventIcon,
          logoutLayout, logoutTextview, recycleCalendarSubjectView, tvEmail, tvName);
    }
    // Example: a layout without tvEmail passes the first five lookups and breaks with id set to
    // R.id.tvEmail. The thrown message carries that ID's resource name, and tvName is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
