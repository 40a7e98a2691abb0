/*
 * Binds one item_calendar_list row: a LinearLayout root with a subject container, an add icon and
 * two text views. inflate inflates the row and passes its root to bind. bind checks the four child
 * ids in order and builds the binding only if all are present; otherwise it throws with the first
 * missing id.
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

public final class ItemCalendarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentSubject;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final TextView tvSubject;

  private ItemCalendarListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentSubject, @NonNull ImageView ivAdd, @NonNull TextView tvAdded,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.contentSubject = contentSubject;
    this.ivAdd = ivAdd;
    this.tvAdded = tvAdded;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the row root. parent only supplies layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_calendar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentSubject;
      RelativeLayout contentSubject = ViewBindings.findChildViewById(rootView, id);
      if (contentSubject == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. With contentSubject present and both ivAdd and
      // tvAdded absent, the message names ivAdd.
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tvAdded;
      TextView tvAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAdded == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-id message.
      return new ItemCalendarListBinding((LinearLayout) rootView, contentSubject, ivAdd, tvAdded,
          tvSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
