/*
 * Holds typed references to the views of the phone_number_adapter_listview layout: a
 * RelativeLayout root with a delete button, a destination number text, an icon and a separator
 * line. Both inflate overloads go through the three-argument form, which inflates the layout and
 * hands the new root to bind. bind resolves every child by ID and builds the holder only when all
 * four are present. A caller keeps the returned object and reads its public fields instead of
 * searching the tree again.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class PhoneNumberAdapterListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView destinationNumber;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separatorLine;

  private PhoneNumberAdapterListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull TextView destinationNumber,
      @NonNull ImageView icon, @NonNull View separatorLine) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.destinationNumber = destinationNumber;
    this.icon = icon;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberAdapterListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout_* attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberAdapterListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are generated for the root, and attachToRoot
    // stays false because attaching is done by hand below; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.phone_number_adapter_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberAdapterListviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.destination_number;
      TextView destinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (destinationNumber == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      return new PhoneNumberAdapterListviewBinding((RelativeLayout) rootView, deleteButton,
          destinationNumber, icon, separatorLine);
    }
    // Reached only through a break, so id still holds the ID assigned just before the failed
    // lookup. For example, if the delete button is found but destination_number is not,
    // getResourceName yields a package:id/entry name ending in destination_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
