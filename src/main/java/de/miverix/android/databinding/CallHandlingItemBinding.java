/*
 * Binds one call-handling row: a RelativeLayout holding start-time, end-time and reason texts, an
 * icon, a separator, and background and current-line containers. Both inflate overloads end in
 * bind. bind looks up eight children by id, reuses the root for standardLayout, and then either
 * builds the binding or throws a NullPointerException naming the first missing id.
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

/**
 * A view binding implementation for call_handling_item.xml
 **/
public final class CallHandlingItemBinding implements ViewBinding {

  /**
   * Same object as standardLayout; both come from casting the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activeInstructionBackground;

  @NonNull
  public final ImageView imgCallHanling;

  @NonNull
  public final LinearLayout lvCurrentLine;

  @NonNull
  public final RelativeLayout rvDetail;

  /**
   * Holds the root RelativeLayout itself rather than a looked-up child, because child lookup never
   * matches the root.
   */
  @NonNull
  public final RelativeLayout standardLayout;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Typed as plain View, so any view type under view_separator is accepted without a cast failure.
   */
  @NonNull
  public final View viewSeparator;

  private CallHandlingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activeInstructionBackground, @NonNull ImageView imgCallHanling,
      @NonNull LinearLayout lvCurrentLine, @NonNull RelativeLayout rvDetail,
      @NonNull RelativeLayout standardLayout, @NonNull TextView tvEndTime,
      @NonNull TextView tvReason, @NonNull TextView tvStartTime, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.activeInstructionBackground = activeInstructionBackground;
    this.imgCallHanling = imgCallHanling;
    this.lvCurrentLine = lvCurrentLine;
    this.rvDetail = rvDetail;
    this.standardLayout = standardLayout;
    this.tvEndTime = tvEndTime;
    this.tvReason = tvReason;
    this.tvStartTime = tvStartTime;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallHandlingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to size the root's layout params, then attaches with addView when asked. A
   * true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static CallHandlingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_handling_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and leave the labeled block at the first null, with id still
   * holding that lookup's id. If tv_end_time and view_separator are both absent, the exception
   * names tv_end_time.
   */
  @NonNull
  public static CallHandlingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.active_instruction_background;
      LinearLayout activeInstructionBackground = ViewBindings.findChildViewById(rootView, id);
      if (activeInstructionBackground == null) {
        break missingId;
      }

      id = R.id.img_call_hanling;
      ImageView imgCallHanling = ViewBindings.findChildViewById(rootView, id);
      if (imgCallHanling == null) {
        break missingId;
      }

      id = R.id.lv_current_line;
      LinearLayout lvCurrentLine = ViewBindings.findChildViewById(rootView, id);
      if (lvCurrentLine == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RelativeLayout rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      // Sits between lookups without assigning id, so it cannot end the block; a root that is not
      // a RelativeLayout throws ClassCastException here before the remaining lookups run.
      RelativeLayout standardLayout = (RelativeLayout) rootView;

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new CallHandlingItemBinding((RelativeLayout) rootView, activeInstructionBackground,
          imgCallHanling, lvCurrentLine, rvDetail, standardLayout, tvEndTime, tvReason, tvStartTime,
          viewSeparator);
    }
    // The numeric id becomes a package:type/entry name so the failure message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
