/*
 * Binds the fragment_setting_appointment_making layout, whose root is a ConstraintLayout, to typed
 * fields. The fields cover two buttons, a call-forwarding text and image, a progress bar, a
 * RecyclerView, a ScrollView, a FrameLayout, a RelativeLayout and two project views,
 * CollapseExpandLayout and SettingUpSellingCustom. The inflate overloads create the view tree and
 * feed it to bind. bind resolves each child once in a fixed order and builds the instance through
 * the private constructor, or it throws an error naming the first id it could not find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;
import th.co.velravo.rest.client.upselling.SettingUpSellingCustom;

/**
 * This is generated code. Do not modify by hand.
 */
public final class FragmentSettingAppointmentMakingBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the cast that produces it happens in bind's return
   * statement.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final TextView callForwardingNumberDetailTextview;

  @NonNull
  public final AppCompatImageView callForwardingNumberImageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  /**
   * Declared as CollapseExpandLayout, so the layout's proTipLL element must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CollapseExpandLayout proTipLL;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final MaterialButton requestAdditionalAppointmentMaking;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SettingUpSellingCustom upSellingLayout;

  /**
   * Only bind calls this, after every lookup has produced a non-null view; the arguments are
   * stored without further checks.
   */
  private FragmentSettingAppointmentMakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull TextView callForwardingNumberDetailTextview,
      @NonNull AppCompatImageView callForwardingNumberImageView, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull CollapseExpandLayout proTipLL,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recycleView,
      @NonNull MaterialButton requestAdditionalAppointmentMaking, @NonNull ScrollView scrollView,
      @NonNull SettingUpSellingCustom upSellingLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.callForwardingNumberDetailTextview = callForwardingNumberDetailTextview;
    this.callForwardingNumberImageView = callForwardingNumberImageView;
    this.frameLayout = frameLayout;
    this.layoutCompleteBg = layoutCompleteBg;
    this.proTipLL = proTipLL;
    this.progressIndicator = progressIndicator;
    this.recycleView = recycleView;
    this.requestAdditionalAppointmentMaking = requestAdditionalAppointmentMaking;
    this.scrollView = scrollView;
    this.upSellingLayout = upSellingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingAppointmentMakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingAppointmentMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; parent only supplies layout
    // params here, and the addView below does the attaching. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_setting_appointment_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingAppointmentMakingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups run in field order inside this labelled block; the first null breaks out with id
    // naming that view, so later views are never searched.
    missingId: {
      // Lookups use the snake_case layout ids, so add_button fills addButton and up_selling_layout
      // fills upSellingLayout.
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.call_forwarding_number_detail_textview;
      TextView callForwardingNumberDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (callForwardingNumberDetailTextview == null) {
        break missingId;
      }

      id = R.id.call_forwarding_number_image_view;
      AppCompatImageView callForwardingNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (callForwardingNumberImageView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.proTipLL;
      CollapseExpandLayout proTipLL = ViewBindings.findChildViewById(rootView, id);
      if (proTipLL == null) {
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

      id = R.id.request_additional_appointment_making;
      MaterialButton requestAdditionalAppointmentMaking = ViewBindings.findChildViewById(rootView, id);
      if (requestAdditionalAppointmentMaking == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.up_selling_layout;
      // Resolved like the framework views: findChildViewById searches below the root, and the
      // assignment casts the result to SettingUpSellingCustom.
      SettingUpSellingCustom upSellingLayout = ViewBindings.findChildViewById(rootView, id);
      if (upSellingLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a different root class
      // throws ClassCastException even though every child was found.
      return new FragmentSettingAppointmentMakingBinding((ConstraintLayout) rootView, addButton,
          callForwardingNumberDetailTextview, callForwardingNumberImageView, frameLayout,
          layoutCompleteBg, proTipLL, progressIndicator, recycleView,
          requestAdditionalAppointmentMaking, scrollView, upSellingLayout);
    }
    // For example, if only scroll_view is absent, the ten earlier lookups succeed, id still holds
    // R.id.scroll_view, and the message ends in id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
