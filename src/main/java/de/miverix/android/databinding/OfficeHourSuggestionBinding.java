/*
 * Wraps the office_hour_suggestion layout, rooted in a ConstraintLayout, and exposes three
 * MaterialButtons, a ShapeableImageView and a TextView as non-null fields. inflate turns the
 * layout into views and passes the root to bind. bind checks each id in turn and builds the
 * binding only when all five are found; otherwise it throws, naming the first absent id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

public final class OfficeHourSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three buttons are found under the ids setTimeSuggestion, setTimeSuggestion2 and
   * setTimeSuggestion3; the first has no numeric suffix.
   */
  @NonNull
  public final MaterialButton setTimeSuggestion;

  @NonNull
  public final MaterialButton setTimeSuggestion2;

  @NonNull
  public final MaterialButton setTimeSuggestion3;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final TextView textView4;

  private OfficeHourSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton setTimeSuggestion, @NonNull MaterialButton setTimeSuggestion2,
      @NonNull MaterialButton setTimeSuggestion3,
      @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.setTimeSuggestion = setTimeSuggestion;
    this.setTimeSuggestion2 = setTimeSuggestion2;
    this.setTimeSuggestion3 = setTimeSuggestion3;
    this.shapeableImageView = shapeableImageView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeHourSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeHourSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params and never attaches here. attachToParent
    // decides below whether parent.addView runs, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.office_hour_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeHourSuggestionBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // Example: with setTimeSuggestion and setTimeSuggestion2 present but setTimeSuggestion3
    // absent, the third check breaks out with id equal to R.id.setTimeSuggestion3, and that id's
    // resource name ends the exception message.
    missingId: {
      id = R.id.setTimeSuggestion;
      MaterialButton setTimeSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (setTimeSuggestion == null) {
        break missingId;
      }

      id = R.id.setTimeSuggestion2;
      MaterialButton setTimeSuggestion2 = ViewBindings.findChildViewById(rootView, id);
      if (setTimeSuggestion2 == null) {
        break missingId;
      }

      id = R.id.setTimeSuggestion3;
      MaterialButton setTimeSuggestion3 = ViewBindings.findChildViewById(rootView, id);
      if (setTimeSuggestion3 == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root class raises
      // ClassCastException even when all five child views exist.
      return new OfficeHourSuggestionBinding((ConstraintLayout) rootView, setTimeSuggestion,
          setTimeSuggestion2, setTimeSuggestion3, shapeableImageView, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
