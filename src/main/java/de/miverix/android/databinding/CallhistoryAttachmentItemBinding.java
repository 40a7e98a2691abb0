/*
 * Holds typed references to one attachment row of the layout R.layout.callhistory_attachment_item.
 * These are a file-name text view, download and file-type images, and a RelativeLayout named
 * layoutItem, all under a LinearLayout root. inflate builds the tree and delegates to bind. bind
 * looks up the four children and builds the binding only when all are present, and otherwise it
 * throws.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class CallhistoryAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachmentFileName;

  @NonNull
  public final ImageView icDownload;

  @NonNull
  public final ImageView icFileType;

  @NonNull
  public final RelativeLayout layoutItem;

  /**
   * Private, so bind is the only way in, and it passes only non-null views.
   */
  private CallhistoryAttachmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachmentFileName, @NonNull ImageView icDownload,
      @NonNull ImageView icFileType, @NonNull RelativeLayout layoutItem) {
    this.rootView = rootView;
    this.attachmentFileName = attachmentFileName;
    this.icDownload = icDownload;
    this.icFileType = icFileType;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallhistoryAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallhistoryAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would return the parent rather than the row
    // root that bind expects; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.callhistory_attachment_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallhistoryAttachmentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id names it in the exception.
    int id;
    // Lookups follow the order below, and the first failure stops the rest; for example, with
    // ic_download and layout_item both missing, only ic_download is named.
    missingId: {
      id = R.id.attachment_file_name;
      TextView attachmentFileName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFileName == null) {
        break missingId;
      }

      id = R.id.ic_download;
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.ic_file_type;
      ImageView icFileType = ViewBindings.findChildViewById(rootView, id);
      if (icFileType == null) {
        break missingId;
      }

      id = R.id.layout_item;
      RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CallhistoryAttachmentItemBinding((LinearLayout) rootView, attachmentFileName,
          icDownload, icFileType, layoutItem);
    }
    // id still holds the failed lookup, and getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
