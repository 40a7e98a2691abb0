/*
 * Gives typed access to the views of the calendar event layout. Both inflate methods end in bind,
 * and callers can also call bind directly with a root they already inflated. bind looks up all
 * twenty-nine required children by resource ID in a fixed order and passes them to the private
 * constructor. If any lookup finds nothing, bind throws a NullPointerException that names the
 * first missing ID. As a result, a binding object exists only when every view was found, and its
 * final fields keep pointing at those same views for its whole life.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.miverix.android.common.VectorTextView;

public final class FragmentCalendarEventBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot. It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentForwardAll;

  @NonNull
  public final FrameLayout contentForwardNone;

  @NonNull
  public final FrameLayout contentForwardVip;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final EditText etInstructionTitle;

  @NonNull
  public final AppCompatAutoCompleteTextView excusePhraseMessageEdittext;

  @NonNull
  public final TextView excuseText;

  /**
   * Typed as a plain View, so any view class carrying this ID passes the lookup, and only the View
   * API is available without a cast.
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
  public final ImageView icInstructionExcuse;

  @NonNull
  public final ImageView icInstructionName;

  @NonNull
  public final ImageView icInstructionTime;

  @NonNull
  public final ImageView icInstructionTitle;

  @NonNull
  public final ImageView icInstructionType;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llForwardingOption;

  @NonNull
  public final LinearLayout llSelectedForwarding;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView selectedForwardingIcon;

  @NonNull
  public final TextView selectedForwardingText;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvInstructionName;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   * It stores references to the live views rather than copies, so changes made through a field
   * show on screen.
   */
  private FragmentCalendarEventBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentForwardAll, @NonNull FrameLayout contentForwardNone,
      @NonNull FrameLayout contentForwardVip, @NonNull LinearLayout contentFrame,
      @NonNull EditText etInstructionTitle,
      @NonNull AppCompatAutoCompleteTextView excusePhraseMessageEdittext,
      @NonNull TextView excuseText, @NonNull View footerView,
      @NonNull VectorTextView forwardAllTextview, @NonNull VectorTextView forwardNoneTextview,
      @NonNull VectorTextView forwardVipTextview, @NonNull ImageView icInstructionExcuse,
      @NonNull ImageView icInstructionName, @NonNull ImageView icInstructionTime,
      @NonNull ImageView icInstructionTitle, @NonNull ImageView icInstructionType,
      @NonNull LinearLayout llCalendar, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llForwardingOption, @NonNull LinearLayout llSelectedForwarding,
      @NonNull LinearLayout llStartTime, @NonNull ScrollView scrollView,
      @NonNull ImageView selectedForwardingIcon, @NonNull TextView selectedForwardingText,
      @NonNull TextView tvEndDate, @NonNull TextView tvEndTime,
      @NonNull TextView tvInstructionName, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime) {
    // Each field is final and assigned exactly once here, so a binding never switches to a
    // different view later.
    this.rootView = rootView;
    this.contentForwardAll = contentForwardAll;
    this.contentForwardNone = contentForwardNone;
    this.contentForwardVip = contentForwardVip;
    this.contentFrame = contentFrame;
    this.etInstructionTitle = etInstructionTitle;
    this.excusePhraseMessageEdittext = excusePhraseMessageEdittext;
    this.excuseText = excuseText;
    this.footerView = footerView;
    this.forwardAllTextview = forwardAllTextview;
    this.forwardNoneTextview = forwardNoneTextview;
    this.forwardVipTextview = forwardVipTextview;
    this.icInstructionExcuse = icInstructionExcuse;
    this.icInstructionName = icInstructionName;
    this.icInstructionTime = icInstructionTime;
    this.icInstructionTitle = icInstructionTitle;
    this.icInstructionType = icInstructionType;
    this.llCalendar = llCalendar;
    this.llEndTime = llEndTime;
    this.llForwardingOption = llForwardingOption;
    this.llSelectedForwarding = llSelectedForwarding;
    this.llStartTime = llStartTime;
    this.scrollView = scrollView;
    this.selectedForwardingIcon = selectedForwardingIcon;
    this.selectedForwardingText = selectedForwardingText;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvInstructionName = tvInstructionName;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Satisfies the ViewBinding contract. The returned LinearLayout is the top of the bound
   * hierarchy, and every other field is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. Without a parent, LayoutInflater does not apply the
   * layout params declared on the layout's root element, so the caller must attach the root and
   * supply params itself.
   */
  @NonNull
  public static FragmentCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the layout's own root with params derived
    // from parent, rather than the parent itself. That keeps bind working on the right view.
    View root = inflater.inflate(R.layout.fragment_calendar_event, parent, false);
    // Attaching is done by hand only when asked. In that case parent must be non-null, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails it still holds that view's ID for the
    // error message after the block.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path. The
    // label and the later String variable of the same name live in separate namespaces and do not
    // clash.
    missingId: {
      id = R.id.content_forward_all;
      // findChildViewById returns null when no view with the ID exists under the root, and that
      // null drives the break. The result is cast to the declared type, so a view of the wrong
      // class raises ClassCastException instead.
      FrameLayout contentForwardAll = ViewBindings.findChildViewById(rootView, id);
      if (contentForwardAll == null) {
        break missingId;
      }

      id = R.id.content_forward_none;
      FrameLayout contentForwardNone = ViewBindings.findChildViewById(rootView, id);
      if (contentForwardNone == null) {
        break missingId;
      }

      id = R.id.content_forward_vip;
      FrameLayout contentForwardVip = ViewBindings.findChildViewById(rootView, id);
      if (contentForwardVip == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.et_instruction_title;
      EditText etInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInstructionTitle == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_message_edittext;
      AppCompatAutoCompleteTextView excusePhraseMessageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseMessageEdittext == null) {
        break missingId;
      }

      id = R.id.excuse_text;
      TextView excuseText = ViewBindings.findChildViewById(rootView, id);
      if (excuseText == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ic_instruction_excuse;
      ImageView icInstructionExcuse = ViewBindings.findChildViewById(rootView, id);
      if (icInstructionExcuse == null) {
        break missingId;
      }

      id = R.id.ic_instruction_name;
      ImageView icInstructionName = ViewBindings.findChildViewById(rootView, id);
      if (icInstructionName == null) {
        break missingId;
      }

      id = R.id.ic_instruction_time;
      ImageView icInstructionTime = ViewBindings.findChildViewById(rootView, id);
      if (icInstructionTime == null) {
        break missingId;
      }

      id = R.id.ic_instruction_title;
      ImageView icInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (icInstructionTitle == null) {
        break missingId;
      }

      id = R.id.ic_instruction_type;
      ImageView icInstructionType = ViewBindings.findChildViewById(rootView, id);
      if (icInstructionType == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_forwarding_option;
      LinearLayout llForwardingOption = ViewBindings.findChildViewById(rootView, id);
      if (llForwardingOption == null) {
        break missingId;
      }

      id = R.id.ll_selected_forwarding;
      LinearLayout llSelectedForwarding = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedForwarding == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selected_forwarding_icon;
      ImageView selectedForwardingIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedForwardingIcon == null) {
        break missingId;
      }

      id = R.id.selected_forwarding_text;
      TextView selectedForwardingText = ViewBindings.findChildViewById(rootView, id);
      if (selectedForwardingText == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_instruction_name;
      TextView tvInstructionName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionName == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root is cast only after every child was found. A root that is not a LinearLayout
      // therefore fails here with ClassCastException, not with the missing-view error.
      return new FragmentCalendarEventBinding((LinearLayout) rootView, contentForwardAll,
          contentForwardNone, contentForwardVip, contentFrame, etInstructionTitle,
          excusePhraseMessageEdittext, excuseText, footerView, forwardAllTextview,
          forwardNoneTextview, forwardVipTextview, icInstructionExcuse, icInstructionName,
          icInstructionTime, icInstructionTitle, icInstructionType, llCalendar, llEndTime,
          llForwardingOption, llSelectedForwarding, llStartTime, scrollView, selectedForwardingIcon,
          selectedForwardingText, tvEndDate, tvEndTime, tvInstructionName, tvStartDate,
          tvStartTime);
    }
    // Example: if the layout lacks ll_end_time, the lookups through ll_calendar succeed and id
    // still equals R.id.ll_end_time when the break fires. getResourceName then turns it into the
    // full resource name, so the message shows ll_end_time rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, since the lookups stop at the first null. No partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
