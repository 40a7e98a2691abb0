/*
 * Maps the views of the add_calendar_account_step_2 layout onto final fields, including three
 * forwarding choices that each have a CardView and a VectorTextView bound under separate ids. The
 * inflate methods create the view tree and pass its root to bind. Bind finds the 21 child views
 * one by one and fails on the first one absent, so only a complete set reaches the private
 * constructor. The shape matches the step-1 binding, but the field lists differ, so the two are
 * not interchangeable.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;
import de.miverix.android.common.VectorTextView;

/**
 * Cannot be constructed directly; instances come only from inflate or bind, and the top view is
 * exposed through the ViewBinding getRoot contract.
 */
public final class AddCalendarAccountStep2Binding implements ViewBinding {
  /**
   * Held privately so outside code reads the root through getRoot, typed as the ConstraintLayout
   * that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  /**
   * The cv fields and the tv fields below come in parallel All, None and Vip triples. They are
   * separate views, so changing one card does not touch its text view.
   */
  @NonNull
  public final CardView cvForwardingAll;

  @NonNull
  public final CardView cvForwardingNone;

  @NonNull
  public final CardView cvForwardingVip;

  @NonNull
  public final LinearLayout forwardingOptionLL;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  @NonNull
  public final TextView subContentTextView;

  @NonNull
  public final TextView subTitle1TextView;

  @NonNull
  public final TextView subTitle2TextView;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  /**
   * VectorTextView comes from the app's common package. Bind requires the view under each
   * tvForwarding id to be of that type, and a plain TextView there would fail the assignment with
   * a ClassCastException.
   */
  @NonNull
  public final VectorTextView tvForwardingAll;

  @NonNull
  public final VectorTextView tvForwardingNone;

  @NonNull
  public final VectorTextView tvForwardingVip;

  @NonNull
  public final View verticalLine;

  private AddCalendarAccountStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull CardView cvForwardingAll,
      @NonNull CardView cvForwardingNone, @NonNull CardView cvForwardingVip,
      @NonNull LinearLayout forwardingOptionLL, @NonNull LinearLayout layoutActive,
      @NonNull MaterialButton stepperBulletActive, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull TextView subContentTextView, @NonNull TextView subTitle1TextView,
      @NonNull TextView subTitle2TextView, @NonNull RelativeLayout textRL,
      @NonNull TextView titleTextView, @NonNull VectorTextView tvForwardingAll,
      @NonNull VectorTextView tvForwardingNone, @NonNull VectorTextView tvForwardingVip,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.cvForwardingAll = cvForwardingAll;
    this.cvForwardingNone = cvForwardingNone;
    this.cvForwardingVip = cvForwardingVip;
    this.forwardingOptionLL = forwardingOptionLL;
    this.layoutActive = layoutActive;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.subContentTextView = subContentTextView;
    this.subTitle1TextView = subTitle1TextView;
    this.subTitle2TextView = subTitle2TextView;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.tvForwardingAll = tvForwardingAll;
    this.tvForwardingNone = tvForwardingNone;
    this.tvForwardingVip = tvForwardingVip;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same root instance passed to the constructor.
    return rootView;
  }

  @NonNull
  public static AddCalendarAccountStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root has no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCalendarAccountStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attach is false so that inflate returns the layout root
    // itself, which is what bind must receive, instead of returning parent.
    View root = inflater.inflate(R.layout.add_calendar_account_step_2, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is invoked on it with
    // no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on a view inflated from this layout by other means; its root must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static AddCalendarAccountStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order and break at the first null, so for a layout lacking both
    // cvForwardingNone and verticalLine, the error names only cvForwardingNone.
    missingId: {
      // Assigning id ahead of each lookup keeps it equal to the id being searched when a break
      // happens.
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

      id = R.id.cvForwardingAll;
      CardView cvForwardingAll = ViewBindings.findChildViewById(rootView, id);
      if (cvForwardingAll == null) {
        break missingId;
      }

      id = R.id.cvForwardingNone;
      CardView cvForwardingNone = ViewBindings.findChildViewById(rootView, id);
      if (cvForwardingNone == null) {
        break missingId;
      }

      id = R.id.cvForwardingVip;
      CardView cvForwardingVip = ViewBindings.findChildViewById(rootView, id);
      if (cvForwardingVip == null) {
        break missingId;
      }

      id = R.id.forwardingOptionLL;
      LinearLayout forwardingOptionLL = ViewBindings.findChildViewById(rootView, id);
      if (forwardingOptionLL == null) {
        break missingId;
      }

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.stepperBulletActive;
      MaterialButton stepperBulletActive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActive == null) {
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

      id = R.id.subContentTextView;
      TextView subContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (subContentTextView == null) {
        break missingId;
      }

      id = R.id.subTitle1TextView;
      TextView subTitle1TextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1TextView == null) {
        break missingId;
      }

      id = R.id.subTitle2TextView;
      TextView subTitle2TextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2TextView == null) {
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

      id = R.id.tvForwardingAll;
      // Like every lookup here, this searches below rootView and yields null for an absent id; a
      // view present under the id but of another class is not treated as missing.
      VectorTextView tvForwardingAll = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardingAll == null) {
        break missingId;
      }

      id = R.id.tvForwardingNone;
      VectorTextView tvForwardingNone = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardingNone == null) {
        break missingId;
      }

      id = R.id.tvForwardingVip;
      VectorTextView tvForwardingVip = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardingVip == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only after all 21 lookups returned views; rootView is not searched for itself, so
      // its type is checked only by this cast.
      return new AddCalendarAccountStep2Binding((ConstraintLayout) rootView, contentLL,
          contentLeftLL, contentRightLL, cvForwardingAll, cvForwardingNone, cvForwardingVip,
          forwardingOptionLL, layoutActive, stepperBulletActive, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, subContentTextView, subTitle1TextView,
          subTitle2TextView, textRL, titleTextView, tvForwardingAll, tvForwardingNone,
          tvForwardingVip, verticalLine);
    }
    // Resolves the id of the first missing view into its resource name, for example one ending in
    // :id/tvForwardingVip, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException; nothing is returned for a partial layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
