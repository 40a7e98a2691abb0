/*
 * Binds the vip_list layout: a RelativeLayout root with an empty-state layout, a NestedScrollView,
 * a SwipeRefreshLayout, a text view and a ListView. inflate creates the tree and hands it to bind,
 * which resolves all five children before constructing the binding, so a returned instance never
 * holds a null field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class VipListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvVipText;

  @NonNull
  public final ListView vipList;

  private VipListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvVipText,
      @NonNull ListView vipList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvVipText = tvVipText;
    this.vipList = vipList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form without a parent; the result stays detached until the caller adds getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the return value of inflate as the list layout's root rather than
    // the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // empty_layout is checked first, so if it and vip_list are both missing, only empty_layout
      // is reported.
      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // NestedScrollView and SwipeRefreshLayout come from androidx, so the layout must declare
      // these ids with those classes, or the typed assignment throws ClassCastException.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvVipText;
      TextView tvVipText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.vip_list;
      ListView vipList = ViewBindings.findChildViewById(rootView, id);
      if (vipList == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has succeeded.
      return new VipListBinding((RelativeLayout) rootView, emptyLayout, scrollView, swipeRefresh,
          tvVipText, vipList);
    }
    // Reached only by a break, so id is the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view, e.g. "de.miverix.android:id/vip_list".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
