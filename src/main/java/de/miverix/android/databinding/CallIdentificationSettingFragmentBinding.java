/*
 * Binds the views of the call_identification_setting_fragment layout to typed fields so callers
 * avoid repeated id lookups. Either inflate overload creates the view tree and hands its root to
 * bind, which searches that tree for each id and builds the single immutable holder. Most views
 * are required, and bind throws naming the first one it cannot find. The five fake-call views and
 * the prefix field may be absent, in which case their fields stay null. getRoot returns the
 * inflated LinearLayout for the caller to attach or return as the fragment's view.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

/**
 * Instances are built only through bind, so every non-null field refers to a view inside
 * rootView's tree.
 */
public final class CallIdentificationSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final RelativeLayout callIdentificationLayout;

  @NonNull
  public final TextView callIdentificationSubtitle;

  @NonNull
  public final SwitchCompat callIdentificationSwitch;

  @NonNull
  public final TextView callIdentificationTitle;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText destinationNumber;

  /**
   * These six nullable fields (fakeCallLayout through fakeCallTitle, plus prefixEdittext) are null
   * when the layout lacks them, so callers must null-check before use.
   */
  @Nullable
  public final RelativeLayout fakeCallLayout;

  @Nullable
  public final View fakeCallSeparator;

  @Nullable
  public final TextView fakeCallSubtitle;

  @Nullable
  public final SwitchCompat fakeCallSwitch;

  @Nullable
  public final TextView fakeCallTitle;

  @NonNull
  public final LinearLayout forwardingLayout;

  @NonNull
  public final ImageView imgValidity;

  @Nullable
  public final EditText prefixEdittext;

  @NonNull
  public final AppCompatButton previewButton;

  @NonNull
  public final TextView titleTextview;

  /**
   * Private, so the only route to an instance is bind, which has already checked every required
   * argument for null.
   */
  private CallIdentificationSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull RelativeLayout callIdentificationLayout,
      @NonNull TextView callIdentificationSubtitle,
      @NonNull SwitchCompat callIdentificationSwitch, @NonNull TextView callIdentificationTitle,
      @NonNull CountryCodePicker ccp, @NonNull EditText destinationNumber,
      @Nullable RelativeLayout fakeCallLayout, @Nullable View fakeCallSeparator,
      @Nullable TextView fakeCallSubtitle, @Nullable SwitchCompat fakeCallSwitch,
      @Nullable TextView fakeCallTitle, @NonNull LinearLayout forwardingLayout,
      @NonNull ImageView imgValidity, @Nullable EditText prefixEdittext,
      @NonNull AppCompatButton previewButton, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.callIdentificationLayout = callIdentificationLayout;
    this.callIdentificationSubtitle = callIdentificationSubtitle;
    this.callIdentificationSwitch = callIdentificationSwitch;
    this.callIdentificationTitle = callIdentificationTitle;
    this.ccp = ccp;
    this.destinationNumber = destinationNumber;
    this.fakeCallLayout = fakeCallLayout;
    this.fakeCallSeparator = fakeCallSeparator;
    this.fakeCallSubtitle = fakeCallSubtitle;
    this.fakeCallSwitch = fakeCallSwitch;
    this.fakeCallTitle = fakeCallTitle;
    this.forwardingLayout = forwardingLayout;
    this.imgValidity = imgValidity;
    this.prefixEdittext = prefixEdittext;
    this.previewButton = previewButton;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallIdentificationSettingFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters in the root element are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallIdentificationSettingFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.call_identification_setting_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws NullPointerException, so a parent is
      // required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallIdentificationSettingFragmentBinding bind(@NonNull View rootView) {
    // Generated code: a missing required view breaks out with its id for the error message.
    int id;
    // Each required lookup sets id before searching, so a break leaves id holding exactly the view
    // that was missing, and lookups after it are never run.
    missingId: {
      id = R.id.apply_button;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.call_identification_layout;
      RelativeLayout callIdentificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (callIdentificationLayout == null) {
        break missingId;
      }

      id = R.id.call_identification_subtitle;
      TextView callIdentificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (callIdentificationSubtitle == null) {
        break missingId;
      }

      id = R.id.call_identification_switch;
      SwitchCompat callIdentificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (callIdentificationSwitch == null) {
        break missingId;
      }

      id = R.id.call_identification_title;
      TextView callIdentificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (callIdentificationTitle == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.destination_number;
      EditText destinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (destinationNumber == null) {
        break missingId;
      }

      // Optional lookups have no null check, so a missing view here stores null and the search
      // simply continues.
      id = R.id.fake_call_layout;
      RelativeLayout fakeCallLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fake_call_separator;
      View fakeCallSeparator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fake_call_subtitle;
      TextView fakeCallSubtitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fake_call_switch;
      SwitchCompat fakeCallSwitch = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fake_call_title;
      TextView fakeCallTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.forwarding_layout;
      LinearLayout forwardingLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardingLayout == null) {
        break missingId;
      }

      id = R.id.img_validity;
      ImageView imgValidity = ViewBindings.findChildViewById(rootView, id);
      if (imgValidity == null) {
        break missingId;
      }

      id = R.id.prefix_edittext;
      EditText prefixEdittext = ViewBindings.findChildViewById(rootView, id);

      id = R.id.previewButton;
      AppCompatButton previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // All required views were found if control reaches this return; optional ones may still be
      // null.
      return new CallIdentificationSettingFragmentBinding((LinearLayout) rootView, applyButton,
          callIdentificationLayout, callIdentificationSubtitle, callIdentificationSwitch,
          callIdentificationTitle, ccp, destinationNumber, fakeCallLayout, fakeCallSeparator,
          fakeCallSubtitle, fakeCallSwitch, fakeCallTitle, forwardingLayout, imgValidity,
          prefixEdittext, previewButton, titleTextview);
    }
    // Turns the numeric id left by the break into its package-qualified resource name, for example
    // one ending in id/ccp when the country picker is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
