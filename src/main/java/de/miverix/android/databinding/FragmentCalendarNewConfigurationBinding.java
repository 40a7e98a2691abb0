/*
 * Binds the fragment_calendar_new_configuration layout, a ConstraintLayout root holding a progress
 * bar and a recycler view, to typed fields. The inflate overloads load the layout and pass its
 * root to bind. bind finds both children by id and either returns the binding or throws, naming
 * the first id it could not find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentCalendarNewConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentCalendarNewConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarNewConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarNewConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the next step, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_new_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarNewConfigurationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so a missing progressIndicator ends the search before
    // recycleView is checked, and the throw below reports progressIndicator.
    missingId: {
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout with another root type throws
      // ClassCastException here even when both children were found.
      return new FragmentCalendarNewConfigurationBinding((ConstraintLayout) rootView,
          progressIndicator, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
