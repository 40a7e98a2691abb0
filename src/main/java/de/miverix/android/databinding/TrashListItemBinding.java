/*
 * Binds one row of the trash_list_item layout, whose root is a SwipeLayout. Below it, bind must
 * find nineteen children by id: five ImageViews, eight TextViews, five LinearLayouts and one
 * RelativeLayout. Callers either inflate a fresh row or bind an existing one, and bind looks the
 * children up in a fixed order, failing on the first one missing. The swipe field and getRoot both
 * return the same root SwipeLayout, which bind takes by cast rather than by id.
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

public final class TrashListItemBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so a row whose root is not a SwipeLayout fails with
   * ClassCastException; swipe refers to the same object.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView callListEntryAppointment;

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
  public final LinearLayout callOptReadUnread;

  @NonNull
  public final TextView callOptRestore;

  @NonNull
  public final TextView callOptShare;

  @NonNull
  public final ImageView iconCallOptReadUnread;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout l3;

  /**
   * Not found by id: bind assigns the cast root here, so swipe and getRoot always return the same
   * view.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView tvCallOptReadUnread;

  /**
   * Private so that rows are built only through bind, once all nineteen lookups have returned
   * views.
   */
  private TrashListItemBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView callListEntryAppointment, @NonNull ImageView callListEntryDocumentType,
      @NonNull ImageView callListEntryFlag, @NonNull RelativeLayout callListEntryItem,
      @NonNull LinearLayout callListEntryOptions, @NonNull TextView callListEntryTvCreationDate,
      @NonNull TextView callListEntryTvCreationTime, @NonNull TextView callListEntryTvName,
      @NonNull TextView callListEntryTvNote, @NonNull ImageView callListEntryUrgent,
      @NonNull TextView callOptDelete, @NonNull LinearLayout callOptReadUnread,
      @NonNull TextView callOptRestore, @NonNull TextView callOptShare,
      @NonNull ImageView iconCallOptReadUnread, @NonNull LinearLayout l1, @NonNull LinearLayout l2,
      @NonNull LinearLayout l3, @NonNull SwipeLayout swipe, @NonNull TextView tvCallOptReadUnread) {
    this.rootView = rootView;
    this.callListEntryAppointment = callListEntryAppointment;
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
    this.callOptReadUnread = callOptReadUnread;
    this.callOptRestore = callOptRestore;
    this.callOptShare = callOptShare;
    this.iconCallOptReadUnread = iconCallOptReadUnread;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.swipe = swipe;
    this.tvCallOptReadUnread = tvCallOptReadUnread;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrashListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must place getRoot into a container
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached while still passing parent, so layout parameters are built for it. The
   * returned binding's root is the row, not parent. parent must be non-null when attachToParent is
   * true, since addView is called on it.
   */
  @NonNull
  public static TrashListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trash_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first sets id, then searches; the first null leaves the labeled block with id
   * naming that view. For example, if call_opt_share is missing, the thirteen lookups before it
   * succeed, id is R.id.call_opt_share, and icon_call_opt_read_unread, l1, l2, l3 and
   * tv_call_opt_read_unread are never searched. Only one missing view is reported per call.
   */
  @NonNull
  public static TrashListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_list_entry_appointment;
      ImageView callListEntryAppointment = ViewBindings.findChildViewById(rootView, id);
      if (callListEntryAppointment == null) {
        break missingId;
      }

      id = R.id.call_list_entry_document_type;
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

      id = R.id.call_opt_read_unread;
      LinearLayout callOptReadUnread = ViewBindings.findChildViewById(rootView, id);
      if (callOptReadUnread == null) {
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

      id = R.id.icon_call_opt_read_unread;
      ImageView iconCallOptReadUnread = ViewBindings.findChildViewById(rootView, id);
      if (iconCallOptReadUnread == null) {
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

      // No id is assigned for this step, so id still holds R.id.l3. Because this step never breaks
      // out of the block, that value is never reported; a wrong root type fails here with
      // ClassCastException instead.
      SwipeLayout swipe = (SwipeLayout) rootView;

      // Last required child. Its lookup comes after the root cast, so a root that is not a
      // SwipeLayout fails before this view is searched.
      id = R.id.tv_call_opt_read_unread;
      TextView tvCallOptReadUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvCallOptReadUnread == null) {
        break missingId;
      }

      // All nineteen lookups succeeded. rootView is cast again for the root field, and swipe is
      // the same reference, so both fields share one object.
      return new TrashListItemBinding((SwipeLayout) rootView, callListEntryAppointment,
          callListEntryDocumentType, callListEntryFlag, callListEntryItem, callListEntryOptions,
          callListEntryTvCreationDate, callListEntryTvCreationTime, callListEntryTvName,
          callListEntryTvNote, callListEntryUrgent, callOptDelete, callOptReadUnread, callOptRestore,
          callOptShare, iconCallOptReadUnread, l1, l2, l3, swipe, tvCallOptReadUnread);
    }
    // Reached only by a break, so id names the first view that was not found; the resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
