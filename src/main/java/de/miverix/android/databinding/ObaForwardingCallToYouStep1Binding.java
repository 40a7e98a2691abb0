/*
 * Turns one layout resource into a set of typed view references. Either inflate overload builds
 * the view tree from the layout and passes its root to bind. bind searches that tree for 19
 * required views by id and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. The resulting object only holds references and does nothing to the views itself.
 * Code that already has a view tree can call bind directly and skip inflate.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class ObaForwardingCallToYouStep1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, unlike the child views, which are public final
   * fields that callers read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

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
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerViewEmergencyNumber;

  @NonNull
  public final RecyclerView recyclerViewPhoneNumber;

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

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final RelativeLayout yourNumberLayout;

  private ObaForwardingCallToYouStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull FrameLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull LinearLayout layoutActive, @NonNull RelativeLayout layoutCompleteBg,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView recyclerViewEmergencyNumber,
      @NonNull RecyclerView recyclerViewPhoneNumber, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletActiveDone,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull RelativeLayout textRL,
      @NonNull TextView titleTextView, @NonNull TextView tvHead, @NonNull View verticalLine,
      @NonNull RelativeLayout yourNumberLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.layoutCompleteBg = layoutCompleteBg;
    this.progressbar = progressbar;
    this.recyclerViewEmergencyNumber = recyclerViewEmergencyNumber;
    this.recyclerViewPhoneNumber = recyclerViewPhoneNumber;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletActiveDone = stepperBulletActiveDone;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.tvHead = tvHead;
    this.verticalLine = verticalLine;
    this.yourNumberLayout = yourNumberLayout;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, the type the root was cast to in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout attributes of the root are not turned into layout
   * params and the root is not attached anywhere; the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ObaForwardingCallToYouStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it is used for addView; with
   * false, a null parent is allowed.
   */
  @NonNull
  public static ObaForwardingCallToYouStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for the root
    // from parent. The attaching is left to the explicit addView below so that inflate returns the
    // layout's own root rather than parent, and bind searches from that root.
    View root = inflater.inflate(R.layout.oba_forwarding_call_to_you_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only on trees from inflate.
   * rootView itself must be a ConstraintLayout, or the cast at the end throws ClassCastException
   * after every lookup has succeeded.
   */
  @NonNull
  public static ObaForwardingCallToYouStep1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Order matters for error reporting: if, say, both progressbar and tv_head are absent, the
    // exception names progressbar, the earlier of the two. Only once progressbar is present does a
    // later call name tv_head.
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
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

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerViewEmergencyNumber;
      RecyclerView recyclerViewEmergencyNumber = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEmergencyNumber == null) {
        break missingId;
      }

      id = R.id.recyclerViewPhoneNumber;
      RecyclerView recyclerViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPhoneNumber == null) {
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

      id = R.id.your_number_layout;
      RelativeLayout yourNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourNumberLayout == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned non-null, which is what makes the constructor's
      // @NonNull parameters hold.
      return new ObaForwardingCallToYouStep1Binding((ConstraintLayout) rootView, addButton,
          contentLL, contentLeftLL, contentRightLL, layoutActive, layoutCompleteBg, progressbar,
          recyclerViewEmergencyNumber, recyclerViewPhoneNumber, stepperBulletActive,
          stepperBulletActiveDone, stepperBulletDone, stepperBulletInactive, stepperStateRL, textRL,
          titleTextView, tvHead, verticalLine, yourNumberLayout);
    }
    // id still holds the value assigned just before the failing lookup, so getResourceName gives
    // that view's full resource name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than as a resource exception, so
    // callers catching errors from bind should expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
