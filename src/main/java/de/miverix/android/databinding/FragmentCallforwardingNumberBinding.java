/*
 * Wraps the fragment_callforwarding_number layout and gives typed, non-null references to its
 * instruction panels, empty-state layout, floating action menu and button, drag-sort list and
 * swipe-refresh container. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves the views in a fixed order and either returns a filled instance or throws, naming the
 * first id it could not find. The root FrameLayout is held twice: as the private root returned by
 * getRoot and as the public frameLayout field.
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

public final class FragmentCallforwardingNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout callCentersInstruction;

  @NonNull
  public final TextView callCentersInstructionTextView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final FloatingActionButton fabAddMenu;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final LinearLayout forwardingNumbersInstruction;

  /**
   * Not looked up by id: bind stores the root view cast to FrameLayout here, so this is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView instructionAdd;

  @NonNull
  public final DragSortListView list;

  @NonNull
  public final LinearLayout noForwardingNumberInstruction;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private FragmentCallforwardingNumberBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout callCentersInstruction,
      @NonNull TextView callCentersInstructionTextView, @NonNull RelativeLayout emptyLayout,
      @NonNull FloatingActionButton fabAddMenu, @NonNull FloatingActionMenu fabMenu,
      @NonNull LinearLayout forwardingNumbersInstruction, @NonNull FrameLayout frameLayout,
      @NonNull TextView instructionAdd, @NonNull DragSortListView list,
      @NonNull LinearLayout noForwardingNumberInstruction,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.callCentersInstruction = callCentersInstruction;
    this.callCentersInstructionTextView = callCentersInstructionTextView;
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
  public static FragmentCallforwardingNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallforwardingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. parent is passed so the layout's root layout
    // parameters can be resolved against it, and attaching is done below when requested.
    View root = inflater.inflate(R.layout.fragment_callforwarding_number, parent, false);
    if (attachToParent) {
      // Attaching needs a parent: with attachToParent true and parent null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCallforwardingNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // Lookups stop at the first missing view. For example, if list is absent, id holds R.id.list
      // when the break leaves the block and the exception names that id; later views such as
      // swipeRefreshLayout are never searched.
      id = R.id.call_centers_instruction;
      LinearLayout callCentersInstruction = ViewBindings.findChildViewById(rootView, R.id.call_centers_instruction);
      if (callCentersInstruction == null) {
        break missingId;
      }

      id = R.id.call_centers_instruction_text_view;
      TextView callCentersInstructionTextView = ViewBindings.findChildViewById(rootView, R.id.call_centers_instruction_text_view);
      if (callCentersInstructionTextView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.emptyLayout);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fabAddMenu;
      FloatingActionButton fabAddMenu = ViewBindings.findChildViewById(rootView, R.id.fabAddMenu);
      if (fabAddMenu == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, R.id.fabMenu);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.forwardingNumbersInstruction;
      LinearLayout forwardingNumbersInstruction = ViewBindings.findChildViewById(rootView, R.id.forwardingNumbersInstruction);
      if (forwardingNumbersInstruction == null) {
        break missingId;
      }

      // Taken straight from the root, so a root that is not a FrameLayout fails here with
      // ClassCastException rather than with the missing-view message.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.instruction_add;
      TextView instructionAdd = ViewBindings.findChildViewById(rootView, R.id.instruction_add);
      if (instructionAdd == null) {
        break missingId;
      }

      id = R.id.list;
      DragSortListView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.noForwardingNumberInstruction;
      LinearLayout noForwardingNumberInstruction = ViewBindings.findChildViewById(rootView, R.id.noForwardingNumberInstruction);
      if (noForwardingNumberInstruction == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentCallforwardingNumberBinding((FrameLayout) rootView,
          callCentersInstruction, callCentersInstructionTextView, emptyLayout, fabAddMenu, fabMenu,
          forwardingNumbersInstruction, frameLayout, instructionAdd, list, noForwardingNumberInstruction,
          swipeRefreshLayout);
    }
    // getResourceName turns the id recorded by the last assignment into its resource name for the
    // message. A NullPointerException is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
