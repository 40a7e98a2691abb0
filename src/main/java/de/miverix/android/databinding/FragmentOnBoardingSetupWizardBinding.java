/*
 * Ties the setup wizard onboarding layout to twenty-two typed view fields plus its root. inflate
 * creates the tree from that layout and passes the root to bind. bind looks up every child by id
 * in a fixed order and stops at the first that is absent, reporting it; otherwise it hands all the
 * references to the private constructor. An instance holds nothing but these final references, all
 * set once at construction.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.miverix.android.R;

public final class FragmentOnBoardingSetupWizardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * btn_done and done_button are separate ids, and bind fails unless both are present.
   */
  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imgSecretarySetup;

  @NonNull
  public final LinearLayout layoutDone;

  @NonNull
  public final RelativeLayout layoutImgSecretary;

  @NonNull
  public final LinearLayout layoutSecretaryTop;

  @NonNull
  public final LinearLayout llShadowUpper;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final CircularProgressIndicator onboardingProgress;

  @NonNull
  public final RecyclerView pagingIndicatorRecyclerView;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView textHeadDone;

  @NonNull
  public final TextView textSub2Done;

  @NonNull
  public final TextView textSubDone;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private and reached only from bind after all twenty-two lookups have returned non-null, so no
   * field of an instance is null.
   */
  private FragmentOnBoardingSetupWizardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull FrameLayout bottomLayout,
      @NonNull MaterialButton btnDone, @NonNull MaterialButton doneButton,
      @NonNull LinearLayout headerLayout, @NonNull ImageView imgSecretarySetup,
      @NonNull LinearLayout layoutDone, @NonNull RelativeLayout layoutImgSecretary,
      @NonNull LinearLayout layoutSecretaryTop, @NonNull LinearLayout llShadowUpper,
      @NonNull LottieAnimationView lottieView, @NonNull MaterialButton nextButton,
      @NonNull CircularProgressIndicator onboardingProgress,
      @NonNull RecyclerView pagingIndicatorRecyclerView, @NonNull MaterialButton previousButton,
      @NonNull TextView progressTextView, @NonNull MaterialButton skipButton,
      @NonNull TextView textHeadDone, @NonNull TextView textSub2Done, @NonNull TextView textSubDone,
      @NonNull TextView textTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.btnDone = btnDone;
    this.doneButton = doneButton;
    this.headerLayout = headerLayout;
    this.imgSecretarySetup = imgSecretarySetup;
    this.layoutDone = layoutDone;
    this.layoutImgSecretary = layoutImgSecretary;
    this.layoutSecretaryTop = layoutSecretaryTop;
    this.llShadowUpper = llShadowUpper;
    this.lottieView = lottieView;
    this.nextButton = nextButton;
    this.onboardingProgress = onboardingProgress;
    this.pagingIndicatorRecyclerView = pagingIndicatorRecyclerView;
    this.previousButton = previousButton;
    this.progressTextView = progressTextView;
    this.skipButton = skipButton;
    this.textHeadDone = textHeadDone;
    this.textSub2Done = textSub2Done;
    this.textSubDone = textSubDone;
    this.textTitle = textTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingSetupWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingSetupWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent resolve the root's layout
    // params, while the adding stays under this method's own flag.
    View root = inflater.inflate(R.layout.fragment_on_boarding_setup_wizard, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingSetupWizardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed check jump with one break to the single error path
    // below, instead of repeating the throw for each of the twenty-two views.
    missingId: {
      // Lookups run in the order written, which follows the field names alphabetically, and only
      // the first missing view in that order is named. For example, with skip_button and
      // text_title both absent, the message names skip_button.
      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.img_secretary_setup;
      ImageView imgSecretarySetup = ViewBindings.findChildViewById(rootView, id);
      if (imgSecretarySetup == null) {
        break missingId;
      }

      id = R.id.layout_done;
      LinearLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      id = R.id.layout_img_secretary;
      RelativeLayout layoutImgSecretary = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgSecretary == null) {
        break missingId;
      }

      id = R.id.layout_secretary_top;
      LinearLayout layoutSecretaryTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecretaryTop == null) {
        break missingId;
      }

      id = R.id.llShadowUpper;
      LinearLayout llShadowUpper = ViewBindings.findChildViewById(rootView, id);
      if (llShadowUpper == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.onboardingProgress;
      CircularProgressIndicator onboardingProgress = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProgress == null) {
        break missingId;
      }

      id = R.id.pagingIndicatorRecyclerView;
      RecyclerView pagingIndicatorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pagingIndicatorRecyclerView == null) {
        break missingId;
      }

      id = R.id.previous_button;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.text_head_done;
      TextView textHeadDone = ViewBindings.findChildViewById(rootView, id);
      if (textHeadDone == null) {
        break missingId;
      }

      id = R.id.text_sub2_done;
      TextView textSub2Done = ViewBindings.findChildViewById(rootView, id);
      if (textSub2Done == null) {
        break missingId;
      }

      id = R.id.text_sub_done;
      TextView textSubDone = ViewBindings.findChildViewById(rootView, id);
      if (textSubDone == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every required child exists and the constructor
      // can run.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast is made only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentOnBoardingSetupWizardBinding((ConstraintLayout) rootView, backButton,
          bottomLayout, btnDone, doneButton, headerLayout, imgSecretarySetup, layoutDone,
          layoutImgSecretary, layoutSecretaryTop, llShadowUpper, lottieView, nextButton,
          onboardingProgress, pagingIndicatorRecyclerView, previousButton, progressTextView,
          skipButton, textHeadDone, textSub2Done, textSubDone, textTitle, viewPager2);
    }
    // Only reached through a break, with id left at the failed lookup. getResourceName turns it
    // into a package:id/name string, so the error carries the readable id name instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as this NullPointerException, so bind either returns a complete
    // binding or throws, and never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
