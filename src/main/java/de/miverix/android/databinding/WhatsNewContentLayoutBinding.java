/*
 * Binds the what's-new content layout to typed references for eight children: an action button,
 * the button_rl layout, three subtitle text views, the subtitleLL layout, a title text view and an
 * image. inflate builds the tree from R.layout.whats_new_content_layout and passes it to bind.
 * bind either returns a fully populated instance or throws, naming the first child it could not
 * find. The fields never change afterwards.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * The private constructor makes bind the only source of instances, so any instance holds all eight
 * views.
 */
public final class WhatsNewContentLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts its argument to LinearLayout, so the layout's root must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout buttonRl;

  @NonNull
  public final TextView subTitle1TextView;

  @NonNull
  public final TextView subTitle2TextView;

  @NonNull
  public final TextView subTitle3TextView;

  @NonNull
  public final LinearLayout subtitleLL;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView tutorialImage;

  private WhatsNewContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull RelativeLayout buttonRl,
      @NonNull TextView subTitle1TextView, @NonNull TextView subTitle2TextView,
      @NonNull TextView subTitle3TextView, @NonNull LinearLayout subtitleLL,
      @NonNull TextView titleTextView, @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonRl = buttonRl;
    this.subTitle1TextView = subTitle1TextView;
    this.subTitle2TextView = subTitle2TextView;
    this.subTitle3TextView = subTitle3TextView;
    this.subtitleLL = subtitleLL;
    this.titleTextView = titleTextView;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent LayoutParams and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still yields LayoutParams for it. The addView
    // below is then the single attachment point, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.whats_new_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewContentLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.button_rl;
      RelativeLayout buttonRl = ViewBindings.findChildViewById(rootView, id);
      if (buttonRl == null) {
        break missingId;
      }

      id = R.id.subTitle1TextView;
      TextView subTitle1TextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1TextView == null) {
        break missingId;
      }

      id = R.id.subTitle2TextView;
      TextView subTitle2TextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2TextView == null) {
        break missingId;
      }

      id = R.id.subTitle3TextView;
      TextView subTitle3TextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitle3TextView == null) {
        break missingId;
      }

      id = R.id.subtitleLL;
      LinearLayout subtitleLL = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLL == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tutorialImage;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. A root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new WhatsNewContentLayoutBinding((LinearLayout) rootView, actionButton, buttonRl,
          subTitle1TextView, subTitle2TextView, subTitle3TextView, subtitleLL, titleTextView,
          tutorialImage);
    }
    // id still holds the failed lookup, and getResourceName renders it as "package:id/name" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
