/*
 * Binds the footer_view_load_more layout and gives callers the refresh icon, the load-more text
 * and the root LinearLayout, which is exposed both by getRoot and as llLoadMore. inflate builds
 * the tree and passes it to bind. bind checks each required child by id before constructing the
 * holder.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * View binding for the footer_view_load_more layout.
 */
public final class FooterViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final LinearLayout llLoadMore;

  @NonNull
  public final TextView tvLoadMore;

  private FooterViewLoadMoreBinding(
    @NonNull LinearLayout rootView,
    @NonNull AppCompatImageView ivRefresh,
    @NonNull LinearLayout llLoadMore,
    @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.llLoadMore = llLoadMore;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so when attachToParent is false the parent only
    // contributes layout params.
    View view = inflater.inflate(R.layout.footer_view_load_more, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FooterViewLoadMoreBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If ivRefresh is missing, the root cast below is never reached and the error names
      // ivRefresh.
      id = R.id.ivRefresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // The root itself serves as llLoadMore, so id is not updated here. A root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      LinearLayout llLoadMore = (LinearLayout) rootView;

      id = R.id.tvLoadMore;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      return new FooterViewLoadMoreBinding((LinearLayout) rootView, ivRefresh, llLoadMore,
          tvLoadMore);
    }
    // id still holds the last id tried, which is the first one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
