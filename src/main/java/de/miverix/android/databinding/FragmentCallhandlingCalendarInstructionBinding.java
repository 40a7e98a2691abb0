/*
 * Wraps the fragment_callhandling_calendar_instruction layout, whose root is an androidx
 * SwipeRefreshLayout. It exposes the delete label, excuse and instruction boxes, circular
 * secretary image, lockable nested scroll view, instruction text and footer view as typed,
 * non-null fields. The inflate overloads create the view tree, optionally add it to a parent and
 * pass it to bind. bind resolves the views in order and throws on the first one it cannot find.
 * swipeRefresh and getRoot() return the same root object.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

import th.co.velravo.rest.client.component.ExcusePhraseEnteringBox;
import th.co.velravo.rest.client.component.InstructionSelectionBox;
import th.co.velravo.rest.client.component.LockableNestedScrollView;

public final class FragmentCallhandlingCalendarInstructionBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView deleteCalendar;

  @NonNull
  public final ExcusePhraseEnteringBox excuseBox;

  @NonNull
  public final InstructionSelectionBox instructionBox;

  @NonNull
  public final CircleImageView ivSecretary;

  @NonNull
  public final LinearLayout llSecretary;

  @NonNull
  public final LockableNestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvInstruction;

  /**
   * Typed as a plain View, so a view of any class can carry the vFooter id.
   */
  @NonNull
  public final View vFooter;

  private FragmentCallhandlingCalendarInstructionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView deleteCalendar, @NonNull ExcusePhraseEnteringBox excuseBox,
      @NonNull InstructionSelectionBox instructionBox, @NonNull CircleImageView ivSecretary,
      @NonNull LinearLayout llSecretary, @NonNull LockableNestedScrollView nestedScrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvInstruction,
      @NonNull View vFooter) {
    this.rootView = rootView;
    this.deleteCalendar = deleteCalendar;
    this.excuseBox = excuseBox;
    this.instructionBox = instructionBox;
    this.ivSecretary = ivSecretary;
    this.llSecretary = llSecretary;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvInstruction = tvInstruction;
    this.vFooter = vFooter;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallhandlingCalendarInstructionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallhandlingCalendarInstructionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater does not add the view. The parent only
    // supplies layout parameters, and adding happens below if asked.
    View root = inflater.inflate(R.layout.fragment_callhandling_calendar_instruction, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallhandlingCalendarInstructionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The first missing view decides the error. If instructionBox is absent, id equals
      // R.id.instructionBox at the break, the message names it, and the checks from ivSecretary
      // onward are skipped.
      id = R.id.delete_calendar;
      TextView deleteCalendar = ViewBindings.findChildViewById(rootView, R.id.delete_calendar);
      if (deleteCalendar == null) {
        break missingId;
      }

      id = R.id.excuseBox;
      ExcusePhraseEnteringBox excuseBox = ViewBindings.findChildViewById(rootView, R.id.excuseBox);
      if (excuseBox == null) {
        break missingId;
      }

      id = R.id.instructionBox;
      InstructionSelectionBox instructionBox = ViewBindings.findChildViewById(rootView, R.id.instructionBox);
      if (instructionBox == null) {
        break missingId;
      }

      id = R.id.ivSecretary;
      CircleImageView ivSecretary = ViewBindings.findChildViewById(rootView, R.id.ivSecretary);
      if (ivSecretary == null) {
        break missingId;
      }

      id = R.id.llSecretary;
      LinearLayout llSecretary = ViewBindings.findChildViewById(rootView, R.id.llSecretary);
      if (llSecretary == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      LockableNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Cast from the root rather than searched by id, so a root of another class throws
      // ClassCastException here instead of the missing-view error. The result is stored both as
      // swipeRefresh and as the root.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, R.id.tvInstruction);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.vFooter;
      View vFooter = ViewBindings.findChildViewById(rootView, R.id.vFooter);
      if (vFooter == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which matches the annotations on the private
      // constructor.
      return new FragmentCallhandlingCalendarInstructionBinding((SwipeRefreshLayout) rootView,
          deleteCalendar, excuseBox, instructionBox, ivSecretary, llSecretary, nestedScrollView,
          swipeRefresh, tvInstruction, vFooter);
    }
    // Converts the last recorded id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
