/*
 * Binds the fragment_add_calendar_account layout and exposes its progress bar and its RecyclerView
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds both
 * children by id and throws an error naming the first one absent. The private constructor stores
 * the children only after both are found.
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

/**
 * View binding for the fragment_add_calendar_account layout.
 */
public final class FragmentAddCalendarAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * The list view found under R.id.recycleView. The binding only holds it and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView recycleView;

  private FragmentAddCalendarAccountBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAddCalendarAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCalendarAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and addView attaches the view below when
    // requested.
    View view = inflater.inflate(R.layout.fragment_add_calendar_account, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentAddCalendarAccountBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // progressIndicator is checked first, so if both ids are absent the error names
      // progressIndicator.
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

      // The root cast happens only after both lookups succeed, so a wrong root type yields
      // ClassCastException rather than the missing-view error.
      return new FragmentAddCalendarAccountBinding((ConstraintLayout) rootView, progressIndicator,
          recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
