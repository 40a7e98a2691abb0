/*
 * Keeps typed references to the children of one inflated card layout: text inputs with their
 * layouts, a button, text views and a SettingUpSellingCustom view. inflate inflates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind checks each required child by
 * id in a fixed order and builds the object only when all of them are present; otherwise it throws
 * naming the first absent id. The root must be a MaterialCardView, and cardView and getRoot refer
 * to that same card.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.upselling.SettingUpSellingCustom;

/**
 * Every field is final and non-null, and instances come only from bind.
 */
public final class NewExternalWebsiteViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Filled by casting rootView in bind, so it is the root card itself, not a descendant.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout externalAddLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final ImageView iconHead;

  /**
   * Each TextInputEditText has its own TextInputLayout field bound from a separate id, and bind
   * requires both.
   */
  @NonNull
  public final TextInputEditText passwordTextInput;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  /**
   * Typed as SettingUpSellingCustom; bind requires it like any other child, and a view with this
   * id but a different type fails with ClassCastException at the lookup.
   */
  @NonNull
  public final SettingUpSellingCustom requestUpsellingDialog;

  @NonNull
  public final MaterialButton setUpExternalButton;

  @NonNull
  public final LinearLayout textfieldContainer;

  @NonNull
  public final TextView upSellingDescription;

  @NonNull
  public final TextView upSellingHeader;

  @NonNull
  public final TextInputLayout urlLabel;

  @NonNull
  public final TextInputEditText urlLabelInput;

  @NonNull
  public final TextInputEditText usernameTextInput;

  @NonNull
  public final TextInputLayout usernameTextInputLayout;

  /**
   * Private; stores the references bind passes, in parameter order, with no checks of its own.
   */
  private NewExternalWebsiteViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout externalAddLayout, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView icArrow, @NonNull ImageView iconHead,
      @NonNull TextInputEditText passwordTextInput,
      @NonNull TextInputLayout passwordTextInputLayout,
      @NonNull SettingUpSellingCustom requestUpsellingDialog,
      @NonNull MaterialButton setUpExternalButton, @NonNull LinearLayout textfieldContainer,
      @NonNull TextView upSellingDescription, @NonNull TextView upSellingHeader,
      @NonNull TextInputLayout urlLabel, @NonNull TextInputEditText urlLabelInput,
      @NonNull TextInputEditText usernameTextInput,
      @NonNull TextInputLayout usernameTextInputLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.externalAddLayout = externalAddLayout;
    this.headerLayout = headerLayout;
    this.icArrow = icArrow;
    this.iconHead = iconHead;
    this.passwordTextInput = passwordTextInput;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.requestUpsellingDialog = requestUpsellingDialog;
    this.setUpExternalButton = setUpExternalButton;
    this.textfieldContainer = textfieldContainer;
    this.upSellingDescription = upSellingDescription;
    this.upSellingHeader = upSellingHeader;
    this.urlLabel = urlLabel;
    this.urlLabelInput = urlLabelInput;
    this.usernameTextInput = usernameTextInput;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  /**
   * Returns the same card on every call, which is also the object held in cardView.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root's layout params
   * come from no parent.
   */
  @NonNull
  public static NewExternalWebsiteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static NewExternalWebsiteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the call returns the inflated card rather than parent;
    // parent, if given, still supplies its layout params.
    View root = inflater.inflate(R.layout.new_external_website_view, parent, false);
    // Attaching by hand keeps root pointing at the card that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view with this layout's hierarchy, whether or not it came from inflate; the first
   * statement casts rootView, so a root of another type fails with ClassCastException before any
   * lookup runs.
   */
  @NonNull
  public static NewExternalWebsiteViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // id always holds the id being searched, so on a break it names the absent child; for example,
    // if the set-up button is missing, id equals R.id.set_up_external_button and the later lookups
    // do not run.
    missingId: {
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.external_add_layout;
      LinearLayout externalAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (externalAddLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.icon_head;
      ImageView iconHead = ViewBindings.findChildViewById(rootView, id);
      if (iconHead == null) {
        break missingId;
      }

      id = R.id.password_text_input;
      TextInputEditText passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.request_upselling_dialog;
      SettingUpSellingCustom requestUpsellingDialog = ViewBindings.findChildViewById(rootView, id);
      if (requestUpsellingDialog == null) {
        break missingId;
      }

      id = R.id.set_up_external_button;
      MaterialButton setUpExternalButton = ViewBindings.findChildViewById(rootView, id);
      if (setUpExternalButton == null) {
        break missingId;
      }

      id = R.id.textfield_container;
      LinearLayout textfieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (textfieldContainer == null) {
        break missingId;
      }

      id = R.id.up_selling_description;
      TextView upSellingDescription = ViewBindings.findChildViewById(rootView, id);
      if (upSellingDescription == null) {
        break missingId;
      }

      id = R.id.up_selling_header;
      TextView upSellingHeader = ViewBindings.findChildViewById(rootView, id);
      if (upSellingHeader == null) {
        break missingId;
      }

      id = R.id.url_label;
      TextInputLayout urlLabel = ViewBindings.findChildViewById(rootView, id);
      if (urlLabel == null) {
        break missingId;
      }

      id = R.id.url_label_input;
      TextInputEditText urlLabelInput = ViewBindings.findChildViewById(rootView, id);
      if (urlLabelInput == null) {
        break missingId;
      }

      id = R.id.username_text_input;
      TextInputEditText usernameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInput == null) {
        break missingId;
      }

      // Last of sixteen id lookups; reaching the return means every one found a view of the
      // expected type.
      id = R.id.username_text_input_layout;
      TextInputLayout usernameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }

      // The argument order must follow the constructor; many neighbouring parameters share a type,
      // so a swapped pair would still compile and bind the wrong views.
      return new NewExternalWebsiteViewBinding((MaterialCardView) rootView, cardView, contentLayout,
          externalAddLayout, headerLayout, icArrow, iconHead, passwordTextInput,
          passwordTextInputLayout, requestUpsellingDialog, setUpExternalButton, textfieldContainer,
          upSellingDescription, upSellingHeader, urlLabel, urlLabelInput, usernameTextInput,
          usernameTextInputLayout);
    }
    // Reached only by a break; getResourceName gives the full resource name of the id that failed,
    // so the message identifies the child by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
