/*
 * Binds the vip_list_setings_fragment layout: two LinearLayout rows, their two TextViews and a
 * NestedScrollView, under a ConstraintLayout root. inflate creates the tree and bind resolves the
 * five children in a fixed order. When all are present it builds the binding through the private
 * constructor. When one is absent it throws a NullPointerException naming the first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class VipListSetingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout displayFormatLayout;

  @NonNull
  public final TextView displayNameFormatTextview;

  /**
   * NestedScrollView from androidx.core; the lookup must match this type as declared in the
   * layout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout sortedByLayout;

  @NonNull
  public final TextView sortedByTextview;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private VipListSetingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout displayFormatLayout, @NonNull TextView displayNameFormatTextview,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout sortedByLayout,
      @NonNull TextView sortedByTextview) {
    this.rootView = rootView;
    this.displayFormatLayout = displayFormatLayout;
    this.displayNameFormatTextview = displayNameFormatTextview;
    this.scrollView = scrollView;
    this.sortedByLayout = sortedByLayout;
    this.sortedByTextview = sortedByTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipListSetingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipListSetingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind receives the fragment's own
    // root.
    View root = inflater.inflate(R.layout.vip_list_setings_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipListSetingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the lookup just tried. For example, if sorted_by_layout is absent,
    // the first three succeed, id becomes R.id.sorted_by_layout, and the break skips
    // sorted_by_textview and the return.
    missingId: {
      id = R.id.display_format_layout;
      LinearLayout displayFormatLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayFormatLayout == null) {
        break missingId;
      }

      id = R.id.display_name_format_textview;
      TextView displayNameFormatTextview = ViewBindings.findChildViewById(rootView, id);
      if (displayNameFormatTextview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sorted_by_layout;
      LinearLayout sortedByLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortedByLayout == null) {
        break missingId;
      }

      id = R.id.sorted_by_textview;
      TextView sortedByTextview = ViewBindings.findChildViewById(rootView, id);
      if (sortedByTextview == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed.
      return new VipListSetingsFragmentBinding((ConstraintLayout) rootView, displayFormatLayout,
          displayNameFormatTextview, scrollView, sortedByLayout, sortedByTextview);
    }
    // Reached only through a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
