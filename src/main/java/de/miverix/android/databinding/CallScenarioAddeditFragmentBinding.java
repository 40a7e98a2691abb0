/*
 * Wraps the call_scenario_addedit_fragment layout in typed fields, including several sub-layouts
 * that are exposed as their own binding objects rather than as plain views. inflate creates the
 * tree and calls bind. bind walks the required ids in a fixed order, wrapping each sub-layout root
 * with its binding class's bind as soon as it is found. The root must be a ConstraintLayout, and
 * it also serves as detailContainer. The first absent id aborts the whole bind with an exception
 * that names that id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

/**
 * Instances are immutable after construction and tied to a single inflated tree.
 */
public final class CallScenarioAddeditFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view. bind found a plain view with this id and passed it to
   * ActionButtonsViewBinding.bind, so callers reach its children through this object.
   */
  @NonNull
  public final ActionButtonsViewBinding actionButtonsView;

  @NonNull
  public final NewAdditionalFieldViewBinding additionalFiledView;

  @NonNull
  public final TextInputEditText callScenarioDetail;

  @NonNull
  public final TextInputEditText callScenarioTitle;

  @NonNull
  public final TextInputLayout callScenarioTitleLayout;

  @NonNull
  public final NewCertainTimeViewBinding certainTimeView;

  @NonNull
  public final LinearLayout container;

  /**
   * Not a separate child. bind fills it by casting the root, so it is the same ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final NewExternalWebsiteViewBinding externalWebView;

  @NonNull
  public final FieldForCallNotesBinding fieldForCallNote;

  @NonNull
  public final TextInputLayout filledTextField;

  @NonNull
  public final AutoCompleteTextView forwardingInstructionDropdown;

  @NonNull
  public final TextInputLayout forwardingInstructionLayout;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final AutoCompleteTextView reasonDropdown;

  @NonNull
  public final TextInputLayout reasonLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RichTextBinding richText;

  @NonNull
  public final TextInputLayout subAccount;

  @NonNull
  public final AutoCompleteTextView subAccountInput;

  /**
   * Private; bind is the only caller and passes references it has already checked for null, both
   * plain views and nested bindings.
   */
  private CallScenarioAddeditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonsViewBinding actionButtonsView,
      @NonNull NewAdditionalFieldViewBinding additionalFiledView,
      @NonNull TextInputEditText callScenarioDetail, @NonNull TextInputEditText callScenarioTitle,
      @NonNull TextInputLayout callScenarioTitleLayout,
      @NonNull NewCertainTimeViewBinding certainTimeView, @NonNull LinearLayout container,
      @NonNull ConstraintLayout detailContainer, @NonNull NewExternalWebsiteViewBinding externalWebView,
      @NonNull FieldForCallNotesBinding fieldForCallNote,
      @NonNull TextInputLayout filledTextField,
      @NonNull AutoCompleteTextView forwardingInstructionDropdown,
      @NonNull TextInputLayout forwardingInstructionLayout,
      @NonNull NestedScrollView nestedScrollView2, @NonNull ProgressBar progressIndicator,
      @NonNull AutoCompleteTextView reasonDropdown, @NonNull TextInputLayout reasonLayout,
      @NonNull RecyclerView recyclerView, @NonNull RichTextBinding richText,
      @NonNull TextInputLayout subAccount, @NonNull AutoCompleteTextView subAccountInput) {
    this.rootView = rootView;
    this.actionButtonsView = actionButtonsView;
    this.additionalFiledView = additionalFiledView;
    this.callScenarioDetail = callScenarioDetail;
    this.callScenarioTitle = callScenarioTitle;
    this.callScenarioTitleLayout = callScenarioTitleLayout;
    this.certainTimeView = certainTimeView;
    this.container = container;
    this.detailContainer = detailContainer;
    this.externalWebView = externalWebView;
    this.fieldForCallNote = fieldForCallNote;
    this.filledTextField = filledTextField;
    this.forwardingInstructionDropdown = forwardingInstructionDropdown;
    this.forwardingInstructionLayout = forwardingInstructionLayout;
    this.nestedScrollView2 = nestedScrollView2;
    this.progressIndicator = progressIndicator;
    this.reasonDropdown = reasonDropdown;
    this.reasonLayout = reasonLayout;
    this.recyclerView = recyclerView;
    this.richText = richText;
    this.subAccount = subAccount;
    this.subAccountInput = subAccountInput;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is also the object held in
   * detailContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallScenarioAddeditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static CallScenarioAddeditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the layout's own root, which bind expects. The
    // parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.call_scenario_addedit_fragment, parent, false);
    if (attachToParent) {
      // The root is added by hand only after inflation, so the variable still refers to the
      // layout's root rather than to parent.
      parent.addView(root);
    }
    // Every inflated tree goes through the same checks as a tree passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static CallScenarioAddeditFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path after the block can name the id that failed.
    int id;
    // This labelled block acts as an early exit: a failed lookup breaks to the throw below, and
    // only a fully resolved set of views reaches the constructor call.
    missingId: {
      id = R.id.action_buttons_view;
      // Sub-layout roots are fetched as plain View because their contents are resolved by their
      // own binding class in the next step.
      View actionButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsView == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the remaining ids are checked. If the sub-layout
      // is missing one of its own views, that failure surfaces here, ahead of any missing id later
      // in this list.
      ActionButtonsViewBinding binding_actionButtonsView = ActionButtonsViewBinding.bind(actionButtonsView);

      id = R.id.additional_filed_view;
      View additionalFiledView = ViewBindings.findChildViewById(rootView, id);
      if (additionalFiledView == null) {
        break missingId;
      }
      NewAdditionalFieldViewBinding binding_additionalFiledView = NewAdditionalFieldViewBinding.bind(additionalFiledView);

      id = R.id.call_scenario_detail;
      TextInputEditText callScenarioDetail = ViewBindings.findChildViewById(rootView, id);
      if (callScenarioDetail == null) {
        break missingId;
      }

      id = R.id.call_scenario_title;
      TextInputEditText callScenarioTitle = ViewBindings.findChildViewById(rootView, id);
      if (callScenarioTitle == null) {
        break missingId;
      }

      id = R.id.call_scenario_title_layout;
      TextInputLayout callScenarioTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (callScenarioTitleLayout == null) {
        break missingId;
      }

      id = R.id.certain_time_view;
      View certainTimeView = ViewBindings.findChildViewById(rootView, id);
      if (certainTimeView == null) {
        break missingId;
      }
      NewCertainTimeViewBinding binding_certainTimeView = NewCertainTimeViewBinding.bind(certainTimeView);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This cast happens in the middle of the lookup sequence. If the root is not a
      // ConstraintLayout, the ClassCastException is thrown before the later ids are checked.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      id = R.id.external_web_view;
      View externalWebView = ViewBindings.findChildViewById(rootView, id);
      if (externalWebView == null) {
        break missingId;
      }
      NewExternalWebsiteViewBinding binding_externalWebView = NewExternalWebsiteViewBinding.bind(externalWebView);

      id = R.id.field_for_call_note;
      View fieldForCallNote = ViewBindings.findChildViewById(rootView, id);
      if (fieldForCallNote == null) {
        break missingId;
      }
      FieldForCallNotesBinding binding_fieldForCallNote = FieldForCallNotesBinding.bind(fieldForCallNote);

      id = R.id.filledTextField;
      TextInputLayout filledTextField = ViewBindings.findChildViewById(rootView, id);
      if (filledTextField == null) {
        break missingId;
      }

      id = R.id.forwarding_instruction_dropdown;
      AutoCompleteTextView forwardingInstructionDropdown = ViewBindings.findChildViewById(rootView, id);
      if (forwardingInstructionDropdown == null) {
        break missingId;
      }

      id = R.id.forwarding_instruction_layout;
      TextInputLayout forwardingInstructionLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardingInstructionLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      // The same id name appears in other layouts of this package. Each binding resolves it only
      // within its own tree, so there is no conflict.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.reasonDropdown;
      AutoCompleteTextView reasonDropdown = ViewBindings.findChildViewById(rootView, id);
      if (reasonDropdown == null) {
        break missingId;
      }

      id = R.id.reason_layout;
      TextInputLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rich_text;
      View richText = ViewBindings.findChildViewById(rootView, id);
      if (richText == null) {
        break missingId;
      }
      // This is the last nested binding; like the others, any exception from its bind propagates
      // unchanged to the caller.
      RichTextBinding binding_richText = RichTextBinding.bind(richText);

      id = R.id.subAccount;
      TextInputLayout subAccount = ViewBindings.findChildViewById(rootView, id);
      if (subAccount == null) {
        break missingId;
      }

      id = R.id.subAccountInput;
      AutoCompleteTextView subAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (subAccountInput == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and detailContainer end up as the same
      // object. Argument order must match the constructor's parameter list exactly, because
      // several parameters share a type.
      return new CallScenarioAddeditFragmentBinding((ConstraintLayout) rootView,
          binding_actionButtonsView, binding_additionalFiledView, callScenarioDetail,
          callScenarioTitle, callScenarioTitleLayout, binding_certainTimeView, container,
          detailContainer, binding_externalWebView, binding_fieldForCallNote, filledTextField,
          forwardingInstructionDropdown, forwardingInstructionLayout, nestedScrollView2,
          progressIndicator, reasonDropdown, reasonLayout, recyclerView, binding_richText,
          subAccount, subAccountInput);
    }
    // Reached only after a break; getResourceName turns the int held in id into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view with a NullPointerException, so bind never returns a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
