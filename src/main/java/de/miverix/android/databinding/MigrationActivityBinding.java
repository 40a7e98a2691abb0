/*
 * Binds the migration screen, which has one required child, loadingMesage, under a
 * ConstraintLayout root. inflate inflates without attaching, optionally adds the root to a parent,
 * and hands it to bind. bind either wraps the text view or throws naming its id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class MigrationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingMesage;

  private MigrationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadingMesage) {
    this.rootView = rootView;
    this.loadingMesage = loadingMesage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MigrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MigrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.migration_activity, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MigrationActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // With a single lookup, the block has one early exit: the break taken when loadingMesage is
    // missing.
    missingId: {
      id = R.id.loading_mesage;
      TextView loadingMesage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMesage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new MigrationActivityBinding((ConstraintLayout) rootView, loadingMesage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
