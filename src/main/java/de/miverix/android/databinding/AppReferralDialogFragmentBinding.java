/*
 * Binds the app_referral_dialog_fragment layout, whose root is a ConstraintLayout, to eleven typed
 * final fields for its buttons, images, texts, progress bar and scroll view. Callers use inflate,
 * which inflates the layout and passes its root to bind, or call bind on an existing root. bind
 * looks up the child ids in a fixed order and returns a binding only when all are found. The first
 * missing id stops the search and is reported by name in a NullPointerException.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

public final class AppReferralDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a LinearLayout. Code that treats it as another layout type will not compile
   * against this field.
   */
  @NonNull
  public final LinearLayout buttonsRl;

  /**
   * Declared as an AppCompatImageButton here. The close_button id has a different view class in
   * another binding, so each binding's field must be used with its own type.
   */
  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShapeableImageView contentImg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton moreInfoButton;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView recommendTextview;

  @NonNull
  public final TextView referralDetailTextview;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton shareLinkButton;

  /**
   * Private and called only from bind once every lookup succeeds. The two MaterialButton and two
   * TextView parameters are easy to swap without a compile error, so the order must match the call
   * in bind.
   */
  private AppReferralDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsRl, @NonNull AppCompatImageButton closeButton,
      @NonNull FrameLayout container, @NonNull ShapeableImageView contentImg,
      @NonNull ImageView icon, @NonNull MaterialButton moreInfoButton,
      @NonNull ProgressBar progressIndicator, @NonNull TextView recommendTextview,
      @NonNull TextView referralDetailTextview, @NonNull ScrollView scrollView,
      @NonNull MaterialButton shareLinkButton) {
    this.rootView = rootView;
    this.buttonsRl = buttonsRl;
    this.closeButton = closeButton;
    this.container = container;
    this.contentImg = contentImg;
    this.icon = icon;
    this.moreInfoButton = moreInfoButton;
    this.progressIndicator = progressIndicator;
    this.recommendTextview = recommendTextview;
    this.referralDetailTextview = referralDetailTextview;
    this.scrollView = scrollView;
    this.shareLinkButton = shareLinkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppReferralDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no parent-typed LayoutParams until
    // the view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppReferralDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ConstraintLayout root, which bind needs. The
    // parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.app_referral_dialog_fragment, parent, false);
    // Manual attach: parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root. A root that is not a ConstraintLayout passes every lookup
   * and then fails the cast in the constructor call with a ClassCastException.
   */
  @NonNull
  public static AppReferralDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break leaves this block before the return, and the code after it reports whichever id
    // was assigned last.
    missingId: {
      // Lookups follow field-name order. For example, if both icon and scrollView are missing,
      // only icon is reported.
      id = R.id.buttons_rl;
      LinearLayout buttonsRl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRl == null) {
        break missingId;
      }

      // findChildViewById searches below the root only. A view found under this id that is not an
      // AppCompatImageButton throws a ClassCastException on assignment instead of yielding null.
      id = R.id.close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_img;
      ShapeableImageView contentImg = ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.more_info_button;
      MaterialButton moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recommend_textview;
      TextView recommendTextview = ViewBindings.findChildViewById(rootView, id);
      if (recommendTextview == null) {
        break missingId;
      }

      id = R.id.referral_detail_textview;
      TextView referralDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (referralDetailTextview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_link_button;
      MaterialButton shareLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButton == null) {
        break missingId;
      }

      return new AppReferralDialogFragmentBinding((ConstraintLayout) rootView, buttonsRl,
          closeButton, container, contentImg, icon, moreInfoButton, progressIndicator,
          recommendTextview, referralDetailTextview, scrollView, shareLinkButton);
    }
    // Reached only through a break. getResourceName turns the failed id into the package:id/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
