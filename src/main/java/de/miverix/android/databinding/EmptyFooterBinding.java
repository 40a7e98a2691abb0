/*
 * Binds the empty_footer layout: a RelativeLayout root containing a "no more entries" text view
 * and a progress bar. inflate creates the tree and passes it to bind. bind looks up the two
 * children in order and throws with the resource name of the first one absent, then reuses the
 * root itself as the third field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class EmptyFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noMoreEntriesTextview;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * rlEmpty is the root itself, so this field and getRoot() refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlEmpty;

  private EmptyFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noMoreEntriesTextview, @NonNull ProgressBar progressBar1,
      @NonNull RelativeLayout rlEmpty) {
    this.rootView = rootView;
    this.noMoreEntriesTextview = noMoreEntriesTextview;
    this.progressBar1 = progressBar1;
    this.rlEmpty = rlEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent only provides layout params, and the flag
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.no_more_entries_textview;
      TextView noMoreEntriesTextview = ViewBindings.findChildViewById(rootView, id);
      if (noMoreEntriesTextview == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // No lookup is needed for this field because the root is reused. This step can only fail
      // with a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlEmpty = (RelativeLayout) rootView;

      return new EmptyFooterBinding((RelativeLayout) rootView, noMoreEntriesTextview, progressBar1,
          rlEmpty);
    }
    // Only reached after a break, so id names the missing child: no_more_entries_textview if both
    // children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
