/*
 * Binds the fragment_setting_business_terminology layout, a FrameLayout root holding a
 * ProgressBar, a ScrollView and an included content layout. bind takes the root itself as the
 * container and finds the remaining views by id. It wraps the included view in its own
 * ContentBusinessTerminologyBinding, so callers reach that layout's children through the content
 * field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * This is generated code. Do not modify by hand.
 */
public final class FragmentSettingBusinessTerminologyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * A nested binding, not a View; the included view itself is reached through content.getRoot().
   */
  @NonNull
  public final ContentBusinessTerminologyBinding content;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ScrollView scrollView;

  private FragmentSettingBusinessTerminologyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ContentBusinessTerminologyBinding content,
      @NonNull ProgressBar progressIndicator, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBusinessTerminologyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBusinessTerminologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_business_terminology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBusinessTerminologyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      // findChildViewById never matches the root itself, so the root is taken directly. If it is
      // not a FrameLayout, this cast throws ClassCastException before any lookup runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.content;
      // Looked up as a plain View because the next step hands it to the included layout's own
      // binding class.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before progressIndicator and scrollView are checked, so anything it
      // throws surfaces first.
      ContentBusinessTerminologyBinding binding_content = ContentBusinessTerminologyBinding.bind(content);

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentSettingBusinessTerminologyBinding((FrameLayout) rootView, container,
          binding_content, progressIndicator, scrollView);
    }
    // For example, a layout without scrollView reaches here with id set to R.id.scrollView, giving
    // a message ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
