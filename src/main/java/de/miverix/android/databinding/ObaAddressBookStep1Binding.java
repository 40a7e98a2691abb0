/*
 * Binds the views of the oba_address_book_step_1 layout into an object of final, non-null fields.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up 22 child
 * views by ID in a fixed order and throws at the first one missing; otherwise it hands them all to
 * the private constructor. Each instance holds references into its own view tree, and no state is
 * shared.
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
 * The fields are public and final, so callers read widgets directly but cannot replace a bound
 * view after construction.
 */
public final class ObaAddressBookStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  /**
   * contentLL is a FrameLayout, while contentLeftLL and contentRightLL are LinearLayouts, so the
   * layout params for children added to them differ.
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

  @NonNull
  public final LinearLayout layoutTermNDataPolicy;

  @NonNull
  public final MaterialButton selectContactButton;

  @NonNull
  public final TextView separatorButtonText;

  @NonNull
  public final TextView shareContactDetailText1;

  /**
   * The four stepper bullets are separate MaterialButtons, and bind requires all of them to be
   * present in the same layout.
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
  public final TextView textDataProlicy;

  @NonNull
  public final TextView textLearnMore;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView textTermConditions;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvHead;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Private, so instances come only from bind, which passes arguments in this exact order.
   * Adjacent parameters share types, for example four MaterialButtons and several TextViews in a
   * row, so a reordering would compile and still bind the wrong views.
   */
  private ObaAddressBookStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAccept, @NonNull FrameLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull LinearLayout layoutActive, @NonNull RelativeLayout layoutCompleteBg,
      @NonNull LinearLayout layoutTermNDataPolicy, @NonNull MaterialButton selectContactButton,
      @NonNull TextView separatorButtonText, @NonNull TextView shareContactDetailText1,
      @NonNull MaterialButton stepperBulletActive, @NonNull MaterialButton stepperBulletActiveDone,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull TextView textDataProlicy,
      @NonNull TextView textLearnMore, @NonNull RelativeLayout textRL,
      @NonNull TextView textTermConditions, @NonNull TextView titleTextView,
      @NonNull TextView tvHead, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.layoutCompleteBg = layoutCompleteBg;
    this.layoutTermNDataPolicy = layoutTermNDataPolicy;
    this.selectContactButton = selectContactButton;
    this.separatorButtonText = separatorButtonText;
    this.shareContactDetailText1 = shareContactDetailText1;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletActiveDone = stepperBulletActiveDone;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.textDataProlicy = textDataProlicy;
    this.textLearnMore = textLearnMore;
    this.textRL = textRL;
    this.textTermConditions = textTermConditions;
    this.titleTextView = titleTextView;
    this.tvHead = tvHead;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached. The
   * caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ObaAddressBookStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to generate the root's layout params, because the inflater is told not to
   * attach. Attaching is done by addView afterwards, which requires a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ObaAddressBookStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oba_address_book_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all required IDs. The search covers the children of
   * rootView, not rootView itself. A view of the wrong class under a required ID throws
   * ClassCastException at its assignment rather than the missing-view exception.
   */
  @NonNull
  public static ObaAddressBookStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the exception.
    int id;
    // A break from this block is the only way to reach the exception below, because a successful
    // pass returns from inside the block.
    missingId: {
      // Lookups run in declaration order and stop at the first missing view. Views found before
      // the gap are dropped, and only that one ID is reported.
      id = R.id.btn_accept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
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

      id = R.id.layout_term_n_data_policy;
      LinearLayout layoutTermNDataPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermNDataPolicy == null) {
        break missingId;
      }

      id = R.id.select_contact_button;
      MaterialButton selectContactButton = ViewBindings.findChildViewById(rootView, id);
      if (selectContactButton == null) {
        break missingId;
      }

      id = R.id.separator_button_text;
      TextView separatorButtonText = ViewBindings.findChildViewById(rootView, id);
      if (separatorButtonText == null) {
        break missingId;
      }

      id = R.id.share_contact_detail_text_1;
      TextView shareContactDetailText1 = ViewBindings.findChildViewById(rootView, id);
      if (shareContactDetailText1 == null) {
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

      id = R.id.text_data_prolicy;
      TextView textDataProlicy = ViewBindings.findChildViewById(rootView, id);
      if (textDataProlicy == null) {
        break missingId;
      }

      id = R.id.text_learn_more;
      TextView textLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (textLearnMore == null) {
        break missingId;
      }

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      id = R.id.text_term_conditions;
      TextView textTermConditions = ViewBindings.findChildViewById(rootView, id);
      if (textTermConditions == null) {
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

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed. The root cast to ConstraintLayout is checked
      // here at run time and throws ClassCastException for any other root class.
      return new ObaAddressBookStep1Binding((ConstraintLayout) rootView, btnAccept, contentLL,
          contentLeftLL, contentRightLL, layoutActive, layoutCompleteBg, layoutTermNDataPolicy,
          selectContactButton, separatorButtonText, shareContactDetailText1, stepperBulletActive,
          stepperBulletActiveDone, stepperBulletDone, stepperBulletInactive, stepperStateRL,
          textDataProlicy, textLearnMore, textRL, textTermConditions, titleTextView, tvHead,
          verticalLine);
    }
    // id still holds the ID of the failed lookup, and getResourceName resolves it to
    // package:id/entry form. For example, if verticalLine, the last lookup, is absent, the 21
    // views found before it are discarded and the name ends in id/verticalLine.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message names the missing ID, so the failing layout
    // entry can be located directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
