/*
 * Wraps the fragment_company_information layout: a FrameLayout root with a progress bar, a scroll
 * view and an included step section. bind casts the root into container and finds the progress bar
 * and scroll view by id. It then finds the included section's root view, hands it to
 * ObaUpgradeAccountViewStep1Binding.bind and keeps that nested binding as stepContent. A missing
 * id among these three lookups ends in a NullPointerException that names it.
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

public final class FragmentCompanyInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding object, not a view; the views inside the included section are reached through
   * its fields.
   */
  @NonNull
  public final ObaUpgradeAccountViewStep1Binding stepContent;

  private FragmentCompanyInformationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ProgressBar progressIndicator,
      @NonNull ScrollView scrollView, @NonNull ObaUpgradeAccountViewStep1Binding stepContent) {
    this.rootView = rootView;
    this.container = container;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
    this.stepContent = stepContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_company_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // Cast rather than looked up, so container is the same object as getRoot(). A root of
      // another class throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.step_content;
      // Only the included layout's root is null-checked here. Whatever checks its inner views need
      // happen inside ObaUpgradeAccountViewStep1Binding.bind, which is called after this test.
      View stepContent = ViewBindings.findChildViewById(rootView, R.id.step_content);
      if (stepContent == null) {
        break missingId;
      }
      ObaUpgradeAccountViewStep1Binding binding_stepContent = ObaUpgradeAccountViewStep1Binding.bind(stepContent);

      return new FragmentCompanyInformationBinding((FrameLayout) rootView, container,
          progressIndicator, scrollView, binding_stepContent);
    }
    // Reached with id set to the first missing view's id, for example R.id.scrollView when only
    // the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
