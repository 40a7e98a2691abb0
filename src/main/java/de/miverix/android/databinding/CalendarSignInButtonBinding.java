/*
 * Binds a layout whose root is a single MaterialButton with no children. The binding holds only
 * that button, and both inflate overloads end in bind.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class CalendarSignInButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private CalendarSignInButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarSignInButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarSignInButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent happens only through the explicit addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.calendar_sign_in_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSignInButtonBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root. The cast that
    // follows throws ClassCastException if the view is not a MaterialButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CalendarSignInButtonBinding((MaterialButton) rootView);
  }
}
