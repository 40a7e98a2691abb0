/*
 * Binds the calendar hint view, whose root is a RelativeLayout. Beneath it are a card, a frame, a
 * hint text and two CheckBox controls. inflate produces the root and passes it to bind, which
 * resolves all five children in order. bind either returns a binding with every field set or
 * throws a NullPointerException naming the first absent ID.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class CalendarHintViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CheckBox, as is iconImage. If the layout declares either as another view class,
   * bind fails with ClassCastException at its assignment.
   */
  @NonNull
  public final CheckBox arrowUp;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final CheckBox iconImage;

  @NonNull
  public final FrameLayout mainLayout;

  private CalendarHintViewBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox arrowUp,
      @NonNull CardView cardView, @NonNull TextView hintTextView, @NonNull CheckBox iconImage,
      @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.cardView = cardView;
    this.hintTextView = hintTextView;
    this.iconImage = iconImage;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns RelativeLayout rather than a plain View, matching the cast bind applies to the root.
    return rootView;
  }

  @NonNull
  public static CalendarHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; attachment happens only
    // through the following addView.
    View root = inflater.inflate(R.layout.calendar_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHintViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.arrowUp;
      CheckBox arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.iconImage;
      CheckBox iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException once all five
      // children have been found.
      return new CalendarHintViewBinding((RelativeLayout) rootView, arrowUp, cardView, hintTextView,
          iconImage, mainLayout);
    }
    // For example, if arrowUp and cardView exist but hintTextView does not, id holds
    // R.id.hintTextView and the message ends in "id/hintTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
