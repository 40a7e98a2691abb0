/*
 * Turns an inflated layout whose root is a FrameLayout into one object whose final fields point at
 * its child views, so callers skip repeated id lookups. Both inflate overloads inflate the layout
 * resource and pass the root to bind. bind looks up the thirteen required children by id and only
 * then calls the private constructor, and it can also be called directly on a root inflated
 * elsewhere. Every field is set once, so the binding holds no changing state. A root missing any
 * required id makes bind throw instead of returning a partly filled binding.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

/**
 * View binding for the {@code fragment_greeting_text} layout.
 */
public final class FragmentGreetingTextBinding implements ViewBinding {
  /**
   * Same object as the public container field, since bind passes the cast root for both; getRoot
   * returns this one.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final RelativeLayout buttonsRl;

  @NonNull public final MaterialButton cancelButton;

  /**
   * The root view of the layout.
   */
  @NonNull public final FrameLayout container;

  @NonNull public final TextInputEditText editText;

  @NonNull public final TextInputLayout editTextLayout;

  @NonNull public final SwitchMaterial outSourcingSwitch;

  @NonNull public final ImageView pencilIcon;

  @NonNull public final ProgressBar progressIndicator;

  @NonNull public final MaterialButton saveButton;

  @NonNull public final ScrollView scrollView;

  @NonNull public final Spinner spinner;

  @NonNull public final FlexboxLayout tagsChipGroup;

  @NonNull public final AutoCompleteTextView templateDropdown;

  @NonNull public final TextView textView32;

  /**
   * Private, so bind, which checks every view first, is the only way to build an instance; the
   * constructor itself stores the arguments without checks.
   */
  private FragmentGreetingTextBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout buttonsRl, @NonNull MaterialButton cancelButton,
      @NonNull FrameLayout container, @NonNull TextInputEditText editText,
      @NonNull TextInputLayout editTextLayout, @NonNull SwitchMaterial outSourcingSwitch,
      @NonNull ImageView pencilIcon, @NonNull ProgressBar progressIndicator,
      @NonNull MaterialButton saveButton, @NonNull ScrollView scrollView, @NonNull Spinner spinner,
      @NonNull FlexboxLayout tagsChipGroup, @NonNull AutoCompleteTextView templateDropdown,
      @NonNull TextView textView32) {
    this.rootView = rootView;
    this.buttonsRl = buttonsRl;
    this.cancelButton = cancelButton;
    this.container = container;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.outSourcingSwitch = outSourcingSwitch;
    this.pencilIcon = pencilIcon;
    this.progressIndicator = progressIndicator;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.spinner = spinner;
    this.tagsChipGroup = tagsChipGroup;
    this.templateDropdown = templateDropdown;
    this.textView32 = textView32;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root class
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the view is attached nowhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentGreetingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here and the attach is done by hand below, so bind
    // receives the layout's own root and not the parent, which LayoutInflater returns when it
    // attaches itself; passing parent still lets fitting layout params be built for the root.
    View root = inflater.inflate(R.layout.fragment_greeting_text, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the layout's FrameLayout root; a root of another class fails
   * with ClassCastException at the container cast, after the first two lookups have passed.
   */
  @NonNull
  public static FragmentGreetingTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing leaves the
    // labelled block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, so when several views are missing the message
      // names the first in that order; for example, without both cancel_button and save_button, id
      // stops at cancel_button.
      id = R.id.buttons_rl;
      // The generic result is cast to RelativeLayout on assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view message.
      RelativeLayout buttonsRl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRl == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // container gets no lookup because it is the root itself.
      FrameLayout container = (FrameLayout) rootView;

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

      id = R.id.outSourcingSwitch;
      SwitchMaterial outSourcingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (outSourcingSwitch == null) {
        break missingId;
      }

      id = R.id.pencil_icon;
      ImageView pencilIcon = ViewBindings.findChildViewById(rootView, id);
      if (pencilIcon == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      return new FragmentGreetingTextBinding((FrameLayout) rootView, buttonsRl, cancelButton,
          container, editText, editTextLayout, outSourcingSwitch, pencilIcon, progressIndicator,
          saveButton, scrollView, spinner, tagsChipGroup, templateDropdown, textView32);
    }
    // id still holds the last id tried, the one that failed, and getResourceName turns it into its
    // package:type/name form, such as a name ending in id/editText when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
