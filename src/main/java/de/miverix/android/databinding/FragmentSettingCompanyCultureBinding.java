/*
 * Binds the fragment_setting_company_culture layout: a FrameLayout root, an included content
 * layout, a ProgressBar and a ScrollView. bind uses the root as the container and finds the other
 * views by id. It delegates the included view to ContentCompanyCultureBinding, so its children are
 * reached through the content field.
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
public final class FragmentSettingCompanyCultureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by searching children.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Wraps the included layout, so its views are read as content fields rather than looked up
   * again.
   */
  @NonNull
  public final ContentCompanyCultureBinding content;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ScrollView scrollView;

  private FragmentSettingCompanyCultureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ContentCompanyCultureBinding content,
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
  public static FragmentSettingCompanyCultureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingCompanyCultureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_company_culture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingCompanyCultureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      // The root cannot be found by findChildViewById, which only searches children, so it is cast
      // here. A non-FrameLayout root throws ClassCastException before any id is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.content;
      // Only existence is checked at this level; typing the included layout's children is left to
      // ContentCompanyCultureBinding.bind.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Called before the remaining lookups, so any exception from the nested bind appears before
      // a missing progressIndicator or scrollView is reported.
      ContentCompanyCultureBinding binding_content = ContentCompanyCultureBinding.bind(content);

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

      return new FragmentSettingCompanyCultureBinding((FrameLayout) rootView, container,
          binding_content, progressIndicator, scrollView);
    }
    // id names the first missing view in lookup order; if both progressIndicator and scrollView
    // are absent, only id/progressIndicator is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
