/*
 * Gives typed access to every widget in the call_notes_notification_fragment layout, so callers do
 * not look views up by id themselves. Either inflate overload builds the view tree and passes its
 * root to bind. bind resolves each required child in a fixed order and hands them all to the
 * private constructor. The root must be a SwipeRefreshLayout, and it is reachable both through
 * getRoot and through the swipeRefreshLayout field. If any child is absent, bind throws instead of
 * returning a half-filled binding, so every public field is set once an instance exists.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

/**
 * All references are final, so one instance describes exactly one inflated tree; to bind a
 * different tree, call inflate or bind again.
 */
public final class CallNotesNotificationFragmentBinding implements ViewBinding {
  /**
   * This is the top of the bound tree and is what getRoot returns; bind stores the very same
   * object in swipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final SwitchMaterial appNotificationSwitch;

  @NonNull
  public final AutoCompleteTextView callNoteLanguageDropdown;

  @NonNull
  public final LinearLayout callNotesNotificationLl;

  @NonNull
  public final RadioGroup callNotesNotificationTypeRadioGroup;

  @NonNull
  public final TextView notificationAppDetailTextview;

  @NonNull
  public final TextView notificationAppTextview;

  @NonNull
  public final TextView notificationDetailTextview;

  @NonNull
  public final AppCompatImageView notificationImageView;

  @NonNull
  public final CollapseExpandLayout proTipsLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RadioButton radioTypeAllIncoming;

  @NonNull
  public final RadioButton radioTypeOnlyTaken;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separatorLine;

  /**
   * bind never looks this view up by id; it fills the field by casting the root view, so the field
   * is always the same object as getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The constructor itself stores its arguments without any checks.
   */
  private CallNotesNotificationFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton addButton, @NonNull SwitchMaterial appNotificationSwitch,
      @NonNull AutoCompleteTextView callNoteLanguageDropdown,
      @NonNull LinearLayout callNotesNotificationLl,
      @NonNull RadioGroup callNotesNotificationTypeRadioGroup,
      @NonNull TextView notificationAppDetailTextview, @NonNull TextView notificationAppTextview,
      @NonNull TextView notificationDetailTextview,
      @NonNull AppCompatImageView notificationImageView, @NonNull CollapseExpandLayout proTipsLayout,
      @NonNull ProgressBar progressIndicator, @NonNull RadioButton radioTypeAllIncoming,
      @NonNull RadioButton radioTypeOnlyTaken, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull View separatorLine,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.appNotificationSwitch = appNotificationSwitch;
    this.callNoteLanguageDropdown = callNoteLanguageDropdown;
    this.callNotesNotificationLl = callNotesNotificationLl;
    this.callNotesNotificationTypeRadioGroup = callNotesNotificationTypeRadioGroup;
    this.notificationAppDetailTextview = notificationAppDetailTextview;
    this.notificationAppTextview = notificationAppTextview;
    this.notificationDetailTextview = notificationDetailTextview;
    this.notificationImageView = notificationImageView;
    this.proTipsLayout = proTipsLayout;
    this.progressIndicator = progressIndicator;
    this.radioTypeAllIncoming = radioTypeAllIncoming;
    this.radioTypeOnlyTaken = radioTypeOnlyTaken;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.separatorLine = separatorLine;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns the SwipeRefreshLayout that bind received; the narrowed return type saves callers a
   * cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallNotesNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; otherwise parent.addView throws a
   * NullPointerException after inflation has already finished.
   */
  @NonNull
  public static CallNotesNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.call_notes_notification_fragment, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root pointing at the layout's top view, which is
      // what bind needs as its starting point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNotesNotificationFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it identifies exactly the view
    // that was not found.
    int id;
    // This labelled block serves as an early exit. Any failed lookup breaks out to the error code
    // after the block, and only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.add_button;
      // findChildViewById searches below rootView and returns null when no view has the id. Its
      // generic result is cast to the declared type, so a view of another class with this id
      // causes a ClassCastException. The first missing id ends the search, so later missing ids
      // are not reported.
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.app_notification_switch;
      SwitchMaterial appNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.call_note_language_dropdown;
      AutoCompleteTextView callNoteLanguageDropdown = ViewBindings.findChildViewById(rootView, id);
      if (callNoteLanguageDropdown == null) {
        break missingId;
      }

      id = R.id.call_notes_notification_ll;
      LinearLayout callNotesNotificationLl = ViewBindings.findChildViewById(rootView, id);
      if (callNotesNotificationLl == null) {
        break missingId;
      }

      id = R.id.call_notes_notification_type_radio_group;
      RadioGroup callNotesNotificationTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (callNotesNotificationTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.notification_app_detail_textview;
      TextView notificationAppDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationAppDetailTextview == null) {
        break missingId;
      }

      id = R.id.notification_app_textview;
      TextView notificationAppTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationAppTextview == null) {
        break missingId;
      }

      id = R.id.notification_detail_textview;
      TextView notificationDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailTextview == null) {
        break missingId;
      }

      id = R.id.notification_image_view;
      AppCompatImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.pro_tips_layout;
      CollapseExpandLayout proTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (proTipsLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.radio_type_all_incoming;
      RadioButton radioTypeAllIncoming = ViewBindings.findChildViewById(rootView, id);
      if (radioTypeAllIncoming == null) {
        break missingId;
      }

      id = R.id.radio_type_only_taken;
      RadioButton radioTypeOnlyTaken = ViewBindings.findChildViewById(rootView, id);
      if (radioTypeOnlyTaken == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because it is the top of the tree, not one of
      // its children. A root of any other type throws ClassCastException here, after all children
      // were already found.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // The root is cast a second time for the private rootView field, so rootView and
      // swipeRefreshLayout both refer to the same SwipeRefreshLayout.
      return new CallNotesNotificationFragmentBinding((SwipeRefreshLayout) rootView, addButton,
          appNotificationSwitch, callNoteLanguageDropdown, callNotesNotificationLl,
          callNotesNotificationTypeRadioGroup, notificationAppDetailTextview,
          notificationAppTextview, notificationDetailTextview, notificationImageView, proTipsLayout,
          progressIndicator, radioTypeAllIncoming, radioTypeOnlyTaken, recyclerView, scrollView,
          separatorLine, swipeRefreshLayout);
    }
    // Reached only through a break. Converts the numeric id into its full resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning null, so callers of bind and inflate
    // never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
