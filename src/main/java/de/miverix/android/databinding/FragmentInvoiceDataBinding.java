/*
 * Binds the fragment_invoice_data layout, whose FrameLayout root also serves as the container
 * field. inflate builds the tree, and bind resolves a nested content binding, a progress bar and a
 * scroll view in that order. It throws a NullPointerException naming the first required ID it
 * cannot find.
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

public final class FragmentInvoiceDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Wraps the view with ID content in its own binding type rather than exposing the raw view.
   */
  @NonNull
  public final ObaUpgradeAccountViewStep2Binding content;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ScrollView scrollView;

  private FragmentInvoiceDataBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ObaUpgradeAccountViewStep2Binding content,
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
  public static FragmentInvoiceDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching, if asked for, is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invoice_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as container; a root of any other class throws ClassCastException
      // before any lookup.
      FrameLayout container = (FrameLayout) rootView;
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs only after content is known to exist; anything the nested bind throws passes out of
      // this method unchanged.
      ObaUpgradeAccountViewStep2Binding binding_content = ObaUpgradeAccountViewStep2Binding.bind(content);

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

      return new FragmentInvoiceDataBinding((FrameLayout) rootView, container, binding_content,
          progressIndicator, scrollView);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
