/*
 * Inflates the fragment_call_identification_start layout and gathers its root plus twenty-three
 * descendant views into one object, so callers use typed fields instead of repeated lookups. Both
 * inflate overloads end in bind, and bind is the only path that builds an instance. It resolves
 * every required view in a fixed order and only then calls the private constructor. A layout
 * lacking any looked-up id makes bind throw rather than return a partly filled binding, so every
 * public field is non-null once an instance exists, and the root must be a RelativeLayout because
 * bind casts it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.miverix.android.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; all fields are final,
 * so the set of views is fixed once bind succeeds.
 */
public final class FragmentCallIdentificationStartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These public fields point at views inside the inflated hierarchy that bind found under the
   * root, so changes made through them show up in that hierarchy directly.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnGotoSetup;

  @NonNull
  public final MaterialButton btnSimulate;

  @NonNull
  public final MaterialCardView cardError;

  @NonNull
  public final MaterialCardView cardWarning;

  @NonNull
  public final MaterialButton expressSetupButton;

  @NonNull
  public final ShapeableImageView icError;

  @NonNull
  public final ShapeableImageView icWarning;

  @NonNull
  public final ImageView imgStatic;

  @NonNull
  public final SwitchCompat incomingCallSwitch;

  @NonNull
  public final ScrollView layoutMain;

  @NonNull
  public final LinearLayout layoutNumbers;

  @NonNull
  public final LinearLayout layoutShowNumbers;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final TextView numbersTitle;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final LinearLayout settingsLL;

  @NonNull
  public final LinearLayout startLL;

  @NonNull
  public final TextView switchTitle;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textNotEnabled;

  @NonNull
  public final TextView textWarning;

  @NonNull
  public final YouTubePlayerView thirdPartyPlayerView;

  private FragmentCallIdentificationStartBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnGotoSetup,
      @NonNull MaterialButton btnSimulate, @NonNull MaterialCardView cardError,
      @NonNull MaterialCardView cardWarning, @NonNull MaterialButton expressSetupButton,
      @NonNull ShapeableImageView icError, @NonNull ShapeableImageView icWarning,
      @NonNull ImageView imgStatic, @NonNull SwitchCompat incomingCallSwitch,
      @NonNull ScrollView layoutMain, @NonNull LinearLayout layoutNumbers,
      @NonNull LinearLayout layoutShowNumbers, @NonNull LinearLayout layoutSwitch,
      @NonNull TextView numbersTitle, @NonNull ProgressBar progressIndicator,
      @NonNull LinearLayout settingsLL, @NonNull LinearLayout startLL,
      @NonNull TextView switchTitle, @NonNull TextView textError, @NonNull TextView textNotEnabled,
      @NonNull TextView textWarning, @NonNull YouTubePlayerView thirdPartyPlayerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGotoSetup = btnGotoSetup;
    this.btnSimulate = btnSimulate;
    this.cardError = cardError;
    this.cardWarning = cardWarning;
    this.expressSetupButton = expressSetupButton;
    this.icError = icError;
    this.icWarning = icWarning;
    this.imgStatic = imgStatic;
    this.incomingCallSwitch = incomingCallSwitch;
    this.layoutMain = layoutMain;
    this.layoutNumbers = layoutNumbers;
    this.layoutShowNumbers = layoutShowNumbers;
    this.layoutSwitch = layoutSwitch;
    this.numbersTitle = numbersTitle;
    this.progressIndicator = progressIndicator;
    this.settingsLL = settingsLL;
    this.startLL = startLL;
    this.switchTitle = switchTitle;
    this.textError = textError;
    this.textNotEnabled = textNotEnabled;
    this.textWarning = textWarning;
    this.thirdPartyPlayerView = thirdPartyPlayerView;
  }

  /**
   * Returns the root given to bind or produced by inflate; the covariant RelativeLayout return
   * type saves callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallIdentificationStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no parent-derived layout params and is attached nowhere, so
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallIdentificationStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; passing parent still lets it create layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_call_identification_start, parent, false);
    // Attaching is done by hand, so a true attachToParent needs a non-null parent, otherwise
    // addView is invoked on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to the parent before bind runs, so a layout missing a required id
    // throws here after the attach has happened.
    return bind(root);
  }

  @NonNull
  public static FragmentCallIdentificationStartBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which the error path turns into a readable name.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out, skipping the constructor
    // and falling through to the exception, while a full run returns from inside.
    missingId: {
      // Lookups run in this order, so with several ids missing only the first is reported; for
      // example, with btn_simulate and text_error both absent the message names btn_simulate.
      id = R.id.btn_cancel;
      // findChildViewById searches below the root and returns null when nothing matches; the
      // result is cast to the declared type, so a view of another class under this id throws a
      // ClassCastException instead of taking the missing-id path.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_goto_setup;
      MaterialButton btnGotoSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSetup == null) {
        break missingId;
      }

      id = R.id.btn_simulate;
      MaterialButton btnSimulate = ViewBindings.findChildViewById(rootView, id);
      if (btnSimulate == null) {
        break missingId;
      }

      id = R.id.card_error;
      MaterialCardView cardError = ViewBindings.findChildViewById(rootView, id);
      if (cardError == null) {
        break missingId;
      }

      id = R.id.card_warning;
      MaterialCardView cardWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardWarning == null) {
        break missingId;
      }

      id = R.id.express_setup_button;
      MaterialButton expressSetupButton = ViewBindings.findChildViewById(rootView, id);
      if (expressSetupButton == null) {
        break missingId;
      }

      id = R.id.ic_error;
      ShapeableImageView icError = ViewBindings.findChildViewById(rootView, id);
      if (icError == null) {
        break missingId;
      }

      id = R.id.ic_warning;
      ShapeableImageView icWarning = ViewBindings.findChildViewById(rootView, id);
      if (icWarning == null) {
        break missingId;
      }

      id = R.id.img_static;
      ImageView imgStatic = ViewBindings.findChildViewById(rootView, id);
      if (imgStatic == null) {
        break missingId;
      }

      id = R.id.incomingCall_switch;
      SwitchCompat incomingCallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallSwitch == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_numbers;
      LinearLayout layoutNumbers = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumbers == null) {
        break missingId;
      }

      id = R.id.layout_show_numbers;
      LinearLayout layoutShowNumbers = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowNumbers == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.numbers_title;
      TextView numbersTitle = ViewBindings.findChildViewById(rootView, id);
      if (numbersTitle == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.settingsLL;
      LinearLayout settingsLL = ViewBindings.findChildViewById(rootView, id);
      if (settingsLL == null) {
        break missingId;
      }

      id = R.id.startLL;
      LinearLayout startLL = ViewBindings.findChildViewById(rootView, id);
      if (startLL == null) {
        break missingId;
      }

      id = R.id.switch_title;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_not_enabled;
      TextView textNotEnabled = ViewBindings.findChildViewById(rootView, id);
      if (textNotEnabled == null) {
        break missingId;
      }

      id = R.id.text_warning;
      TextView textWarning = ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      id = R.id.third_party_player_view;
      YouTubePlayerView thirdPartyPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyPlayerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws a ClassCastException
      // even when all child ids were found.
      return new FragmentCallIdentificationStartBinding((RelativeLayout) rootView, btnCancel,
          btnGotoSetup, btnSimulate, cardError, cardWarning, expressSetupButton, icError, icWarning,
          imgStatic, incomingCallSwitch, layoutMain, layoutNumbers, layoutShowNumbers, layoutSwitch,
          numbersTitle, progressIndicator, settingsLL, startLL, switchTitle, textError,
          textNotEnabled, textWarning, thirdPartyPlayerView);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so handlers catching other exception types will not
    // intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
