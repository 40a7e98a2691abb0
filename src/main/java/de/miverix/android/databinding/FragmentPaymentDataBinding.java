/*
 * Binds the fragment_payment_data layout: a FrameLayout root holding a view with id content, a
 * RelativeLayout, a ProgressBar and a ScrollView. bind nests a second binding. The view with id
 * content is passed to ObaUpgradeAccountViewStep5Binding.bind, so the content field exposes that
 * binding rather than a raw View.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentPaymentDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the binding built from the content view rather than the view itself.
   */
  @NonNull
  public final ObaUpgradeAccountViewStep5Binding content;

  @NonNull
  public final RelativeLayout layoutPaymentProgress;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ScrollView scrollView;

  private FragmentPaymentDataBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ObaUpgradeAccountViewStep5Binding content,
      @NonNull RelativeLayout layoutPaymentProgress, @NonNull ProgressBar progressIndicator,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.layoutPaymentProgress = layoutPaymentProgress;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as container and is cast before any lookup, so a root that is not a
      // FrameLayout throws ClassCastException before any id is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.content;
      // Looked up as a plain View because it is only passed on to the nested bind, not stored
      // directly.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure raised inside the nested bind surfaces
      // ahead of a missing layout_payment_progress, progressIndicator or scrollView.
      ObaUpgradeAccountViewStep5Binding binding_content = ObaUpgradeAccountViewStep5Binding.bind(content);

      // The id is layout_payment_progress, so a missing view is reported under that name rather
      // than as layoutPaymentProgress.
      id = R.id.layout_payment_progress;
      RelativeLayout layoutPaymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentProgress == null) {
        break missingId;
      }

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

      return new FragmentPaymentDataBinding((FrameLayout) rootView, container, binding_content,
          layoutPaymentProgress, progressIndicator, scrollView);
    }
    // For example, with scrollView absent, id holds R.id.scrollView and the message ends in the
    // resource name for scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
