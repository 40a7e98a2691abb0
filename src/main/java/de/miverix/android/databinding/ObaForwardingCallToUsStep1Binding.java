/*
 * Binds the views of the oba_forwarding_call_to_us_step_1 layout to typed final fields, so callers
 * reach each child without their own findViewById calls. A caller either inflates the layout
 * through one of the inflate overloads, which pass the new root to bind, or hands an already
 * inflated root straight to bind. bind looks up every required child id in a fixed order and
 * builds the binding only when all of them are found. The first id that is not found ends the
 * lookups with an exception naming that id. The private constructor sets the fields once and
 * nothing reassigns them, so one binding always describes one view tree.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import de.miverix.android.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. The
 * constructor is private, so instances come only from bind, directly or through inflate, and
 * therefore only from a tree in which every required id was found.
 */
public final class ObaForwardingCallToUsStep1Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It stays private and is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and marked NonNull. bind passes a value to the constructor
   * only after its lookup returned non-null, so callers can use these fields without null checks.
   */
  @NonNull
  public final MaterialButton btnActivateManual;

  @NonNull
  public final MaterialButton btnNotMakeForwarding;

  @NonNull
  public final MaterialCheckBox checkBoxNoAnswer;

  @NonNull
  public final MaterialCheckBox checkBoxOnBusy;

  @NonNull
  public final MaterialCheckBox checkBoxOnNotReachable;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final LinearLayout layoutChecks;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final LinearLayout layoutForwarded;

  @NonNull
  public final RelativeLayout layoutLoadingBg;

  @NonNull
  public final LinearLayout layoutOneSpinner;

  @NonNull
  public final LinearLayout llSecretary;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlNoAnswer;

  @NonNull
  public final RelativeLayout rlOnBusy;

  @NonNull
  public final RelativeLayout rlOnNotReachable;

  @NonNull
  public final Spinner spinnerManual;

  /**
   * Typed as TextView, not Spinner, so only TextView methods are reachable through this field
   * whatever its name suggests.
   */
  @NonNull
  public final TextView spinnerPhoneNumber;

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
  public final TextView subTextNoAnswer;

  @NonNull
  public final TextView subTextOnBusy;

  @NonNull
  public final TextView subTextOnNotReachable;

  @NonNull
  public final TextView textNoAnswer;

  @NonNull
  public final TextView textOnBusy;

  @NonNull
  public final TextView textOnNotReachable;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvSpinnerManual;

  /**
   * Declared as a plain View, so only the View API is available on it and any view type with this
   * id satisfies the binding.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Called only from bind, after all lookups succeeded. Many parameters share a type, for example
   * the five MaterialButton ones, so swapping two of them in the call still compiles and silently
   * binds the wrong views; argument order must match the field order.
   */
  private ObaForwardingCallToUsStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnActivateManual, @NonNull MaterialButton btnNotMakeForwarding,
      @NonNull MaterialCheckBox checkBoxNoAnswer, @NonNull MaterialCheckBox checkBoxOnBusy,
      @NonNull MaterialCheckBox checkBoxOnNotReachable, @NonNull LinearLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull LinearLayout layoutActive, @NonNull LinearLayout layoutChecks,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull LinearLayout layoutForwarded,
      @NonNull RelativeLayout layoutLoadingBg, @NonNull LinearLayout layoutOneSpinner,
      @NonNull LinearLayout llSecretary, @NonNull ProgressBar progressIndicator,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlNoAnswer,
      @NonNull RelativeLayout rlOnBusy, @NonNull RelativeLayout rlOnNotReachable,
      @NonNull Spinner spinnerManual, @NonNull TextView spinnerPhoneNumber,
      @NonNull MaterialButton stepperBulletActive, @NonNull MaterialButton stepperBulletActiveDone,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull TextView subTextNoAnswer,
      @NonNull TextView subTextOnBusy, @NonNull TextView subTextOnNotReachable,
      @NonNull TextView textNoAnswer, @NonNull TextView textOnBusy,
      @NonNull TextView textOnNotReachable, @NonNull RelativeLayout textRL,
      @NonNull TextView titleTextView, @NonNull TextView tvHead, @NonNull TextView tvSpinnerManual,
      @NonNull View verticalLine) {
    // Plain assignments with no checks, since bind has already rejected every null.
    this.rootView = rootView;
    this.btnActivateManual = btnActivateManual;
    this.btnNotMakeForwarding = btnNotMakeForwarding;
    this.checkBoxNoAnswer = checkBoxNoAnswer;
    this.checkBoxOnBusy = checkBoxOnBusy;
    this.checkBoxOnNotReachable = checkBoxOnNotReachable;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.layoutChecks = layoutChecks;
    this.layoutCompleteBg = layoutCompleteBg;
    this.layoutForwarded = layoutForwarded;
    this.layoutLoadingBg = layoutLoadingBg;
    this.layoutOneSpinner = layoutOneSpinner;
    this.llSecretary = llSecretary;
    this.progressIndicator = progressIndicator;
    this.rlHead = rlHead;
    this.rlNoAnswer = rlNoAnswer;
    this.rlOnBusy = rlOnBusy;
    this.rlOnNotReachable = rlOnNotReachable;
    this.spinnerManual = spinnerManual;
    this.spinnerPhoneNumber = spinnerPhoneNumber;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletActiveDone = stepperBulletActiveDone;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.subTextNoAnswer = subTextNoAnswer;
    this.subTextOnBusy = subTextOnBusy;
    this.subTextOnNotReachable = subTextOnNotReachable;
    this.textNoAnswer = textNoAnswer;
    this.textOnBusy = textOnBusy;
    this.textOnNotReachable = textOnNotReachable;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.tvHead = tvHead;
    this.tvSpinnerManual = tvSpinnerManual;
    this.verticalLine = verticalLine;
  }

  /**
   * Returns the same root instance on every call, narrowed from View to ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching. With a null parent the inflater has
   * no parent to build layout params from, so the root's own layout attributes are not applied
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ObaForwardingCallToUsStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent should be true only with a non-null parent, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ObaForwardingCallToUsStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attaching is requested, so the return value is
    // the layout's own root and not the parent. Passing the parent still lets the inflater build
    // layout params for the root.
    View root = inflater.inflate(R.layout.oba_forwarding_call_to_us_step_1, parent, false);
    if (attachToParent) {
      // Adding the root by hand gives the same attached result as letting the inflater attach it,
      // while keeping a reference to the root for bind.
      parent.addView(root);
    }
    // Both inflate paths end here, so the required-view checks apply equally to inflated and to
    // externally supplied trees.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Each child lookup runs first, and the cast to
   * ConstraintLayout happens only in the final return, so a root of another type passes every
   * lookup and then fails with ClassCastException.
   */
  @NonNull
  public static ObaForwardingCallToUsStep1Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which the code after the block turns into the error message.
    int id;
    // Labeled block used as an early exit: any break skips the return and falls through to the
    // throw below. Only the block's normal end returns a binding.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none carries the id. Lookups run in this fixed order, so only the first missing id is
      // reported. If both checkBox_on_busy and tv_head were absent, the message would name
      // checkBox_on_busy.
      id = R.id.btn_activate_manual;
      MaterialButton btnActivateManual = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateManual == null) {
        break missingId;
      }

      id = R.id.btn_not_make_forwarding;
      MaterialButton btnNotMakeForwarding = ViewBindings.findChildViewById(rootView, id);
      if (btnNotMakeForwarding == null) {
        break missingId;
      }

      id = R.id.checkBox_no_answer;
      MaterialCheckBox checkBoxNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNoAnswer == null) {
        break missingId;
      }

      id = R.id.checkBox_on_busy;
      MaterialCheckBox checkBoxOnBusy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOnBusy == null) {
        break missingId;
      }

      id = R.id.checkBox_on_not_reachable;
      MaterialCheckBox checkBoxOnNotReachable = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOnNotReachable == null) {
        break missingId;
      }

      id = R.id.contentLL;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_checks;
      LinearLayout layoutChecks = ViewBindings.findChildViewById(rootView, id);
      if (layoutChecks == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.layout_forwarded;
      LinearLayout layoutForwarded = ViewBindings.findChildViewById(rootView, id);
      if (layoutForwarded == null) {
        break missingId;
      }

      id = R.id.layout_loading_bg;
      RelativeLayout layoutLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingBg == null) {
        break missingId;
      }

      id = R.id.layout_one_spinner;
      LinearLayout layoutOneSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneSpinner == null) {
        break missingId;
      }

      id = R.id.ll_secretary;
      LinearLayout llSecretary = ViewBindings.findChildViewById(rootView, id);
      if (llSecretary == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_no_answer;
      RelativeLayout rlNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlNoAnswer == null) {
        break missingId;
      }

      id = R.id.rl_on_busy;
      RelativeLayout rlOnBusy = ViewBindings.findChildViewById(rootView, id);
      if (rlOnBusy == null) {
        break missingId;
      }

      id = R.id.rl_on_not_reachable;
      RelativeLayout rlOnNotReachable = ViewBindings.findChildViewById(rootView, id);
      if (rlOnNotReachable == null) {
        break missingId;
      }

      id = R.id.spinner_manual;
      Spinner spinnerManual = ViewBindings.findChildViewById(rootView, id);
      if (spinnerManual == null) {
        break missingId;
      }

      // The result is assigned to a TextView. If the view found under this id is some other type,
      // the assignment throws ClassCastException here, not the missing-view exception.
      id = R.id.spinner_phone_number;
      TextView spinnerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPhoneNumber == null) {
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

      id = R.id.sub_text_no_answer;
      TextView subTextNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (subTextNoAnswer == null) {
        break missingId;
      }

      id = R.id.sub_text_on_busy;
      TextView subTextOnBusy = ViewBindings.findChildViewById(rootView, id);
      if (subTextOnBusy == null) {
        break missingId;
      }

      id = R.id.sub_text_on_not_reachable;
      TextView subTextOnNotReachable = ViewBindings.findChildViewById(rootView, id);
      if (subTextOnNotReachable == null) {
        break missingId;
      }

      id = R.id.text_no_answer;
      TextView textNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textNoAnswer == null) {
        break missingId;
      }

      id = R.id.text_on_busy;
      TextView textOnBusy = ViewBindings.findChildViewById(rootView, id);
      if (textOnBusy == null) {
        break missingId;
      }

      id = R.id.text_on_not_reachable;
      TextView textOnNotReachable = ViewBindings.findChildViewById(rootView, id);
      if (textOnNotReachable == null) {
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

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_spinner_manual;
      TextView tvSpinnerManual = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerManual == null) {
        break missingId;
      }

      // Last lookup. Reaching the next statement means all 38 child lookups returned non-null.
      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Every local is non-null at this point. The cast of rootView is the only step left that can
      // still fail.
      return new ObaForwardingCallToUsStep1Binding((ConstraintLayout) rootView, btnActivateManual,
          btnNotMakeForwarding, checkBoxNoAnswer, checkBoxOnBusy, checkBoxOnNotReachable,
          contentLL, contentLeftLL, contentRightLL, layoutActive, layoutChecks, layoutCompleteBg,
          layoutForwarded, layoutLoadingBg, layoutOneSpinner, llSecretary, progressIndicator,
          rlHead, rlNoAnswer, rlOnBusy, rlOnNotReachable, spinnerManual, spinnerPhoneNumber,
          stepperBulletActive, stepperBulletActiveDone, stepperBulletDone, stepperBulletInactive,
          stepperStateRL, subTextNoAnswer, subTextOnBusy, subTextOnNotReachable, textNoAnswer,
          textOnBusy, textOnNotReachable, textRL, titleTextView, tvHead, tvSpinnerManual,
          verticalLine);
    }
    // The name has the form package:type/entry, so a missing tv_head would read
    // "de.miverix.android:id/tv_head". Every id here comes from R, so the lookup of the name itself
    // should resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException whose message ends with the full resource name of the
    // first missing view, rather than a bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
