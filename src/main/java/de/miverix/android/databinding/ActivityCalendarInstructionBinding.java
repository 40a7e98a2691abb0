package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.thefuntasty.hauler.HaulerView;

import de.miverix.android.R;

/**
 * Typed references to the views of activity_calendar_instruction. The call-handling screens: a
 * drag-to-dismiss HaulerView around the toolbar and the fragment frame.
 */
public final class ActivityCalendarInstructionBinding implements ViewBinding {
  @NonNull
  private final HaulerView rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HaulerView haulerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCalendarInstructionBinding(@NonNull HaulerView rootView, @NonNull FrameLayout
      contentFrame, @NonNull HaulerView haulerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.haulerView = haulerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HaulerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarInstructionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCalendarInstructionBinding((HaulerView) rootView, contentFrame,
          (HaulerView) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
