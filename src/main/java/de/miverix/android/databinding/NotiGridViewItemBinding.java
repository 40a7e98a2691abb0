/*
 * Binds one grid item layout, noti_grid_view_item, to typed fields for its badge text, card, info
 * icon, shaped image and label. inflate creates the item from the layout, and bind resolves all
 * five children by id beneath the LinearLayout root. A single null lookup stops the binding, and
 * the id that failed is converted to its resource name for the thrown exception.
 */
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

public final class NotiGridViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView text;

  private NotiGridViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeTextView,
      @NonNull MaterialCardView cardView, @NonNull ImageView icInfo,
      @NonNull ShapeableImageView imageView, @NonNull TextView text) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
    this.cardView = cardView;
    this.icInfo = icInfo;
    this.imageView = imageView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotiGridViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the item gets no layout params from a container and is not added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotiGridViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.noti_grid_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotiGridViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If card_view and text were both missing, the break after the card_view lookup fires first,
    // id equals R.id.card_view, and the message names only that view.
    missingId: {
      id = R.id.badgeTextView;
      TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.image_view;
      // The view under image_view has to be a ShapeableImageView; a plain ImageView there fails
      // the assignment with ClassCastException instead of returning null.
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All five children were found; the cast still throws if the root is not a LinearLayout.
      return new NotiGridViewItemBinding((LinearLayout) rootView, badgeTextView, cardView, icInfo,
          imageView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
