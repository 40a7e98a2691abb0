/*
 * Holds typed references to the views of the oba_try_out_step_1 layout. The views include a
 * transfer button, phone and number text fields, a progress bar, an image, a card, four stepper
 * bullet buttons and a TryOutFeedback view. inflate creates the root and passes it to bind, which
 * looks up 26 child ids in a fixed order. bind throws a NullPointerException naming the first
 * absent id; otherwise it passes the views to the private constructor, so each public field of a
 * returned instance is a found view. The class only stores references; it sets no text, listeners
 * or visibility.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.miverix.android.R;

import th.co.velravo.rest.client.onboarding.views.tryout.adapter.TryOutFeedback;

/**
 * 程序文件说明: 免费试用第一步界面UI布局
 */
public final class ObaTryOutStep1Binding implements ViewBinding {
  /**
   * The layout's top element, returned by getRoot and used as the search root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camelCase forms of the layout ids, for example R.id.btn_transfer_call becomes
   * btnTransferCall, so search the layout file for the underscore form when renaming.
   */
  @NonNull
  public final MaterialButton btnTransferCall;

  /**
   * Typed FrameLayout here, while the left and right content containers are LinearLayouts;
   * changing the element type in the layout requires changing this field and its lookup in bind
   * together.
   */
  @NonNull
  public final FrameLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final LinearLayout layoutIconCallBtn;

  @NonNull
  public final RelativeLayout layoutTransferCall;

  @NonNull
  public final TextView phoneNumber;

  /**
   * A ProgressBar reference only; its progress or visibility is set by whoever holds this binding.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ImageView secretaryImage;

  @NonNull
  public final RelativeLayout secretaryNumberLayout;

  @NonNull
  public final MaterialButton stepperBulletActive;

  /**
   * A fourth stepper button beside active, done and inactive; all four must be present in the
   * layout for bind to succeed.
   */
  @NonNull
  public final MaterialButton stepperBulletActiveDone;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  /**
   * Bound as MaterialCardView, so the layout must use that class or a subclass under
   * test_call_card.
   */
  @NonNull
  public final MaterialCardView testCallCard;

  @NonNull
  public final TextView textName;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed as the TryOutFeedback view from the onboarding package, so the layout must declare that
   * class under try_out_rating_view or the lookup's cast fails.
   */
  @NonNull
  public final TryOutFeedback tryOutRatingView;

  @NonNull
  public final TextView tvSecretaryNumber;

  @NonNull
  public final TextView tvTransferNow;

  /**
   * Bound as a plain View with no narrower type, so any view class in the layout satisfies it.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Private, so the only way to get an instance is through bind after all 26 lookups succeed; the
   * arguments arrive in the same order as the lookups.
   */
  private ObaTryOutStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTransferCall, @NonNull FrameLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull TextView detailTextview, @NonNull LinearLayout layoutActive,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull LinearLayout layoutIconCallBtn,
      @NonNull RelativeLayout layoutTransferCall, @NonNull TextView phoneNumber,
      @NonNull ProgressBar progressIndicator, @NonNull ImageView secretaryImage,
      @NonNull RelativeLayout secretaryNumberLayout, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletActiveDone, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull MaterialCardView testCallCard, @NonNull TextView textName,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView,
      @NonNull TryOutFeedback tryOutRatingView, @NonNull TextView tvSecretaryNumber,
      @NonNull TextView tvTransferNow, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.btnTransferCall = btnTransferCall;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.detailTextview = detailTextview;
    this.layoutActive = layoutActive;
    this.layoutCompleteBg = layoutCompleteBg;
    this.layoutIconCallBtn = layoutIconCallBtn;
    this.layoutTransferCall = layoutTransferCall;
    this.phoneNumber = phoneNumber;
    this.progressIndicator = progressIndicator;
    this.secretaryImage = secretaryImage;
    this.secretaryNumberLayout = secretaryNumberLayout;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletActiveDone = stepperBulletActiveDone;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.testCallCard = testCallCard;
    this.textName = textName;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.tryOutRatingView = tryOutRatingView;
    this.tvSecretaryNumber = tvSecretaryNumber;
    this.tvTransferNow = tvTransferNow;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received and searched, not a copy or wrapper.
    return rootView;
  }

  @NonNull
  public static ObaTryOutStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaTryOutStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; attaching is done by the explicit addView
    // below, which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.oba_try_out_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is bound whether or not it was attached, so a missing view fails here
    // right after inflation.
    return bind(root);
  }

  @NonNull
  public static ObaTryOutStep1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Leaving this labeled block early skips the constructor call and jumps to the error path; id
    // is written before each lookup, so after a break it names the failed one.
    missingId: {
      id = R.id.btn_transfer_call;
      // findChildViewById returns null when the id is not found under rootView, and the result is
      // cast to the declared type, so a view of the wrong class throws ClassCastException instead
      // of reaching the missing-view message.
      MaterialButton btnTransferCall = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferCall == null) {
        break missingId;
      }

      id = R.id.contentLL;
      FrameLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.contentLeftLL;
      LinearLayout contentLeftLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftLL == null) {
        break missingId;
      }

      id = R.id.contentRightLL;
      LinearLayout contentRightLL = ViewBindings.findChildViewById(rootView, id);
      if (contentRightLL == null) {
        break missingId;
      }

      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.layout_icon_call_btn;
      LinearLayout layoutIconCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconCallBtn == null) {
        break missingId;
      }

      id = R.id.layout_transfer_call;
      RelativeLayout layoutTransferCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferCall == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The camelCase id progressIndicator is used unchanged as the field name, while snake_case
      // ids such as phone_number are converted.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.secretary_image;
      ImageView secretaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secretaryImage == null) {
        break missingId;
      }

      id = R.id.secretaryNumberLayout;
      RelativeLayout secretaryNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (secretaryNumberLayout == null) {
        break missingId;
      }

      id = R.id.stepperBulletActive;
      MaterialButton stepperBulletActive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActive == null) {
        break missingId;
      }

      // Lookups follow field order, so if stepperBulletActiveDone and test_call_card were both
      // missing, the message would name stepperBulletActiveDone.
      id = R.id.stepperBulletActiveDone;
      MaterialButton stepperBulletActiveDone = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActiveDone == null) {
        break missingId;
      }

      id = R.id.stepperBulletDone;
      MaterialButton stepperBulletDone = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletDone == null) {
        break missingId;
      }

      id = R.id.stepperBulletInactive;
      MaterialButton stepperBulletInactive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletInactive == null) {
        break missingId;
      }

      id = R.id.stepperStateRL;
      RelativeLayout stepperStateRL = ViewBindings.findChildViewById(rootView, id);
      if (stepperStateRL == null) {
        break missingId;
      }

      id = R.id.test_call_card;
      MaterialCardView testCallCard = ViewBindings.findChildViewById(rootView, id);
      if (testCallCard == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.try_out_rating_view;
      // The cast to TryOutFeedback happens as this value is assigned, so a plain view under this
      // id fails here.
      TryOutFeedback tryOutRatingView = ViewBindings.findChildViewById(rootView, id);
      if (tryOutRatingView == null) {
        break missingId;
      }

      id = R.id.tvSecretaryNumber;
      TextView tvSecretaryNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretaryNumber == null) {
        break missingId;
      }

      id = R.id.tv_transfer_now;
      TextView tvTransferNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferNow == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast of rootView assumes the layout's top
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new ObaTryOutStep1Binding((ConstraintLayout) rootView, btnTransferCall, contentLL,
          contentLeftLL, contentRightLL, detailTextview, layoutActive, layoutCompleteBg,
          layoutIconCallBtn, layoutTransferCall, phoneNumber, progressIndicator, secretaryImage,
          secretaryNumberLayout, stepperBulletActive, stepperBulletActiveDone, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, testCallCard, textName, textRL, titleTextView,
          tryOutRatingView, tvSecretaryNumber, tvTransferNow, verticalLine);
    }
    // Converts the last tried id to its package:id/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never hold a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
