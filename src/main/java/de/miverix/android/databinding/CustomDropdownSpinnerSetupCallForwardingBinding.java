package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import de.miverix.android.R;

/**
 * A view binding class for the custom_dropdown_spinner_setup_call_forwarding XML layout.
 */
public final class CustomDropdownSpinnerSetupCallForwardingBinding implements ViewBinding {
  /**
   * The top element of the layout must be a LinearLayout, because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Private: instances come only from bind, after both views were found.
   */
  private CustomDropdownSpinnerSetupCallForwardingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phoneNumber, @NonNull FlexboxLayout tagsChipGroup) {
    this.rootView = rootView;
    this.phoneNumber = phoneNumber;
    this.tagsChipGroup = tagsChipGroup;
  }

  /**
   * Returns the root view for this binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the root view for this binding.
   */
  @NonNull
  public static CustomDropdownSpinnerSetupCallForwardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root view for this binding, optionally attaching the view to a parent.
   */
  @NonNull
  public static CustomDropdownSpinnerSetupCallForwardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, not the parent. This lets
    // bind search the right tree.
    @NonNull View root = inflater.inflate(R.layout.custom_dropdown_spinner_setup_call_forwarding, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view for this binding.
   */
  @NonNull
  public static CustomDropdownSpinnerSetupCallForwardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A missing phone_number is reported even when tags_chip_group is missing too, since lookups
    // stop at the first null.
    missingId: {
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

      return new CustomDropdownSpinnerSetupCallForwardingBinding((LinearLayout) rootView,
          phoneNumber, tagsChipGroup);
    }
    // The resource name makes the exception readable instead of showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
