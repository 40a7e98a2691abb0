/*
 * Holds typed references to the flag-color views of the layout
 * R.layout.callhisory_call_note_flag_color. These are a LinearLayout named flagOptionsLayout, five
 * option images for blue, green, none, red and yellow, and a present-flag image with its
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind resolves all eight
 * children, and an instance exists only when none is missing. The fields are final, so the set of
 * views stays fixed after construction.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class CallhisoryCallNoteFlagColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flagOptionsLayout;

  @NonNull
  public final ImageView optionsFlagBlue;

  @NonNull
  public final ImageView optionsFlagGreen;

  @NonNull
  public final ImageView optionsFlagNone;

  @NonNull
  public final ImageView optionsFlagRed;

  @NonNull
  public final ImageView optionsFlagYellow;

  @NonNull
  public final ImageView presentFlagImage;

  @NonNull
  public final RelativeLayout presentFlagLayout;

  /**
   * Arguments arrive in the same order in which bind checks them, and all eight children plus the
   * root are stored as given.
   */
  private CallhisoryCallNoteFlagColorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flagOptionsLayout, @NonNull ImageView optionsFlagBlue,
      @NonNull ImageView optionsFlagGreen, @NonNull ImageView optionsFlagNone,
      @NonNull ImageView optionsFlagRed, @NonNull ImageView optionsFlagYellow,
      @NonNull ImageView presentFlagImage, @NonNull RelativeLayout presentFlagLayout) {
    this.rootView = rootView;
    this.flagOptionsLayout = flagOptionsLayout;
    this.optionsFlagBlue = optionsFlagBlue;
    this.optionsFlagGreen = optionsFlagGreen;
    this.optionsFlagNone = optionsFlagNone;
    this.optionsFlagRed = optionsFlagRed;
    this.optionsFlagYellow = optionsFlagYellow;
    this.presentFlagImage = presentFlagImage;
    this.presentFlagLayout = presentFlagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallhisoryCallNoteFlagColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given a container's layout params, so the
    // caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallhisoryCallNoteFlagColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would make inflate return the parent, and bind
    // must receive this layout's own root.
    View root = inflater.inflate(R.layout.callhisory_call_note_flag_color, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallhisoryCallNoteFlagColorBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id names it in the exception.
    int id;
    // Views are checked from flag_options_layout through present_flag_layout in the order below;
    // if, say, options_flag_red and present_flag_image are both missing, only options_flag_red is
    // reported.
    missingId: {
      id = R.id.flag_options_layout;
      LinearLayout flagOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagOptionsLayout == null) {
        break missingId;
      }

      id = R.id.options_flag_blue;
      ImageView optionsFlagBlue = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlagBlue == null) {
        break missingId;
      }

      id = R.id.options_flag_green;
      ImageView optionsFlagGreen = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlagGreen == null) {
        break missingId;
      }

      id = R.id.options_flag_none;
      ImageView optionsFlagNone = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlagNone == null) {
        break missingId;
      }

      id = R.id.options_flag_red;
      ImageView optionsFlagRed = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlagRed == null) {
        break missingId;
      }

      id = R.id.options_flag_yellow;
      ImageView optionsFlagYellow = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlagYellow == null) {
        break missingId;
      }

      id = R.id.present_flag_image;
      ImageView presentFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (presentFlagImage == null) {
        break missingId;
      }

      id = R.id.present_flag_layout;
      RelativeLayout presentFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (presentFlagLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eight
      // lookups succeeded.
      return new CallhisoryCallNoteFlagColorBinding((LinearLayout) rootView, flagOptionsLayout,
          optionsFlagBlue, optionsFlagGreen, optionsFlagNone, optionsFlagRed, optionsFlagYellow,
          presentFlagImage, presentFlagLayout);
    }
    // Reached only after a break, so id holds the first missing view, which getResourceName turns
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
