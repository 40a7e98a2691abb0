/*
 * Wraps the dialog_progress layout, whose RelativeLayout root is the only view it exposes. No
 * children are looked up, so bind only checks and casts the root. Either inflate overload inflates
 * the layout and passes the result to bind.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

@SuppressWarnings("SpellCheckingInspection")
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogProgressBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException naming rootView
    // instead of passing through the cast below, which would accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than RelativeLayout fails here with ClassCastException.
    return new DialogProgressBinding((RelativeLayout) rootView);
  }
}
