/*
 * Binds the expand_cardview layout, a RelativeLayout holding text, image and layout children, to
 * typed final fields. inflate turns the layout into views and hands the top view to bind, and bind
 * may also be called on a view inflated elsewhere. Fourteen children are found by ID in
 * declaration order, and the first absent one stops binding with an exception that names it. The
 * fifteenth field, llContainer, is not looked up: it is the root itself, so it and getRoot return
 * the same RelativeLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ExpandCardviewBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; llContainer holds the same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout callerLayoutRight;

  @NonNull
  public final ImageView imgInstruction;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final ImageView ivTimeArrow;

  @NonNull
  public final LinearLayout llCard;

  /**
   * Filled by bind with the root view itself rather than a child found by ID, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llInstruction;

  @NonNull
  public final LinearLayout llTimePeriod;

  @NonNull
  public final TextView tvDefaultInstruction;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvExcusePhase;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind after every child has been checked, so all fifteen public
   * fields are non-null for the life of the binding.
   */
  private ExpandCardviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout callerLayoutRight, @NonNull ImageView imgInstruction,
      @NonNull AppCompatImageView ivExpand, @NonNull ImageView ivTimeArrow,
      @NonNull LinearLayout llCard, @NonNull RelativeLayout llContainer,
      @NonNull LinearLayout llInstruction, @NonNull LinearLayout llTimePeriod,
      @NonNull TextView tvDefaultInstruction, @NonNull TextView tvDetail,
      @NonNull TextView tvEndTime, @NonNull TextView tvExcusePhase, @NonNull TextView tvInstruction,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.callerLayoutRight = callerLayoutRight;
    this.imgInstruction = imgInstruction;
    this.ivExpand = ivExpand;
    this.ivTimeArrow = ivTimeArrow;
    this.llCard = llCard;
    this.llContainer = llContainer;
    this.llInstruction = llInstruction;
    this.llTimePeriod = llTimePeriod;
    this.tvDefaultInstruction = tvDefaultInstruction;
    this.tvDetail = tvDetail;
    this.tvEndTime = tvEndTime;
    this.tvExcusePhase = tvExcusePhase;
    this.tvInstruction = tvInstruction;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the card's own top view; the parent, if given, only
    // supplies layout parameters. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.expand_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandCardviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, and after a break it identifies the missing child.
    // Example: if iv_time_arrow is missing, caller_layout_right, img_instruction and iv_expand
    // have passed, id equals R.id.iv_time_arrow, and the later lookups never run.
    int id;
    missingId: {
      id = R.id.caller_layout_right;
      LinearLayout callerLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (callerLayoutRight == null) {
        break missingId;
      }

      id = R.id.img_instruction;
      ImageView imgInstruction = ViewBindings.findChildViewById(rootView, id);
      if (imgInstruction == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      // The result type is inferred from the variable. A view with this ID that is not an
      // AppCompatImageView fails here with ClassCastException, not with the missing-view error.
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_time_arrow;
      ImageView ivTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeArrow == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, placed here in field order. A top view
      // that is not a RelativeLayout throws ClassCastException before the remaining lookups run.
      RelativeLayout llContainer = (RelativeLayout) rootView;

      id = R.id.ll_instruction;
      LinearLayout llInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llInstruction == null) {
        break missingId;
      }

      id = R.id.ll_time_period;
      LinearLayout llTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (llTimePeriod == null) {
        break missingId;
      }

      id = R.id.tv_default_instruction;
      TextView tvDefaultInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultInstruction == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_excuse_phase;
      TextView tvExcusePhase = ViewBindings.findChildViewById(rootView, id);
      if (tvExcusePhase == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; this root cast repeats the one used for
      // llContainer.
      return new ExpandCardviewBinding((RelativeLayout) rootView, callerLayoutRight,
          imgInstruction, ivExpand, ivTimeArrow, llCard, llContainer, llInstruction, llTimePeriod,
          tvDefaultInstruction, tvDetail, tvEndTime, tvExcusePhase, tvInstruction, tvStartTime,
          tvTitle);
    }
    // Converts the numeric ID to its resource name for a readable message. The exception ends
    // binding, so no partly filled binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
