/*
 * Wraps the view tree from R.layout.fragment_business_detail and holds typed references to the
 * views found beneath a FrameLayout root. These are three MaterialButtons, two TextInputLayout and
 * TextInputEditText pairs, an AutoCompleteTextView, a ProgressBar and a ScrollView. The inflate
 * overloads inflate the layout and pass its root to bind, which resolves each view by ID and
 * reuses the root itself as the container field, so container and getRoot return the same
 * FrameLayout. The private constructor is reached only after every lookup succeeds, and the
 * instance then holds only these final references.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class FragmentBusinessDetailBinding implements ViewBinding {
  /**
   * This is the same object as container; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  /**
   * It is never looked up by ID, so it can never be the missing view that bind reports.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AutoCompleteTextView industryDropdown;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextInputLayout purposeInputLayout;

  @NonNull
  public final TextInputEditText purposeInputText;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton skipBtn;

  @NonNull
  public final TextInputLayout webInputLayout;

  @NonNull
  public final TextInputEditText webInputText;

  private FragmentBusinessDetailBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull FrameLayout container,
      @NonNull AutoCompleteTextView industryDropdown, @NonNull ProgressBar progressIndicator,
      @NonNull TextInputLayout purposeInputLayout, @NonNull TextInputEditText purposeInputText,
      @NonNull MaterialButton saveBtn, @NonNull ScrollView scrollView,
      @NonNull MaterialButton skipBtn, @NonNull TextInputLayout webInputLayout,
      @NonNull TextInputEditText webInputText) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.container = container;
    this.industryDropdown = industryDropdown;
    this.progressIndicator = progressIndicator;
    this.purposeInputLayout = purposeInputLayout;
    this.purposeInputText = purposeInputText;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.skipBtn = skipBtn;
    this.webInputLayout = webInputLayout;
    this.webInputText = webInputText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against any parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs. Attaching, if requested, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_business_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root that is not a FrameLayout fails
      // here with ClassCastException even if every child exists.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.industry_dropdown;
      AutoCompleteTextView industryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (industryDropdown == null) {
        break missingId;
      }

      // Lookups run in field order, so if both progressIndicator and save_btn are missing, only
      // progressIndicator is reported.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.purpose_input_layout;
      TextInputLayout purposeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (purposeInputLayout == null) {
        break missingId;
      }

      id = R.id.purpose_input_text;
      TextInputEditText purposeInputText = ViewBindings.findChildViewById(rootView, id);
      if (purposeInputText == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      MaterialButton skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.web_input_layout;
      TextInputLayout webInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (webInputLayout == null) {
        break missingId;
      }

      id = R.id.web_input_text;
      TextInputEditText webInputText = ViewBindings.findChildViewById(rootView, id);
      if (webInputText == null) {
        break missingId;
      }

      return new FragmentBusinessDetailBinding((FrameLayout) rootView, cancelBtn, container,
          industryDropdown, progressIndicator, purposeInputLayout, purposeInputText, saveBtn,
          scrollView, skipBtn, webInputLayout, webInputText);
    }
    // getResourceName yields the package:id/entry form, so a missing ScrollView gives a message
    // ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
