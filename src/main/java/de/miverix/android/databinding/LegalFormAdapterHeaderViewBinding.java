/*
 * Binds the legal form adapter header layout, a ConstraintLayout root with one required TextView
 * named textview.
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

public final class LegalFormAdapterHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textview;

  private LegalFormAdapterHeaderViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView textview) {
    this.rootView = rootView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalFormAdapterHeaderViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Builds a detached item: there is no parent, so no layout parameters come from a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalFormAdapterHeaderViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated against parent without attaching, so the layout parameters come from the parent.
    // addView then attaches the root only on request.
    final View root = inflater.inflate(R.layout.legal_form_adapter_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalFormAdapterHeaderViewBinding bind(@NonNull final View rootView) {
    // The first required view that is missing breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type fails this cast.
      return new LegalFormAdapterHeaderViewBinding((ConstraintLayout) rootView, textview);
    }
    // With a single required child, id can only hold R.id.textview here, so the error always names
    // that entry.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
