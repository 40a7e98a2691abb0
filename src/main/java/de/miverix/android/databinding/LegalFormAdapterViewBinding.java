/*
 * Binds the legal form adapter row layout: a ConstraintLayout root and the one TextView, textview,
 * that bind requires inside it.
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

public final class LegalFormAdapterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textview;

  private LegalFormAdapterViewBinding(@NonNull final ConstraintLayout rootView,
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
  public static LegalFormAdapterViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalFormAdapterViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent, if any, is used here only to create the root's layout parameters; attachToParent
    // then decides whether addView runs.
    final View root = inflater.inflate(R.layout.legal_form_adapter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalFormAdapterViewBinding bind(@NonNull final View rootView) {
    // The first required view that is missing breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.textview;
      // Searched below rootView; a null result means the layout has no view with this id.
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, which the layout must keep.
      return new LegalFormAdapterViewBinding((ConstraintLayout) rootView, textview);
    }
    // Reachable only when textview is missing, so id is R.id.textview and the thrown
    // NullPointerException names it.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
