/*
 * Maps the call_scenario_bottom_sheet_fragment layout onto typed fields with a LinearLayout as
 * root. inflate builds the tree and calls bind. bind finds each required descendant by id in a
 * fixed order and passes them all to the private constructor. Unlike some layouts, the root has no
 * field of its own and is reachable only through getRoot. If any id is missing, bind throws and
 * names the first one that was not found.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * Holds final references to one inflated tree; a new tree needs a new call to inflate or bind.
 */
public final class CallScenarioBottomSheetFragmentBinding implements ViewBinding {
  /**
   * The only reference to the root; it is filled by casting the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addOptionTitleTextview1;

  @NonNull
  public final TextView addOptionTitleTextview2;

  @NonNull
  public final CardView cvEvent;

  @NonNull
  public final ImageView imgIcon1;

  @NonNull
  public final ImageView imgIcon2;

  @NonNull
  public final LinearLayout llShadowUpper;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final RelativeLayout option1;

  @NonNull
  public final RelativeLayout option2;

  @NonNull
  public final FrameLayout rlEvent;

  @NonNull
  public final LinearLayout rlLeft;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final View toggleButton;

  /**
   * Only bind calls this, after verifying that no lookup returned null; the constructor itself
   * performs no checks.
   */
  private CallScenarioBottomSheetFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addOptionTitleTextview1, @NonNull TextView addOptionTitleTextview2,
      @NonNull CardView cvEvent, @NonNull ImageView imgIcon1, @NonNull ImageView imgIcon2,
      @NonNull LinearLayout llShadowUpper, @NonNull LinearLayout llToggle,
      @NonNull RelativeLayout option1, @NonNull RelativeLayout option2,
      @NonNull FrameLayout rlEvent, @NonNull LinearLayout rlLeft, @NonNull RelativeLayout rlTop,
      @NonNull View toggleButton) {
    this.rootView = rootView;
    this.addOptionTitleTextview1 = addOptionTitleTextview1;
    this.addOptionTitleTextview2 = addOptionTitleTextview2;
    this.cvEvent = cvEvent;
    this.imgIcon1 = imgIcon1;
    this.imgIcon2 = imgIcon2;
    this.llShadowUpper = llShadowUpper;
    this.llToggle = llToggle;
    this.option1 = option1;
    this.option2 = option2;
    this.rlEvent = rlEvent;
    this.rlLeft = rlLeft;
    this.rlTop = rlTop;
    this.toggleButton = toggleButton;
  }

  /**
   * Returns the LinearLayout root that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallScenarioBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallScenarioBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that root is the layout's own top view. Passing a non-null
    // parent still lets inflate generate layout params for that view.
    View root = inflater.inflate(R.layout.call_scenario_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallScenarioBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // Tracks the current id so that, after a failed lookup, the message below reports exactly that
    // view.
    int id;
    // This labelled block allows an early exit: any missing view breaks out to the throw, and only
    // complete lookups reach the return.
    missingId: {
      id = R.id.add_option_title_textview_1;
      // findChildViewById searches below rootView and yields null when the id is absent. A view of
      // a different class under this id instead causes a ClassCastException at this assignment.
      TextView addOptionTitleTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (addOptionTitleTextview1 == null) {
        break missingId;
      }

      id = R.id.add_option_title_textview_2;
      TextView addOptionTitleTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (addOptionTitleTextview2 == null) {
        break missingId;
      }

      id = R.id.cvEvent;
      CardView cvEvent = ViewBindings.findChildViewById(rootView, id);
      if (cvEvent == null) {
        break missingId;
      }

      id = R.id.img_icon_1;
      ImageView imgIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon1 == null) {
        break missingId;
      }

      id = R.id.img_icon_2;
      ImageView imgIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon2 == null) {
        break missingId;
      }

      id = R.id.llShadowUpper;
      LinearLayout llShadowUpper = ViewBindings.findChildViewById(rootView, id);
      if (llShadowUpper == null) {
        break missingId;
      }

      id = R.id.llToggle;
      LinearLayout llToggle = ViewBindings.findChildViewById(rootView, id);
      if (llToggle == null) {
        break missingId;
      }

      id = R.id.option1;
      RelativeLayout option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      RelativeLayout option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.rlEvent;
      FrameLayout rlEvent = ViewBindings.findChildViewById(rootView, id);
      if (rlEvent == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      LinearLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      // This field is typed as plain View, so any kind of view with this id is accepted.
      View toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen children were found. A root that is not a
      // LinearLayout therefore fails with ClassCastException, not with a missing-id error.
      return new CallScenarioBottomSheetFragmentBinding((LinearLayout) rootView,
          addOptionTitleTextview1, addOptionTitleTextview2, cvEvent, imgIcon1, imgIcon2,
          llShadowUpper, llToggle, option1, option2, rlEvent, rlLeft, rlTop, toggleButton);
    }
    // Only reached via break; converts id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly with a NullPointerException so that no caller ever receives a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
