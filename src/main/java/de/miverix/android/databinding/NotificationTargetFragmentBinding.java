/*
 * Holds the add button, progress indicator, list and upper shadow of the
 * notification_target_fragment layout as typed fields over a LinearLayout root. inflate produces
 * the view tree, uses the parent only for layout params, and attaches the tree if asked; bind then
 * looks up the four required children in order. The first null lookup ends the block, and the
 * method throws a NullPointerException carrying that id's resource name.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.miverix.android.R;

public final class NotificationTargetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddButton;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only a View is required here, so the upperShadow id can sit on any widget type.
   */
  @NonNull
  public final View upperShadow;

  private NotificationTargetFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabAddButton, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerView, @NonNull View upperShadow) {
    this.rootView = rootView;
    this.fabAddButton = fabAddButton;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.upperShadow = upperShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTargetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTargetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_target_fragment, parent, false);
    // Calling with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTargetFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is updated before every lookup, so after a break it identifies the view that was not
    // found; for a layout lacking progressIndicator, id ends as R.id.progressIndicator and the
    // message names it.
    missingId: {
      id = R.id.fab_add_button;
      FloatingActionButton fabAddButton = ViewBindings.findChildViewById(rootView, id);
      if (fabAddButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.upperShadow;
      View upperShadow = ViewBindings.findChildViewById(rootView, id);
      if (upperShadow == null) {
        break missingId;
      }

      // Every required child is non-null at this point; only the cast of rootView to LinearLayout
      // can still fail.
      return new NotificationTargetFragmentBinding((LinearLayout) rootView, fabAddButton,
          progressIndicator, recyclerView, upperShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
