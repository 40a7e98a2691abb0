/*
 * Holds typed references to the views of the settings_fragment layout so callers can reach them
 * without their own lookups. A caller inflates through either inflate overload, which both end in
 * bind, or calls bind directly on a root that is already inflated. bind looks up each id below
 * that root, keeps the results in locals and passes them by position to the private constructor. A
 * view whose lookup is followed by a null check is required, and its absence makes bind throw a
 * NullPointerException that names the id. The three change password views are stored as found and
 * may be null. The root must be a ScrollView, because bind casts it to one.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * Instances come only from bind, since the constructor is private. Their fields are final and set
 * once, so a binding keeps pointing at the hierarchy it was built from. Inflating again needs a
 * new binding.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each settings row is a RelativeLayout field with a subtitle and a title TextView beside it.
   * All three here are non-null, because bind throws before construction if any of their ids is
   * not found.
   */
  @NonNull
  public final RelativeLayout calendarSettingLayout;

  @NonNull
  public final TextView calendarSettingSubtitle;

  @NonNull
  public final TextView calendarSettingTitle;

  /**
   * bind fetches this without a null check and stores whatever the lookup returns. It is null when
   * the inflated layout has no view with this id, so callers must test it before setting listeners
   * or visibility.
   */
  @Nullable
  public final RelativeLayout changePasswordLayout;

  /**
   * Nullable for the same reason as changePasswordLayout: the lookup result is stored unchecked,
   * and it can be null independently of the layout field.
   */
  @Nullable
  public final TextView changePasswordSubtitle;

  /**
   * Also stored unchecked, so the layout, subtitle and title of change password may each be null
   * or present on its own.
   */
  @Nullable
  public final TextView changePasswordTitle;

  @NonNull
  public final RelativeLayout contactVipLayout;

  @NonNull
  public final TextView contactVipSubtitle;

  @NonNull
  public final TextView contactVipTitle;

  @NonNull
  public final RelativeLayout dayPlannerLayout;

  @NonNull
  public final TextView dayPlannerSubtitle;

  @NonNull
  public final TextView dayPlannerTitle;

  @NonNull
  public final RelativeLayout forwardingNumberLayout;

  @NonNull
  public final TextView forwardingNumberSubtitle;

  @NonNull
  public final TextView forwardingNumberTitle;

  @NonNull
  public final RelativeLayout greetingsLayout;

  @NonNull
  public final TextView greetingsSubtitle;

  @NonNull
  public final TextView greetingsTitle;

  /**
   * Typed ImageView rather than TextView, so a view of another type under this id fails with a
   * ClassCastException in bind, not with the missing-view exception.
   */
  @NonNull
  public final ImageView icRightIncomingCall;

  @NonNull
  public final RelativeLayout imprintLayout;

  @NonNull
  public final TextView imprintSubtitle;

  @NonNull
  public final TextView imprintTitle;

  @NonNull
  public final RelativeLayout incomingCallPreview;

  @NonNull
  public final TextView incomingCallPreviewSubtitle;

  @NonNull
  public final TextView incomingCallPreviewTitle;

  @NonNull
  public final RelativeLayout languageLayout;

  @NonNull
  public final TextView languageSubtitle;

  /**
   * The language row has an extra TextView besides its subtitle and title. All three are required,
   * so the row needs four ids present.
   */
  @NonNull
  public final TextView languageTextview;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final RelativeLayout magicButtonLayout;

  @NonNull
  public final TextView magicButtonSubtitle;

  @NonNull
  public final TextView magicButtonTitle;

  @NonNull
  public final RelativeLayout notificationLayout;

  @NonNull
  public final TextView notificationSubtitle;

  /**
   * The only SwitchCompat here, which gives callers the checked state and change listeners without
   * a cast.
   */
  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final TextView privacySubtitle;

  @NonNull
  public final TextView privacyTitle;

  /**
   * Declared as plain View, so any view type under this id satisfies bind. Callers only get View
   * methods unless they cast.
   */
  @NonNull
  public final View seperatorDayplanner;

  @NonNull
  public final RelativeLayout transferCallLayout;

  @NonNull
  public final TextView transferCallSubtitle;

  @NonNull
  public final TextView transferCallTitle;

  @NonNull
  public final RelativeLayout tryOutLayout;

  @NonNull
  public final TextView tryOutSubtitle;

  @NonNull
  public final TextView tryOutTitle;

  @NonNull
  public final TextView versionDetailTv;

  @NonNull
  public final ImageView versionImg;

  @NonNull
  public final RelativeLayout versionLayout;

  @NonNull
  public final TextView versionTitleTv;

  /**
   * Takes its arguments by position in the same order as the field list. Swapping two arguments of
   * the same type, such as two TextViews, still compiles but binds the wrong views, so keep this
   * order in step with the call in bind.
   */
  private SettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout calendarSettingLayout, @NonNull TextView calendarSettingSubtitle,
      @NonNull TextView calendarSettingTitle, @Nullable RelativeLayout changePasswordLayout,
      @Nullable TextView changePasswordSubtitle, @Nullable TextView changePasswordTitle,
      @NonNull RelativeLayout contactVipLayout, @NonNull TextView contactVipSubtitle,
      @NonNull TextView contactVipTitle, @NonNull RelativeLayout dayPlannerLayout,
      @NonNull TextView dayPlannerSubtitle, @NonNull TextView dayPlannerTitle,
      @NonNull RelativeLayout forwardingNumberLayout, @NonNull TextView forwardingNumberSubtitle,
      @NonNull TextView forwardingNumberTitle, @NonNull RelativeLayout greetingsLayout,
      @NonNull TextView greetingsSubtitle, @NonNull TextView greetingsTitle,
      @NonNull ImageView icRightIncomingCall, @NonNull RelativeLayout imprintLayout,
      @NonNull TextView imprintSubtitle, @NonNull TextView imprintTitle,
      @NonNull RelativeLayout incomingCallPreview, @NonNull TextView incomingCallPreviewSubtitle,
      @NonNull TextView incomingCallPreviewTitle, @NonNull RelativeLayout languageLayout,
      @NonNull TextView languageSubtitle, @NonNull TextView languageTextview,
      @NonNull TextView languageTitle, @NonNull RelativeLayout magicButtonLayout,
      @NonNull TextView magicButtonSubtitle, @NonNull TextView magicButtonTitle,
      @NonNull RelativeLayout notificationLayout, @NonNull TextView notificationSubtitle,
      @NonNull SwitchCompat notificationSwitch, @NonNull TextView notificationTitle,
      @NonNull RelativeLayout privacyLayout, @NonNull TextView privacySubtitle,
      @NonNull TextView privacyTitle, @NonNull View seperatorDayplanner,
      @NonNull RelativeLayout transferCallLayout, @NonNull TextView transferCallSubtitle,
      @NonNull TextView transferCallTitle, @NonNull RelativeLayout tryOutLayout,
      @NonNull TextView tryOutSubtitle, @NonNull TextView tryOutTitle,
      @NonNull TextView versionDetailTv, @NonNull ImageView versionImg,
      @NonNull RelativeLayout versionLayout, @NonNull TextView versionTitleTv) {
    this.rootView = rootView;
    this.calendarSettingLayout = calendarSettingLayout;
    this.calendarSettingSubtitle = calendarSettingSubtitle;
    this.calendarSettingTitle = calendarSettingTitle;
    // Copied without a null check, unlike what the annotations on the required fields imply for
    // those; this one and the next two may hold null.
    this.changePasswordLayout = changePasswordLayout;
    this.changePasswordSubtitle = changePasswordSubtitle;
    this.changePasswordTitle = changePasswordTitle;
    this.contactVipLayout = contactVipLayout;
    this.contactVipSubtitle = contactVipSubtitle;
    this.contactVipTitle = contactVipTitle;
    this.dayPlannerLayout = dayPlannerLayout;
    this.dayPlannerSubtitle = dayPlannerSubtitle;
    this.dayPlannerTitle = dayPlannerTitle;
    this.forwardingNumberLayout = forwardingNumberLayout;
    this.forwardingNumberSubtitle = forwardingNumberSubtitle;
    this.forwardingNumberTitle = forwardingNumberTitle;
    this.greetingsLayout = greetingsLayout;
    this.greetingsSubtitle = greetingsSubtitle;
    this.greetingsTitle = greetingsTitle;
    this.icRightIncomingCall = icRightIncomingCall;
    this.imprintLayout = imprintLayout;
    this.imprintSubtitle = imprintSubtitle;
    this.imprintTitle = imprintTitle;
    this.incomingCallPreview = incomingCallPreview;
    this.incomingCallPreviewSubtitle = incomingCallPreviewSubtitle;
    this.incomingCallPreviewTitle = incomingCallPreviewTitle;
    this.languageLayout = languageLayout;
    this.languageSubtitle = languageSubtitle;
    this.languageTextview = languageTextview;
    this.languageTitle = languageTitle;
    this.magicButtonLayout = magicButtonLayout;
    this.magicButtonSubtitle = magicButtonSubtitle;
    this.magicButtonTitle = magicButtonTitle;
    this.notificationLayout = notificationLayout;
    this.notificationSubtitle = notificationSubtitle;
    this.notificationSwitch = notificationSwitch;
    this.notificationTitle = notificationTitle;
    this.privacyLayout = privacyLayout;
    this.privacySubtitle = privacySubtitle;
    this.privacyTitle = privacyTitle;
    this.seperatorDayplanner = seperatorDayplanner;
    this.transferCallLayout = transferCallLayout;
    this.transferCallSubtitle = transferCallSubtitle;
    this.transferCallTitle = transferCallTitle;
    this.tryOutLayout = tryOutLayout;
    this.tryOutSubtitle = tryOutSubtitle;
    this.tryOutTitle = tryOutTitle;
    this.versionDetailTv = versionDetailTv;
    this.versionImg = versionImg;
    this.versionLayout = versionLayout;
    this.versionTitleTv = versionTitleTv;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type ScrollView, so callers get the
   * scroll container without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching is wanted. With true,
    // LayoutInflater.inflate would return the parent instead of the inflated root, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // Attaching is done here by hand so that root stays the inflated ScrollView. A parent passed
    // with attachToParent false is used only for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the root in both cases, so the lookups in bind see the same
    // hierarchy whether or not it was added to a parent.
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Looks up every view in order; the first required one that is missing
    // leaves the block with its id, which is then reported.
    int id;
    // A labelled block rather than a loop or helper. A break jumps straight past the return to the
    // throw, carrying the current id, while a full pass returns from inside the block.
    missingId: {
      // The id is assigned before each required lookup so that, if the lookup fails, the break
      // leaves the exact id for the message.
      id = R.id.calendar_setting_layout;
      // The lookup's generic return type is inferred from the variable, so a view of the wrong
      // class under this id throws a ClassCastException at this assignment.
      RelativeLayout calendarSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarSettingLayout == null) {
        break missingId;
      }

      id = R.id.calendar_setting_subtitle;
      TextView calendarSettingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarSettingSubtitle == null) {
        break missingId;
      }

      id = R.id.calendar_setting_title;
      TextView calendarSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarSettingTitle == null) {
        break missingId;
      }

      // The change password views are optional.
      RelativeLayout changePasswordLayout = ViewBindings.findChildViewById(rootView,
          R.id.change_password_layout);

      // Not stored into id and never followed by a break, so a null here cannot end binding or
      // show up in the exception message.
      TextView changePasswordSubtitle = ViewBindings.findChildViewById(rootView,
          R.id.change_password_subtitle);

      TextView changePasswordTitle = ViewBindings.findChildViewById(rootView,
          R.id.change_password_title);

      // id is set again before this check, so the last value left by the calendar title check
      // cannot be reported for a failure here.
      id = R.id.contact_vip_layout;
      RelativeLayout contactVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactVipLayout == null) {
        break missingId;
      }

      id = R.id.contact_vip_subtitle;
      TextView contactVipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactVipSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_vip_title;
      TextView contactVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactVipTitle == null) {
        break missingId;
      }

      id = R.id.day_planner_layout;
      RelativeLayout dayPlannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayPlannerLayout == null) {
        break missingId;
      }

      id = R.id.day_planner_subtitle;
      TextView dayPlannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dayPlannerSubtitle == null) {
        break missingId;
      }

      id = R.id.day_planner_title;
      TextView dayPlannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayPlannerTitle == null) {
        break missingId;
      }

      id = R.id.forwarding_number_layout;
      RelativeLayout forwardingNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNumberLayout == null) {
        break missingId;
      }

      id = R.id.forwarding_number_subtitle;
      TextView forwardingNumberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNumberSubtitle == null) {
        break missingId;
      }

      id = R.id.forwarding_number_title;
      TextView forwardingNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNumberTitle == null) {
        break missingId;
      }

      id = R.id.greetings_layout;
      RelativeLayout greetingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (greetingsLayout == null) {
        break missingId;
      }

      id = R.id.greetings_subtitle;
      TextView greetingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (greetingsSubtitle == null) {
        break missingId;
      }

      id = R.id.greetings_title;
      TextView greetingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (greetingsTitle == null) {
        break missingId;
      }

      // One of the few ImageView lookups. The id is looked up like the others, and the type is
      // checked only by the cast at assignment.
      id = R.id.ic_right_incoming_call;
      ImageView icRightIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (icRightIncomingCall == null) {
        break missingId;
      }

      id = R.id.imprint_layout;
      RelativeLayout imprintLayout = ViewBindings.findChildViewById(rootView, id);
      if (imprintLayout == null) {
        break missingId;
      }

      id = R.id.imprint_subtitle;
      TextView imprintSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (imprintSubtitle == null) {
        break missingId;
      }

      id = R.id.imprint_title;
      TextView imprintTitle = ViewBindings.findChildViewById(rootView, id);
      if (imprintTitle == null) {
        break missingId;
      }

      id = R.id.incoming_call_preview;
      RelativeLayout incomingCallPreview = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallPreview == null) {
        break missingId;
      }

      id = R.id.incoming_call_preview_subtitle;
      TextView incomingCallPreviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallPreviewSubtitle == null) {
        break missingId;
      }

      id = R.id.incoming_call_preview_title;
      TextView incomingCallPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallPreviewTitle == null) {
        break missingId;
      }

      id = R.id.language_layout;
      RelativeLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.language_subtitle;
      TextView languageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (languageSubtitle == null) {
        break missingId;
      }

      // Unlike the other rows, language needs this extra TextView as well as its subtitle and
      // title, so a layout lacking it fails binding here.
      id = R.id.language_textview;
      TextView languageTextview = ViewBindings.findChildViewById(rootView, id);
      if (languageTextview == null) {
        break missingId;
      }

      id = R.id.language_title;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.magic_button_layout;
      RelativeLayout magicButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (magicButtonLayout == null) {
        break missingId;
      }

      id = R.id.magic_button_subtitle;
      TextView magicButtonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (magicButtonSubtitle == null) {
        break missingId;
      }

      id = R.id.magic_button_title;
      TextView magicButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (magicButtonTitle == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      RelativeLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_subtitle;
      TextView notificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitle == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      // The inferred type is SwitchCompat, so a plain Switch or other view under this id fails at
      // assignment rather than at the null check.
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      RelativeLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.privacy_subtitle;
      TextView privacySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (privacySubtitle == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      // The type here is View, so only a missing id, never the view's class, can stop binding at
      // this step.
      id = R.id.seperator_dayplanner;
      View seperatorDayplanner = ViewBindings.findChildViewById(rootView, id);
      if (seperatorDayplanner == null) {
        break missingId;
      }

      id = R.id.transfer_call_layout;
      RelativeLayout transferCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferCallLayout == null) {
        break missingId;
      }

      id = R.id.transfer_call_subtitle;
      TextView transferCallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (transferCallSubtitle == null) {
        break missingId;
      }

      id = R.id.transfer_call_title;
      TextView transferCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferCallTitle == null) {
        break missingId;
      }

      id = R.id.try_out_layout;
      RelativeLayout tryOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (tryOutLayout == null) {
        break missingId;
      }

      id = R.id.try_out_subtitle;
      TextView tryOutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tryOutSubtitle == null) {
        break missingId;
      }

      id = R.id.try_out_title;
      TextView tryOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tryOutTitle == null) {
        break missingId;
      }

      id = R.id.version_detail_tv;
      TextView versionDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (versionDetailTv == null) {
        break missingId;
      }

      id = R.id.version_img;
      ImageView versionImg = ViewBindings.findChildViewById(rootView, id);
      if (versionImg == null) {
        break missingId;
      }

      id = R.id.version_layout;
      RelativeLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      // The last required check. Passing it means the calendar, contact, day planner, forwarding,
      // greetings, imprint, preview, language, magic button, notification, privacy, transfer, try
      // out and version views were all found.
      id = R.id.version_title_tv;
      TextView versionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView. Binding a root of another
      // type throws ClassCastException here, after all lookups have succeeded.
      return new SettingsFragmentBinding((ScrollView) rootView, calendarSettingLayout,
          calendarSettingSubtitle, calendarSettingTitle, changePasswordLayout,
          changePasswordSubtitle, changePasswordTitle, contactVipLayout, contactVipSubtitle,
          contactVipTitle, dayPlannerLayout, dayPlannerSubtitle, dayPlannerTitle,
          forwardingNumberLayout, forwardingNumberSubtitle, forwardingNumberTitle,
          greetingsLayout, greetingsSubtitle, greetingsTitle, icRightIncomingCall,
          imprintLayout, imprintSubtitle, imprintTitle, incomingCallPreview,
          incomingCallPreviewSubtitle, incomingCallPreviewTitle, languageLayout,
          languageSubtitle, languageTextview, languageTitle, magicButtonLayout,
          magicButtonSubtitle, magicButtonTitle, notificationLayout, notificationSubtitle,
          notificationSwitch, notificationTitle, privacyLayout, privacySubtitle, privacyTitle,
          seperatorDayplanner, transferCallLayout, transferCallSubtitle, transferCallTitle,
          tryOutLayout, tryOutSubtitle, tryOutTitle, versionDetailTv, versionImg, versionLayout,
          versionTitleTv);
    }
    // Reached only by a break, so id is always one of the R.id values above and resolves to a
    // name. The name comes in package:type/entry form, for example
    // "de.miverix.android:id/version_img".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a NullPointerException instead of returning a binding with null in a field
    // that callers treat as non-null. The message is the fixed prefix followed by the resolved
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
