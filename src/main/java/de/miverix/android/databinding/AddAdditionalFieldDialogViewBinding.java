/*
 * Binds a dialog layout whose root is a MaterialCardView holding two MaterialButtons, one to add a
 * field and one to defer. inflate loads the layout without attaching, adds it to a parent when
 * asked, and passes it to bind. bind requires both buttons and throws naming whichever is missing
 * first.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.miverix.android.R;

public final class AddAdditionalFieldDialogViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton addFieldButton;

  @NonNull
  public final MaterialButton laterButton;

  private AddAdditionalFieldDialogViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton addFieldButton, @NonNull MaterialButton laterButton) {
    this.rootView = rootView;
    this.addFieldButton = addFieldButton;
    this.laterButton = laterButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // The card itself is the root, so the caller places this view, not a wrapper, into its dialog.
    return rootView;
  }

  @NonNull
  public static AddAdditionalFieldDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAdditionalFieldDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching forced off, the parent only affects layout params; a null parent together
    // with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.add_additional_field_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAdditionalFieldDialogViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.add_field_button;
      MaterialButton addFieldButton = ViewBindings.findChildViewById(rootView, id);
      if (addFieldButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      // Checked only after add_field_button was found, so when both are missing the add button is
      // the one reported.
      MaterialButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      return new AddAdditionalFieldDialogViewBinding((MaterialCardView) rootView, addFieldButton,
          laterButton);
    }
    // Only a break reaches this line, with id naming the button whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
