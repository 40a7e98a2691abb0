/*
 * Binds the fragment_current_formation layout to typed, final references for its root
 * ConstraintLayout and 34 child views, so callers read fields instead of repeating findViewById
 * calls. Callers get an instance either from inflate, which builds the view tree from the layout
 * resource and passes it to bind, or by calling bind on a tree they inflated themselves. bind
 * looks up every required child by id and constructs the object only once all of them are found,
 * so each public field is non-null for the object's whole life. The instance holds only these view
 * references and does not change after construction.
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

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.settings.richtext.CustomRichText;

/**
 * Implementing ViewBinding lets code that handles bindings in general get the root through getRoot
 * without knowing this concrete layout class.
 */
public final class FragmentCurrentFormationBinding implements ViewBinding {
  /**
   * The root view passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The 24 ImageButton fields from actionAlignCenter through actionUndo each map to one action_*
   * id looked up in bind; nothing here attaches listeners to them, so any click handling must be
   * added by the code holding the binding.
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

  @NonNull
  public final TextInputEditText currentInfoTextInput;

  @NonNull
  public final TextInputLayout currentInfoTextInputLayout;

  /**
   * Typed to the imported CustomRichText and WYSIWYG classes; this class relies only on their ids
   * and types, never on their behaviour.
   */
  @NonNull
  public final CustomRichText customRichText;

  @NonNull
  public final WYSIWYG editor;

  @NonNull
  public final ImageView ivSecretary;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final View separatorLine;

  private FragmentCurrentFormationBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull TextInputEditText currentInfoTextInput,
      @NonNull TextInputLayout currentInfoTextInputLayout,
      @NonNull CustomRichText customRichText, @NonNull WYSIWYG editor, @NonNull ImageView ivSecretary,
      @NonNull ProgressBar progressIndicator, @NonNull MaterialButton saveButton,
      @NonNull View separatorLine) {
    // Plain assignments only: no view is inspected, moved or given a listener, so building the
    // binding leaves the view tree unchanged.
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
    this.currentInfoTextInput = currentInfoTextInput;
    this.currentInfoTextInputLayout = currentInfoTextInputLayout;
    this.customRichText = customRichText;
    this.editor = editor;
    this.ivSecretary = ivSecretary;
    this.progressIndicator = progressIndicator;
    this.saveButton = saveButton;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentFormationBinding inflate(@NonNull LayoutInflater inflater) {
    // For use when no container is known: with a null parent and false, the inflated root gets no
    // layout params from a container and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the parent only supplies layout params for the new root.
    // With true, LayoutInflater would return the parent instead of the inflated layout, and bind
    // would then be handed the wrong view.
    View root = inflater.inflate(R.layout.fragment_current_formation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws after addView has already run, so with
    // attachToParent true the parent still holds the unbound root.
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentFormationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    // The labelled block avoids 34 levels of nesting: break missingId leaves it with id still
    // holding the failed lookup's resource id, while success returns from inside it, so the code
    // after the block runs only on failure. The block's label and the String declared after it
    // share a name, which Java allows because labels and variables are separate namespaces.
    missingId: {
      // Lookup order decides which id is reported: if both action_align_center and editor are
      // missing, only action_align_center appears in the exception, because the block stops at the
      // first gap.
      id = R.id.action_align_center;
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

      id = R.id.current_info_text_input;
      TextInputEditText currentInfoTextInput = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoTextInput == null) {
        break missingId;
      }

      id = R.id.current_info_text_input_layout;
      TextInputLayout currentInfoTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoTextInputLayout == null) {
        break missingId;
      }

      id = R.id.custom_rich_text;
      CustomRichText customRichText = ViewBindings.findChildViewById(rootView, id);
      if (customRichText == null) {
        break missingId;
      }

      id = R.id.editor;
      WYSIWYG editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.ivSecretary;
      ImageView ivSecretary = ViewBindings.findChildViewById(rootView, id);
      if (ivSecretary == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentCurrentFormationBinding((ConstraintLayout) rootView, actionAlignCenter,
          actionAlignLeft, actionAlignRight, actionBgColor, actionBlockquote, actionBold,
          actionHeading1, actionHeading2, actionHeading3, actionHeading4, actionHeading5,
          actionHeading6, actionIndent, actionInsertBullets, actionInsertNumbers, actionItalic,
          actionOutdent, actionRedo, actionStrikethrough, actionSubscript, actionSuperscript,
          actionTxtColor, actionUnderline, actionUndo, buttonsRl, cancelButton,
          currentInfoTextInput, currentInfoTextInputLayout, customRichText, editor, ivSecretary,
          progressIndicator, saveButton, separatorLine);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // editor gives a message ending in id/editor, which points at the layout element to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract; no partly filled
    // binding escapes, since the views already found exist only in locals of the abandoned block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
