/*
 * Keeps typed references to the root and 21 child views of the view_on_boarding_calendar_step_2
 * layout. The layout has the same stepper, content and text views as step 1 and adds three
 * cvForwarding cards, All, None and Vip, with VectorTextView labels of matching names. The inflate
 * methods build the layout and pass its root to bind, which can also be called directly. bind
 * finds each child by id in a fixed order and either returns a binding whose fields are all
 * non-null or throws a NullPointerException naming the first missing id.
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

public final class ViewOnBoardingCalendarStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  /**
   * Stored independently of the tvForwarding label with the same suffix. The binding records no
   * parent-child link between them.
   */
  @NonNull
  public final CardView cvForwardingAll;

  @NonNull
  public final CardView cvForwardingNone;

  @NonNull
  public final CardView cvForwardingVip;

  @NonNull
  public final LinearLayout forwardingOptionLL;

  /**
   * Filled from the snake_case id layout_active, as in step 1.
   */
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
   * VectorTextView is the app's own class from the common package. The lookup casts to it, so the
   * layout must place that class or a subclass under these ids.
   */
  @NonNull
  public final VectorTextView tvForwardingAll;

  @NonNull
  public final VectorTextView tvForwardingNone;

  @NonNull
  public final VectorTextView tvForwardingVip;

  /**
   * Typed as plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Private, so it can only be reached through bind, which has already checked every argument for
   * null.
   */
  private ViewOnBoardingCalendarStep2Binding(@NonNull ConstraintLayout rootView,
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
    // Returns the same ConstraintLayout instance that bind received, only cast.
    return rootView;
  }

  @NonNull
  public static ViewOnBoardingCalendarStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnBoardingCalendarStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below when attachToParent is
    // set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_on_boarding_calendar_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnBoardingCalendarStep2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the id
    // that was not found. The order of the lookups decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.contentLL;
      // The generic result is cast to the declared type on assignment, so a view of the wrong
      // class under this id throws a ClassCastException instead of being reported as missing.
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

      // The id here is layout_active, while the field it fills is layoutActive.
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
      // A plain TextView under this id passes the null check but fails the cast to VectorTextView
      // on assignment.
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

      // The root is cast to ConstraintLayout only after all 21 children are found, so a missing
      // child is reported before a wrong root type.
      return new ViewOnBoardingCalendarStep2Binding((ConstraintLayout) rootView, contentLL,
          contentLeftLL, contentRightLL, cvForwardingAll, cvForwardingNone, cvForwardingVip,
          forwardingOptionLL, layoutActive, stepperBulletActive, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, subContentTextView, subTitle1TextView,
          subTitle2TextView, textRL, titleTextView, tvForwardingAll, tvForwardingNone,
          tvForwardingVip, verticalLine);
    }
    // Example: if the layout lacks tvForwardingVip but has every view before it, id holds
    // R.id.tvForwardingVip here, and the message ends in id/tvForwardingVip. The verticalLine
    // lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
