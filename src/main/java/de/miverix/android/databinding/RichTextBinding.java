/*
 * Inflates the rich_text layout and exposes its LinearLayout root with 27 child views: 22
 * ImageButtons, a TextInputEditText and its TextInputLayout, a CustomRichText, an ImageView and a
 * plain View. Callers either inflate, which builds the tree and passes it to bind, or call bind
 * directly on a tree that already exists. bind resolves every child by id in one fixed sequence
 * and stops at the first that is absent, throwing a NullPointerException that names it. Otherwise
 * it hands all views to the private constructor, so a built instance never holds a null field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.settings.richtext.CustomRichText;

public final class RichTextBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and handed out through getRoot. It is the same object
   * bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the 22 ImageButton fields from here on is found by the id in bind whose name matches
   * the field, e.g. actionAlignCenter from R.id.action_align_center. None is optional, so a layout
   * lacking any of them cannot be bound.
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

  /**
   * actionHeading1 through actionHeading6 are six separate lookups checked in ascending order. So
   * among the headings, the error names the lowest-numbered one that is missing.
   */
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
  public final ImageButton actionStrikethrough;

  @NonNull
  public final ImageButton actionSubscript;

  @NonNull
  public final ImageButton actionSuperscript;

  @NonNull
  public final ImageButton actionTxtColor;

  @NonNull
  public final ImageButton actionUnderline;

  /**
   * The text field and its wrapping layout are stored as two independent references. bind looks
   * them up separately, the edit text first, so if both are missing the message names
   * current_info_text_input.
   */
  @NonNull
  public final TextInputEditText currentInfoTextInput;

  @NonNull
  public final TextInputLayout currentInfoTextInputLayout;

  /**
   * Declared with the CustomRichText type, so the view at R.id.custom_rich_text must be that class
   * or a subclass. A different view type there fails with ClassCastException at the assignment in
   * bind instead of yielding null.
   */
  @NonNull
  public final CustomRichText customRichText;

  @NonNull
  public final ImageView informationIcon;

  @NonNull
  public final View separatorLine;

  private RichTextBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionAlignCenter,
      @NonNull ImageButton actionAlignLeft, @NonNull ImageButton actionAlignRight,
      @NonNull ImageButton actionBgColor, @NonNull ImageButton actionBlockquote,
      @NonNull ImageButton actionBold, @NonNull ImageButton actionHeading1,
      @NonNull ImageButton actionHeading2, @NonNull ImageButton actionHeading3,
      @NonNull ImageButton actionHeading4, @NonNull ImageButton actionHeading5,
      @NonNull ImageButton actionHeading6, @NonNull ImageButton actionIndent,
      @NonNull ImageButton actionInsertBullets, @NonNull ImageButton actionInsertNumbers,
      @NonNull ImageButton actionItalic, @NonNull ImageButton actionOutdent,
      @NonNull ImageButton actionStrikethrough, @NonNull ImageButton actionSubscript,
      @NonNull ImageButton actionSuperscript, @NonNull ImageButton actionTxtColor,
      @NonNull ImageButton actionUnderline, @NonNull TextInputEditText currentInfoTextInput,
      @NonNull TextInputLayout currentInfoTextInputLayout, @NonNull CustomRichText customRichText,
      @NonNull ImageView informationIcon, @NonNull View separatorLine) {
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
    this.actionStrikethrough = actionStrikethrough;
    this.actionSubscript = actionSubscript;
    this.actionSuperscript = actionSuperscript;
    this.actionTxtColor = actionTxtColor;
    this.actionUnderline = actionUnderline;
    this.currentInfoTextInput = currentInfoTextInput;
    this.currentInfoTextInputLayout = currentInfoTextInputLayout;
    this.customRichText = customRichText;
    this.informationIcon = informationIcon;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not turned into LayoutParams
   * until the view is added to some container.
   */
  @NonNull
  public static RichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the inflated root, not the parent. A given
    // parent only supplies LayoutParams, and attaching is done below so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.rich_text, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree passed in, not only one from inflate. The root must be a LinearLayout
   * and must contain all 27 ids.
   */
  @NonNull
  public static RichTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, at a break, it still names the view that
      // failed. The order of these 27 checks decides which id is reported when more than one is
      // absent.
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

      id = R.id.informationIcon;
      ImageView informationIcon = ViewBindings.findChildViewById(rootView, id);
      if (informationIcon == null) {
        break missingId;
      }

      // separator_line is the last lookup, so reaching the constructor call means all 27 views
      // were found.
      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. A root of another type throws
      // ClassCastException here, only after every child lookup has succeeded.
      return new RichTextBinding((LinearLayout) rootView, actionAlignCenter, actionAlignLeft,
          actionAlignRight, actionBgColor, actionBlockquote, actionBold, actionHeading1,
          actionHeading2, actionHeading3, actionHeading4, actionHeading5, actionHeading6,
          actionIndent, actionInsertBullets, actionInsertNumbers, actionItalic, actionOutdent,
          actionStrikethrough, actionSubscript, actionSuperscript, actionTxtColor, actionUnderline,
          currentInfoTextInput, currentInfoTextInputLayout, customRichText, informationIcon,
          separatorLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message; e.g. a missing bold button reports its action_bold
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate or bind need no try block but get
    // this exception unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
