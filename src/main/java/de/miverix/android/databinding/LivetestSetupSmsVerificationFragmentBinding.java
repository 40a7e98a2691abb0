/*
 * Wraps the SMS-verification layout as a set of typed view references. inflate builds the view
 * tree from R.layout.livetest_setup_sms_verification_fragment, optionally attaches it, and hands
 * the root to bind. bind looks up each required child by ID and passes them all to the private
 * constructor. Whether a caller inflates or already holds the root view, it ends up in bind, so
 * every field of a returned instance is non-null. The object holds only references to views in
 * that tree and keeps no other state.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fraggjkee.smsconfirmationview.SmsConfirmationView;
import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class LivetestSetupSmsVerificationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout centerRl;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final TextView smsCodeErrorTextview;

  @NonNull
  public final SmsConfirmationView smsCodeView;

  @NonNull
  public final TextView smsInsertTextview;

  @NonNull
  public final MaterialButton verifyButton;

  /**
   * Private, so instances come only from bind, which stores an argument only after finding it in
   * the tree.
   */
  private LivetestSetupSmsVerificationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout centerRl,
      @NonNull RelativeLayout container, @NonNull TextView headerTextView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull RelativeLayout loadingLayout,
      @NonNull MaterialButton resendButton, @NonNull TextView smsCodeErrorTextview,
      @NonNull SmsConfirmationView smsCodeView, @NonNull TextView smsInsertTextview,
      @NonNull MaterialButton verifyButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.centerRl = centerRl;
    this.container = container;
    this.headerTextView = headerTextView;
    this.loadingAnimation = loadingAnimation;
    this.loadingLayout = loadingLayout;
    this.resendButton = resendButton;
    this.smsCodeErrorTextview = smsCodeErrorTextview;
    this.smsCodeView = smsCodeView;
    this.smsInsertTextview = smsInsertTextview;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivetestSetupSmsVerificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params derived from a parent and is not
    // attached; the caller places it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetestSetupSmsVerificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand. This makes root the layout's own
    // root rather than the parent that LayoutInflater returns when it attaches, and bind needs
    // that root; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.livetest_setup_sms_verification_fragment, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivetestSetupSmsVerificationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // IDs are checked in a fixed order and id is set just before each lookup, so the message
      // names the first absent view in this order. If center_rl and loading_layout are both
      // missing, it reports center_rl.
      id = R.id.animationView;
      // findChildViewById searches the root's descendants, not the root itself. A view found under
      // this ID but of another class fails the implicit cast with a ClassCastException.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.center_rl;
      RelativeLayout centerRl = ViewBindings.findChildViewById(rootView, id);
      if (centerRl == null) {
        break missingId;
      }

      // container is the root itself, cast rather than searched for, because a child lookup would
      // not match the root; it is the same object getRoot returns.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.sms_code_error_textview;
      TextView smsCodeErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeErrorTextview == null) {
        break missingId;
      }

      id = R.id.sms_code_view;
      SmsConfirmationView smsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeView == null) {
        break missingId;
      }

      id = R.id.sms_insert_textview;
      TextView smsInsertTextview = ViewBindings.findChildViewById(rootView, id);
      if (smsInsertTextview == null) {
        break missingId;
      }

      id = R.id.verify_button;
      MaterialButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root class throws
      // ClassCastException.
      return new LivetestSetupSmsVerificationFragmentBinding((RelativeLayout) rootView,
          animationView, centerRl, container, headerTextView, loadingAnimation, loadingLayout,
          resendButton, smsCodeErrorTextview, smsCodeView, smsInsertTextview, verifyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends in an exception rather than a null return, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
