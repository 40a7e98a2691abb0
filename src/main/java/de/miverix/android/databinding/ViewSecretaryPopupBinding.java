/*
 * Holds typed references to the views of the view_secretary_popup layout, found once at bind time.
 * inflate builds the view tree and passes its root to bind. bind looks up thirteen children in a
 * fixed order and builds the binding only when all of them are present, and the binding's fields
 * then stay fixed for its lifetime. getRoot returns the RelativeLayout root, which callers add to
 * a container.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewSecretaryPopupBinding implements ViewBinding {
  /**
   * The layout's root is kept private and exposed only through getRoot, which returns it typed as
   * RelativeLayout to satisfy ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView arrowTop;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ListView eventListView;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Both image fields are CircleImageView, so the layout must declare these ids with that class,
   * or the typed assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView secretaryImage;

  @NonNull
  public final CircleImageView stdCallHandlingIcon;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup returned non-null.
   */
  private ViewSecretaryPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight, @NonNull ImageView arrowTop,
      @NonNull CardView cardView, @NonNull MaterialButton closeButton,
      @NonNull ListView eventListView, @NonNull TextView footerTextView,
      @NonNull TextView headerTextView, @NonNull FrameLayout mainLayout,
      @NonNull RelativeLayout rlFooter, @NonNull RelativeLayout rlHeader,
      @NonNull CircleImageView secretaryImage, @NonNull CircleImageView stdCallHandlingIcon) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.arrowTop = arrowTop;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.eventListView = eventListView;
    this.footerTextView = footerTextView;
    this.headerTextView = headerTextView;
    this.mainLayout = mainLayout;
    this.rlFooter = rlFooter;
    this.rlHeader = rlHeader;
    this.secretaryImage = secretaryImage;
    this.stdCallHandlingIcon = stdCallHandlingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecretaryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container to supply layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecretaryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, because inflating with attach set to true
    // would return the parent instead of the popup's root.
    View root = inflater.inflate(R.layout.view_secretary_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecretaryPopupBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup. The first lookup that returns null breaks out of
    // missingId, skipping the remaining lookups and the return.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: arrowLeft is
      // checked first and stdCallHandlingIcon last.
      id = R.id.arrowLeft;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.arrowTop;
      ImageView arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.eventListView;
      ListView eventListView = ViewBindings.findChildViewById(rootView, id);
      if (eventListView == null) {
        break missingId;
      }

      id = R.id.footerTextView;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rlFooter;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.secretaryImage;
      CircleImageView secretaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secretaryImage == null) {
        break missingId;
      }

      id = R.id.stdCallHandlingIcon;
      CircleImageView stdCallHandlingIcon = ViewBindings.findChildViewById(rootView, id);
      if (stdCallHandlingIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      return new ViewSecretaryPopupBinding((RelativeLayout) rootView, arrowLeft, arrowRight,
          arrowTop, cardView, closeButton, eventListView, footerTextView, headerTextView,
          mainLayout, rlFooter, rlHeader, secretaryImage, stdCallHandlingIcon);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, e.g.
    // "de.miverix.android:id/closeButton", rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
