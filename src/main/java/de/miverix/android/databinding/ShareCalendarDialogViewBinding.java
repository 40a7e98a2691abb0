/*
 * Binds the share_calendar_dialog_view layout: a RelativeLayout root holding a CardView, a
 * FrameLayout, two MaterialButtons and a title TextView, all required. inflate builds the view
 * tree and passes its root to bind. bind fetches each child by id in a fixed order, stops at the
 * first one absent and throws with its resource name. Otherwise it returns an object whose final
 * fields point into that one inflated tree.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class ShareCalendarDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextView titleTextView;

  private ShareCalendarDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull FrameLayout mainLayout,
      @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.mainLayout = mainLayout;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCalendarDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCalendarDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below when
    // attachToParent is true, and then parent must be non-null or a NullPointerException follows.
    View root = inflater.inflate(R.layout.share_calendar_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCalendarDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cardView, mainLayout, negativeButton, positiveButton,
    // titleTextView. The block breaks on the first null, so if both buttons were missing, only
    // negativeButton would be reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other type throws ClassCastException
      // before any instance is built.
      return new ShareCalendarDialogViewBinding((RelativeLayout) rootView, cardView, mainLayout,
          negativeButton, positiveButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
