/*
 * Binds the callforwarding_number_entry layout to typed fields. The layout has a LinearLayout root
 * holding a TabHost with its tab strip and content frame, text inputs for a title and a number,
 * private and public selection rows, and a suggestion list. Two views, etInternationalNumber and
 * number_prefix, are optional: bind looks them up without checking, so their fields may be null
 * and callers must test them before use. The other sixteen are required and are looked up in a
 * fixed order, and the first one missing causes a NullPointerException that names it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.InternationalNumberEditText;

/**
 * Apart from rootView, only etInternationalNumber and numberPrefix may be null; every other field
 * holds a view that bind found.
 */
public final class CallforwardingNumberEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the bound tree has no view with this ID, so every use needs a null check.
   */
  @Nullable
  public final InternationalNumberEditText etInternationalNumber;

  /**
   * Nullable like etInternationalNumber, while numberSuffix below is required, so a tree may
   * contain the suffix field without the prefix field.
   */
  @Nullable
  public final TextInputEditText numberPrefix;

  @NonNull
  public final TextInputEditText numberSuffix;

  @NonNull
  public final LinearLayout privateLayout;

  @NonNull
  public final LinearLayout publicLayout;

  @NonNull
  public final ImageView selectionPrivate;

  @NonNull
  public final TextView selectionPrivateTextview;

  @NonNull
  public final ImageView selectionPublic;

  @NonNull
  public final TextView selectionPublicTextview;

  @NonNull
  public final TextView suggestionHint;

  @NonNull
  public final DragSortListView suggestionList;

  @NonNull
  public final LinearLayout suggestionView;

  /**
   * Bound from the framework ID android.R.id.tabcontent, not the app's own R, since TabHost looks
   * up its content frame under that ID.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  /**
   * Bound from the framework ID android.R.id.tabs, the ID TabHost expects for its tab strip.
   */
  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final ImageView tabview;

  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final TextView titleTv;

  /**
   * The two nullable parameters match the optional lookups in bind; the rest are passed only after
   * their null checks.
   */
  private CallforwardingNumberEntryBinding(@NonNull LinearLayout rootView,
      @Nullable InternationalNumberEditText etInternationalNumber,
      @Nullable TextInputEditText numberPrefix, @NonNull TextInputEditText numberSuffix,
      @NonNull LinearLayout privateLayout, @NonNull LinearLayout publicLayout,
      @NonNull ImageView selectionPrivate, @NonNull TextView selectionPrivateTextview,
      @NonNull ImageView selectionPublic, @NonNull TextView selectionPublicTextview,
      @NonNull TextView suggestionHint, @NonNull DragSortListView suggestionList,
      @NonNull LinearLayout suggestionView, @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost,
      @NonNull TabWidget tabs, @NonNull ImageView tabview, @NonNull TextInputEditText title,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.etInternationalNumber = etInternationalNumber;
    this.numberPrefix = numberPrefix;
    this.numberSuffix = numberSuffix;
    this.privateLayout = privateLayout;
    this.publicLayout = publicLayout;
    this.selectionPrivate = selectionPrivate;
    this.selectionPrivateTextview = selectionPrivateTextview;
    this.selectionPublic = selectionPublic;
    this.selectionPublicTextview = selectionPublicTextview;
    this.suggestionHint = suggestionHint;
    this.suggestionList = suggestionList;
    this.suggestionView = suggestionView;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.tabview = tabview;
    this.title = title;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallforwardingNumberEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallforwardingNumberEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the addView below attaches when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.callforwarding_number_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallforwardingNumberEntryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      // Optional views: these may be absent from some layout variants.
      InternationalNumberEditText etInternationalNumber = ViewBindings.findChildViewById(rootView,
          R.id.etInternationalNumber);

      // Neither optional lookup assigns id or breaks out, so a null here goes straight into the
      // field; id is first set at number_suffix, before any break can happen.
      TextInputEditText numberPrefix = ViewBindings.findChildViewById(rootView, R.id.number_prefix);

      // From here on every lookup is required, and if several views are absent, the first in this
      // order is reported.
      id = R.id.number_suffix;
      TextInputEditText numberSuffix = ViewBindings.findChildViewById(rootView, id);
      if (numberSuffix == null) {
        break missingId;
      }

      id = R.id.private_layout;
      LinearLayout privateLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateLayout == null) {
        break missingId;
      }

      id = R.id.public_layout;
      LinearLayout publicLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicLayout == null) {
        break missingId;
      }

      id = R.id.selection_private;
      ImageView selectionPrivate = ViewBindings.findChildViewById(rootView, id);
      if (selectionPrivate == null) {
        break missingId;
      }

      id = R.id.selection_private_textview;
      TextView selectionPrivateTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectionPrivateTextview == null) {
        break missingId;
      }

      id = R.id.selection_public;
      ImageView selectionPublic = ViewBindings.findChildViewById(rootView, id);
      if (selectionPublic == null) {
        break missingId;
      }

      id = R.id.selection_public_textview;
      TextView selectionPublicTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectionPublicTextview == null) {
        break missingId;
      }

      id = R.id.suggestion_hint;
      TextView suggestionHint = ViewBindings.findChildViewById(rootView, id);
      if (suggestionHint == null) {
        break missingId;
      }

      id = R.id.suggestion_list;
      DragSortListView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = R.id.suggestion_view;
      LinearLayout suggestionView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionView == null) {
        break missingId;
      }

      // The layout must declare this frame with the framework id @android:id/tabcontent; a view
      // using an app-defined ID of the same name would not be found.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      // As with tabcontent, the tab strip must carry the framework ID android:id/tabs.
      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabview;
      ImageView tabview = ViewBindings.findChildViewById(rootView, id);
      if (tabview == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // etInternationalNumber and numberPrefix may be null here; the cast requires the root
      // element to be a LinearLayout.
      return new CallforwardingNumberEntryBinding((LinearLayout) rootView, etInternationalNumber,
          numberPrefix, numberSuffix, privateLayout, publicLayout, selectionPrivate,
          selectionPrivateTextview, selectionPublic, selectionPublicTextview, suggestionHint,
          suggestionList, suggestionView, tabcontent, tabhost, tabs, tabview, title, titleTv);
    }
    // id is set only before required lookups, so the reported name is always a required view,
    // never one of the two optional ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
