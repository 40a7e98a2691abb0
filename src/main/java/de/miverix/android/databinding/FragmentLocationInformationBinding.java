/*
 * Wraps the inflated fragment_location_information layout and keeps typed references to its add
 * button, progress bar, list and scroll view so callers skip repeated lookups. Both inflate
 * overloads end in bind, and bind can also be called on a root that is already inflated. bind
 * resolves each required child in a fixed order and throws a NullPointerException naming the first
 * absent ID, so a returned instance has every field set.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class FragmentLocationInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addBtn;

  /**
   * This is the root FrameLayout itself, not a separate child, so it and getRoot() return the same
   * view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentLocationInformationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addBtn, @NonNull FrameLayout container,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.container = container;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added with addView below so that bind always
    // receives the root itself. A non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found. For
    // example, if add_btn exists but progressIndicator does not, the message names
    // progressIndicator and later IDs are not checked.
    missingId: {
      id = R.id.add_btn;
      MaterialButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      // No lookup is done here; casting a root that is not a FrameLayout throws ClassCastException
      // instead.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentLocationInformationBinding((FrameLayout) rootView, addBtn, container,
          progressIndicator, recyclerView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
