/*
 * Wraps one inflated callhistory_listview_item layout and gives typed, non-null references to its
 * views. Callers either use an inflate overload, which always ends in bind, or pass an already
 * inflated view to bind directly. bind resolves every required child by ID in a fixed order and
 * stops at the first one it cannot find, throwing with that ID's resource name. A returned binding
 * therefore has every field set. The root must be a SwipeLayout, and it is exposed both through
 * getRoot and through the swipe field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import de.miverix.android.R;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so each
 * instance holds a fixed set of view references.
 */
public final class CallhistoryListviewItemBinding implements ViewBinding {
  /**
   * Root of the inflated row and the same object as swipe, because bind casts the root into both.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Each public view field is named after its layout ID in camel case, for example
   * call_list_entry_document_type becomes callListEntryDocumentType, and is found beneath the root
   * by that ID.
   */
  @NonNull
  public final ImageView callListEntryDocumentType;

  @NonNull
  public final ImageView callListEntryFlag;

  @NonNull
  public final RelativeLayout callListEntryItem;

  @NonNull
  public final LinearLayout callListEntryOptions;

  @NonNull
  public final TextView callListEntryTvCreationDate;

  @NonNull
  public final TextView callListEntryTvCreationTime;

  @NonNull
  public final TextView callListEntryTvName;

  @NonNull
  public final TextView callListEntryTvNote;

  @NonNull
  public final ImageView callListEntryUrgent;

  @NonNull
  public final TextView callOptDelete;

  @NonNull
  public final TextView callOptRestore;

  @NonNull
  public final TextView callOptShare;

  @NonNull
  public final LinearLayout callerView;

  @NonNull
  public final ImageView callerVip;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout l3;

  @NonNull
  public final ImageView optionsFlagBlue;

  @NonNull
  public final ImageView optionsFlagGreen;

  @NonNull
  public final ImageView optionsFlagNone;

  @NonNull
  public final ImageView optionsFlagRed;

  @NonNull
  public final ImageView optionsFlagYellow;

  /**
   * This field is not looked up by ID: bind casts the root view itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final LinearLayout swipeOptions;

  @NonNull
  public final LinearLayout tapFlagOptions;

  @NonNull
  public final TextView tvCallOptReadUnread;

  @NonNull
  public final View viewSeparator;

  /**
   * Takes views that bind has already resolved and performs no checks itself, so the non-null
   * guarantee comes only from bind.
   */
  private CallhistoryListviewItemBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView callListEntryDocumentType, @NonNull ImageView callListEntryFlag,
      @NonNull RelativeLayout callListEntryItem, @NonNull LinearLayout callListEntryOptions,
      @NonNull TextView callListEntryTvCreationDate, @NonNull TextView callListEntryTvCreationTime,
      @NonNull TextView callListEntryTvName, @NonNull TextView callListEntryTvNote,
      @NonNull ImageView callListEntryUrgent, @NonNull TextView callOptDelete,
      @NonNull TextView callOptRestore, @NonNull TextView callOptShare,
      @NonNull LinearLayout callerView, @NonNull ImageView callerVip, @NonNull LinearLayout l1,
      @NonNull LinearLayout l2, @NonNull LinearLayout l3, @NonNull ImageView optionsFlagBlue,
      @NonNull ImageView optionsFlagGreen, @NonNull ImageView optionsFlagNone,
      @NonNull ImageView optionsFlagRed, @NonNull ImageView optionsFlagYellow,
      @NonNull SwipeLayout swipe, @NonNull LinearLayout swipeOptions,
      @NonNull LinearLayout tapFlagOptions, @NonNull TextView tvCallOptReadUnread,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.callListEntryDocumentType = callListEntryDocumentType;
    this.callListEntryFlag = callListEntryFlag;
    this.callListEntryItem = callListEntryItem;
    this.callListEntryOptions = callListEntryOptions;
    this.callListEntryTvCreationDate = callListEntryTvCreationDate;
    this.callListEntryTvCreationTime = callListEntryTvCreationTime;
    this.callListEntryTvName = callListEntryTvName;
    this.callListEntryTvNote = callListEntryTvNote;
    this.callListEntryUrgent = callListEntryUrgent;
    this.callOptDelete = callOptDelete;
    this.callOptRestore = callOptRestore;
    this.callOptShare = callOptShare;
    this.callerView = callerView;
    this.callerVip = callerVip;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.optionsFlagBlue = optionsFlagBlue;
    this.optionsFlagGreen = optionsFlagGreen;
    this.optionsFlagNone = optionsFlagNone;
    this.optionsFlagRed = optionsFlagRed;
    this.optionsFlagYellow = optionsFlagYellow;
    this.swipe = swipe;
    this.swipeOptions = swipeOptions;
    this.tapFlagOptions = tapFlagOptions;
    this.tvCallOptReadUnread = tvCallOptReadUnread;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    // Returns the SwipeLayout type rather than a plain View, so callers can use swipe-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static CallhistoryListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root in XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallhistoryListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the inflater returns the new root rather
    // than parent, and bind receives the row. Passing parent still lets the inflater build layout
    // params suited to it.
    View root = inflater.inflate(R.layout.callhistory_listview_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while the row
    // is already inside parent.
    return bind(root);
  }

  /**
   * Requires a view tree whose root is a SwipeLayout and which contains every ID listed below.
   */
  @NonNull
  public static CallhistoryListviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID just tried, and
    // the code after the block turns that ID into an error. Only a full pass reaches the return
    // inside.
    missingId: {
      id = R.id.call_list_entry_document_type;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an ID placed on the root would count as missing.
      ImageView callListEntryDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (callListEntryDocumentType == null) {
        break missingId;
      }

      id = R.id.call_list_entry_flag;
      ImageView callListEntryFlag = ViewBindings.findChildViewById(rootView, id);
      if (callListEntryFlag == null) {
        break missingId;
      }

      id = R.id.call_list_entry_item;
      RelativeLayout callListEntryItem = ViewBindings.findChildViewById(rootView, id);
      if (callListEntryItem == null) {
        break missingId;
      }

      id = R.id.call_list_entry_options;
      LinearLayout callListEntryOptions = ViewBindings.findChildViewById(rootView, id);
      if (callListEntryOptions == null) {
        break missingId;
      }

      id = R.id.call_list_entry_tv_creation_date;
      TextView callListEntryTvCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (callListEntryTvCreationDate == null) {
        break missingId;
      }

      id = R.id.call_list_entry_tv_creation_time;
      TextView callListEntryTvCreationTime = ViewBindings.findChildViewById(rootView, id);
      if (callListEntryTvCreationTime == null) {
        break missingId;
      }

      id = R.id.call_list_entry_tv_name;
      TextView callListEntryTvName = ViewBindings.findChildViewById(rootView, id);
      if (callListEntryTvName == null) {
        break missingId;
      }

      id = R.id.call_list_entry_tv_note;
      TextView callListEntryTvNote = ViewBindings.findChildViewById(rootView, id);
      if (callListEntryTvNote == null) {
        break missingId;
      }

      id = R.id.call_list_entry_urgent;
      ImageView callListEntryUrgent = ViewBindings.findChildViewById(rootView, id);
      if (callListEntryUrgent == null) {
        break missingId;
      }

      id = R.id.call_opt_delete;
      TextView callOptDelete = ViewBindings.findChildViewById(rootView, id);
      if (callOptDelete == null) {
        break missingId;
      }

      id = R.id.call_opt_restore;
      TextView callOptRestore = ViewBindings.findChildViewById(rootView, id);
      if (callOptRestore == null) {
        break missingId;
      }

      id = R.id.call_opt_share;
      TextView callOptShare = ViewBindings.findChildViewById(rootView, id);
      if (callOptShare == null) {
        break missingId;
      }

      id = R.id.caller_view;
      LinearLayout callerView = ViewBindings.findChildViewById(rootView, id);
      if (callerView == null) {
        break missingId;
      }

      id = R.id.caller_vip;
      ImageView callerVip = ViewBindings.findChildViewById(rootView, id);
      if (callerVip == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayout l3 = ViewBindings.findChildViewById(rootView, id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.options_flag_blue;
      ImageView optionsFlagBlue = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlagBlue == null) {
        break missingId;
      }

      id = R.id.options_flag_green;
      ImageView optionsFlagGreen = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlagGreen == null) {
        break missingId;
      }

      id = R.id.options_flag_none;
      ImageView optionsFlagNone = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlagNone == null) {
        break missingId;
      }

      id = R.id.options_flag_red;
      ImageView optionsFlagRed = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlagRed == null) {
        break missingId;
      }

      id = R.id.options_flag_yellow;
      ImageView optionsFlagYellow = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlagYellow == null) {
        break missingId;
      }

      // The root is cast instead of looked up. If it is not a SwipeLayout, a ClassCastException is
      // thrown here, before the remaining lookups run.
      SwipeLayout swipe = (SwipeLayout) rootView;

      // Lookups resume after the cast. Their order only decides which ID is reported when several
      // are absent.
      id = R.id.swipe_options;
      LinearLayout swipeOptions = ViewBindings.findChildViewById(rootView, id);
      if (swipeOptions == null) {
        break missingId;
      }

      id = R.id.tap_flag_options;
      LinearLayout tapFlagOptions = ViewBindings.findChildViewById(rootView, id);
      if (tapFlagOptions == null) {
        break missingId;
      }

      id = R.id.tv_call_opt_read_unread;
      TextView tvCallOptReadUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvCallOptReadUnread == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and swipe end up referring
      // to the same object.
      return new CallhistoryListviewItemBinding((SwipeLayout) rootView, callListEntryDocumentType,
          callListEntryFlag, callListEntryItem, callListEntryOptions, callListEntryTvCreationDate,
          callListEntryTvCreationTime, callListEntryTvName, callListEntryTvNote,
          callListEntryUrgent, callOptDelete, callOptRestore, callOptShare, callerView, callerVip,
          l1, l2, l3, optionsFlagBlue, optionsFlagGreen, optionsFlagNone, optionsFlagRed,
          optionsFlagYellow, swipe, swipeOptions, tapFlagOptions, tvCallOptReadUnread, viewSeparator);
    }
    // Example: if tap_flag_options is absent, every earlier lookup succeeds, id equals
    // R.id.tap_flag_options, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, meaning the layout lacks a required
    // ID, not that an argument was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
