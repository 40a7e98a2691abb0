/*
 * Loads the activity_address_book_learn_more layout and gives typed access to its root
 * LinearLayout, a content frame, a toolbar and four TextViews. inflate passes the inflated root to
 * bind. bind looks up the six children by id in a fixed order and builds one immutable holder. If
 * any child is absent, bind throws an exception naming the first missing one instead of returning.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ActivityAddressBookLearnMoreBinding implements ViewBinding {
  /**
   * Root of the hierarchy, returned by getRoot and also stored as mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The four TextViews are separate children, each found under its own id; the ones ending in 1
   * are distinct views, not aliases.
   */
  @NonNull
  public final TextView tvPermissionSubTitle;

  @NonNull
  public final TextView tvPermissionSubTitle1;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final TextView tvPermissionTitle1;

  /**
   * Private, so only bind constructs instances, after all six lookups have produced views.
   */
  private ActivityAddressBookLearnMoreBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout mainLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvPermissionSubTitle,
      @NonNull TextView tvPermissionSubTitle1, @NonNull TextView tvPermissionTitle,
      @NonNull TextView tvPermissionTitle1) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.tvPermissionSubTitle = tvPermissionSubTitle;
    this.tvPermissionSubTitle1 = tvPermissionSubTitle1;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvPermissionTitle1 = tvPermissionTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBookLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBookLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. The parent, if given,
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.activity_address_book_learn_more, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBookLearnMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each search, so a break leaves it on the view that failed.
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root itself, cast; a root that is not a LinearLayout throws ClassCastException here,
      // after contentFrame was found.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The TextViews are searched in this order. If tvPermissionSubTitle1 is missing, the error
      // names it and the two title views are never searched.
      id = R.id.tvPermissionSubTitle;
      TextView tvPermissionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubTitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionSubTitle1;
      TextView tvPermissionSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle1;
      TextView tvPermissionTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument is null.
      return new ActivityAddressBookLearnMoreBinding((LinearLayout) rootView, contentFrame,
          mainLayout, toolbar, tvPermissionSubTitle, tvPermissionSubTitle1, tvPermissionTitle,
          tvPermissionTitle1);
    }
    // getResourceName maps the failed numeric id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is fatal; bind never hands back a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
