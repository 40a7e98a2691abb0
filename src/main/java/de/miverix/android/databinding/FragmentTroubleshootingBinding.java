/*
 * Binds the fragment_troubleshooting layout, whose LinearLayout root holds a MaterialButton with
 * id reset_button. inflate builds the views and calls bind. bind throws a NullPointerException
 * naming reset_button if that button is absent; otherwise it wraps both views.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class FragmentTroubleshootingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton resetButton;

  private FragmentTroubleshootingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton resetButton) {
    this.rootView = rootView;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root, not parent, reaches bind; addView below attaches
    // it only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_troubleshooting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTroubleshootingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentTroubleshootingBinding((LinearLayout) rootView, resetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
