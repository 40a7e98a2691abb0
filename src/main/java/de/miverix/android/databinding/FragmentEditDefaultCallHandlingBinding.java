/*
 * Binds the fragment_edit_default_call_handling layout to eight typed child fields under a
 * LinearLayout root. The inflate methods create the tree and pass its root to bind, which checks
 * each required child in turn and either builds the binding or throws, naming the first missing
 * id. Callers then reach the views through the public fields and getRoot, which return the same
 * objects held in the tree.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * The private constructor makes bind the sole factory, so every field is non-null in any existing
 * instance.
 */
public final class FragmentEditDefaultCallHandlingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgMiddle;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView lbTellCaller;

  @NonNull
  public final LinearLayout lvHandlingOption;

  @NonNull
  public final LinearLayout lvHeader;

  @NonNull
  public final TextView tvHandlingDescription;

  /**
   * Declared as an EditText, so in bind a view with id tv_reason of any other class fails with
   * ClassCastException instead of binding.
   */
  @NonNull
  public final EditText tvReason;

  private FragmentEditDefaultCallHandlingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLeft, @NonNull ImageView imgMiddle, @NonNull ImageView imgRight,
      @NonNull TextView lbTellCaller, @NonNull LinearLayout lvHandlingOption,
      @NonNull LinearLayout lvHeader, @NonNull TextView tvHandlingDescription,
      @NonNull EditText tvReason) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgMiddle = imgMiddle;
    this.imgRight = imgRight;
    this.lbTellCaller = lbTellCaller;
    this.lvHandlingOption = lvHandlingOption;
    this.lvHeader = lvHeader;
    this.tvHandlingDescription = tvHandlingDescription;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDefaultCallHandlingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created without layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDefaultCallHandlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; parent,
    // when given, only supplies layout parameters, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_default_call_handling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDefaultCallHandlingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order below and stop at the first miss, with id still naming that view,
    // so if both img_left and tv_reason are absent only img_left is reported.
    missingId: {
      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_middle;
      ImageView imgMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imgMiddle == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.lb_tell_caller;
      TextView lbTellCaller = ViewBindings.findChildViewById(rootView, id);
      if (lbTellCaller == null) {
        break missingId;
      }

      id = R.id.lv_handling_option;
      LinearLayout lvHandlingOption = ViewBindings.findChildViewById(rootView, id);
      if (lvHandlingOption == null) {
        break missingId;
      }

      id = R.id.lv_header;
      LinearLayout lvHeader = ViewBindings.findChildViewById(rootView, id);
      if (lvHeader == null) {
        break missingId;
      }

      id = R.id.tv_handling_description;
      TextView tvHandlingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHandlingDescription == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      EditText tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast needs a LinearLayout root, or it
      // throws ClassCastException.
      return new FragmentEditDefaultCallHandlingBinding((LinearLayout) rootView, imgLeft, imgMiddle,
          imgRight, lbTellCaller, lvHandlingOption, lvHeader, tvHandlingDescription, tvReason);
    }
    // Converts the numeric id to its package:id/entry name so the exception message identifies the
    // view, for example one ending in id/tv_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
