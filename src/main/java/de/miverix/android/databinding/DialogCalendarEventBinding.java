/*
 * Binds the dialog_calendar_event layout to a title TextView and a RecyclerView inside a
 * LinearLayout root. inflate builds the tree and bind checks both children, throwing on the first
 * missing one. bind sets no adapter or layout manager on the RecyclerView; whoever uses the
 * binding has to supply them.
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

public final class DialogCalendarEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list view of the dialog; it holds no adapter when the binding is returned.
   */
  @NonNull
  public final RecyclerView recycleCalendarEventView;

  @NonNull
  public final TextView tvTitle;

  private DialogCalendarEventBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleCalendarEventView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recycleCalendarEventView = recycleCalendarEventView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_calendar_event, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarEventBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id tracks the current lookup so the code after the block can name whichever child was
    // missing.
    missingId: {
      id = R.id.recycleCalendarEventView;
      RecyclerView recycleCalendarEventView = ViewBindings.findChildViewById(rootView, id);
      if (recycleCalendarEventView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast to LinearLayout, which throws if the layout's
      // root is another type.
      return new DialogCalendarEventBinding((LinearLayout) rootView, recycleCalendarEventView,
          tvTitle);
    }
    // Reached only after a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
