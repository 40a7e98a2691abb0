/*
 * Connects the add_calendar_onboarding_step_2 layout to typed fields. inflate builds the view tree
 * from that layout resource and passes its root to bind. bind looks up twenty-one views by ID, in
 * a fixed order, and stops at the first one that is absent. If all are found, it passes them and
 * the root to the private constructor; otherwise it throws with the name of the missing ID. The
 * resulting object holds only these final references and does no work after construction.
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
 * Instances come only from bind, because the constructor is private. So once an object exists,
 * every public field refers to a view that was actually found in the tree.
 */
public final class AddCalendarOnboardingStep2Binding implements ViewBinding {
  /**
   * This is the same object passed to bind, narrowed to ConstraintLayout. It stays private and is
   * read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final CardView cvForwardingAll;

  @NonNull
  public final CardView cvForwardingNone;

  @NonNull
  public final CardView cvForwardingVip;

  @NonNull
  public final LinearLayout forwardingOptionLL;

  /**
   * Filled from the view with ID layout_active. The field uses the camel-case form of that ID.
   */
  @NonNull
  public final LinearLayout layoutActive;

  /**
   * Three separate stepper bullet buttons are bound, and bind requires all three to exist in the
   * layout.
   */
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

  @NonNull
  public final VectorTextView tvForwardingAll;

  @NonNull
  public final VectorTextView tvForwardingNone;

  @NonNull
  public final VectorTextView tvForwardingVip;

  @NonNull
  public final View verticalLine;

  /**
   * Stores the views without checking them, since bind has already stopped at any null.
   */
  private AddCalendarOnboardingStep2Binding(@NonNull ConstraintLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static AddCalendarOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCalendarOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params for the root, and
    // attaching is done below with addView. With true, the inflater would return the parent
    // instead of the layout's own root.
    View root = inflater.inflate(R.layout.add_calendar_onboarding_step_2, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. A layout that lacks a required view is therefore already
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static AddCalendarOnboardingStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the single error path below, with id
    // still holding the failing ID. A complete run returns from inside the block and never reaches
    // that path.
    missingId: {
      // Only the first missing view in this order is reported. For example, with both textRL and
      // verticalLine absent, the message names textRL.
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

      // The forwarding options come as cards plus text views with matching suffixes, each looked
      // up by its own ID, and all six must exist.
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

      // The cast to ConstraintLayout happens only after all twenty-one views are found. A root of
      // another type therefore fails with a ClassCastException, not the missing-view message.
      return new AddCalendarOnboardingStep2Binding((ConstraintLayout) rootView, contentLL,
          contentLeftLL, contentRightLL, cvForwardingAll, cvForwardingNone, cvForwardingVip,
          forwardingOptionLL, layoutActive, stepperBulletActive, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, subContentTextView, subTitle1TextView,
          subTitle2TextView, textRL, titleTextView, tvForwardingAll, tvForwardingNone,
          tvForwardingVip, verticalLine);
    }
    // getResourceName returns the full name, so a missing contentLL gives "Missing required view
    // with ID: de.miverix.android:id/contentLL".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
