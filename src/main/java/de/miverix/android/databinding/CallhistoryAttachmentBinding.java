/*
 * Binds the layout R.layout.callhistory_attachment, a LinearLayout root holding an
 * attachmentAmount text view and a RecyclerView. inflate builds the tree and passes its root to
 * bind. bind finds both children and throws a NullPointerException naming the first one missing.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class CallhistoryAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachmentAmount;

  /**
   * Only the reference is held, and nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private CallhistoryAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachmentAmount, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.attachmentAmount = attachmentAmount;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallhistoryAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallhistoryAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root for bind; a parent only
    // supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.callhistory_attachment, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallhistoryAttachmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id names it in the exception.
    int id;
    missingId: {
      id = R.id.attachment_amount;
      TextView attachmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (attachmentAmount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CallhistoryAttachmentBinding((LinearLayout) rootView, attachmentAmount,
          recyclerView);
    }
    // attachment_amount is checked first, so it is the name reported when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
