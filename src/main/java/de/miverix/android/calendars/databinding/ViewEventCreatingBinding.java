/*
 * Binds the view_event_creating layout. inflate builds the tree from R.layout.view_event_creating
 * and passes its root to bind. bind finds six child views by id and returns them, with the root,
 * in one holder whose fields cannot be reassigned; otherwise it throws, naming the first view it
 * could not find. The root LinearLayout is reachable twice, through getRoot and through
 * eventCreatingView, and both give the same object.
 */
package de.miverix.android.calendars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.calendars.R;

public final class ViewEventCreatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvEvent;

  /**
   * Same object as rootView. bind takes it from the root instead of looking it up as a child, so
   * it can never be reported missing.
   */
  @NonNull
  public final LinearLayout eventCreatingView;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final LinearLayout llEvent;

  @NonNull
  public final RelativeLayout rlEvent;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvSource;

  private ViewEventCreatingBinding(@NonNull LinearLayout rootView, @NonNull CardView cvEvent,
      @NonNull LinearLayout eventCreatingView, @NonNull ImageView ivInstruction,
      @NonNull LinearLayout llEvent, @NonNull RelativeLayout rlEvent,
      @NonNull TextView tvEventTitle, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.cvEvent = cvEvent;
    this.eventCreatingView = eventCreatingView;
    this.ivInstruction = ivInstruction;
    this.llEvent = llEvent;
    this.rlEvent = rlEvent;
    this.tvEventTitle = tvEventTitle;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching happens on the next
    // lines, so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_event_creating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventCreatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before each lookup so that a break leaves it holding the id of the missing view.
    // Lookups stop at the first miss, so only one view is ever reported.
    missingId: {
      id = R.id.cvEvent;
      CardView cvEvent = ViewBindings.findChildViewById(rootView, id);
      if (cvEvent == null) {
        break missingId;
      }

      // This is not a lookup, so id keeps R.id.cvEvent and no break can happen here. If the root
      // is not a LinearLayout, this cast throws ClassCastException.
      LinearLayout eventCreatingView = (LinearLayout) rootView;

      id = R.id.ivInstruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = R.id.llEvent;
      LinearLayout llEvent = ViewBindings.findChildViewById(rootView, id);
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

      return new ViewEventCreatingBinding((LinearLayout) rootView, cvEvent, eventCreatingView,
          ivInstruction, llEvent, rlEvent, tvEventTitle, tvSource);
    }
    // getResourceName maps the id recorded at the break to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
