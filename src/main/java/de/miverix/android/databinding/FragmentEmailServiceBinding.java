/*
 * Binds the fragment_email_service layout, whose root is a LinearLayout, to typed fields for its
 * button, text, list, progress and refresh views. inflate builds the view tree and passes its root
 * to bind. bind looks up each child by id, stops at the first absent one and throws a
 * NullPointerException naming it; otherwise it builds the instance through the private
 * constructor. The root is exposed both through getRoot and as the field llRoot.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

public final class FragmentEmailServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton contactButton;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final LinearLayout emailsLayout;

  /**
   * The same object as rootView; it is taken from the root itself rather than looked up by id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout noEmailLayout;

  @NonNull
  public final AppCompatImageView notificationImageView;

  /**
   * A custom view type rather than an AndroidX or Material one. Its lookup result is assigned to
   * this type, so the layout must declare a compatible class for this id, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final CollapseExpandLayout proTipLL;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Takes the root twice, as rootView and as llRoot, because the layout root also has a public
   * field of its own.
   */
  private FragmentEmailServiceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton contactButton, @NonNull TextView detailTextview,
      @NonNull LinearLayout emailsLayout, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout noEmailLayout, @NonNull AppCompatImageView notificationImageView,
      @NonNull CollapseExpandLayout proTipLL, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.contactButton = contactButton;
    this.detailTextview = detailTextview;
    this.emailsLayout = emailsLayout;
    this.llRoot = llRoot;
    this.noEmailLayout = noEmailLayout;
    this.notificationImageView = notificationImageView;
    this.proTipLL = proTipLL;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the attach flag false, so the returned view is the layout root;
    // parent only supplies LayoutParams. Attaching happens by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_email_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // break missingId leaves the block with id holding the id of the failed lookup, which the code
    // after the block turns into a name for the exception.
    missingId: {
      id = R.id.contact_button;
      MaterialButton contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      id = R.id.emails_layout;
      LinearLayout emailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailsLayout == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, so it needs no null check and leaves id
      // unchanged. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.no_email_layout;
      LinearLayout noEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (noEmailLayout == null) {
        break missingId;
      }

      id = R.id.notification_image_view;
      AppCompatImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.proTipLL;
      CollapseExpandLayout proTipLL = ViewBindings.findChildViewById(rootView, id);
      if (proTipLL == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentEmailServiceBinding(llRoot, contactButton, detailTextview, emailsLayout,
          llRoot, noEmailLayout, notificationImageView, proTipLL, progressIndicator, recyclerView,
          swipeRefreshLayout);
    }
    // If no view with id recyclerView exists, for instance, id still holds R.id.recyclerView and
    // the message ends with id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
