/*
 * Binds the fragment_setting_new_appointment_making layout, a ConstraintLayout root with a
 * FrameLayout, a RelativeLayout, a ProgressBar, a RecyclerView and a ScrollView. Both inflate
 * overloads finish in bind. bind checks the five children in field order, then builds the binding
 * through the private constructor or throws with the resource name of the first absent one.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * This is generated code. Do not modify by hand.
 */
public final class FragmentSettingNewAppointmentMakingBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; the cast happens once in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null, in this
   * parameter order.
   */
  private FragmentSettingNewAppointmentMakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout layoutCompleteBg,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recycleView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.layoutCompleteBg = layoutCompleteBg;
    this.progressIndicator = progressIndicator;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingNewAppointmentMakingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor given
    // container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingNewAppointmentMakingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent is never done by the inflater here; when requested, addView below does
    // it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_setting_new_appointment_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingNewAppointmentMakingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Every lookup writes id first, so id is definitely assigned on each path to the throw below;
    // the labelled break skips the return whenever a view is missing.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Layout ids are matched literally, so layout_complete_bg fills layoutCompleteBg.
      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // This layout's id is scroll_view, while the business-terminology and company-culture
      // bindings look up scrollView; each binding matches its own layout's spelling.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException after all five lookups succeed.
      return new FragmentSettingNewAppointmentMakingBinding((ConstraintLayout) rootView, frameLayout,
          layoutCompleteBg, progressIndicator, recycleView, scrollView);
    }
    // For example, a layout missing recycleView stops after three successful lookups with id set
    // to R.id.recycleView, so the message ends in id/recycleView and scroll_view is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
