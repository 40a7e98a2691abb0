/*
 * Binds the callforwarding_number screen layout to typed fields. The layout has a FrameLayout root
 * holding a drag-sort list, a swipe-refresh container, a floating action menu with an add button,
 * and several instruction and empty-state views. inflate creates the tree and hands it to bind.
 * bind looks up eleven children by ID in a fixed order and throws a NullPointerException naming
 * the first one that is missing. frameLayout is not looked up; it is the root view itself, so it
 * and getRoot return the same object. Every field is final and non-null once construction
 * succeeds.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;

/**
 * All thirteen view fields are required, so a layout variant lacking any of the eleven looked-up
 * IDs cannot be bound.
 */
public final class CallforwardingNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout callCentersInstruction;

  @NonNull
  public final TextView callCentersInstructionTextView;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final FloatingActionButton fabAddMenu;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final LinearLayout forwardingNumbersInstruction;

  /**
   * Refers to the same FrameLayout as rootView, giving public access to the root under this field
   * name.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView instructionAdd;

  /**
   * DragSortListView comes from an external list library, so the view with ID list must be of that
   * class for the lookup result to be assigned.
   */
  @NonNull
  public final DragSortListView list;

  @NonNull
  public final LinearLayout noForwardingNumberInstruction;

  /**
   * This SwipeRefreshLayout is the app's own class from common.ui.swiperefresh, so the view with
   * this ID must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private: bind is the only caller, and it passes the root twice, once as rootView and once as
   * frameLayout.
   */
  private CallforwardingNumberBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout callCentersInstruction,
      @NonNull TextView callCentersInstructionTextView, @NonNull RelativeLayout empty,
      @NonNull RelativeLayout emptyLayout, @NonNull FloatingActionButton fabAddMenu,
      @NonNull FloatingActionMenu fabMenu, @NonNull LinearLayout forwardingNumbersInstruction,
      @NonNull FrameLayout frameLayout, @NonNull TextView instructionAdd,
      @NonNull DragSortListView list, @NonNull LinearLayout noForwardingNumberInstruction,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.callCentersInstruction = callCentersInstruction;
    this.callCentersInstructionTextView = callCentersInstructionTextView;
    this.empty = empty;
    this.emptyLayout = emptyLayout;
    this.fabAddMenu = fabAddMenu;
    this.fabMenu = fabMenu;
    this.forwardingNumbersInstruction = forwardingNumbersInstruction;
    this.frameLayout = frameLayout;
    this.instructionAdd = instructionAdd;
    this.list = list;
    this.noForwardingNumberInstruction = noForwardingNumberInstruction;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallforwardingNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallforwardingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attachment happens in the addView below when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.callforwarding_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallforwardingNumberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // Leaving this block early jumps to the error code below with id set to the ID whose lookup
    // failed.
    missingId: {
      id = R.id.call_centers_instruction;
      LinearLayout callCentersInstruction = ViewBindings.findChildViewById(rootView, id);
      if (callCentersInstruction == null) {
        break missingId;
      }

      id = R.id.call_centers_instruction_text_view;
      TextView callCentersInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (callCentersInstructionTextView == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // empty and emptyLayout are separate IDs, and the layout must contain both.
      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // fabAddMenu and fabMenu are looked up on their own, so both must have IDs directly in this
      // layout tree.
      id = R.id.fabAddMenu;
      FloatingActionButton fabAddMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMenu == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.forwardingNumbersInstruction;
      LinearLayout forwardingNumbersInstruction = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNumbersInstruction == null) {
        break missingId;
      }

      // frameLayout is the root itself, not a looked-up child, so this step cannot fail and leaves
      // id unchanged.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.instruction_add;
      TextView instructionAdd = ViewBindings.findChildViewById(rootView, id);
      if (instructionAdd == null) {
        break missingId;
      }

      id = R.id.list;
      DragSortListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noForwardingNumberInstruction;
      LinearLayout noForwardingNumberInstruction = ViewBindings.findChildViewById(rootView, id);
      if (noForwardingNumberInstruction == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the root element to be a FrameLayout; otherwise ClassCastException is
      // thrown here, even though the earlier cast for frameLayout would already have thrown first.
      return new CallforwardingNumberBinding((FrameLayout) rootView, callCentersInstruction,
          callCentersInstructionTextView, empty, emptyLayout, fabAddMenu, fabMenu,
          forwardingNumbersInstruction, frameLayout, instructionAdd, list,
          noForwardingNumberInstruction, swipeRefreshLayout);
    }
    // Only a required child lookup can reach this point, so id always names one of the eleven
    // looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
