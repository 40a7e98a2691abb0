/*
 * Binds the view_event_editing layout, whose root is a RelativeLayout. inflate builds the tree
 * from R.layout.view_event_editing and hands the root to bind. bind finds nine child views by id
 * and returns them, with the root, in one holder whose fields cannot be reassigned. The root is
 * reachable both through getRoot and through eventEditingView, which are the same object. bind
 * either fills every field or throws with the resource name of the first view it could not find.
 */
package de.miverix.android.calendars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.calendars.R;

public final class ViewEventEditingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnConfirm;

  @NonNull
  public final CardView btnTopPriority;

  @NonNull
  public final RelativeLayout eventEditingView;

  @NonNull
  public final ImageView ivInstruction;

  /**
   * Typed as a CardView, unlike the LinearLayout llEvent in the other event bindings. If a view of
   * another type carries this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView llEvent;

  @NonNull
  public final RelativeLayout rlEvent;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final ImageView viewExpandDotBottom;

  @NonNull
  public final ImageView viewExpandDotTop;

  private ViewEventEditingBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnConfirm,
      @NonNull CardView btnTopPriority, @NonNull RelativeLayout eventEditingView,
      @NonNull ImageView ivInstruction, @NonNull CardView llEvent,
      @NonNull RelativeLayout rlEvent, @NonNull TextView tvEventTitle, @NonNull TextView tvSource,
      @NonNull ImageView viewExpandDotBottom, @NonNull ImageView viewExpandDotTop) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnTopPriority = btnTopPriority;
    this.eventEditingView = eventEditingView;
    this.ivInstruction = ivInstruction;
    this.llEvent = llEvent;
    this.rlEvent = rlEvent;
    this.tvEventTitle = tvEventTitle;
    this.tvSource = tvSource;
    this.viewExpandDotBottom = viewExpandDotBottom;
    this.viewExpandDotTop = viewExpandDotTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventEditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so attaching happens only through addView
    // below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_event_editing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventEditingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is written before every lookup, so a break carries the id of the missing view out of the
    // block. For example, if viewExpandDotTop is absent, the eight earlier lookups pass, id ends
    // as R.id.viewExpandDotTop, and that name goes into the exception message. Because the order
    // is fixed, only the first missing view is named.
    missingId: {
      id = R.id.btnConfirm;
      CardView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnTopPriority;
      CardView btnTopPriority = ViewBindings.findChildViewById(rootView, id);
      if (btnTopPriority == null) {
        break missingId;
      }

      // This view comes from the root, not from a lookup, so id stays R.id.btnTopPriority and
      // nothing can break here. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout eventEditingView = (RelativeLayout) rootView;

      id = R.id.ivInstruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = R.id.llEvent;
      CardView llEvent = ViewBindings.findChildViewById(rootView, id);
      if (llEvent == null) {
        break missingId;
      }

      id = R.id.rlEvent;
      RelativeLayout rlEvent = ViewBindings.findChildViewById(rootView, id);
      if (rlEvent == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.viewExpandDotBottom;
      ImageView viewExpandDotBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandDotBottom == null) {
        break missingId;
      }

      id = R.id.viewExpandDotTop;
      ImageView viewExpandDotTop = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandDotTop == null) {
        break missingId;
      }

      // This is the same cast as for eventEditingView, so rootView and eventEditingView hold one
      // object.
      return new ViewEventEditingBinding((RelativeLayout) rootView, btnConfirm, btnTopPriority,
          eventEditingView, ivInstruction, llEvent, rlEvent, tvEventTitle, tvSource,
          viewExpandDotBottom, viewExpandDotTop);
    }
    // getResourceName turns the stored id into its resource name, so the thrown message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
