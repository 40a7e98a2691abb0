/*
 * Binds the add-account layout, a LinearLayout root with a login form (username and password
 * inputs, login and forgot-password buttons inside their containers) and a loading view with a
 * message text. Every child field is required. bind resolves them one after another and throws on
 * the first lookup that returns null, so later views are never checked once one is missing.
 * Callers get a view either through inflate, which loads the layout and optionally attaches it to
 * the given parent before binding, or by binding an existing tree.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;

public final class AddAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton forgetPasswordButton;

  /**
   * The field keeps the spelling of its layout ID, loading_mesage, because bind resolves it
   * through R.id.loading_mesage.
   */
  @NonNull
  public final TextView loadingMesage;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final LinearLayout loginButtonLayout;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * The layout supplies this field, so any input type, masking or autofill settings come from the
   * XML rather than from this class.
   */
  @NonNull
  public final TextInputEditText passwordTextInput;

  @NonNull
  public final TextInputEditText usernameTextInput;

  private AddAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton forgetPasswordButton, @NonNull TextView loadingMesage,
      @NonNull LinearLayout loadingView, @NonNull MaterialButton loginButton,
      @NonNull LinearLayout loginButtonLayout, @NonNull LinearLayout loginLayout,
      @NonNull TextInputEditText passwordTextInput,
      @NonNull TextInputEditText usernameTextInput) {
    this.rootView = rootView;
    this.forgetPasswordButton = forgetPasswordButton;
    this.loadingMesage = loadingMesage;
    this.loadingView = loadingView;
    this.loginButton = loginButton;
    this.loginButtonLayout = loginButtonLayout;
    this.loginLayout = loginLayout;
    this.passwordTextInput = passwordTextInput;
    this.usernameTextInput = usernameTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent is used for layout params, and attaching on the next
    // line requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.add_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAccountFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // Lookups follow the field order, so with both password_text_input and username_text_input
    // absent the exception names only the password input.
    missingId: {
      id = R.id.forget_password_button;
      MaterialButton forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      // The lookup searches the whole view tree under the root, so this TextView may sit inside
      // loading_view rather than directly under the root.
      id = R.id.loading_mesage;
      TextView loadingMesage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMesage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_layout;
      LinearLayout loginButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonLayout == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.password_text_input;
      TextInputEditText passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.username_text_input;
      TextInputEditText usernameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and all eight children are non-null at this
      // point because each null result broke out earlier.
      return new AddAccountFragmentBinding((LinearLayout) rootView, forgetPasswordButton,
          loadingMesage, loadingView, loginButton, loginButtonLayout, loginLayout,
          passwordTextInput, usernameTextInput);
    }
    // getResourceName returns a full name of the form package:id/entry for the failed ID, which is
    // then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
