/*
 * Binds the calendar instruction layout, whose root is a SwipeRefreshLayout, to typed fields. Both
 * inflate methods end in bind. bind finds each required child by resource ID, stops at the first
 * one it cannot find and throws a NullPointerException naming it. Two fields are not plain
 * lookups: swipeRefresh is the root itself, so it can never be missing, and layoutNewInstruction
 * holds a nested binding built from an included view by NewInstructionFragmentBinding.bind.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

import th.co.velravo.rest.client.component.EventDetailEnteringBox;
import th.co.velravo.rest.client.component.EventTitleEnteringBox;
import th.co.velravo.rest.client.component.InstructionSelectionBox;
import th.co.velravo.rest.client.component.LockableNestedScrollView;

public final class FragmentCalendarInstructionBinding implements ViewBinding {
  /**
   * The same object as swipeRefresh. getRoot and that public field both expose it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView deleteCalendar;

  @NonNull
  public final EventDetailEnteringBox eventBox;

  @NonNull
  public final EventTitleEnteringBox eventTitleBox;

  @NonNull
  public final InstructionSelectionBox instructionBox;

  @NonNull
  public final CircleImageView ivSecretary;

  /**
   * Holds a nested binding object, not the included View itself. The views inside the included
   * layout are reached through this field.
   */
  @NonNull
  public final NewInstructionFragmentBinding layoutNewInstruction;

  @NonNull
  public final RelativeLayout llSecretary;

  @NonNull
  public final LinearLayout llShadowBelow;

  @NonNull
  public final LockableNestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final View vFooter;

  private FragmentCalendarInstructionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView deleteCalendar,
      @NonNull EventDetailEnteringBox eventBox, @NonNull EventTitleEnteringBox eventTitleBox,
      @NonNull InstructionSelectionBox instructionBox, @NonNull CircleImageView ivSecretary,
      @NonNull NewInstructionFragmentBinding layoutNewInstruction, @NonNull RelativeLayout llSecretary,
      @NonNull LinearLayout llShadowBelow, @NonNull LockableNestedScrollView nestedScrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvInstruction,
      @NonNull View vFooter) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.deleteCalendar = deleteCalendar;
    this.eventBox = eventBox;
    this.eventTitleBox = eventTitleBox;
    this.instructionBox = instructionBox;
    this.ivSecretary = ivSecretary;
    this.layoutNewInstruction = layoutNewInstruction;
    this.llSecretary = llSecretary;
    this.llShadowBelow = llShadowBelow;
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
  public static FragmentCalendarInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's root comes back rather than parent. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_calendar_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarInstructionBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. A break leaves it naming the absent view, which the code
    // after the block turns into the error message.
    int id;
    missingId: {
      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.delete_calendar;
      TextView deleteCalendar = ViewBindings.findChildViewById(rootView, id);
      if (deleteCalendar == null) {
        break missingId;
      }

      id = R.id.eventBox;
      EventDetailEnteringBox eventBox = ViewBindings.findChildViewById(rootView, id);
      if (eventBox == null) {
        break missingId;
      }

      id = R.id.eventTitleBox;
      EventTitleEnteringBox eventTitleBox = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleBox == null) {
        break missingId;
      }

      id = R.id.instructionBox;
      InstructionSelectionBox instructionBox = ViewBindings.findChildViewById(rootView, id);
      if (instructionBox == null) {
        break missingId;
      }

      id = R.id.ivSecretary;
      CircleImageView ivSecretary = ViewBindings.findChildViewById(rootView, id);
      if (ivSecretary == null) {
        break missingId;
      }

      id = R.id.layout_new_instruction;
      // Looked up as a plain View because the next step wraps it in its own binding instead of
      // storing it directly.
      View layoutNewInstruction = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewInstruction == null) {
        break missingId;
      }
      // The included view is bound as soon as its lookup succeeds, before the later IDs are
      // checked. This binding, not the raw view, goes to the constructor.
      NewInstructionFragmentBinding binding_layoutNewInstruction = NewInstructionFragmentBinding.bind(layoutNewInstruction);

      id = R.id.llSecretary;
      RelativeLayout llSecretary = ViewBindings.findChildViewById(rootView, id);
      if (llSecretary == null) {
        break missingId;
      }

      id = R.id.llShadowBelow;
      LinearLayout llShadowBelow = ViewBindings.findChildViewById(rootView, id);
      if (llShadowBelow == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      LockableNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Needs no lookup and leaves id unchanged, so a later failure still reports the right ID. A
      // root that is not a SwipeRefreshLayout fails here with ClassCastException, before
      // tvInstruction is looked up.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.vFooter;
      View vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      return new FragmentCalendarInstructionBinding((SwipeRefreshLayout) rootView, containerLayout,
          deleteCalendar, eventBox, eventTitleBox, instructionBox, ivSecretary,
          binding_layoutNewInstruction, llSecretary, llShadowBelow, nestedScrollView, swipeRefresh,
          tvInstruction, vFooter);
    }
    // Example: if vFooter is absent, every earlier lookup succeeds and id equals R.id.vFooter at
    // the break. The thrown message then ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
