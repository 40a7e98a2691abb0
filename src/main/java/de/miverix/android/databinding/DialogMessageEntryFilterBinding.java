/*
 * Binds the dialog_message_entry_filter layout, whose root is a ScrollView holding thirteen
 * included filter items grouped by flag, status and type. Each item is found by id, then wrapped
 * through ListFilterItemBinding.bind, so every field is itself a nested binding rather than a
 * plain view. Both inflate overloads inflate the layout and delegate to bind. bind walks the items
 * in a fixed order: flags, then statuses, then types. It stops at the first id it cannot find with
 * a NullPointerException naming that id, so no partial binding is ever returned.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

@SuppressWarnings("SpellCheckingInspection")
public final class DialogMessageEntryFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * contentLayout is taken from the root itself in bind, so it is the same ScrollView object that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView contentLayout;

  /**
   * This and the following filter fields each hold the nested binding of one included item, built
   * from the item's root view found by id.
   */
  @NonNull
  public final ListFilterItemBinding filterFlagAll;

  @NonNull
  public final ListFilterItemBinding filterFlagBlue;

  @NonNull
  public final ListFilterItemBinding filterFlagGreen;

  @NonNull
  public final ListFilterItemBinding filterFlagNone;

  @NonNull
  public final ListFilterItemBinding filterFlagRed;

  @NonNull
  public final ListFilterItemBinding filterFlagYellow;

  @NonNull
  public final ListFilterItemBinding filterStatusAppointment;

  @NonNull
  public final ListFilterItemBinding filterStatusUnread;

  @NonNull
  public final ListFilterItemBinding filterStatusUrgent;

  @NonNull
  public final ListFilterItemBinding filterTypeCall;

  @NonNull
  public final ListFilterItemBinding filterTypeChatNote;

  @NonNull
  public final ListFilterItemBinding filterTypeFax;

  @NonNull
  public final ListFilterItemBinding filterTypeVoice;

  private DialogMessageEntryFilterBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView contentLayout, @NonNull ListFilterItemBinding filterFlagAll,
      @NonNull ListFilterItemBinding filterFlagBlue,
      @NonNull ListFilterItemBinding filterFlagGreen,
      @NonNull ListFilterItemBinding filterFlagNone, @NonNull ListFilterItemBinding filterFlagRed,
      @NonNull ListFilterItemBinding filterFlagYellow,
      @NonNull ListFilterItemBinding filterStatusAppointment,
      @NonNull ListFilterItemBinding filterStatusUnread,
      @NonNull ListFilterItemBinding filterStatusUrgent,
      @NonNull ListFilterItemBinding filterTypeCall,
      @NonNull ListFilterItemBinding filterTypeChatNote,
      @NonNull ListFilterItemBinding filterTypeFax,
      @NonNull ListFilterItemBinding filterTypeVoice) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.filterFlagAll = filterFlagAll;
    this.filterFlagBlue = filterFlagBlue;
    this.filterFlagGreen = filterFlagGreen;
    this.filterFlagNone = filterFlagNone;
    this.filterFlagRed = filterFlagRed;
    this.filterFlagYellow = filterFlagYellow;
    this.filterStatusAppointment = filterStatusAppointment;
    this.filterStatusUnread = filterStatusUnread;
    this.filterStatusUrgent = filterStatusUrgent;
    this.filterTypeCall = filterTypeCall;
    this.filterTypeChatNote = filterTypeChatNote;
    this.filterTypeFax = filterTypeFax;
    this.filterTypeVoice = filterTypeVoice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageEntryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageEntryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; the explicit addView below does
    // the attaching, so attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message_entry_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageEntryFilterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id changes before every lookup, so a break leaves it holding the id of the first missing
    // item, which the code after the block reports.
    missingId: {
      // contentLayout is the root view cast directly rather than a looked-up child, so a root that
      // is not a ScrollView fails here with ClassCastException before any lookup.
      ScrollView contentLayout = (ScrollView) rootView;

      id = R.id.filter_flag_all;
      // The lookup yields a plain View because only its nested binding is stored; the item view is
      // not kept as a field.
      View filterFlagAll = ViewBindings.findChildViewById(rootView, id);
      if (filterFlagAll == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so ListFilterItemBinding.bind never
      // receives a missing view from this method.
      ListFilterItemBinding binding_filterFlagAll = ListFilterItemBinding.bind(filterFlagAll);

      id = R.id.filter_flag_blue;
      View filterFlagBlue = ViewBindings.findChildViewById(rootView, id);
      if (filterFlagBlue == null) {
        break missingId;
      }
      ListFilterItemBinding binding_filterFlagBlue = ListFilterItemBinding.bind(filterFlagBlue);

      id = R.id.filter_flag_green;
      View filterFlagGreen = ViewBindings.findChildViewById(rootView, id);
      if (filterFlagGreen == null) {
        break missingId;
      }
      ListFilterItemBinding binding_filterFlagGreen = ListFilterItemBinding.bind(filterFlagGreen);

      id = R.id.filter_flag_none;
      View filterFlagNone = ViewBindings.findChildViewById(rootView, id);
      if (filterFlagNone == null) {
        break missingId;
      }
      ListFilterItemBinding binding_filterFlagNone = ListFilterItemBinding.bind(filterFlagNone);

      id = R.id.filter_flag_red;
      View filterFlagRed = ViewBindings.findChildViewById(rootView, id);
      if (filterFlagRed == null) {
        break missingId;
      }
      ListFilterItemBinding binding_filterFlagRed = ListFilterItemBinding.bind(filterFlagRed);

      id = R.id.filter_flag_yellow;
      View filterFlagYellow = ViewBindings.findChildViewById(rootView, id);
      if (filterFlagYellow == null) {
        break missingId;
      }
      ListFilterItemBinding binding_filterFlagYellow = ListFilterItemBinding.bind(filterFlagYellow);

      id = R.id.filter_status_appointment;
      View filterStatusAppointment = ViewBindings.findChildViewById(rootView, id);
      if (filterStatusAppointment == null) {
        break missingId;
      }
      // Status items are bound after all six flag items. If, for example, filter_flag_red were
      // absent, the lookups would stop there and this line would never run.
      ListFilterItemBinding binding_filterStatusAppointment = ListFilterItemBinding.bind(
          filterStatusAppointment);

      id = R.id.filter_status_unread;
      View filterStatusUnread = ViewBindings.findChildViewById(rootView, id);
      if (filterStatusUnread == null) {
        break missingId;
      }
      ListFilterItemBinding binding_filterStatusUnread = ListFilterItemBinding.bind(
          filterStatusUnread);

      id = R.id.filter_status_urgent;
      View filterStatusUrgent = ViewBindings.findChildViewById(rootView, id);
      if (filterStatusUrgent == null) {
        break missingId;
      }
      ListFilterItemBinding binding_filterStatusUrgent = ListFilterItemBinding.bind(
          filterStatusUrgent);

      id = R.id.filter_type_call;
      View filterTypeCall = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeCall == null) {
        break missingId;
      }
      ListFilterItemBinding binding_filterTypeCall = ListFilterItemBinding.bind(filterTypeCall);

      id = R.id.filter_type_chat_note;
      View filterTypeChatNote = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeChatNote == null) {
        break missingId;
      }
      ListFilterItemBinding binding_filterTypeChatNote = ListFilterItemBinding.bind(
          filterTypeChatNote);

      id = R.id.filter_type_fax;
      View filterTypeFax = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeFax == null) {
        break missingId;
      }
      ListFilterItemBinding binding_filterTypeFax = ListFilterItemBinding.bind(filterTypeFax);

      id = R.id.filter_type_voice;
      View filterTypeVoice = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeVoice == null) {
        break missingId;
      }
      ListFilterItemBinding binding_filterTypeVoice = ListFilterItemBinding.bind(filterTypeVoice);

      // The root is cast a second time and passed together with contentLayout. Both arguments
      // reference the same ScrollView, and the thirteen nested bindings follow in field order.
      return new DialogMessageEntryFilterBinding((ScrollView) rootView, contentLayout,
          binding_filterFlagAll, binding_filterFlagBlue, binding_filterFlagGreen,
          binding_filterFlagNone, binding_filterFlagRed, binding_filterFlagYellow,
          binding_filterStatusAppointment, binding_filterStatusUnread, binding_filterStatusUrgent,
          binding_filterTypeCall, binding_filterTypeChatNote, binding_filterTypeFax,
          binding_filterTypeVoice);
    }
    // The failing id is converted to its full resource name, for example
    // de.miverix.android:id/filter_type_fax when the fax item is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
