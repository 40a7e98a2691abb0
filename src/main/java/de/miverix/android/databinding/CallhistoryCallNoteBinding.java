/*
 * Wraps one inflated call-note screen whose root is a ScrollView and exposes its child views as
 * final fields, so callers reach them without their own findViewById calls. Both inflate overloads
 * lead into bind, which looks up each child by resource ID and throws at the first required one
 * that is absent. Otherwise bind passes all the views to the private constructor. Two views,
 * blurView and separatorPane, are fetched without a check and may be null; every other field is
 * non-null once an instance exists. Instances come only from bind, and no field is reassigned
 * after construction.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import de.miverix.android.R;
import de.miverix.android.calls.ui.AttachmentView;
import de.miverix.android.calls.ui.CallNoteRatingView;
import de.miverix.android.calls.ui.ChatNoteRatingView;
import de.miverix.android.calls.ui.FaxReader_;
import de.miverix.android.calls.ui.FlagColorView_;
import de.miverix.android.calls.ui.VoiceView_;
import de.miverix.android.common.VectorTextView;
import de.miverix.android.common.ui.listview.NewUnScrollableListView;
import de.miverix.android.common.ui.listview.UnscrollableListView;

/**
 * All fields are final and assigned once, and the constructor is private, so the static inflate
 * and bind methods are the only way to obtain an instance.
 */
public final class CallhistoryCallNoteBinding implements ViewBinding {
  /**
   * The ScrollView that bind received; it is kept private and handed out through getRoot, while
   * the child views are public fields.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Null when the inflated hierarchy has no view with the blurView ID, because bind builds the
   * binding without requiring it; check before use.
   */
  @Nullable
  public final View blurView;

  @NonNull
  public final Button btnGotoSetting;

  @NonNull
  public final CallNoteRatingView callNoteRatingView;

  @NonNull
  public final ImageButton callerAction;

  @NonNull
  public final TextView callerCompany;

  @NonNull
  public final ImageView callerImageView;

  @NonNull
  public final LinearLayout callerLayout;

  @NonNull
  public final LinearLayout callerLayoutCenter;

  @NonNull
  public final LinearLayout callerLayoutLeft;

  @NonNull
  public final LinearLayout callerLayoutRight;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final ImageView callerVip;

  @NonNull
  public final ChatNoteRatingView chatNoteRatingView;

  @NonNull
  public final TextView chatNoteText;

  @NonNull
  public final AttachmentView chatNoteView;

  @NonNull
  public final MaterialButton continueChatButton;

  @NonNull
  public final RelativeLayout continueChatLayout;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final FlagColorView_ flagColorView;

  @NonNull
  public final FaxReader_ frFax;

  @NonNull
  public final LinearLayout llCallRelatedFields;

  @NonNull
  public final LinearLayout llCallee;

  @NonNull
  public final ImageView noticeImage;

  @NonNull
  public final TextView noticeTextview;

  @NonNull
  public final FrameLayout previewChatLayout;

  @NonNull
  public final RelativeLayout rlNoPermission;

  /**
   * Like blurView, this may be null: bind accepts a hierarchy that lacks the separator_pane ID.
   */
  @Nullable
  public final View separatorPane;

  @NonNull
  public final TextView tvCallReason;

  @NonNull
  public final TextView tvCallReasonTitle;

  @NonNull
  public final TextView tvCallee;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final VectorTextView tvNoPermission;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvUrgent;

  @NonNull
  public final UnscrollableListView ulvAppointments;

  @NonNull
  public final UnscrollableListView ulvCallRelatedFields;

  @NonNull
  public final UnscrollableListView ulvCalleeRelatedFields;

  @NonNull
  public final NewUnScrollableListView ulvChatNoteRelateField;

  @NonNull
  public final UnscrollableListView ulvPersonRelatedFields;

  /**
   * Required, but typed only as View, so anything beyond the plain View API needs a cast by the
   * caller.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final VoiceView_ vvVoice;

  /**
   * Called only from bind, after every required view has been found; each argument is stored
   * unchanged, so the fields refer to the views inside the hierarchy itself. The argument order
   * must match the call in bind exactly, because many neighbouring parameters share a type. For
   * example, callerLayoutCenter, callerLayoutLeft and callerLayoutRight are all LinearLayout, and
   * a swap would still compile.
   */
  private CallhistoryCallNoteBinding(@NonNull ScrollView rootView, @Nullable View blurView,
      @NonNull Button btnGotoSetting, @NonNull CallNoteRatingView callNoteRatingView,
      @NonNull ImageButton callerAction, @NonNull TextView callerCompany,
      @NonNull ImageView callerImageView, @NonNull LinearLayout callerLayout,
      @NonNull LinearLayout callerLayoutCenter, @NonNull LinearLayout callerLayoutLeft,
      @NonNull LinearLayout callerLayoutRight, @NonNull TextView callerName,
      @NonNull ImageView callerVip, @NonNull ChatNoteRatingView chatNoteRatingView,
      @NonNull TextView chatNoteText, @NonNull AttachmentView chatNoteView,
      @NonNull MaterialButton continueChatButton, @NonNull RelativeLayout continueChatLayout,
      @NonNull TextView dateTextview, @NonNull MaterialDivider divider,
      @NonNull FlagColorView_ flagColorView, @NonNull FaxReader_ frFax,
      @NonNull LinearLayout llCallRelatedFields, @NonNull LinearLayout llCallee,
      @NonNull ImageView noticeImage, @NonNull TextView noticeTextview,
      @NonNull FrameLayout previewChatLayout, @NonNull RelativeLayout rlNoPermission,
      @Nullable View separatorPane, @NonNull TextView tvCallReason,
      @NonNull TextView tvCallReasonTitle, @NonNull TextView tvCallee, @NonNull TextView tvDate,
      @NonNull VectorTextView tvNoPermission, @NonNull TextView tvNote,
      @NonNull TextView tvNoteTitle, @NonNull TextView tvUrgent,
      @NonNull UnscrollableListView ulvAppointments,
      @NonNull UnscrollableListView ulvCallRelatedFields,
      @NonNull UnscrollableListView ulvCalleeRelatedFields,
      @NonNull NewUnScrollableListView ulvChatNoteRelateField,
      @NonNull UnscrollableListView ulvPersonRelatedFields, @NonNull View viewSeparator,
      @NonNull VoiceView_ vvVoice) {
    this.rootView = rootView;
    // Only two constructor arguments may be null, this one and separatorPane.
    this.blurView = blurView;
    this.btnGotoSetting = btnGotoSetting;
    this.callNoteRatingView = callNoteRatingView;
    this.callerAction = callerAction;
    this.callerCompany = callerCompany;
    this.callerImageView = callerImageView;
    this.callerLayout = callerLayout;
    this.callerLayoutCenter = callerLayoutCenter;
    this.callerLayoutLeft = callerLayoutLeft;
    this.callerLayoutRight = callerLayoutRight;
    this.callerName = callerName;
    this.callerVip = callerVip;
    this.chatNoteRatingView = chatNoteRatingView;
    this.chatNoteText = chatNoteText;
    this.chatNoteView = chatNoteView;
    this.continueChatButton = continueChatButton;
    this.continueChatLayout = continueChatLayout;
    this.dateTextview = dateTextview;
    this.divider = divider;
    this.flagColorView = flagColorView;
    this.frFax = frFax;
    this.llCallRelatedFields = llCallRelatedFields;
    this.llCallee = llCallee;
    this.noticeImage = noticeImage;
    this.noticeTextview = noticeTextview;
    this.previewChatLayout = previewChatLayout;
    this.rlNoPermission = rlNoPermission;
    this.separatorPane = separatorPane;
    this.tvCallReason = tvCallReason;
    this.tvCallReasonTitle = tvCallReasonTitle;
    this.tvCallee = tvCallee;
    this.tvDate = tvDate;
    this.tvNoPermission = tvNoPermission;
    this.tvNote = tvNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvUrgent = tvUrgent;
    this.ulvAppointments = ulvAppointments;
    this.ulvCallRelatedFields = ulvCallRelatedFields;
    this.ulvCalleeRelatedFields = ulvCalleeRelatedFields;
    this.ulvChatNoteRelateField = ulvChatNoteRelateField;
    this.ulvPersonRelatedFields = ulvPersonRelatedFields;
    this.viewSeparator = viewSeparator;
    this.vvVoice = vvVoice;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the scroll container without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with no parent, the root's own layout_ attributes
   * are not turned into LayoutParams, so the caller must supply them when adding the root
   * elsewhere.
   */
  @NonNull
  public static CallhistoryCallNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must not be null, otherwise parent.addView
   * throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static CallhistoryCallNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here even when attaching is requested, so the parent only supplies fitting
    // LayoutParams and inflate returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.callhistory_call_note, parent, false);
    if (attachToParent) {
      // Adding the view here instead of inside inflate keeps root pointing at the ScrollView that
      // bind needs. With a FrameLayout parent, inflate(..., parent, true) would have returned the
      // FrameLayout, and the cast in bind would fail.
      parent.addView(root);
    }
    // bind can still throw if a required ID is absent, and when attachToParent was true the root
    // is already a child of parent by then.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated hierarchy. rootView must itself be this layout's
   * ScrollView root, since it is cast at the end, and the child views are searched for below it. A
   * failed required lookup ends in the throw below, never in a null return.
   */
  @NonNull
  public static CallhistoryCallNoteBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Labelled block: each break skips the return and lands at the exception code after the block,
    // with id still holding the ID whose lookup failed.
    missingId: {
      // The ID is passed directly and never stored in id, so an absent blurView neither stops the
      // binding nor can appear in the error message.
      View blurView = ViewBindings.findChildViewById(rootView, R.id.blurView);

      // id is set before each required lookup, so whichever check breaks out leaves its own ID
      // behind. If both tv_date and vv_voice are absent, tv_date is checked first and is the one
      // reported.
      id = R.id.btn_goto_setting;
      Button btnGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSetting == null) {
        break missingId;
      }

      id = R.id.call_note_rating_view;
      // The local's declared type fixes the type that the generic findChildViewById result is cast
      // to. A view that has this ID but a different class therefore fails here with
      // ClassCastException, not with the missing-view message.
      CallNoteRatingView callNoteRatingView = ViewBindings.findChildViewById(rootView, id);
      if (callNoteRatingView == null) {
        break missingId;
      }

      id = R.id.caller_action;
      ImageButton callerAction = ViewBindings.findChildViewById(rootView, id);
      if (callerAction == null) {
        break missingId;
      }

      id = R.id.caller_company;
      TextView callerCompany = ViewBindings.findChildViewById(rootView, id);
      if (callerCompany == null) {
        break missingId;
      }

      id = R.id.caller_imageView;
      ImageView callerImageView = ViewBindings.findChildViewById(rootView, id);
      if (callerImageView == null) {
        break missingId;
      }

      id = R.id.caller_layout;
      LinearLayout callerLayout = ViewBindings.findChildViewById(rootView, id);
      if (callerLayout == null) {
        break missingId;
      }

      id = R.id.caller_layout_center;
      LinearLayout callerLayoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (callerLayoutCenter == null) {
        break missingId;
      }

      id = R.id.caller_layout_left;
      LinearLayout callerLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (callerLayoutLeft == null) {
        break missingId;
      }

      id = R.id.caller_layout_right;
      LinearLayout callerLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (callerLayoutRight == null) {
        break missingId;
      }

      id = R.id.caller_name;
      TextView callerName = ViewBindings.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.caller_vip;
      ImageView callerVip = ViewBindings.findChildViewById(rootView, id);
      if (callerVip == null) {
        break missingId;
      }

      id = R.id.chat_note_rating_view;
      ChatNoteRatingView chatNoteRatingView = ViewBindings.findChildViewById(rootView, id);
      if (chatNoteRatingView == null) {
        break missingId;
      }

      id = R.id.chatNoteText;
      TextView chatNoteText = ViewBindings.findChildViewById(rootView, id);
      if (chatNoteText == null) {
        break missingId;
      }

      id = R.id.chat_note_view;
      AttachmentView chatNoteView = ViewBindings.findChildViewById(rootView, id);
      if (chatNoteView == null) {
        break missingId;
      }

      id = R.id.continue_chat_button;
      MaterialButton continueChatButton = ViewBindings.findChildViewById(rootView, id);
      if (continueChatButton == null) {
        break missingId;
      }

      id = R.id.continue_chat_layout;
      RelativeLayout continueChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueChatLayout == null) {
        break missingId;
      }

      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flag_color_view;
      FlagColorView_ flagColorView = ViewBindings.findChildViewById(rootView, id);
      if (flagColorView == null) {
        break missingId;
      }

      id = R.id.fr_fax;
      FaxReader_ frFax = ViewBindings.findChildViewById(rootView, id);
      if (frFax == null) {
        break missingId;
      }

      id = R.id.ll_call_related_fields;
      LinearLayout llCallRelatedFields = ViewBindings.findChildViewById(rootView, id);
      if (llCallRelatedFields == null) {
        break missingId;
      }

      id = R.id.ll_callee;
      LinearLayout llCallee = ViewBindings.findChildViewById(rootView, id);
      if (llCallee == null) {
        break missingId;
      }

      id = R.id.notice_image;
      ImageView noticeImage = ViewBindings.findChildViewById(rootView, id);
      if (noticeImage == null) {
        break missingId;
      }

      id = R.id.notice_textview;
      TextView noticeTextview = ViewBindings.findChildViewById(rootView, id);
      if (noticeTextview == null) {
        break missingId;
      }

      id = R.id.preview_chat_layout;
      FrameLayout previewChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewChatLayout == null) {
        break missingId;
      }

      id = R.id.rl_no_permission;
      RelativeLayout rlNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPermission == null) {
        break missingId;
      }

      // Optional like blurView: there is no id assignment and no break, so null is passed through
      // to the constructor when the view is absent.
      View separatorPane = ViewBindings.findChildViewById(rootView, R.id.separator_pane);

      id = R.id.tv_call_reason;
      TextView tvCallReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCallReason == null) {
        break missingId;
      }

      id = R.id.tv_call_reason_title;
      TextView tvCallReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_callee;
      TextView tvCallee = ViewBindings.findChildViewById(rootView, id);
      if (tvCallee == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNoPermission;
      VectorTextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_urgent;
      TextView tvUrgent = ViewBindings.findChildViewById(rootView, id);
      if (tvUrgent == null) {
        break missingId;
      }

      id = R.id.ulv_appointments;
      UnscrollableListView ulvAppointments = ViewBindings.findChildViewById(rootView, id);
      if (ulvAppointments == null) {
        break missingId;
      }

      id = R.id.ulv_call_related_fields;
      UnscrollableListView ulvCallRelatedFields = ViewBindings.findChildViewById(rootView, id);
      if (ulvCallRelatedFields == null) {
        break missingId;
      }

      id = R.id.ulv_callee_related_fields;
      UnscrollableListView ulvCalleeRelatedFields = ViewBindings.findChildViewById(rootView, id);
      if (ulvCalleeRelatedFields == null) {
        break missingId;
      }

      id = R.id.ulv_chat_note_relate_field;
      NewUnScrollableListView ulvChatNoteRelateField = ViewBindings.findChildViewById(rootView, id);
      if (ulvChatNoteRelateField == null) {
        break missingId;
      }

      id = R.id.ulv_person_related_fields;
      UnscrollableListView ulvPersonRelatedFields = ViewBindings.findChildViewById(rootView, id);
      if (ulvPersonRelatedFields == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.vv_voice;
      VoiceView_ vvVoice = ViewBindings.findChildViewById(rootView, id);
      if (vvVoice == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast throws ClassCastException if
      // rootView is some other view type.
      return new CallhistoryCallNoteBinding((ScrollView) rootView, blurView, btnGotoSetting,
          callNoteRatingView, callerAction, callerCompany, callerImageView, callerLayout,
          callerLayoutCenter, callerLayoutLeft, callerLayoutRight, callerName, callerVip,
          chatNoteRatingView, chatNoteText, chatNoteView, continueChatButton, continueChatLayout,
          dateTextview, divider, flagColorView, frFax, llCallRelatedFields, llCallee, noticeImage,
          noticeTextview, previewChatLayout, rlNoPermission, separatorPane, tvCallReason,
          tvCallReasonTitle, tvCallee, tvDate, tvNoPermission, tvNote, tvNoteTitle, tvUrgent,
          ulvAppointments, ulvCallRelatedFields, ulvCalleeRelatedFields, ulvChatNoteRelateField,
          ulvPersonRelatedFields, viewSeparator, vvVoice);
    }
    // Turns the numeric ID left in id into its full resource name in package:type/entry form. A
    // missing tv_note gives a message ending in ":id/tv_note", which matches the layout file,
    // unlike the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any missing required view, so callers of inflate and bind see an unchecked
    // NullPointerException instead of a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
