/*
 * Wraps the view tree inflated from R.layout.fragment_app_feedback and holds a typed reference to
 * every view it needs, so callers do not repeat ID lookups. Both inflate overloads end in bind.
 * bind resolves each view by ID beneath the root, reuses the root itself as the LinearLayout field
 * main, and only then calls the private constructor, so an instance exists only when every lookup
 * succeeded. The views include four numbered slots, each made of a RelativeLayout, an ImageView
 * and an AppCompatImageView, along with radio buttons, a radio group, an EditText, a
 * MaterialButton and several layouts. The instance keeps no state beyond these final references.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

/**
 * Every field is final and set once in the constructor, and getRoot exposes the top view that the
 * ViewBinding interface requires.
 */
public final class FragmentAppFeedbackBinding implements ViewBinding {
  /**
   * This is the same object as main, kept separately so getRoot can return it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addScreenshot;

  @NonNull
  public final RadioButton checkboxIdea;

  @NonNull
  public final RadioButton checkboxPraise;

  @NonNull
  public final RadioButton checkboxProblem;

  @NonNull
  public final RadioButton checkboxQuestion;

  @NonNull
  public final LinearLayout createInstructionLayout;

  @NonNull
  public final TextView createInstructionTextview;

  @NonNull
  public final RelativeLayout loadingLayout;

  /**
   * It is not looked up by ID: bind fills it with the root view cast to LinearLayout, so it is
   * always identical to rootView and can never be the missing view that bind reports.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText message;

  @NonNull
  public final AppCompatImageView removeScreenshot1;

  @NonNull
  public final AppCompatImageView removeScreenshot2;

  @NonNull
  public final AppCompatImageView removeScreenshot3;

  @NonNull
  public final AppCompatImageView removeScreenshot4;

  @NonNull
  public final RelativeLayout screenShot1;

  @NonNull
  public final RelativeLayout screenShot2;

  @NonNull
  public final RelativeLayout screenShot3;

  @NonNull
  public final RelativeLayout screenShot4;

  @NonNull
  public final ImageView screenshotImage1;

  @NonNull
  public final ImageView screenshotImage2;

  @NonNull
  public final ImageView screenshotImage3;

  @NonNull
  public final ImageView screenshotImage4;

  @NonNull
  public final LinearLayout screenshotsLayout;

  @NonNull
  public final MaterialButton submitTextview;

  @NonNull
  public final RadioGroup typeRadioGroup;

  /**
   * The constructor is private, so bind is the only path that creates an instance, and it stores
   * each argument unchecked because bind has already rejected nulls.
   */
  private FragmentAppFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addScreenshot, @NonNull RadioButton checkboxIdea,
      @NonNull RadioButton checkboxPraise, @NonNull RadioButton checkboxProblem,
      @NonNull RadioButton checkboxQuestion, @NonNull LinearLayout createInstructionLayout,
      @NonNull TextView createInstructionTextview, @NonNull RelativeLayout loadingLayout,
      @NonNull LinearLayout main, @NonNull EditText message,
      @NonNull AppCompatImageView removeScreenshot1,
      @NonNull AppCompatImageView removeScreenshot2,
      @NonNull AppCompatImageView removeScreenshot3,
      @NonNull AppCompatImageView removeScreenshot4, @NonNull RelativeLayout screenShot1,
      @NonNull RelativeLayout screenShot2, @NonNull RelativeLayout screenShot3,
      @NonNull RelativeLayout screenShot4, @NonNull ImageView screenshotImage1,
      @NonNull ImageView screenshotImage2, @NonNull ImageView screenshotImage3,
      @NonNull ImageView screenshotImage4, @NonNull LinearLayout screenshotsLayout,
      @NonNull MaterialButton submitTextview, @NonNull RadioGroup typeRadioGroup) {
    this.rootView = rootView;
    this.addScreenshot = addScreenshot;
    this.checkboxIdea = checkboxIdea;
    this.checkboxPraise = checkboxPraise;
    this.checkboxProblem = checkboxProblem;
    this.checkboxQuestion = checkboxQuestion;
    this.createInstructionLayout = createInstructionLayout;
    this.createInstructionTextview = createInstructionTextview;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.message = message;
    this.removeScreenshot1 = removeScreenshot1;
    this.removeScreenshot2 = removeScreenshot2;
    this.removeScreenshot3 = removeScreenshot3;
    this.removeScreenshot4 = removeScreenshot4;
    this.screenShot1 = screenShot1;
    this.screenShot2 = screenShot2;
    this.screenShot3 = screenShot3;
    this.screenShot4 = screenShot4;
    this.screenshotImage1 = screenshotImage1;
    this.screenshotImage2 = screenshotImage2;
    this.screenshotImage3 = screenshotImage3;
    this.screenshotImage4 = screenshotImage4;
    this.screenshotsLayout = screenshotsLayout;
    this.submitTextview = submitTextview;
    this.typeRadioGroup = typeRadioGroup;
  }

  /**
   * Returns the LinearLayout that inflate produced or that bind received, the view a fragment or
   * activity would display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout_ attributes on the root have no
   * parent LayoutParams to resolve against.
   */
  @NonNull
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the new view is added to it with
   * addView.
   */
  @NonNull
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always giving false lets the inflater build the root's LayoutParams from
    // the parent without attaching it. This also makes the inflater return the layout's own root
    // rather than parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_app_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Binds an existing view tree, which must have a LinearLayout root with every required ID
   * beneath it; otherwise a cast fails with ClassCastException or the lookup ends in a
   * NullPointerException.
   */
  @NonNull
  public static FragmentAppFeedbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an exception naming its ID.
    int id;
    // The labelled block lets each failed lookup leave with break while id still holds the ID that
    // failed; the success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.add_screenshot;
      // findChildViewById searches the root's descendants, and its result is cast to the declared
      // type on assignment, so a view of another class under this ID throws ClassCastException.
      RelativeLayout addScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (addScreenshot == null) {
        break missingId;
      }

      // Order matters only for the error: if both checkbox_idea and message are missing, the
      // exception names checkbox_idea because it is checked first.
      id = R.id.checkbox_idea;
      RadioButton checkboxIdea = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIdea == null) {
        break missingId;
      }

      id = R.id.checkbox_praise;
      RadioButton checkboxPraise = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPraise == null) {
        break missingId;
      }

      id = R.id.checkbox_problem;
      RadioButton checkboxProblem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxProblem == null) {
        break missingId;
      }

      id = R.id.checkbox_question;
      RadioButton checkboxQuestion = ViewBindings.findChildViewById(rootView, id);
      if (checkboxQuestion == null) {
        break missingId;
      }

      id = R.id.create_instruction_layout;
      LinearLayout createInstructionLayout = ViewBindings.findChildViewById(rootView, id);
      if (createInstructionLayout == null) {
        break missingId;
      }

      id = R.id.create_instruction_textview;
      TextView createInstructionTextview = ViewBindings.findChildViewById(rootView, id);
      if (createInstructionTextview == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException before the remaining lookups if the root is not a
      // LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The four slots are not checked slot by slot: all four remove icons come first, then all
      // four RelativeLayouts, then all four ImageViews.
      id = R.id.remove_screenshot_1;
      AppCompatImageView removeScreenshot1 = ViewBindings.findChildViewById(rootView, id);
      if (removeScreenshot1 == null) {
        break missingId;
      }

      id = R.id.remove_screenshot_2;
      AppCompatImageView removeScreenshot2 = ViewBindings.findChildViewById(rootView, id);
      if (removeScreenshot2 == null) {
        break missingId;
      }

      id = R.id.remove_screenshot_3;
      AppCompatImageView removeScreenshot3 = ViewBindings.findChildViewById(rootView, id);
      if (removeScreenshot3 == null) {
        break missingId;
      }

      id = R.id.remove_screenshot_4;
      AppCompatImageView removeScreenshot4 = ViewBindings.findChildViewById(rootView, id);
      if (removeScreenshot4 == null) {
        break missingId;
      }

      id = R.id.screen_shot_1;
      RelativeLayout screenShot1 = ViewBindings.findChildViewById(rootView, id);
      if (screenShot1 == null) {
        break missingId;
      }

      id = R.id.screen_shot_2;
      RelativeLayout screenShot2 = ViewBindings.findChildViewById(rootView, id);
      if (screenShot2 == null) {
        break missingId;
      }

      id = R.id.screen_shot_3;
      RelativeLayout screenShot3 = ViewBindings.findChildViewById(rootView, id);
      if (screenShot3 == null) {
        break missingId;
      }

      id = R.id.screen_shot_4;
      RelativeLayout screenShot4 = ViewBindings.findChildViewById(rootView, id);
      if (screenShot4 == null) {
        break missingId;
      }

      id = R.id.screenshot_image_1;
      ImageView screenshotImage1 = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImage1 == null) {
        break missingId;
      }

      id = R.id.screenshot_image_2;
      ImageView screenshotImage2 = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImage2 == null) {
        break missingId;
      }

      id = R.id.screenshot_image_3;
      ImageView screenshotImage3 = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImage3 == null) {
        break missingId;
      }

      id = R.id.screenshot_image_4;
      ImageView screenshotImage4 = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImage4 == null) {
        break missingId;
      }

      id = R.id.screenshots_layout;
      LinearLayout screenshotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsLayout == null) {
        break missingId;
      }

      id = R.id.submit_textview;
      MaterialButton submitTextview = ViewBindings.findChildViewById(rootView, id);
      if (submitTextview == null) {
        break missingId;
      }

      id = R.id.type_radio_group;
      RadioGroup typeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again here and passed alongside
      // main, so both fields hold the same view.
      return new FragmentAppFeedbackBinding((LinearLayout) rootView, addScreenshot, checkboxIdea,
          checkboxPraise, checkboxProblem, checkboxQuestion, createInstructionLayout,
          createInstructionTextview, loadingLayout, main, message, removeScreenshot1,
          removeScreenshot2, removeScreenshot3, removeScreenshot4, screenShot1, screenShot2,
          screenShot3, screenShot4, screenshotImage1, screenshotImage2, screenshotImage3,
          screenshotImage4, screenshotsLayout, submitTextview, typeRadioGroup);
    }
    // Turns the int ID into its full resource name in package:id/entry form, so the message says
    // which view is absent, for example ending in id/message when that EditText is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, because inflate and bind are declared
    // @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
