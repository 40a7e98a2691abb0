package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * A view binding class for the custom_spinner_greeting XML layout.
 */
public final class CustomSpinnerGreetingBinding implements ViewBinding {
  /**
   * bind casts the root, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The "template" view in the XML layout.
   */
  @NonNull
  public final TextView template;

  private CustomSpinnerGreetingBinding(@NonNull LinearLayout rootView, @NonNull TextView template) {
    this.rootView = rootView;
    this.template = template;
  }

  /**
   * Returns the root view for this binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the root view for this binding.
   */
  @NonNull
  public static CustomSpinnerGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root view for this binding, optionally attaching the view to a parent.
   */
  @NonNull
  public static CustomSpinnerGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because nothing is attached during inflation.
    @NonNull View root = inflater.inflate(R.layout.custom_spinner_greeting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view for this binding.
   */
  @NonNull
  public static CustomSpinnerGreetingBinding bind(@NonNull View rootView) {
    // Only one view to check, so no labelled block is needed.
    int id = R.id.template;
    TextView template = ViewBindings.findChildViewById(rootView, id);
    if (template == null) {
      // Reports the missing view by resource name rather than by its integer id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CustomSpinnerGreetingBinding((LinearLayout) rootView, template);
  }
}
