/*
 * Connects the views of the content_secretary_cheat_sheet layout to typed fields so callers reach
 * them without separate lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root to bind directly.
 * bind looks up every required child by its R.id entry in a fixed order. The first one it cannot
 * find ends the lookup with a NullPointerException naming that id. Only when all are found does it
 * call the private constructor, so every field of a built binding holds a non-null view that is
 * never reassigned.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import pl.droidsonroids.gif.GifImageView;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;
import th.co.velravo.rest.client.customclass.MaterialProgressButton;
import th.co.velravo.rest.client.settings.richtext.CustomRichText;

/**
 * Holds the layout root and one final reference per required view. Because the constructor is
 * private, an instance comes only from inflate or bind and cannot change after construction.
 */
public final class ContentSecretaryCheatSheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts the view it
   * receives to LinearLayout, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ImageButton from here through actionUndo is looked up under its own action_* id. The
   * binding only stores these buttons and attaches no listeners to them.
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
  public final MaterialCardView cardLogo;

  @NonNull
  public final TextInputEditText currentInfoTextInput;

  @NonNull
  public final TextInputLayout currentInfoTextInputLayout;

  /**
   * View of the CustomRichText class, found by the same generic lookup as the platform views. This
   * field fixes its type, so a view of another class under that id fails the implicit cast in
   * bind.
   */
  @NonNull
  public final CustomRichText customRichText;

  @NonNull
  public final MaterialButton deleteLogoBtn;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library rather than the platform. Here it is
   * treated like any other required view: it is checked for presence and class only.
   */
  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imagePlaceHolderText1;

  /**
   * The RecyclerView is stored as found. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView imageRecyclerView;

  /**
   * The AutoCompleteTextView is held directly, separate from the TextInputLayout stored in
   * industryLayout. No adapter or items are set here.
   */
  @NonNull
  public final AutoCompleteTextView industryDropdown;

  @NonNull
  public final TextInputLayout industryLayout;

  @NonNull
  public final LinearLayout layoutAddPhoto;

  @NonNull
  public final RelativeLayout layoutCompanyLogoPlaceholder;

  @NonNull
  public final RelativeLayout layoutLogoDetail;

  /**
   * CollapseExpandLayout comes from the th.co.velravo package. As with the other custom views,
   * only its presence and class are checked here.
   */
  @NonNull
  public final CollapseExpandLayout proTipLL;

  @NonNull
  public final TextView purposeEditorCounter;

  @NonNull
  public final TextView purposeEditorError;

  /**
   * saveBtn and testSaveBtn share the MaterialProgressButton type but are separate views, bound
   * from save_btn and test_save_btn.
   */
  @NonNull
  public final MaterialProgressButton saveBtn;

  @NonNull
  public final TextInputLayout sloganInputLayout;

  @NonNull
  public final TextInputEditText sloganInputText;

  @NonNull
  public final MaterialProgressButton testSaveBtn;

  @NonNull
  public final MaterialButton uploadLogoBtn;

  @NonNull
  public final TextInputLayout webInputLayout;

  @NonNull
  public final TextInputEditText webInputText;

  private ContentSecretaryCheatSheetBinding(@NonNull LinearLayout rootView,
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
      @NonNull MaterialCardView cardLogo, @NonNull TextInputEditText currentInfoTextInput,
      @NonNull TextInputLayout currentInfoTextInputLayout, @NonNull CustomRichText customRichText,
      @NonNull MaterialButton deleteLogoBtn, @NonNull GifImageView gifImageView,
      @NonNull ImageView image, @NonNull TextView imagePlaceHolderText1,
      @NonNull RecyclerView imageRecyclerView, @NonNull AutoCompleteTextView industryDropdown,
      @NonNull TextInputLayout industryLayout, @NonNull LinearLayout layoutAddPhoto,
      @NonNull RelativeLayout layoutCompanyLogoPlaceholder,
      @NonNull RelativeLayout layoutLogoDetail, @NonNull CollapseExpandLayout proTipLL,
      @NonNull TextView purposeEditorCounter, @NonNull TextView purposeEditorError,
      @NonNull MaterialProgressButton saveBtn, @NonNull TextInputLayout sloganInputLayout,
      @NonNull TextInputEditText sloganInputText, @NonNull MaterialProgressButton testSaveBtn,
      @NonNull MaterialButton uploadLogoBtn, @NonNull TextInputLayout webInputLayout,
      @NonNull TextInputEditText webInputText) {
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
    this.cardLogo = cardLogo;
    this.currentInfoTextInput = currentInfoTextInput;
    this.currentInfoTextInputLayout = currentInfoTextInputLayout;
    this.customRichText = customRichText;
    this.deleteLogoBtn = deleteLogoBtn;
    this.gifImageView = gifImageView;
    this.image = image;
    this.imagePlaceHolderText1 = imagePlaceHolderText1;
    this.imageRecyclerView = imageRecyclerView;
    this.industryDropdown = industryDropdown;
    this.industryLayout = industryLayout;
    this.layoutAddPhoto = layoutAddPhoto;
    this.layoutCompanyLogoPlaceholder = layoutCompanyLogoPlaceholder;
    this.layoutLogoDetail = layoutLogoDetail;
    this.proTipLL = proTipLL;
    this.purposeEditorCounter = purposeEditorCounter;
    this.purposeEditorError = purposeEditorError;
    this.saveBtn = saveBtn;
    this.sloganInputLayout = sloganInputLayout;
    this.sloganInputText = sloganInputText;
    this.testSaveBtn = testSaveBtn;
    this.uploadLogoBtn = uploadLogoBtn;
    this.webInputLayout = webInputLayout;
    this.webInputText = webInputText;
  }

  /**
   * Returns the LinearLayout that bind received, the outermost view of the layout. This is the
   * view to place in a parent when the binding was created without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, LayoutInflater drops the root's layout_* attributes, so the caller must
   * supply layout parameters when adding the root later.
   */
  @NonNull
  public static ContentSecretaryCheatSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false; a true value here would fail because addView
    // would be called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSecretaryCheatSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root itself and not the parent, while parent still supplies layout parameters. Attachment is
    // then done by hand.
    View root = inflater.inflate(R.layout.content_secretary_cheat_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated root, provided it is a LinearLayout and holds a view under every
   * id checked below.
   */
  @NonNull
  public static ContentSecretaryCheatSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block replaces one error branch per view. Each failed lookup breaks out to the
    // error path with id still holding the failing entry. The return inside is reached only when
    // every lookup succeeds.
    missingId: {
      // id is set before each lookup, not after it, so that a break carries the id of the view
      // just looked up rather than the previous one.
      id = R.id.action_align_center;
      // findChildViewById looks for the id among the views under rootView and yields null when
      // none matches. The result type is taken from the variable it is assigned to.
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

      // Lookups run in the same order as the fields, so when several views are missing the error
      // names the earliest in this order. For example, if a layout lacks both action_heading1 and
      // action_undo, the error reports action_heading1.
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

      // Worked case: if the layout lacks card_logo, all the action_* lookups before it pass and id
      // becomes R.id.card_logo. The null check then breaks, and the error message ends with that
      // entry's resource name.
      id = R.id.card_logo;
      MaterialCardView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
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

      id = R.id.delete_logo_btn;
      MaterialButton deleteLogoBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteLogoBtn == null) {
        break missingId;
      }

      // The entries gifImageView and proTipLL are camelCase, unlike the snake_case ids around
      // them. These R.id names must stay exactly as written for the lookup to compile.
      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_place_holder_text_1;
      TextView imagePlaceHolderText1 = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceHolderText1 == null) {
        break missingId;
      }

      id = R.id.image_recycler_view;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.industry_dropdown;
      AutoCompleteTextView industryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (industryDropdown == null) {
        break missingId;
      }

      id = R.id.industry_layout;
      TextInputLayout industryLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryLayout == null) {
        break missingId;
      }

      id = R.id.layout_add_photo;
      LinearLayout layoutAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPhoto == null) {
        break missingId;
      }

      id = R.id.layout_company_logo_placeholder;
      RelativeLayout layoutCompanyLogoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanyLogoPlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_logo_detail;
      RelativeLayout layoutLogoDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogoDetail == null) {
        break missingId;
      }

      // If a view with this id exists but is not a CollapseExpandLayout, the implicit cast on
      // assignment throws ClassCastException instead of taking the break. Only absence, not a
      // wrong class, reaches the named-id error.
      id = R.id.proTipLL;
      CollapseExpandLayout proTipLL = ViewBindings.findChildViewById(rootView, id);
      if (proTipLL == null) {
        break missingId;
      }

      id = R.id.purpose_editor_counter;
      TextView purposeEditorCounter = ViewBindings.findChildViewById(rootView, id);
      if (purposeEditorCounter == null) {
        break missingId;
      }

      id = R.id.purpose_editor_error;
      TextView purposeEditorError = ViewBindings.findChildViewById(rootView, id);
      if (purposeEditorError == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialProgressButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.slogan_input_layout;
      TextInputLayout sloganInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sloganInputLayout == null) {
        break missingId;
      }

      id = R.id.slogan_input_text;
      TextInputEditText sloganInputText = ViewBindings.findChildViewById(rootView, id);
      if (sloganInputText == null) {
        break missingId;
      }

      id = R.id.test_save_btn;
      MaterialProgressButton testSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (testSaveBtn == null) {
        break missingId;
      }

      id = R.id.upload_logo_btn;
      MaterialButton uploadLogoBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogoBtn == null) {
        break missingId;
      }

      id = R.id.web_input_layout;
      TextInputLayout webInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (webInputLayout == null) {
        break missingId;
      }

      // Last check in the chain; only when webInputText is found does control reach construction.
      id = R.id.web_input_text;
      TextInputEditText webInputText = ViewBindings.findChildViewById(rootView, id);
      if (webInputText == null) {
        break missingId;
      }

      // Every value here has passed its null check. The cast requires the root to be a
      // LinearLayout, and the arguments must line up with the constructor's parameter order.
      return new ContentSecretaryCheatSheetBinding((LinearLayout) rootView, actionAlignCenter,
          actionAlignLeft, actionAlignRight, actionBgColor, actionBlockquote, actionBold,
          actionHeading1, actionHeading2, actionHeading3, actionHeading4, actionHeading5,
          actionHeading6, actionIndent, actionInsertBullets, actionInsertNumbers, actionItalic,
          actionOutdent, actionRedo, actionStrikethrough, actionSubscript, actionSuperscript,
          actionTxtColor, actionUnderline, actionUndo, cardLogo, currentInfoTextInput,
          currentInfoTextInputLayout, customRichText, deleteLogoBtn, gifImageView, image,
          imagePlaceHolderText1, imageRecyclerView, industryDropdown, industryLayout,
          layoutAddPhoto, layoutCompanyLogoPlaceholder, layoutLogoDetail, proTipLL,
          purposeEditorCounter, purposeEditorError, saveBtn, sloganInputLayout,
          sloganInputText, testSaveBtn, uploadLogoBtn, webInputLayout, webInputText);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding. For
    // example, a missing web_input_text yields a message ending in id/web_input_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
