/*
 * Holds typed references to the views of the fragment_important_formation layout. That layout has
 * a ConstraintLayout root holding a RichEditor, a set of formatting ImageButtons, a text input
 * with its TextInputLayout, save and cancel buttons, a progress bar, an ImageView and a
 * CollapseExpandLayout. Both inflate overloads end in bind, which looks up every child by ID in a
 * fixed order and builds the object only once all of them are found. The instance never changes
 * after construction, and holding it keeps the whole inflated view tree reachable.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import jp.wasabeef.richeditor.RichEditor;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

/**
 * Implements ViewBinding so generic code can reach the root view through getRoot; every field is
 * final and set once, in the private constructor.
 */
public final class FragmentImportantFormationBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of the formatting buttons. This class only stores them; no click listeners or links to
   * the editor are set up here.
   */
  @NonNull
  public final ImageButton actionAlignCenter;

  @NonNull
  public final ImageButton actionAlignLeft;

  @NonNull
  public final ImageButton actionAlignRight;

  @NonNull
  public final ImageButton actionBgColor;

  @NonNull
  public final ImageButton actionBlockquote;

  @NonNull
  public final ImageButton actionBold;

  @NonNull
  public final ImageButton actionHeading1;

  @NonNull
  public final ImageButton actionHeading2;

  @NonNull
  public final ImageButton actionHeading3;

  @NonNull
  public final ImageButton actionHeading4;

  @NonNull
  public final ImageButton actionHeading5;

  @NonNull
  public final ImageButton actionHeading6;

  @NonNull
  public final ImageButton actionIndent;

  @NonNull
  public final ImageButton actionInsertBullets;

  @NonNull
  public final ImageButton actionInsertNumbers;

  @NonNull
  public final ImageButton actionItalic;

  @NonNull
  public final ImageButton actionOutdent;

  @NonNull
  public final ImageButton actionRedo;

  @NonNull
  public final ImageButton actionStrikethrough;

  @NonNull
  public final ImageButton actionSubscript;

  @NonNull
  public final ImageButton actionSuperscript;

  @NonNull
  public final ImageButton actionTxtColor;

  @NonNull
  public final ImageButton actionUnderline;

  @NonNull
  public final ImageButton actionUndo;

  @NonNull
  public final RelativeLayout buttonsRl;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * A view class from the jp.wasabeef.richeditor library; it is stored as found, with no content
   * or settings applied here.
   */
  @NonNull
  public final RichEditor editor;

  @NonNull
  public final TextInputEditText importantInfoTextInput;

  @NonNull
  public final TextInputLayout importantInfoTextInputLayout;

  @NonNull
  public final ImageView ivSecretary;

  /**
   * Only its presence and its type are checked here; nothing about its state is configured.
   */
  @NonNull
  public final CollapseExpandLayout proTipLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of these arguments is null.
   */
  private FragmentImportantFormationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionAlignCenter, @NonNull ImageButton actionAlignLeft,
      @NonNull ImageButton actionAlignRight, @NonNull ImageButton actionBgColor,
      @NonNull ImageButton actionBlockquote, @NonNull ImageButton actionBold,
      @NonNull ImageButton actionHeading1, @NonNull ImageButton actionHeading2,
      @NonNull ImageButton actionHeading3, @NonNull ImageButton actionHeading4,
      @NonNull ImageButton actionHeading5, @NonNull ImageButton actionHeading6,
      @NonNull ImageButton actionIndent, @NonNull ImageButton actionInsertBullets,
      @NonNull ImageButton actionInsertNumbers, @NonNull ImageButton actionItalic,
      @NonNull ImageButton actionOutdent, @NonNull ImageButton actionRedo,
      @NonNull ImageButton actionStrikethrough, @NonNull ImageButton actionSubscript,
      @NonNull ImageButton actionSuperscript, @NonNull ImageButton actionTxtColor,
      @NonNull ImageButton actionUnderline, @NonNull ImageButton actionUndo,
      @NonNull RelativeLayout buttonsRl, @NonNull MaterialButton cancelButton,
      @NonNull RichEditor editor, @NonNull TextInputEditText importantInfoTextInput,
      @NonNull TextInputLayout importantInfoTextInputLayout, @NonNull ImageView ivSecretary,
      @NonNull CollapseExpandLayout proTipLayout, @NonNull ProgressBar progressIndicator,
      @NonNull MaterialButton saveButton) {
    // Arguments are stored exactly as given, with no copying and no checks beyond those bind
    // already made.
    this.rootView = rootView;
    this.actionAlignCenter = actionAlignCenter;
    this.actionAlignLeft = actionAlignLeft;
    this.actionAlignRight = actionAlignRight;
    this.actionBgColor = actionBgColor;
    this.actionBlockquote = actionBlockquote;
    this.actionBold = actionBold;
    this.actionHeading1 = actionHeading1;
    this.actionHeading2 = actionHeading2;
    this.actionHeading3 = actionHeading3;
    this.actionHeading4 = actionHeading4;
    this.actionHeading5 = actionHeading5;
    this.actionHeading6 = actionHeading6;
    this.actionIndent = actionIndent;
    this.actionInsertBullets = actionInsertBullets;
    this.actionInsertNumbers = actionInsertNumbers;
    this.actionItalic = actionItalic;
    this.actionOutdent = actionOutdent;
    this.actionRedo = actionRedo;
    this.actionStrikethrough = actionStrikethrough;
    this.actionSubscript = actionSubscript;
    this.actionSuperscript = actionSuperscript;
    this.actionTxtColor = actionTxtColor;
    this.actionUnderline = actionUnderline;
    this.actionUndo = actionUndo;
    this.buttonsRl = buttonsRl;
    this.cancelButton = cancelButton;
    this.editor = editor;
    this.importantInfoTextInput = importantInfoTextInput;
    this.importantInfoTextInputLayout = importantInfoTextInputLayout;
    this.ivSecretary = ivSecretary;
    this.proTipLayout = proTipLayout;
    this.progressIndicator = progressIndicator;
    this.saveButton = saveButton;
  }

  /**
   * Returns the same root instance on every call and never creates a view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout parameters from a container and is not attached
   * anywhere, so the caller must add getRoot to a view group itself.
   */
  @NonNull
  public static FragmentImportantFormationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used both to build layout parameters for the root and, when attachToParent is true,
   * as the target of addView; in that case parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentImportantFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent. bind needs
    // that because it casts the returned view to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_important_formation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are looked up after any attaching, so a missing view still throws even when the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that was already inflated from this layout, as long as its root is a
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentImportantFormationBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the lookup with an exception.
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the ID that was not found,
    // which skips the return and reaches the throw below. A run where every lookup succeeds
    // returns from inside the block and never reaches the throw.
    missingId: {
      // id is reassigned before each lookup so that, on failure, it names exactly the missing
      // view; if several views are absent, only the first one in this order is reported.
      id = R.id.action_align_center;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when nothing there has this ID or when rootView is not a
      // ViewGroup.
      ImageButton actionAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignCenter == null) {
        break missingId;
      }

      id = R.id.action_align_left;
      ImageButton actionAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignLeft == null) {
        break missingId;
      }

      id = R.id.action_align_right;
      ImageButton actionAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignRight == null) {
        break missingId;
      }

      id = R.id.action_bg_color;
      ImageButton actionBgColor = ViewBindings.findChildViewById(rootView, id);
      if (actionBgColor == null) {
        break missingId;
      }

      id = R.id.action_blockquote;
      ImageButton actionBlockquote = ViewBindings.findChildViewById(rootView, id);
      if (actionBlockquote == null) {
        break missingId;
      }

      id = R.id.action_bold;
      ImageButton actionBold = ViewBindings.findChildViewById(rootView, id);
      if (actionBold == null) {
        break missingId;
      }

      id = R.id.action_heading1;
      ImageButton actionHeading1 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading1 == null) {
        break missingId;
      }

      id = R.id.action_heading2;
      ImageButton actionHeading2 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading2 == null) {
        break missingId;
      }

      id = R.id.action_heading3;
      ImageButton actionHeading3 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading3 == null) {
        break missingId;
      }

      id = R.id.action_heading4;
      ImageButton actionHeading4 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading4 == null) {
        break missingId;
      }

      id = R.id.action_heading5;
      ImageButton actionHeading5 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading5 == null) {
        break missingId;
      }

      id = R.id.action_heading6;
      ImageButton actionHeading6 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading6 == null) {
        break missingId;
      }

      id = R.id.action_indent;
      ImageButton actionIndent = ViewBindings.findChildViewById(rootView, id);
      if (actionIndent == null) {
        break missingId;
      }

      id = R.id.action_insert_bullets;
      ImageButton actionInsertBullets = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertBullets == null) {
        break missingId;
      }

      id = R.id.action_insert_numbers;
      ImageButton actionInsertNumbers = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertNumbers == null) {
        break missingId;
      }

      id = R.id.action_italic;
      ImageButton actionItalic = ViewBindings.findChildViewById(rootView, id);
      if (actionItalic == null) {
        break missingId;
      }

      id = R.id.action_outdent;
      ImageButton actionOutdent = ViewBindings.findChildViewById(rootView, id);
      if (actionOutdent == null) {
        break missingId;
      }

      id = R.id.action_redo;
      ImageButton actionRedo = ViewBindings.findChildViewById(rootView, id);
      if (actionRedo == null) {
        break missingId;
      }

      id = R.id.action_strikethrough;
      ImageButton actionStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (actionStrikethrough == null) {
        break missingId;
      }

      id = R.id.action_subscript;
      ImageButton actionSubscript = ViewBindings.findChildViewById(rootView, id);
      if (actionSubscript == null) {
        break missingId;
      }

      id = R.id.action_superscript;
      ImageButton actionSuperscript = ViewBindings.findChildViewById(rootView, id);
      if (actionSuperscript == null) {
        break missingId;
      }

      id = R.id.action_txt_color;
      ImageButton actionTxtColor = ViewBindings.findChildViewById(rootView, id);
      if (actionTxtColor == null) {
        break missingId;
      }

      id = R.id.action_underline;
      ImageButton actionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderline == null) {
        break missingId;
      }

      id = R.id.action_undo;
      ImageButton actionUndo = ViewBindings.findChildViewById(rootView, id);
      if (actionUndo == null) {
        break missingId;
      }

      // The generic lookup takes its return type from the variable it is assigned to. A view that
      // has this ID but is of another class therefore fails with a ClassCastException and never
      // reaches the missing-view message.
      id = R.id.buttons_rl;
      RelativeLayout buttonsRl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRl == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The view with this ID must be a RichEditor, or the assignment fails with a
      // ClassCastException.
      id = R.id.editor;
      RichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.important_info_text_input;
      TextInputEditText importantInfoTextInput = ViewBindings.findChildViewById(rootView, id);
      if (importantInfoTextInput == null) {
        break missingId;
      }

      id = R.id.important_info_text_input_layout;
      TextInputLayout importantInfoTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (importantInfoTextInputLayout == null) {
        break missingId;
      }

      id = R.id.ivSecretary;
      ImageView ivSecretary = ViewBindings.findChildViewById(rootView, id);
      if (ivSecretary == null) {
        break missingId;
      }

      id = R.id.proTipLayout;
      CollapseExpandLayout proTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (proTipLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup succeeded.
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of another type shows up as
      // a ClassCastException, never as the missing-view message.
      return new FragmentImportantFormationBinding((ConstraintLayout) rootView,
          actionAlignCenter, actionAlignLeft, actionAlignRight, actionBgColor, actionBlockquote,
          actionBold, actionHeading1, actionHeading2, actionHeading3, actionHeading4, actionHeading5,
          actionHeading6, actionIndent, actionInsertBullets, actionInsertNumbers, actionItalic,
          actionOutdent, actionRedo, actionStrikethrough, actionSubscript, actionSuperscript,
          actionTxtColor, actionUnderline, actionUndo, buttonsRl, cancelButton, editor,
          importantInfoTextInput, importantInfoTextInputLayout, ivSecretary, proTipLayout,
          progressIndicator, saveButton);
    }
    // Turns the numeric ID into its full resource name for the message. Example: if action_bold is
    // absent, the five buttons before it are found, id holds R.id.action_bold, and the name has
    // the package:id/action_bold form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name signals a required view that is not in the
    // tree, so the failure appears while binding rather than at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
