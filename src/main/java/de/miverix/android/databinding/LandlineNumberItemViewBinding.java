/*
 * Wraps an inflated landline number item layout, a ConstraintLayout root holding a button row,
 * edit and delete buttons, an icon and title and detail text, and exposes each child as a final
 * field. Both inflate methods end in bind, and existing views can be passed to bind directly. bind
 * looks up all six children and builds the instance only when every one is found, so a returned
 * binding never holds a null field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class LandlineNumberItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleTextview;

  /**
   * Private so that instances come only from bind, which passes every child after checking it for
   * null.
   */
  private LandlineNumberItemViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout buttonsLayout, @NonNull final MaterialButton deleteButton,
      @NonNull final TextView detailTextview, @NonNull final MaterialButton editButton,
      @NonNull final ImageView icon, @NonNull final TextView titleTextview) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.deleteButton = deleteButton;
    this.detailTextview = detailTextview;
    this.editButton = editButton;
    this.icon = icon;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandlineNumberItemViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandlineNumberItemViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from the parent without adding it. The addView below then attaches the root only when asked.
    final View root = inflater.inflate(R.layout.landline_number_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandlineNumberItemViewBinding bind(@NonNull final View rootView) {
    // The first required view that is missing breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a view of another type passed to bind
      // fails here with ClassCastException.
      return new LandlineNumberItemViewBinding((ConstraintLayout) rootView, buttonsLayout,
          deleteButton, detailTextview, editButton, icon, titleTextview);
    }
    // Reached only through a break, so id still holds the last id assigned. If icon was missing,
    // the message names that entry, for example ending in id/icon, and title_textview is never
    // looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
