/*
 * Gives typed, final references to the views of the fragment_instruction layout. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up each
 * child by resource ID and stops at the first required view it cannot find, throwing a
 * NullPointerException that names that ID; otherwise it hands every reference to the private
 * constructor. Fields marked @Nullable are looked up without a check and may be null. All other
 * fields are non-null whenever a binding exists, since bind is the only path to the constructor.
 * The root LinearLayout is reachable both through getRoot and as instructionLL.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.miverix.android.callinstruction.ExpandCardView_;
import th.co.velravo.rest.client.component.ScrollChildSwipeRefreshLayout;
import de.miverix.android.common.VectorTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each instance belongs to one inflated view tree, and every field is final, so inflating the
 * layout again needs a new binding from inflate or bind.
 */
public final class FragmentInstructionBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; it is private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null because bind stores the lookup result unchecked, so callers must test it before
   * use. The same holds for deleteCalendar, eventTitleClearButton, eventTitleEdittext,
   * rlEventTitle, spinner and spinnerUnderline.
   */
  @Nullable
  public final RelativeLayout calendarSpinner;

  @NonNull
  public final TextView callHandlingErrorText;

  @NonNull
  public final ExpandCardView_ cardViewExcusePhase;

  @NonNull
  public final ExpandCardView_ cardViewInstruction;

  @NonNull
  public final ExpandCardView_ cardViewTimePeriod;

  @NonNull
  public final LinearLayout currentLL;

  @Nullable
  public final TextView deleteCalendar;

  @Nullable
  public final AppCompatImageButton eventTitleClearButton;

  @Nullable
  public final EditText eventTitleEdittext;

  @NonNull
  public final AppCompatImageButton excusePhraseClearButton;

  @NonNull
  public final TextView excusePhraseErrorText;

  @NonNull
  public final AppCompatAutoCompleteTextView excusePhraseMessageEdittext;

  /**
   * Typed as plain View, so a view of any class found under footer_view passes the check; bind
   * fails only if it is absent.
   */
  @NonNull
  public final View footerView;

  @NonNull
  public final VectorTextView forwardAllTextview;

  @NonNull
  public final VectorTextView forwardNoneTextview;

  @NonNull
  public final VectorTextView forwardVipTextview;

  @NonNull
  public final CardView forwardingOption1;

  @NonNull
  public final CardView forwardingOption2;

  @NonNull
  public final CardView forwardingOption3;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView instructionHeader;

  /**
   * Not a child lookup: bind casts the root itself into this field, so instructionLL and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout instructionLL;

  @NonNull
  public final CardView layoutCardViewExcusePhrase;

  @NonNull
  public final CardView layoutCardViewInstruction;

  @NonNull
  public final CardView layoutCardViewTimePeriod;

  @NonNull
  public final LinearLayout llForwardingOption;

  @NonNull
  public final LinearLayout llTime;

  @Nullable
  public final RelativeLayout rlEventTitle;

  @NonNull
  public final RelativeLayout rlExcusePhrase;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CircleImageView secretaryImage;

  @NonNull
  public final RelativeLayout secretaryLayout;

  @Nullable
  public final AppCompatSpinner spinner;

  @Nullable
  public final View spinnerUnderline;

  @NonNull
  public final ScrollChildSwipeRefreshLayout swipeRefreshLL;

  @NonNull
  public final TextView timePeriodErrorText;

  @NonNull
  public final TextView tvEndTimeGrayBg;

  @NonNull
  public final TextView tvStartTimeGrayBg;

  /**
   * Stores each argument as given, without checks; the non-null guarantee for required fields
   * comes only from bind, which is the sole caller.
   */
  private FragmentInstructionBinding(@NonNull LinearLayout rootView,
      @Nullable RelativeLayout calendarSpinner, @NonNull TextView callHandlingErrorText,
      @NonNull ExpandCardView_ cardViewExcusePhase, @NonNull ExpandCardView_ cardViewInstruction,
      @NonNull ExpandCardView_ cardViewTimePeriod, @NonNull LinearLayout currentLL,
      @Nullable TextView deleteCalendar, @Nullable AppCompatImageButton eventTitleClearButton,
      @Nullable EditText eventTitleEdittext, @NonNull AppCompatImageButton excusePhraseClearButton,
      @NonNull TextView excusePhraseErrorText,
      @NonNull AppCompatAutoCompleteTextView excusePhraseMessageEdittext, @NonNull View footerView,
      @NonNull VectorTextView forwardAllTextview, @NonNull VectorTextView forwardNoneTextview,
      @NonNull VectorTextView forwardVipTextview, @NonNull CardView forwardingOption1,
      @NonNull CardView forwardingOption2, @NonNull CardView forwardingOption3,
      @NonNull ImageView imgArrow, @NonNull TextView instructionHeader,
      @NonNull LinearLayout instructionLL, @NonNull CardView layoutCardViewExcusePhrase,
      @NonNull CardView layoutCardViewInstruction, @NonNull CardView layoutCardViewTimePeriod,
      @NonNull LinearLayout llForwardingOption, @NonNull LinearLayout llTime,
      @Nullable RelativeLayout rlEventTitle, @NonNull RelativeLayout rlExcusePhrase,
      @NonNull ScrollView scrollView, @NonNull CircleImageView secretaryImage,
      @NonNull RelativeLayout secretaryLayout, @Nullable AppCompatSpinner spinner,
      @Nullable View spinnerUnderline, @NonNull ScrollChildSwipeRefreshLayout swipeRefreshLL,
      @NonNull TextView timePeriodErrorText, @NonNull TextView tvEndTimeGrayBg,
      @NonNull TextView tvStartTimeGrayBg) {
    // Each field is assigned once here and never reassigned, so the references stay tied to the
    // tree that bind received.
    this.rootView = rootView;
    this.calendarSpinner = calendarSpinner;
    this.callHandlingErrorText = callHandlingErrorText;
    this.cardViewExcusePhase = cardViewExcusePhase;
    this.cardViewInstruction = cardViewInstruction;
    this.cardViewTimePeriod = cardViewTimePeriod;
    this.currentLL = currentLL;
    this.deleteCalendar = deleteCalendar;
    this.eventTitleClearButton = eventTitleClearButton;
    this.eventTitleEdittext = eventTitleEdittext;
    this.excusePhraseClearButton = excusePhraseClearButton;
    this.excusePhraseErrorText = excusePhraseErrorText;
    this.excusePhraseMessageEdittext = excusePhraseMessageEdittext;
    this.footerView = footerView;
    this.forwardAllTextview = forwardAllTextview;
    this.forwardNoneTextview = forwardNoneTextview;
    this.forwardVipTextview = forwardVipTextview;
    this.forwardingOption1 = forwardingOption1;
    this.forwardingOption2 = forwardingOption2;
    this.forwardingOption3 = forwardingOption3;
    this.imgArrow = imgArrow;
    this.instructionHeader = instructionHeader;
    this.instructionLL = instructionLL;
    this.layoutCardViewExcusePhrase = layoutCardViewExcusePhrase;
    this.layoutCardViewInstruction = layoutCardViewInstruction;
    this.layoutCardViewTimePeriod = layoutCardViewTimePeriod;
    this.llForwardingOption = llForwardingOption;
    this.llTime = llTime;
    this.rlEventTitle = rlEventTitle;
    this.rlExcusePhrase = rlExcusePhrase;
    this.scrollView = scrollView;
    this.secretaryImage = secretaryImage;
    this.secretaryLayout = secretaryLayout;
    this.spinner = spinner;
    this.spinnerUnderline = spinnerUnderline;
    this.swipeRefreshLL = swipeRefreshLL;
    this.timePeriodErrorText = timePeriodErrorText;
    this.tvEndTimeGrayBg = tvEndTimeGrayBg;
    this.tvStartTimeGrayBg = tvStartTimeGrayBg;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call so that inflate returns the layout's own root,
    // which bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_instruction, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing, the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInstructionBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when a required check breaks out, id still holds the
    // ID whose view was missing.
    int id;
    // Labeled block: a break from any required check skips the return and lands on the error path
    // after the block. Falling through to the return means every required view was found.
    missingId: {
      // Optional view with no null check after it, so if it is absent calendarSpinner stays null
      // and the next assignment simply overwrites id.
      id = R.id.calendar_spinner;
      // findChildViewById returns null when no matching view is found, which is why each required
      // result below is tested.
      RelativeLayout calendarSpinner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.call_handling_error_text;
      TextView callHandlingErrorText = ViewBindings.findChildViewById(rootView, id);
      // Required checks run in the order the fields are declared, so the first missing view in
      // that order is the one reported.
      if (callHandlingErrorText == null) {
        break missingId;
      }

      id = R.id.card_view_excuse_phase;
      // The generic result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException here rather than counting as missing.
      ExpandCardView_ cardViewExcusePhase = ViewBindings.findChildViewById(rootView, id);
      if (cardViewExcusePhase == null) {
        break missingId;
      }

      id = R.id.card_view_instruction;
      ExpandCardView_ cardViewInstruction = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInstruction == null) {
        break missingId;
      }

      id = R.id.card_view_time_period;
      ExpandCardView_ cardViewTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTimePeriod == null) {
        break missingId;
      }

      id = R.id.currentLL;
      LinearLayout currentLL = ViewBindings.findChildViewById(rootView, id);
      if (currentLL == null) {
        break missingId;
      }

      // delete_calendar and the two event title views after it are optional and looked up without
      // checks, like calendar_spinner.
      id = R.id.delete_calendar;
      TextView deleteCalendar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.event_title_clear_button;
      AppCompatImageButton eventTitleClearButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.event_title_edittext;
      EditText eventTitleEdittext = ViewBindings.findChildViewById(rootView, id);

      id = R.id.excuse_phrase_clear_button;
      AppCompatImageButton excusePhraseClearButton = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseClearButton == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_error_text;
      TextView excusePhraseErrorText = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseErrorText == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_message_edittext;
      AppCompatAutoCompleteTextView excusePhraseMessageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseMessageEdittext == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      // Example: if both footer_view and img_arrow are absent, this break fires first, so the
      // message names footer_view and img_arrow is never looked up.
      if (footerView == null) {
        break missingId;
      }

      id = R.id.forward_all_textview;
      VectorTextView forwardAllTextview = ViewBindings.findChildViewById(rootView, id);
      if (forwardAllTextview == null) {
        break missingId;
      }

      id = R.id.forward_none_textview;
      VectorTextView forwardNoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (forwardNoneTextview == null) {
        break missingId;
      }

      id = R.id.forward_vip_textview;
      VectorTextView forwardVipTextview = ViewBindings.findChildViewById(rootView, id);
      if (forwardVipTextview == null) {
        break missingId;
      }

      id = R.id.forwarding_option_1;
      CardView forwardingOption1 = ViewBindings.findChildViewById(rootView, id);
      if (forwardingOption1 == null) {
        break missingId;
      }

      id = R.id.forwarding_option_2;
      CardView forwardingOption2 = ViewBindings.findChildViewById(rootView, id);
      if (forwardingOption2 == null) {
        break missingId;
      }

      id = R.id.forwarding_option_3;
      CardView forwardingOption3 = ViewBindings.findChildViewById(rootView, id);
      if (forwardingOption3 == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.instruction_header;
      TextView instructionHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionHeader == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up. If the root is not a LinearLayout, bind
      // throws ClassCastException at this point, after the earlier lookups have run.
      LinearLayout instructionLL = (LinearLayout) rootView;

      id = R.id.layout_card_view_excuse_phrase;
      CardView layoutCardViewExcusePhrase = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardViewExcusePhrase == null) {
        break missingId;
      }

      id = R.id.layout_card_view_instruction;
      CardView layoutCardViewInstruction = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardViewInstruction == null) {
        break missingId;
      }

      id = R.id.layout_card_view_time_period;
      CardView layoutCardViewTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardViewTimePeriod == null) {
        break missingId;
      }

      id = R.id.ll_forwarding_option;
      LinearLayout llForwardingOption = ViewBindings.findChildViewById(rootView, id);
      if (llForwardingOption == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // Optional: rlEventTitle may be null, matching its @Nullable field.
      id = R.id.rl_event_title;
      RelativeLayout rlEventTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rl_excuse_phrase;
      RelativeLayout rlExcusePhrase = ViewBindings.findChildViewById(rootView, id);
      if (rlExcusePhrase == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secretary_image;
      CircleImageView secretaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secretaryImage == null) {
        break missingId;
      }

      id = R.id.secretary_layout;
      RelativeLayout secretaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secretaryLayout == null) {
        break missingId;
      }

      // spinner and spinnerUnderline are optional, so neither lookup can end the block.
      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.spinnerUnderline;
      // Typed as plain View, so a view of any class under spinnerUnderline is accepted.
      View spinnerUnderline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.swipe_refresh_LL;
      ScrollChildSwipeRefreshLayout swipeRefreshLL = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLL == null) {
        break missingId;
      }

      id = R.id.time_period_error_text;
      TextView timePeriodErrorText = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodErrorText == null) {
        break missingId;
      }

      id = R.id.tv_end_time_gray_bg;
      TextView tvEndTimeGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeGrayBg == null) {
        break missingId;
      }

      id = R.id.tv_start_time_gray_bg;
      TextView tvStartTimeGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeGrayBg == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The root is cast again for rootView,
      // giving the same object as instructionLL.
      return new FragmentInstructionBinding((LinearLayout) rootView, calendarSpinner,
          callHandlingErrorText, cardViewExcusePhase, cardViewInstruction, cardViewTimePeriod,
          currentLL, deleteCalendar, eventTitleClearButton, eventTitleEdittext,
          excusePhraseClearButton, excusePhraseErrorText, excusePhraseMessageEdittext, footerView,
          forwardAllTextview, forwardNoneTextview, forwardVipTextview, forwardingOption1,
          forwardingOption2, forwardingOption3, imgArrow, instructionHeader, instructionLL,
          layoutCardViewExcusePhrase, layoutCardViewInstruction, layoutCardViewTimePeriod,
          llForwardingOption, llTime, rlEventTitle, rlExcusePhrase, scrollView, secretaryImage,
          secretaryLayout, spinner, spinnerUnderline, swipeRefreshLL, timePeriodErrorText,
          tvEndTimeGrayBg, tvStartTimeGrayBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, such as one ending in id/footer_view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind returns nothing on failure, so callers never receive a partly filled binding. The
    // exception type is NullPointerException even though no dereference failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
