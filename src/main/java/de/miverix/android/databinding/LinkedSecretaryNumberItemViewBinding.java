/*
 * Binds the linked secretary number item layout, a ConstraintLayout root with an icon, a link
 * switch, a phone number text and a separator line. bind finds all four children by id and returns
 * a binding only when each exists; otherwise it throws, naming the first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.miverix.android.R;

public final class LinkedSecretaryNumberItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchMaterial linkSwitch;

  @NonNull
  public final TextView phoneNumberTextView;

  /**
   * Held as a plain View, so any view class under separator_line is accepted.
   */
  @NonNull
  public final View separatorLine;

  private LinkedSecretaryNumberItemViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView icon, @NonNull final SwitchMaterial linkSwitch,
      @NonNull final TextView phoneNumberTextView, @NonNull final View separatorLine) {
    this.rootView = rootView;
    this.icon = icon;
    this.linkSwitch = linkSwitch;
    this.phoneNumberTextView = phoneNumberTextView;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedSecretaryNumberItemViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedSecretaryNumberItemViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only for layout parameters; the addView below performs the attach when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.linked_secretary_number_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedSecretaryNumberItemViewBinding bind(@NonNull final View rootView) {
    // The first required view that is missing breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.link_switch;
      SwitchMaterial linkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (linkSwitch == null) {
        break missingId;
      }

      id = R.id.phone_number_text_view;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.separator_line;
      // Unlike the other lookups, this one cannot fail on type, since every view is a View.
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException for any other root
      // type.
      return new LinkedSecretaryNumberItemViewBinding((ConstraintLayout) rootView, icon, linkSwitch,
          phoneNumberTextView, separatorLine);
    }
    // For example, a layout without link_switch breaks with id equal to R.id.link_switch.
    // phone_number_text_view and separator_line are then not searched, and the message names
    // link_switch.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
