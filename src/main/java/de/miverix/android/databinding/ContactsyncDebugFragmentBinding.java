/*
 * Binds the contactsync_debug_fragment layout, whose root is a ScrollChildSwipeRefreshLayout
 * holding a ListView and a TabLayout. bind finds contact_list, casts the root to produce
 * refreshLayout, then finds tab_layout. As a result, getRoot and refreshLayout return the same
 * object.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.ScrollChildSwipeRefreshLayout;

public final class ContactsyncDebugFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollChildSwipeRefreshLayout rootView;

  @NonNull
  public final ListView contactList;

  /**
   * Same object as rootView, exposed as a public field as well as through getRoot.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Of the two refresh-layout parameters, bind passes the same object for both.
   */
  private ContactsyncDebugFragmentBinding(@NonNull ScrollChildSwipeRefreshLayout rootView,
      @NonNull ListView contactList, @NonNull ScrollChildSwipeRefreshLayout refreshLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ScrollChildSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsyncDebugFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsyncDebugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contactsync_debug_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsyncDebugFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_list;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) rootView;

      // The cast above runs before this lookup. If contact_list is present but the root has the
      // wrong type, ClassCastException is thrown even when tab_layout is also missing. The
      // missing-id message for tab_layout only appears when the root type is right.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ContactsyncDebugFragmentBinding((ScrollChildSwipeRefreshLayout) rootView,
          contactList, refreshLayout, tabLayout);
    }
    // Reached with id set to contact_list or tab_layout, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
