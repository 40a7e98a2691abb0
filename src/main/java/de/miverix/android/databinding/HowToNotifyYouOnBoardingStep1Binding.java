/*
 * Binds the how_to_notify_you_on_boarding_step1 layout to final fields; its ConstraintLayout root
 * holds fifteen required child views. Either inflate overload ends in bind, which looks up each
 * child by id in declaration order. bind stops at the first child not found and throws with that
 * id's resource name. Only when all fifteen are found does it call the private constructor. So
 * every field of a built binding is non-null, and removing any of these ids from the layout makes
 * bind fail.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import de.miverix.android.R;

public final class HowToNotifyYouOnBoardingStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReceive;

  @NonNull
  public final ProgressBar btnReceiveLoading;

  /**
   * Typed as FrameLayout, so the view with id contentLL must be a FrameLayout; the generic lookup
   * result is cast on assignment in bind, and a different type throws ClassCastException there.
   */
  @NonNull
  public final FrameLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  /**
   * The four stepper bullet buttons are separate views with separate ids, and bind requires all
   * four to be present at once.
   */
  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletActiveDone;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  /**
   * A plain View, so the layout may use any view type for verticalLine.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Private; its only caller is bind, after all fifteen lookups have succeeded.
   */
  private HowToNotifyYouOnBoardingStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReceive, @NonNull ProgressBar btnReceiveLoading,
      @NonNull FrameLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull LinearLayout layoutActive,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletActiveDone, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.btnReceiveLoading = btnReceiveLoading;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.layoutCompleteBg = layoutCompleteBg;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletActiveDone = stepperBulletActiveDone;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToNotifyYouOnBoardingStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToNotifyYouOnBoardingStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding below keeps the parent's layout params while making
    // the attachment explicit; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.how_to_notify_you_on_boarding_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToNotifyYouOnBoardingStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it on the failing id; for example, a
    // layout with btn_receive but no btn_receive_loading throws for btn_receive_loading even if
    // later ids are also missing.
    missingId: {
      id = R.id.btn_receive;
      MaterialButton btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btn_receive_loading;
      ProgressBar btnReceiveLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveLoading == null) {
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

      id = R.id.stepperBulletActive;
      MaterialButton stepperBulletActive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActive == null) {
        break missingId;
      }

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

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      // Looks up the id named titleTextView, which is a different id from the title_text_view used
      // by the waiting-queue binding.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a ConstraintLayout, or this line throws
      // ClassCastException.
      return new HowToNotifyYouOnBoardingStep1Binding((ConstraintLayout) rootView, btnReceive,
          btnReceiveLoading, contentLL, contentLeftLL, contentRightLL, layoutActive,
          layoutCompleteBg, stepperBulletActive, stepperBulletActiveDone, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, textRL, titleTextView, verticalLine);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
