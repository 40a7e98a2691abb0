/*
 * Binds the excuse_phrase_item layout, a LinearLayout row holding an ImageView and a TextView, to
 * typed fields. inflate builds the views and passes the top view to bind. bind requires both
 * children and otherwise throws an exception naming the missing ID.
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

import de.miverix.android.R;

public final class ExcusePhraseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView excusePhraseRadioImage;

  @NonNull
  public final TextView excusePhraseText;

  private ExcusePhraseItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView excusePhraseRadioImage, @NonNull TextView excusePhraseText) {
    this.rootView = rootView;
    this.excusePhraseRadioImage = excusePhraseRadioImage;
    this.excusePhraseText = excusePhraseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcusePhraseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExcusePhraseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the returned root is the row itself even when a
    // parent is supplied. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.excuse_phrase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExcusePhraseItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failed ID survives the break. If both children are
    // absent, only excuse_phrase_radio_image is reported, because it is checked first.
    int id;
    missingId: {
      id = R.id.excuse_phrase_radio_image;
      ImageView excusePhraseRadioImage = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseRadioImage == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_text;
      TextView excusePhraseText = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, or ClassCastException is
      // thrown.
      return new ExcusePhraseItemBinding((LinearLayout) rootView, excusePhraseRadioImage,
          excusePhraseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
