/*
 * Gives typed access to the settings button, start button and text view of the
 * plan_day_instruction layout. Inflating runs through the three-argument inflate, which hands the
 * new root to bind. bind finds the three children and constructs the holder, or throws with the
 * name of the first ID not found.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class PlanDayInstructionBinding implements ViewBinding {
  /**
   * Typed as a plain View and stored without a cast, so bind accepts a root of any view type for
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton settings;

  @NonNull
  public final MaterialButton start;

  @NonNull
  public final TextView textView;

  private PlanDayInstructionBinding(@NonNull View rootView, @NonNull MaterialButton settings,
      @NonNull MaterialButton start, @NonNull TextView textView) {
    this.rootView = rootView;
    this.settings = settings;
    this.start = start;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDayInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDayInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true the view is added explicitly, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.plan_day_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDayInstructionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.start;
      MaterialButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PlanDayInstructionBinding(rootView, settings, start, textView);
    }
    // For example, if settings is found but start is not, id equals R.id.start and the message
    // reports that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
