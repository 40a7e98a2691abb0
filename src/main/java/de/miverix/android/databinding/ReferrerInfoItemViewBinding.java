/*
 * Inflates the referrer_info_item_view layout and holds typed references to its RelativeLayout
 * root and three child views. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and throws a NullPointerException naming the first one that is
 * absent. The constructor is private and called only from bind, so every field is non-null once an
 * instance exists.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ReferrerInfoItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView titleTextview;

  private ReferrerInfoItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailTextview, @NonNull View separatorLine,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.detailTextview = detailTextview;
    this.separatorLine = separatorLine;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferrerInfoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferrerInfoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, so the call returns the
    // layout's own root rather than the parent. The parent only supplies LayoutParams. If
    // attachToParent is true with a null parent, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.referrer_info_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferrerInfoItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all three children were found.
      return new ReferrerInfoItemViewBinding((RelativeLayout) rootView, detailTextview,
          separatorLine, titleTextview);
    }
    // Reached only by a break, so id holds the last id tried. For example, if title_textview is
    // missing, the two earlier lookups succeeded and the message names title_textview in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
