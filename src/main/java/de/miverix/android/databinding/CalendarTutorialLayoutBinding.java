/*
 * Wraps the calendar tutorial screen's view tree so its title, three subtitle lines, image and two
 * buttons can be reached as typed fields. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already inflated tree straight to bind. bind looks up every child
 * by id and fails with a NullPointerException naming the first id it cannot find. Otherwise it
 * builds an immutable binding whose getRoot returns the top LinearLayout.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

/**
 * A view binding implementation for calendar_tutorial_layout.xml
 **/
public final class CalendarTutorialLayoutBinding implements ViewBinding {

  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout only after all
   * lookups succeed, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttons linear layout
   **/
  @NonNull
  public final LinearLayout buttonsLL;

  @NonNull
  public final MaterialButton showMeButton;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView subTitle1TextView;

  @NonNull
  public final TextView subTitle2TextView;

  @NonNull
  public final TextView subTitle3TextView;

  @NonNull
  public final LinearLayout subtitleLL;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView tutorialImage;

  /**
   * Private, so instances come only from bind, and only after every field has been found non-null;
   * all fields are final and never change afterwards.
   */
  private CalendarTutorialLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLL, @NonNull MaterialButton showMeButton,
      @NonNull MaterialButton skipButton, @NonNull TextView subTitle1TextView,
      @NonNull TextView subTitle2TextView, @NonNull TextView subTitle3TextView,
      @NonNull LinearLayout subtitleLL, @NonNull TextView titleTextView,
      @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.buttonsLL = buttonsLL;
    this.showMeButton = showMeButton;
    this.skipButton = skipButton;
    this.subTitle1TextView = subTitle1TextView;
    this.subTitle2TextView = subTitle2TextView;
    this.subTitle3TextView = subTitle3TextView;
    this.subtitleLL = subtitleLL;
    this.titleTextView = titleTextView;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static CalendarTutorialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater only so the root's layout params fit that container, always with
   * attachToRoot false. Attaching is done afterwards by addView, so the value passed to bind is
   * the inflated root and not the parent. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static CalendarTutorialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_tutorial_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before its lookup, so when a lookup returns null and the break leaves
   * the labeled block, id still holds the id that failed. Lookups run in field order and stop at
   * the first miss. For example, if showMeButton and tutorialImage are both absent, the message
   * names showMeButton.
   */
  @NonNull
  public static CalendarTutorialLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonsLL;
      LinearLayout buttonsLL = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLL == null) {
        break missingId;
      }

      id = R.id.showMeButton;
      MaterialButton showMeButton = ViewBindings.findChildViewById(rootView, id);
      if (showMeButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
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

      id = R.id.subTitle3TextView;
      TextView subTitle3TextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitle3TextView == null) {
        break missingId;
      }

      id = R.id.subtitleLL;
      LinearLayout subtitleLL = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLL == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tutorialImage;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      return new CalendarTutorialLayoutBinding((LinearLayout) rootView, buttonsLL, showMeButton,
          skipButton, subTitle1TextView, subTitle2TextView, subTitle3TextView, subtitleLL,
          titleTextView, tutorialImage);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
