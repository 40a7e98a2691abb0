/*
 * Binds the nav_header_main layout, whose root must be a LinearLayout, to typed references for an
 * account list, an account management container, two text views and a drop icon. inflate creates
 * the view tree and hands it to bind. bind resolves the five children in declaration order under
 * the root and only then casts the root and calls the private constructor, so a returned instance
 * holds non-null references in all its fields.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final RelativeLayout accountManagement;

  @NonNull
  public final TextView accountSubtitle;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final AppCompatImageView dropIcon;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView accountList,
      @NonNull RelativeLayout accountManagement, @NonNull TextView accountSubtitle,
      @NonNull TextView accountTitle, @NonNull AppCompatImageView dropIcon) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.accountManagement = accountManagement;
    this.accountSubtitle = accountSubtitle;
    this.accountTitle = accountTitle;
    this.dropIcon = dropIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent;
    // bind needs that root for its cast and child search, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup searches the root's descendants but not the root itself, so these IDs must sit
      // on views below the root.
      id = R.id.account_list;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.account_management;
      RelativeLayout accountManagement = ViewBindings.findChildViewById(rootView, id);
      if (accountManagement == null) {
        break missingId;
      }

      id = R.id.account_subtitle;
      TextView accountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountSubtitle == null) {
        break missingId;
      }

      id = R.id.account_title;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.drop_icon;
      AppCompatImageView dropIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropIcon == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a non-LinearLayout root that
      // has every child still throws ClassCastException here.
      return new NavHeaderMainBinding((LinearLayout) rootView, accountList, accountManagement,
          accountSubtitle, accountTitle, dropIcon);
    }
    // getResourceName turns the integer ID back into its "package:id/name" string. If the account
    // list is missing, the message names account_list even when later children are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
