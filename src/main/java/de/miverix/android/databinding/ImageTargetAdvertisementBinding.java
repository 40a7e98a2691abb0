/*
 * Binds the image_target_advertisement layout, whose root is itself a MaterialCardView, to typed
 * final fields. inflate inflates the layout and passes its root to bind. bind casts the root,
 * looks up seven child ids in order, and either builds the binding or throws naming the first
 * missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

public final class ImageTargetAdvertisementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view itself rather
   * than from a child lookup.
   */
  @NonNull
  public final MaterialCardView advertisementCard;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ShapeableImageView sliderBackground;

  @NonNull
  public final MaterialButton sliderButton;

  @NonNull
  public final TextView sliderDescription;

  @NonNull
  public final TextView sliderTitle;

  @NonNull
  public final TextView textView13;

  private ImageTargetAdvertisementBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView advertisementCard, @NonNull ImageView imageView5,
      @NonNull LinearLayout linearLayout2, @NonNull ShapeableImageView sliderBackground,
      @NonNull MaterialButton sliderButton, @NonNull TextView sliderDescription,
      @NonNull TextView sliderTitle, @NonNull TextView textView13) {
    this.rootView = rootView;
    this.advertisementCard = advertisementCard;
    this.imageView5 = imageView5;
    this.linearLayout2 = linearLayout2;
    this.sliderBackground = sliderBackground;
    this.sliderButton = sliderButton;
    this.sliderDescription = sliderDescription;
    this.sliderTitle = sliderTitle;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTargetAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTargetAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the card itself. A non-null parent
    // only supplies layout params, and parent must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.image_target_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTargetAdvertisementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of another type fails with
      // ClassCastException at once, before the missing-id path can run.
      MaterialCardView advertisementCard = (MaterialCardView) rootView;

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.sliderBackground;
      // Declared as ShapeableImageView, so a plain ImageView with this id fails the cast at this
      // assignment.
      ShapeableImageView sliderBackground = ViewBindings.findChildViewById(rootView, id);
      if (sliderBackground == null) {
        break missingId;
      }

      id = R.id.sliderButton;
      MaterialButton sliderButton = ViewBindings.findChildViewById(rootView, id);
      if (sliderButton == null) {
        break missingId;
      }

      id = R.id.sliderDescription;
      TextView sliderDescription = ViewBindings.findChildViewById(rootView, id);
      if (sliderDescription == null) {
        break missingId;
      }

      id = R.id.sliderTitle;
      TextView sliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitle == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // The first and second arguments are the same root view: one fills the private root, the
      // other the public advertisementCard field.
      return new ImageTargetAdvertisementBinding((MaterialCardView) rootView, advertisementCard,
          imageView5, linearLayout2, sliderBackground, sliderButton, sliderDescription, sliderTitle,
          textView13);
    }
    // For example, if every view up to sliderTitle is found but textView13 is not, id still holds
    // R.id.textView13 and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
