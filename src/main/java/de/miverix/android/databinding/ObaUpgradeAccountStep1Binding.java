/*
 * Holds typed references to the views of the oba_upgrade_account_step_1 layout, including a nested
 * binding for the included step_content part. inflate creates the root and hands it to bind, which
 * looks up 14 ids in fixed order. For step_content, bind delegates to
 * ObaUpgradeAccountViewStep1Binding.bind before continuing. If a lookup fails, bind throws a
 * NullPointerException naming that id; if all succeed, the private constructor stores the
 * references and getRoot returns the searched ConstraintLayout.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

/**
 * 程序文件说明: 转到付费版第一步界面UI布局
 */
public final class ObaUpgradeAccountStep1Binding implements ViewBinding {
  /**
   * Top element of the layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout in this layout, not a LinearLayout, so code shared with other step bindings
   * cannot treat contentLL as one type.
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
   * A binding object rather than a view: fields of the included part are reached through
   * stepContent, and stepContent.getRoot() is the view found under step_content.
   */
  @NonNull
  public final ObaUpgradeAccountViewStep1Binding stepContent;

  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletActiveDone;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  /**
   * The four stepper buttons and this container must all exist; this class only references them.
   */
  @NonNull
  public final RelativeLayout stepperStateRL;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View verticalLine;

  /**
   * Private, so instances come only from bind, which has already built the nested stepContent
   * binding and checked the other views.
   */
  private ObaUpgradeAccountStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull LinearLayout layoutActive,
      @NonNull RelativeLayout layoutCompleteBg,
      @NonNull ObaUpgradeAccountViewStep1Binding stepContent,
      @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletActiveDone, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.layoutCompleteBg = layoutCompleteBg;
    this.stepContent = stepContent;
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
  public static ObaUpgradeAccountStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), which returns a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaUpgradeAccountStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the addView below does the attaching and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.oba_upgrade_account_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens right after inflation, so a missing view surfaces at the inflate call.
    return bind(root);
  }

  @NonNull
  public static ObaUpgradeAccountStep1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A break from this block skips the constructor and reaches the error path, with id still
    // holding the id whose lookup failed.
    missingId: {
      id = R.id.contentLL;
      // A null result means the id was not found under rootView; a view of another class throws
      // ClassCastException on assignment instead.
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

      id = R.id.step_content;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // bound by the call below.
      View stepContent = ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }
      // Runs before the stepper lookups, so if this nested bind throws, that exception propagates
      // and the later ids are never checked; the missing-view message below covers only ids of
      // this layout.
      ObaUpgradeAccountViewStep1Binding binding_stepContent = ObaUpgradeAccountViewStep1Binding.bind(stepContent);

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

      // Reached only after all 14 lookups and the nested bind succeed; the cast requires the root
      // element to be a ConstraintLayout.
      return new ObaUpgradeAccountStep1Binding((ConstraintLayout) rootView, contentLL,
          contentLeftLL, contentRightLL, layoutActive, layoutCompleteBg, binding_stepContent,
          stepperBulletActive, stepperBulletActiveDone, stepperBulletDone, stepperBulletInactive,
          stepperStateRL, textRL, titleTextView, verticalLine);
    }
    // getResourceName gives the package:id/entry name of the failed id, for example one ending in
    // id/textRL when textRL is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a binding is either complete or never created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
