/*
 * Inflates fragment_call_identification_stepper and binds its RecyclerView and loading
 * RelativeLayout under a ConstraintLayout root. inflate always ends in bind, which looks up
 * recycleView then rlLoading, and the private constructor is reached only when both exist;
 * otherwise bind throws naming the first id absent.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentCallIdentificationStepperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlLoading;

  private FragmentCallIdentificationStepperBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlLoading) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.rlLoading = rlLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallIdentificationStepperBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallIdentificationStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is done by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_call_identification_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallIdentificationStepperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another type throws a ClassCastException
      // here.
      return new FragmentCallIdentificationStepperBinding((ConstraintLayout) rootView, recycleView,
          rlLoading);
    }
    // id still holds the failed lookup; with both views missing the message names recycleView,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
