package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * A view binding class for the custom_forwarding_instruction_call_scenario_layout XML layout.
 */
public final class CustomForwardingInstructionCallScenarioLayoutBinding implements ViewBinding {
  /**
   * The top element of this layout must be a LinearLayout, or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The "icon" view in the XML layout.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The "restriced_text" view in the XML layout.
   */
  @NonNull
  public final TextView restricedText;

  /**
   * The "title" view in the XML layout.
   */
  @NonNull
  public final TextView title;

  /**
   * Private: bind guarantees that icon, restricedText and title are non-null before calling this.
   */
  private CustomForwardingInstructionCallScenarioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView restricedText, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.restricedText = restricedText;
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
  public static CustomForwardingInstructionCallScenarioLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root view for this binding, optionally attaching the view to a parent.
   */
  @NonNull
  public static CustomForwardingInstructionCallScenarioLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root and gets the
    // parent's layout params.
    @NonNull View root = inflater.inflate(R.layout.custom_forwarding_instruction_call_scenario_layout, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent. A null one throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view for this binding.
   */
  @NonNull
  public static CustomForwardingInstructionCallScenarioLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first missing view. Later ids are then never
    // checked.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The id is matched exactly as spelled in the layout resource.
      id = R.id.restriced_text;
      TextView restricedText = ViewBindings.findChildViewById(rootView, id);
      if (restricedText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CustomForwardingInstructionCallScenarioLayoutBinding((LinearLayout) rootView, icon,
          restricedText, title);
    }
    // The id is that of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
