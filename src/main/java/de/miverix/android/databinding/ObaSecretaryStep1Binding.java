/*
 * Wraps the views of one layout, whose root is a LinearLayout, in typed fields. The two inflate
 * overloads build the view tree and pass its root to bind. bind finds ten required views by id in
 * a fixed order and gives them, with the root, to the private constructor. A missing view aborts
 * with an exception naming it. Callers holding an already inflated tree can go straight to bind.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

/**
 * Only bind creates instances, so each one holds ten non-null views plus the root.
 */
public final class ObaSecretaryStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonsRl;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout editTextLayout;

  @NonNull
  public final ImageView pencilIcon;

  @NonNull
  public final ProgressBar progressGreetingIndicator;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final FlexboxLayout tagsChipGroup;

  @NonNull
  public final AutoCompleteTextView templateDropdown;

  /**
   * Parameters arrive in the same order as the lookups in bind; the constructor just copies them.
   */
  private ObaSecretaryStep1Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonsRl, @NonNull MaterialButton cancelButton,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout editTextLayout,
      @NonNull ImageView pencilIcon, @NonNull ProgressBar progressGreetingIndicator,
      @NonNull MaterialButton saveButton, @NonNull Spinner spinner,
      @NonNull FlexboxLayout tagsChipGroup, @NonNull AutoCompleteTextView templateDropdown) {
    this.rootView = rootView;
    this.buttonsRl = buttonsRl;
    this.cancelButton = cancelButton;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.pencilIcon = pencilIcon;
    this.progressGreetingIndicator = progressGreetingIndicator;
    this.saveButton = saveButton;
    this.spinner = spinner;
    this.tagsChipGroup = tagsChipGroup;
    this.templateDropdown = templateDropdown;
  }

  /**
   * Returns the root as LinearLayout, the type it was cast to in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObaSecretaryStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not applied as layout params, and it
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaSecretaryStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root itself. With true,
    // the inflater would return parent, and bind would search from parent instead.
    View root = inflater.inflate(R.layout.oba_secretary_step1, parent, false);
    // attachToParent true with a null parent fails at addView, so the two must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObaSecretaryStep1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups follow this order, so with both spinner and template_dropdown absent, only spinner
    // is named in the error.
    missingId: {
      id = R.id.buttons_rl;
      RelativeLayout buttonsRl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRl == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      TextInputLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.pencil_icon;
      ImageView pencilIcon = ViewBindings.findChildViewById(rootView, id);
      if (pencilIcon == null) {
        break missingId;
      }

      id = R.id.progressGreetingIndicator;
      ProgressBar progressGreetingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressGreetingIndicator == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tags_chip_group;
      FlexboxLayout tagsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsChipGroup == null) {
        break missingId;
      }

      id = R.id.template_dropdown;
      AutoCompleteTextView templateDropdown = ViewBindings.findChildViewById(rootView, id);
      if (templateDropdown == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; another root type throws ClassCastException
      // even though all ten views were found.
      return new ObaSecretaryStep1Binding((LinearLayout) rootView, buttonsRl, cancelButton,
          editText, editTextLayout, pencilIcon, progressGreetingIndicator, saveButton, spinner,
          tagsChipGroup, templateDropdown);
    }
    // id still equals the resource id of the lookup that failed. getResourceName turns it into the
    // full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
