/*
 * Binds the views of the excuse_phrase_fragment layout to typed final fields, so callers can reach
 * them without repeated lookups. Callers get an instance through inflate, which turns the layout
 * into views and hands the top view to bind, or by calling bind on a view already inflated
 * elsewhere. bind fetches each required child by ID in a fixed order. It either returns a fully
 * filled binding or throws an exception naming the first ID it could not find. The top view must
 * be a ScrollView, and it is exposed both through getRoot and through excusePhraseScrollview.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.miverix.android.callinstruction.excusephrase.MultiRowsRadioGroup;
import de.miverix.android.calls.ui.MyTimePicker;
import de.miverix.android.common.VectorRadioButton;

/**
 * Instances are immutable: every field is final and set once by the private constructor, so a
 * binding always refers to the view tree it was built from, and a fresh inflation needs a fresh
 * binding.
 */
public final class ExcusePhraseFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; excusePhraseScrollview holds the same
   * reference.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout currentInstructionDatetimeLayout;

  @NonNull
  public final LinearLayout currentInstructionDatetimeStandardLayout;

  @NonNull
  public final LinearLayout currentInstructionExcusePhraseLayout;

  @NonNull
  public final LinearLayout dateTimeLayout;

  @NonNull
  public final AppCompatImageButton excusePhraseClearButton;

  @NonNull
  public final LinearLayout excusePhraseLayout;

  @NonNull
  public final RecyclerView excusePhraseList;

  @NonNull
  public final EditText excusePhraseMessageTextview;

  /**
   * Not looked up by ID. bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView excusePhraseScrollview;

  @NonNull
  public final TextView excusePhraseTitleTextview;

  @NonNull
  public final TextView instructionTimeFrom;

  @NonNull
  public final TextView instructionTimeTitleTextview;

  @NonNull
  public final TextView instructionTimeTo;

  @NonNull
  public final DatePicker pickerEndDate;

  @NonNull
  public final MyTimePicker pickerEndTime;

  @NonNull
  public final DatePicker pickerStartDate;

  @NonNull
  public final MyTimePicker pickerStartTime;

  @NonNull
  public final MultiRowsRadioGroup radioGroup;

  @NonNull
  public final VectorRadioButton rbInstructionEndDate;

  @NonNull
  public final VectorRadioButton rbInstructionEndTime;

  @NonNull
  public final VectorRadioButton rbInstructionStartDate;

  @NonNull
  public final VectorRadioButton rbInstructionStartTime;

  private ExcusePhraseFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout currentInstructionDatetimeLayout,
      @NonNull LinearLayout currentInstructionDatetimeStandardLayout,
      @NonNull LinearLayout currentInstructionExcusePhraseLayout,
      @NonNull LinearLayout dateTimeLayout, @NonNull AppCompatImageButton excusePhraseClearButton,
      @NonNull LinearLayout excusePhraseLayout, @NonNull RecyclerView excusePhraseList,
      @NonNull EditText excusePhraseMessageTextview, @NonNull ScrollView excusePhraseScrollview,
      @NonNull TextView excusePhraseTitleTextview, @NonNull TextView instructionTimeFrom,
      @NonNull TextView instructionTimeTitleTextview, @NonNull TextView instructionTimeTo,
      @NonNull DatePicker pickerEndDate, @NonNull MyTimePicker pickerEndTime,
      @NonNull DatePicker pickerStartDate, @NonNull MyTimePicker pickerStartTime,
      @NonNull MultiRowsRadioGroup radioGroup, @NonNull VectorRadioButton rbInstructionEndDate,
      @NonNull VectorRadioButton rbInstructionEndTime,
      @NonNull VectorRadioButton rbInstructionStartDate,
      @NonNull VectorRadioButton rbInstructionStartTime) {
    this.rootView = rootView;
    this.currentInstructionDatetimeLayout = currentInstructionDatetimeLayout;
    this.currentInstructionDatetimeStandardLayout = currentInstructionDatetimeStandardLayout;
    this.currentInstructionExcusePhraseLayout = currentInstructionExcusePhraseLayout;
    this.dateTimeLayout = dateTimeLayout;
    this.excusePhraseClearButton = excusePhraseClearButton;
    this.excusePhraseLayout = excusePhraseLayout;
    this.excusePhraseList = excusePhraseList;
    this.excusePhraseMessageTextview = excusePhraseMessageTextview;
    this.excusePhraseScrollview = excusePhraseScrollview;
    this.excusePhraseTitleTextview = excusePhraseTitleTextview;
    this.instructionTimeFrom = instructionTimeFrom;
    this.instructionTimeTitleTextview = instructionTimeTitleTextview;
    this.instructionTimeTo = instructionTimeTo;
    this.pickerEndDate = pickerEndDate;
    this.pickerEndTime = pickerEndTime;
    this.pickerStartDate = pickerStartDate;
    this.pickerStartTime = pickerStartTime;
    this.radioGroup = radioGroup;
    this.rbInstructionEndDate = rbInstructionEndDate;
    this.rbInstructionEndTime = rbInstructionEndTime;
    this.rbInstructionStartDate = rbInstructionStartDate;
    this.rbInstructionStartTime = rbInstructionStartTime;
  }

  /**
   * Returns the root stored at construction, typed as ScrollView rather than View, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The inflater has no parent to build layout parameters from, and the view
   * stays unattached, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ExcusePhraseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only to create fitting layout parameters during inflation;
   * attaching is done separately below. When attachToParent is true, parent must not be null,
   * because addView is called on it.
   */
  @NonNull
  public static ExcusePhraseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent in place of the new view, so root
    // is always the layout's own top view, which is what bind expects.
    View root = inflater.inflate(R.layout.excuse_phrase_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding works the same whether or not the view was attached, because the lookups search
    // below root and not in the parent.
    return bind(root);
  }

  /**
   * Resolves each required child in declaration order, and the first one that is missing ends the
   * search. Example: if excuse_phrase_list is absent, the six lookups before it have succeeded, id
   * holds R.id.excuse_phrase_list at the break, and the message names that resource. A view that
   * has a matching ID but a different class fails with ClassCastException at its assignment,
   * because the lookup's result type is inferred from the variable.
   */
  @NonNull
  public static ExcusePhraseFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed. Each step assigns it before its lookup.
    int id;
    // Labeled block that serves as a single exit for every failed lookup: a break jumps to the
    // error code below, while success returns from inside the block.
    missingId: {
      id = R.id.current_instruction_datetime_layout;
      LinearLayout currentInstructionDatetimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentInstructionDatetimeLayout == null) {
        break missingId;
      }

      id = R.id.current_instruction_datetime_standard_layout;
      LinearLayout currentInstructionDatetimeStandardLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentInstructionDatetimeStandardLayout == null) {
        break missingId;
      }

      id = R.id.current_instruction_excuse_phrase_layout;
      LinearLayout currentInstructionExcusePhraseLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentInstructionExcusePhraseLayout == null) {
        break missingId;
      }

      id = R.id.date_time_layout;
      LinearLayout dateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLayout == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_clear_button;
      AppCompatImageButton excusePhraseClearButton = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseClearButton == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_layout;
      LinearLayout excusePhraseLayout = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseLayout == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_list;
      RecyclerView excusePhraseList = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseList == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_message_textview;
      EditText excusePhraseMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseMessageTextview == null) {
        break missingId;
      }

      // This field is the root itself, not a child found by ID. The cast throws ClassCastException
      // if the layout's top view is not a ScrollView.
      ScrollView excusePhraseScrollview = (ScrollView) rootView;

      id = R.id.excuse_phrase_title_textview;
      TextView excusePhraseTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseTitleTextview == null) {
        break missingId;
      }

      id = R.id.instruction_time_from;
      TextView instructionTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (instructionTimeFrom == null) {
        break missingId;
      }

      id = R.id.instruction_time_title_textview;
      TextView instructionTimeTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (instructionTimeTitleTextview == null) {
        break missingId;
      }

      id = R.id.instruction_time_to;
      TextView instructionTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (instructionTimeTo == null) {
        break missingId;
      }

      id = R.id.picker_end_date;
      DatePicker pickerEndDate = ViewBindings.findChildViewById(rootView, id);
      if (pickerEndDate == null) {
        break missingId;
      }

      id = R.id.picker_end_time;
      MyTimePicker pickerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (pickerEndTime == null) {
        break missingId;
      }

      id = R.id.picker_start_date;
      DatePicker pickerStartDate = ViewBindings.findChildViewById(rootView, id);
      if (pickerStartDate == null) {
        break missingId;
      }

      id = R.id.picker_start_time;
      MyTimePicker pickerStartTime = ViewBindings.findChildViewById(rootView, id);
      if (pickerStartTime == null) {
        break missingId;
      }

      id = R.id.radio_group;
      MultiRowsRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_instruction_end_date;
      VectorRadioButton rbInstructionEndDate = ViewBindings.findChildViewById(rootView, id);
      if (rbInstructionEndDate == null) {
        break missingId;
      }

      id = R.id.rb_instruction_end_time;
      VectorRadioButton rbInstructionEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rbInstructionEndTime == null) {
        break missingId;
      }

      id = R.id.rb_instruction_start_date;
      VectorRadioButton rbInstructionStartDate = ViewBindings.findChildViewById(rootView, id);
      if (rbInstructionStartDate == null) {
        break missingId;
      }

      id = R.id.rb_instruction_start_time;
      VectorRadioButton rbInstructionStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rbInstructionStartTime == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded, so every argument is non-null.
      return new ExcusePhraseFragmentBinding((ScrollView) rootView,
          currentInstructionDatetimeLayout, currentInstructionDatetimeStandardLayout,
          currentInstructionExcusePhraseLayout, dateTimeLayout, excusePhraseClearButton,
          excusePhraseLayout, excusePhraseList, excusePhraseMessageTextview, excusePhraseScrollview,
          excusePhraseTitleTextview, instructionTimeFrom, instructionTimeTitleTextview,
          instructionTimeTo, pickerEndDate, pickerEndTime, pickerStartDate, pickerStartTime,
          radioGroup, rbInstructionEndDate, rbInstructionEndTime, rbInstructionStartDate,
          rbInstructionStartTime);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message points
    // at the layout entry rather than at an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
