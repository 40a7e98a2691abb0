/*
 * Holds typed references to the views of the try_out_rating_view layout, so callers reach them as
 * fields instead of looking them up by id. A caller either inflates the layout through one of the
 * inflate methods, both of which end in bind, or passes an already inflated root to bind directly.
 * bind looks up each of the thirteen child views by id in a fixed order. It builds the instance
 * only when all thirteen are found, and otherwise throws with the name of the first missing id.
 * All references are final, so a binding keeps pointing at the one view tree it was built from.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;

public final class TryOutRatingViewBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out only through getRoot; bind casts the passed
   * view to ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final AppCompatImageView exellent;

  @NonNull
  public final AppCompatImageView fair;

  @NonNull
  public final TextView feedbackTitleTextview;

  @NonNull
  public final AppCompatImageView good;

  @NonNull
  public final LinearLayout inputLL;

  @NonNull
  public final AppCompatImageView insufficient;

  @NonNull
  public final TextInputEditText messageTextInput;

  @NonNull
  public final TextView ratingDescriptionTextview;

  @NonNull
  public final RelativeLayout ratingRL;

  @NonNull
  public final AppCompatImageView satisfactory;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final LinearLayout smileyLL;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private TryOutRatingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull AppCompatImageView exellent,
      @NonNull AppCompatImageView fair, @NonNull TextView feedbackTitleTextview,
      @NonNull AppCompatImageView good, @NonNull LinearLayout inputLL,
      @NonNull AppCompatImageView insufficient, @NonNull TextInputEditText messageTextInput,
      @NonNull TextView ratingDescriptionTextview, @NonNull RelativeLayout ratingRL,
      @NonNull AppCompatImageView satisfactory, @NonNull MaterialButton sendButton,
      @NonNull LinearLayout smileyLL) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.exellent = exellent;
    this.fair = fair;
    this.feedbackTitleTextview = feedbackTitleTextview;
    this.good = good;
    this.inputLL = inputLL;
    this.insufficient = insufficient;
    this.messageTextInput = messageTextInput;
    this.ratingDescriptionTextview = ratingDescriptionTextview;
    this.ratingRL = ratingRL;
    this.satisfactory = satisfactory;
    this.sendButton = sendButton;
    this.smileyLL = smileyLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout attributes on the root element are not turned into
   * layout params; the caller must attach the returned root itself.
   */
  @NonNull
  public static TryOutRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TryOutRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the layout's own root; with true it would return parent instead, which is not the
    // view bind expects.
    View root = inflater.inflate(R.layout.try_out_rating_view, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so at a break id names the missing view. For example, if
   * only ratingRL is absent, the first nine lookups succeed, id is R.id.ratingRL at the break, and
   * the message ends with id/ratingRL. If several views are absent, only the earliest in this
   * order is reported.
   */
  @NonNull
  public static TryOutRatingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_button;
      // A null result ends the block at once; a view found under this id but of another class
      // makes the assignment throw ClassCastException instead of breaking.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.exellent;
      AppCompatImageView exellent = ViewBindings.findChildViewById(rootView, id);
      if (exellent == null) {
        break missingId;
      }

      id = R.id.fair;
      AppCompatImageView fair = ViewBindings.findChildViewById(rootView, id);
      if (fair == null) {
        break missingId;
      }

      id = R.id.feedback_title_textview;
      TextView feedbackTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitleTextview == null) {
        break missingId;
      }

      id = R.id.good;
      AppCompatImageView good = ViewBindings.findChildViewById(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.inputLL;
      LinearLayout inputLL = ViewBindings.findChildViewById(rootView, id);
      if (inputLL == null) {
        break missingId;
      }

      id = R.id.insufficient;
      AppCompatImageView insufficient = ViewBindings.findChildViewById(rootView, id);
      if (insufficient == null) {
        break missingId;
      }

      id = R.id.messageTextInput;
      TextInputEditText messageTextInput = ViewBindings.findChildViewById(rootView, id);
      if (messageTextInput == null) {
        break missingId;
      }

      id = R.id.rating_description_textview;
      TextView ratingDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (ratingDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.ratingRL;
      RelativeLayout ratingRL = ViewBindings.findChildViewById(rootView, id);
      if (ratingRL == null) {
        break missingId;
      }

      id = R.id.satisfactory;
      AppCompatImageView satisfactory = ViewBindings.findChildViewById(rootView, id);
      if (satisfactory == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.smileyLL;
      LinearLayout smileyLL = ViewBindings.findChildViewById(rootView, id);
      if (smileyLL == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new TryOutRatingViewBinding((ConstraintLayout) rootView, cancelButton, exellent, fair,
          feedbackTitleTextview, good, inputLL, insufficient, messageTextInput,
          ratingDescriptionTextview, ratingRL, satisfactory, sendButton, smileyLL);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // the id as written in the layout instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
