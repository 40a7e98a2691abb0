/*
 * Binds the incoming-call dialog layout. It is a CardView tree holding the caller photo with its
 * ripple background and VIP icon, caller, content and placeholder texts, a close icon, and answer
 * and decline buttons inside their containers. Both inflate overloads create the tree and hand it
 * to bind, and bind can also take a tree inflated elsewhere. bind fills fifteen fields: fourteen
 * by id lookup, and containerLayout by taking the root itself. The first id it cannot find aborts
 * with a NullPointerException naming it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

import th.co.velravo.rest.client.incomingcall.dialog.RippleBackground;

/**
 * A view binding implementation for call_dialog.xml
 **/
public final class CallDialogBinding implements ViewBinding {

  /**
   * Same object as containerLayout; both come from casting the view passed to bind to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnAnswer;

  @NonNull
  public final MaterialButton btnDecline;

  @NonNull
  public final ShapeableImageView callerImage;

  @NonNull
  public final LinearLayout callerLayout;

  @NonNull
  public final RelativeLayout callerPhotoLayout;

  @NonNull
  public final TextView callerTextview;

  @NonNull
  public final ImageView closeButton;

  /**
   * Not found by id. Child lookup searches only beneath the root, so this field is filled with the
   * root itself cast to CardView.
   */
  @NonNull
  public final CardView containerLayout;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llAnswerAndDecline;

  @NonNull
  public final TextView placeHolderTextview;

  /**
   * A custom view class from the app's incoming-call dialog package. The view under
   * ripple_background must be that class or a subclass, or the assignment from the generic lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RippleBackground rippleBackground;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ShapeableImageView vipIcon;

  private CallDialogBinding(@NonNull CardView rootView, @NonNull MaterialButton btnAnswer,
      @NonNull MaterialButton btnDecline, @NonNull ShapeableImageView callerImage,
      @NonNull LinearLayout callerLayout, @NonNull RelativeLayout callerPhotoLayout,
      @NonNull TextView callerTextview, @NonNull ImageView closeButton,
      @NonNull CardView containerLayout, @NonNull TextView contentTextview,
      @NonNull LinearLayout llAnswer, @NonNull LinearLayout llAnswerAndDecline,
      @NonNull TextView placeHolderTextview, @NonNull RippleBackground rippleBackground,
      @NonNull RelativeLayout topLayout, @NonNull ShapeableImageView vipIcon) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.btnDecline = btnDecline;
    this.callerImage = callerImage;
    this.callerLayout = callerLayout;
    this.callerPhotoLayout = callerPhotoLayout;
    this.callerTextview = callerTextview;
    this.closeButton = closeButton;
    this.containerLayout = containerLayout;
    this.contentTextview = contentTextview;
    this.llAnswer = llAnswer;
    this.llAnswerAndDecline = llAnswerAndDecline;
    this.placeHolderTextview = placeHolderTextview;
    this.rippleBackground = rippleBackground;
    this.topLayout = topLayout;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params and never lets the inflater attach the view.
   * addView attaches it when attachToParent is true, which requires a non-null parent. Returning
   * bind(root) means the binding always wraps the CardView, never the parent.
   */
  @NonNull
  public static CallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before every lookup so that, after a break out of the labeled block, it names the
   * view that was missing. Lookups stop at the first null, so if both btnDecline and vip_icon are
   * absent, only btnDecline is reported.
   */
  @NonNull
  public static CallDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAnswer;
      MaterialButton btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      MaterialButton btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.caller_image;
      ShapeableImageView callerImage = ViewBindings.findChildViewById(rootView, id);
      if (callerImage == null) {
        break missingId;
      }

      id = R.id.caller_layout;
      LinearLayout callerLayout = ViewBindings.findChildViewById(rootView, id);
      if (callerLayout == null) {
        break missingId;
      }

      id = R.id.caller_photo_layout;
      RelativeLayout callerPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (callerPhotoLayout == null) {
        break missingId;
      }

      id = R.id.caller_textview;
      TextView callerTextview = ViewBindings.findChildViewById(rootView, id);
      if (callerTextview == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Needs no null check and does not touch id, so nothing here can leave the block; a root
      // that is not a CardView fails with ClassCastException instead.
      CardView containerLayout = (CardView) rootView;

      id = R.id.content_textview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.llAnswerAndDecline;
      LinearLayout llAnswerAndDecline = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerAndDecline == null) {
        break missingId;
      }

      id = R.id.place_holder_textview;
      TextView placeHolderTextview = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderTextview == null) {
        break missingId;
      }

      id = R.id.ripple_background;
      RippleBackground rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ShapeableImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      return new CallDialogBinding((CardView) rootView, btnAnswer, btnDecline, callerImage,
          callerLayout, callerPhotoLayout, callerTextview, closeButton, containerLayout,
          contentTextview, llAnswer, llAnswerAndDecline, placeHolderTextview, rippleBackground,
          topLayout, vipIcon);
    }
    // Converts the failing id into its package:type/entry resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
