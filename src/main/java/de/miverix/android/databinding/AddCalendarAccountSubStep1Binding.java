/*
 * Wraps the add_calendar_account_sub_step_1 layout in typed fields, including three CardView and
 * three VectorTextView children whose IDs end in All, None and Vip. The layout is created by
 * inflate, which passes its root to bind, or an existing tree is given to bind directly. bind
 * looks up twenty-one children in a set order and builds the object only once every lookup has
 * returned a view; the first missing one stops it with a NullPointerException. The fields are
 * final and set once, so the binding keeps its original view references even if the tree later
 * changes.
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

public final class AddCalendarAccountSubStep1Binding implements ViewBinding {
  /**
   * Private root, returned by getRoot and stored after bind casts it to ConstraintLayout.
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
   * cvForwardingAll, cvForwardingNone and cvForwardingVip are three separate required IDs;
   * removing any one of them from the layout makes bind throw.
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
   * Read from R.id.layout_active, an ID spelled differently from the field.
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
   * Typed as VectorTextView from this app's common package, so the view under R.id.tvForwardingAll
   * must be assignable to that class, or the lookup's cast fails.
   */
  @NonNull
  public final VectorTextView tvForwardingAll;

  @NonNull
  public final VectorTextView tvForwardingNone;

  @NonNull
  public final VectorTextView tvForwardingVip;

  @NonNull
  public final View verticalLine;

  /**
   * Assigns by position; bind passes views in the same order as these parameters, so adding a view
   * means editing both lists together.
   */
  private AddCalendarAccountSubStep1Binding(@NonNull ConstraintLayout rootView,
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
  public static AddCalendarAccountSubStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the root then carries no layout parameters from a container
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCalendarAccountSubStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is needed because inflating with attach set would return parent instead of this
    // layout's root, and bind needs the root. Giving parent still lets LayoutInflater create
    // layout parameters for the root that fit that container.
    View root = inflater.inflate(R.layout.add_calendar_account_sub_step_1, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any tree containing these IDs below rootView, whether inflated here or elsewhere;
   * each call returns a new binding.
   */
  @NonNull
  public static AddCalendarAccountSubStep1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // The id variable is updated before each lookup so the code after the labelled block knows
      // which view was missing. For example, with the three content layouts and all three
      // CardViews present but no forwardingOptionLL, the break leaves id as
      // R.id.forwardingOptionLL.
      id = R.id.contentLL;
      // ViewBindings.findChildViewById checks only views under rootView, never rootView itself,
      // and returns null when none carries this ID; that null is what triggers the break.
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
      // The result is cast to VectorTextView; a view of an incompatible class under this ID throws
      // ClassCastException here instead of reaching the null check.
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

      // Runs only after all twenty-one views were found; the cast on rootView throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new AddCalendarAccountSubStep1Binding((ConstraintLayout) rootView, contentLL,
          contentLeftLL, contentRightLL, cvForwardingAll, cvForwardingNone, cvForwardingVip,
          forwardingOptionLL, layoutActive, stepperBulletActive, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, subContentTextView, subTitle1TextView,
          subTitle2TextView, textRL, titleTextView, tvForwardingAll, tvForwardingNone,
          tvForwardingVip, verticalLine);
    }
    // Gives a name such as "de.miverix.android:id/cvForwardingVip". It is reported as a
    // NullPointerException rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the block is left at the first null and later
    // lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
