/*
 * Binds the fragment_tax_information layout to typed fields: its FrameLayout root, which also
 * serves as container, a ProgressBar, a ScrollView, and a step_content view wrapped in
 * ObaUpgradeAccountViewStep3Binding. Callers obtain it through inflate or bind. bind checks each
 * required view in turn and only then calls the private constructor.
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

public final class FragmentTaxInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ObaUpgradeAccountViewStep3Binding stepContent;

  private FragmentTaxInformationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ProgressBar progressIndicator,
      @NonNull ScrollView scrollView, @NonNull ObaUpgradeAccountViewStep3Binding stepContent) {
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
  public static FragmentTaxInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; parent, when given, only
    // supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_tax_information, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxInformationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the first missing view.
    int id;
    missingId: {
      // container is rootView itself, cast once here; a non-FrameLayout root throws
      // ClassCastException before any lookup.
      FrameLayout container = (FrameLayout) rootView;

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

      // step_content is checked last of the three, so if both it and scrollView are absent, the
      // exception names scrollView.
      id = R.id.step_content;
      View stepContent = ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }
      // Only once step_content is found is it wrapped in its own binding, which is stored in
      // stepContent.
      ObaUpgradeAccountViewStep3Binding binding_stepContent = ObaUpgradeAccountViewStep3Binding.bind(stepContent);

      return new FragmentTaxInformationBinding((FrameLayout) rootView, container, progressIndicator,
          scrollView, binding_stepContent);
    }
    // getResourceName yields the full name, for example "de.miverix.android:id/step_content", which
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
