/*
 * Binds a list filter row: a RelativeLayout root with a checkbox, an icon and a text label. bind
 * resolves the three children by id in that order and throws a NullPointerException naming the
 * first one that is absent. Both inflate methods end in bind.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ListFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private ListFilterItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final CheckBox checkbox, @NonNull final ImageView icon, @NonNull final TextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFilterItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFilterItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Uses parent only to derive the root's layout parameters; the addView call attaches the root
    // when attachToParent is true.
    final View root = inflater.inflate(R.layout.list_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFilterItemBinding bind(@NonNull final View rootView) {
    // The first required view that is missing breaks out and is reported by its id.
    int id;
    missingId: {
      // Checked first, so a missing checkbox is reported even when icon and text are also missing.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast fails.
      return new ListFilterItemBinding((RelativeLayout) rootView, checkbox, icon, text);
    }
    // If only text is missing, id ends as R.id.text, so the message names that entry after
    // checkbox and icon were found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
