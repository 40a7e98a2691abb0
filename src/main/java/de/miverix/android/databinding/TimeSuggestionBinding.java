/*
 * Binds the time_suggestion layout under a ConstraintLayout root and exposes three
 * MaterialButtons, a ShapeableImageView and a TextView as final fields. inflate creates the tree
 * and passes the layout's own root to bind. bind checks the five children in the order they are
 * declared and returns a binding only when all exist, otherwise it throws with the first missing
 * id.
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

public final class TimeSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three buttons are separate references and nothing here ties them together, so what each
   * one shows or does is set by callers.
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

  private TimeSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton setTimeSuggestion, @NonNull MaterialButton setTimeSuggestion2,
      @NonNull MaterialButton setTimeSuggestion3, @NonNull ShapeableImageView shapeableImageView,
      @NonNull TextView textView4) {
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
  public static TimeSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.time_suggestion, parent, false);
    if (attachToParent) {
      // Happens before bind, so if a child is missing the root is already in parent when the
      // exception propagates; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.setTimeSuggestion;
      MaterialButton setTimeSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (setTimeSuggestion == null) {
        break missingId;
      }

      // Searched only if setTimeSuggestion was found; otherwise the block has already broken and
      // the message names the first button.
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

      // Reached only after five successful lookups; a root of another type throws
      // ClassCastException at this cast.
      return new TimeSuggestionBinding((ConstraintLayout) rootView, setTimeSuggestion,
          setTimeSuggestion2, setTimeSuggestion3, shapeableImageView, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
