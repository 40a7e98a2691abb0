/*
 * Binds the import_employee_contact_dialog_fragment layout, which has a RelativeLayout root, to a
 * Lottie animation view and two text views. inflate inflates the layout and hands the root to
 * bind. bind looks up the three child ids in order and throws naming the first one that is
 * missing.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.miverix.android.R;

public final class ImportEmployeeContactDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView headerTextView;

  private ImportEmployeeContactDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView detailTextView,
      @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.detailTextView = detailTextView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportEmployeeContactDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportEmployeeContactDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done below, and
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.import_employee_contact_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportEmployeeContactDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // animationView is checked first, so if both it and a text view are missing, the message
      // names animationView.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.detail_text_view;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ImportEmployeeContactDialogFragmentBinding((RelativeLayout) rootView, animationView,
          detailTextView, headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
