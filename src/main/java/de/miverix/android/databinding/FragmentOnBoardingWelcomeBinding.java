/*
 * Wraps an inflated welcome onboarding layout whose root is a ConstraintLayout, and exposes 23 of
 * its descendant views as final fields so callers need no id lookups of their own. Both inflate
 * overloads build the view tree and hand its root to bind. bind finds each required view by id in
 * a fixed order and calls the private constructor only once all of them are found. If any is
 * absent, it throws a NullPointerException naming the first missing id, so a binding never exists
 * with a view left out.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.miverix.android.R;

public final class FragmentOnBoardingWelcomeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView detailTextView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView imgBg1;

    @NonNull
    public final ImageView imgOnboardingArrow;

    @NonNull
    public final ImageView imgOnboardingBlockBack;

    @NonNull
    public final ImageView imgOnboardingBlockFront;

    @NonNull
    public final ImageView imgOnboardingBorderPhone;

    @NonNull
    public final ImageView imgOnboardingIc1;

    @NonNull
    public final ImageView imgOnboardingIc2;

    @NonNull
    public final ImageView imgOnboardingIc3;

    @NonNull
    public final ImageView imgOnboardingIc4;

    @NonNull
    public final ImageView imgOnboardingPhone;

    @NonNull
    public final ImageView imgOnboardingRingNBorder;

    @NonNull
    public final ImageView imgOnboardingSecretary;

    @NonNull
    public final ImageView imgOnboardingStarBig;

    @NonNull
    public final ImageView imgOnboardingStarRightBig;

    @NonNull
    public final ImageView imgOnboardingStarSmall;

    @NonNull
    public final MotionLayout motionAnim;

    @NonNull
    public final CircularProgressIndicator onboardingProgress;

    @NonNull
    public final Button startButton;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textViewSub;

    /**
     * Only bind calls this, and only after every lookup succeeded, so no argument is null.
     * Argument order must match the call in bind: many parameters share the type ImageView, so a
     * swap would still compile but would bind the wrong views.
     */
    private FragmentOnBoardingWelcomeBinding(@NonNull ConstraintLayout rootView,
        @NonNull RelativeLayout bottomLayout, @NonNull TextView detailTextView,
        @NonNull LinearLayout headerLayout, @NonNull ImageView imgBg1,
        @NonNull ImageView imgOnboardingArrow, @NonNull ImageView imgOnboardingBlockBack,
        @NonNull ImageView imgOnboardingBlockFront, @NonNull ImageView imgOnboardingBorderPhone,
        @NonNull ImageView imgOnboardingIc1, @NonNull ImageView imgOnboardingIc2,
        @NonNull ImageView imgOnboardingIc3, @NonNull ImageView imgOnboardingIc4,
        @NonNull ImageView imgOnboardingPhone, @NonNull ImageView imgOnboardingRingNBorder,
        @NonNull ImageView imgOnboardingSecretary, @NonNull ImageView imgOnboardingStarBig,
        @NonNull ImageView imgOnboardingStarRightBig, @NonNull ImageView imgOnboardingStarSmall,
        @NonNull MotionLayout motionAnim, @NonNull CircularProgressIndicator onboardingProgress,
        @NonNull Button startButton, @NonNull TextView textView, @NonNull TextView textViewSub) {
      this.rootView = rootView;
      this.bottomLayout = bottomLayout;
      this.detailTextView = detailTextView;
      this.headerLayout = headerLayout;
      this.imgBg1 = imgBg1;
      this.imgOnboardingArrow = imgOnboardingArrow;
      this.imgOnboardingBlockBack = imgOnboardingBlockBack;
      this.imgOnboardingBlockFront = imgOnboardingBlockFront;
      this.imgOnboardingBorderPhone = imgOnboardingBorderPhone;
      this.imgOnboardingIc1 = imgOnboardingIc1;
      this.imgOnboardingIc2 = imgOnboardingIc2;
      this.imgOnboardingIc3 = imgOnboardingIc3;
      this.imgOnboardingIc4 = imgOnboardingIc4;
      this.imgOnboardingPhone = imgOnboardingPhone;
      this.imgOnboardingRingNBorder = imgOnboardingRingNBorder;
      this.imgOnboardingSecretary = imgOnboardingSecretary;
      this.imgOnboardingStarBig = imgOnboardingStarBig;
      this.imgOnboardingStarRightBig = imgOnboardingStarRightBig;
      this.imgOnboardingStarSmall = imgOnboardingStarSmall;
      this.motionAnim = motionAnim;
      this.onboardingProgress = onboardingProgress;
      this.startButton = startButton;
      this.textView = textView;
      this.textViewSub = textViewSub;
    }

    /**
     * Returns the ConstraintLayout passed to bind itself, not a new view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * With no parent, the inflater cannot turn the root's layout attributes into layout params,
     * and the root is left detached for the caller to place.
     */
    @NonNull
    public static FragmentOnBoardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, since it is dereferenced without a
     * check.
     */
    @NonNull
    public static FragmentOnBoardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes false even when attaching, so the call returns the inflated root rather than
      // parent, while parent still lets the inflater build fitting layout params. The root is then
      // added by hand, keeping the view that bind needs.
      View root = inflater.inflate(R.layout.fragment_on_boarding_welcome, parent, false);
      // The root is added before bind runs, so a bind failure leaves it already inside parent.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout and it
     * holds every id below. ViewBindings.findChildViewById searches the root's children, so the
     * root's own id is never matched here.
     */
    @NonNull
    public static FragmentOnBoardingWelcomeBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is missing.
      int id;
      // Every failed lookup breaks out with id still set to the id just tried. The block can only
      // end normally through its return, so the code after it runs only on failure.
      missingId: {
        // Lookups stop at the first null, so a layout lacking several ids reports only the
        // earliest. For example, if img_onboarding_ic_3 and start_button are both absent, the
        // eleventh lookup fails and the message names only img_onboarding_ic_3.
        id = R.id.bottom_layout;
        // findChildViewById is generic in its return type, so this assignment casts. An id found
        // on a view of another class fails with ClassCastException, not with the missing-view
        // error.
        RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
          break missingId;
        }

        id = R.id.detail_text_view;
        TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
        if (detailTextView == null) {
          break missingId;
        }

        id = R.id.header_layout;
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
          break missingId;
        }

        id = R.id.img_bg_1;
        ImageView imgBg1 = ViewBindings.findChildViewById(rootView, id);
        if (imgBg1 == null) {
          break missingId;
        }

        id = R.id.img_onboarding_arrow;
        ImageView imgOnboardingArrow = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingArrow == null) {
          break missingId;
        }

        id = R.id.img_onboarding_block_back;
        ImageView imgOnboardingBlockBack = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingBlockBack == null) {
          break missingId;
        }

        id = R.id.img_onboarding_block_front;
        ImageView imgOnboardingBlockFront = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingBlockFront == null) {
          break missingId;
        }

        id = R.id.img_onboarding_border_phone;
        ImageView imgOnboardingBorderPhone = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingBorderPhone == null) {
          break missingId;
        }

        id = R.id.img_onboarding_ic_1;
        ImageView imgOnboardingIc1 = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingIc1 == null) {
          break missingId;
        }

        id = R.id.img_onboarding_ic_2;
        ImageView imgOnboardingIc2 = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingIc2 == null) {
          break missingId;
        }

        id = R.id.img_onboarding_ic_3;
        ImageView imgOnboardingIc3 = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingIc3 == null) {
          break missingId;
        }

        id = R.id.img_onboarding_ic_4;
        ImageView imgOnboardingIc4 = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingIc4 == null) {
          break missingId;
        }

        id = R.id.img_onboarding_phone;
        ImageView imgOnboardingPhone = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingPhone == null) {
          break missingId;
        }

        id = R.id.img_onboarding_ring_n_border;
        ImageView imgOnboardingRingNBorder = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingRingNBorder == null) {
          break missingId;
        }

        id = R.id.img_onboarding_secretary;
        ImageView imgOnboardingSecretary = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingSecretary == null) {
          break missingId;
        }

        id = R.id.img_onboarding_star_big;
        ImageView imgOnboardingStarBig = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingStarBig == null) {
          break missingId;
        }

        id = R.id.img_onboarding_star_right_big;
        ImageView imgOnboardingStarRightBig = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingStarRightBig == null) {
          break missingId;
        }

        id = R.id.img_onboarding_star_small;
        ImageView imgOnboardingStarSmall = ViewBindings.findChildViewById(rootView, id);
        if (imgOnboardingStarSmall == null) {
          break missingId;
        }

        id = R.id.motion_anim;
        MotionLayout motionAnim = ViewBindings.findChildViewById(rootView, id);
        if (motionAnim == null) {
          break missingId;
        }

        id = R.id.onboardingProgress;
        CircularProgressIndicator onboardingProgress = ViewBindings.findChildViewById(rootView, id);
        if (onboardingProgress == null) {
          break missingId;
        }

        id = R.id.start_button;
        Button startButton = ViewBindings.findChildViewById(rootView, id);
        if (startButton == null) {
          break missingId;
        }

        id = R.id.text_view;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
          break missingId;
        }

        id = R.id.text_view_sub;
        TextView textViewSub = ViewBindings.findChildViewById(rootView, id);
        if (textViewSub == null) {
          break missingId;
        }

        // The root is cast only after all 23 lookups succeed, so a root that is not a
        // ConstraintLayout fails here with ClassCastException.
        return new FragmentOnBoardingWelcomeBinding((ConstraintLayout) rootView, bottomLayout,
            detailTextView, headerLayout, imgBg1, imgOnboardingArrow, imgOnboardingBlockBack,
            imgOnboardingBlockFront, imgOnboardingBorderPhone, imgOnboardingIc1, imgOnboardingIc2,
            imgOnboardingIc3, imgOnboardingIc4, imgOnboardingPhone, imgOnboardingRingNBorder,
            imgOnboardingSecretary, imgOnboardingStarBig, imgOnboardingStarRightBig,
            imgOnboardingStarSmall, motionAnim, onboardingProgress, startButton, textView,
            textViewSub);
      }
      // getResourceName turns the numeric id into a name of the form package:id/entry, so the
      // message points at the layout entry rather than a raw number.
      String missingId = rootView.getResources().getResourceName(id);
      // Nothing catches this, so it reaches callers of both inflate and bind.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
