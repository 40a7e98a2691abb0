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
 * A view binding class for the custom_dropdown_text_call_scenario XML layout.
 */
public final class CustomDropdownTextCallScenarioBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The "title" view in the XML layout.
   */
  @NonNull
  public final TextView title;

  private CustomDropdownTextCallScenarioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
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
  public static CustomDropdownTextCallScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root view for this binding, optionally attaching the view to a parent.
   */
  @NonNull
  public static CustomDropdownTextCallScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens separately below.
    @NonNull View root = inflater.inflate(R.layout.custom_dropdown_text_call_scenario, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view for this binding.
   */
  @NonNull
  public static CustomDropdownTextCallScenarioBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block. The missing case is handled inline.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      // The message names the view by its resource name, for example "package:id/title".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CustomDropdownTextCallScenarioBinding((LinearLayout) rootView, title);
  }
}
