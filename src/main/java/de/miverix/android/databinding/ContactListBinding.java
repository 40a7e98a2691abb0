/*
 * Wraps the contact_list layout. inflate creates the tree and bind collects four required children
 * by id, checking them in the order contact_list, empty_layout, swipe_refresh, tvVipText and
 * throwing for the first that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;

/**
 * Holds the RelativeLayout root of contact_list and four required children. swipeRefresh is the
 * SwipeRefreshLayout from de.miverix.android.common.ui.swiperefresh, not the androidx class.
 */
public final class ContactListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvVipText;

  private ContactListBinding(@NonNull RelativeLayout rootView, @NonNull ListView contactList,
      @NonNull RelativeLayout emptyLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvVipText) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.emptyLayout = emptyLayout;
    this.swipeRefresh = swipeRefresh;
    this.tvVipText = tvVipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the RelativeLayout root itself; attaching is
    // done by hand and then requires a non-null parent.
    View root = inflater.inflate(R.layout.contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // R.id.contact_list is also used by ContactsyncDebugFragmentBinding. The lookup searches only
    // the views under this rootView, so each binding finds the list in its own layout.
    int id;
    missingId: {
      id = R.id.contact_list;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // A view of another class under swipe_refresh makes this assignment throw ClassCastException
      // instead of the missing-view exception.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // This id is camel case in the resources, unlike the snake-case ids above.
      id = R.id.tvVipText;
      TextView tvVipText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipText == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ContactListBinding((RelativeLayout) rootView, contactList, emptyLayout,
          swipeRefresh, tvVipText);
    }
    // id holds whichever of the four lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
