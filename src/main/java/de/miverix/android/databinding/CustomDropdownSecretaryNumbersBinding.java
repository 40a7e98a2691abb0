package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import de.miverix.android.R;

/**
 * A view binding class for the custom_dropdown_secretary_numbers XML layout.
 */
public final class CustomDropdownSecretaryNumbersBinding implements ViewBinding {
  /**
   * The cast in bind makes a ConstraintLayout top element a precondition of this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The "frameLayout2" view in the XML layout.
   */
  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * The "phone_number" view in the XML layout.
   */
  @NonNull
  public final TextView phoneNumber;

  /**
   * The "tags_chip_group" view in the XML layout.
   */
  @NonNull
  public final FlexboxLayout tagsChipGroup;

  /**
   * Only reachable from bind, so all three views are known to be non-null here.
   */
  private CustomDropdownSecretaryNumbersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout2, @NonNull TextView phoneNumber,
      @NonNull FlexboxLayout tagsChipGroup) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.phoneNumber = phoneNumber;
    this.tagsChipGroup = tagsChipGroup;
  }

  /**
   * Returns the root view for this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the root view for this binding.
   */
  @NonNull
  public static CustomDropdownSecretaryNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root view for this binding, optionally attaching the view to a parent.
   */
  @NonNull
  public static CustomDropdownSecretaryNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The parent is used only to compute
    // its layout params.
    @NonNull View root = inflater.inflate(R.layout.custom_dropdown_secretary_numbers, parent, false);
    if (attachToParent) {
      // Attaching is done after inflation. A null parent with attachToParent true fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view for this binding.
   */
  @NonNull
  public static CustomDropdownSecretaryNumbersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If a found view has a different class than declared, the assignment throws
    // ClassCastException rather than breaking out.
    missingId: {
      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.tags_chip_group;
      FlexboxLayout tagsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsChipGroup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new CustomDropdownSecretaryNumbersBinding((ConstraintLayout) rootView, frameLayout2,
          phoneNumber, tagsChipGroup);
    }
    // The id still holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
