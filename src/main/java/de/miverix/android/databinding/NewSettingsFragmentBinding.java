/*
 * Exposes the footer, recycleView and scrollView children of the new_settings_fragment layout as
 * final fields on a ConstraintLayout root. Callers either inflate the layout through this class or
 * pass an existing root to bind; in both cases bind checks the three ids in order and throws a
 * NullPointerException naming the first that has no matching descendant.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class NewSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget with the footer id satisfies bind.
   */
  @NonNull
  public final View footer;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final NestedScrollView scrollView;

  private NewSettingsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View footer,
      @NonNull RecyclerView recycleView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.footer = footer;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root comes back even when a parent is given, and
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.new_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSettingsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block is the only failure path; the lookups run footer,
    // recycleView, scrollView, and that is the order in which a missing view is found.
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout ends in ClassCastException here.
      return new NewSettingsFragmentBinding((ConstraintLayout) rootView, footer, recycleView,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
