/*
 * Holds typed references to the views with ids in the login layout, so callers reach them without
 * repeated lookups. inflate adds the layout's views straight into a caller-supplied parent and
 * then passes that parent to bind. bind searches below it for each required id in a fixed order.
 * If a lookup fails, bind stops at that id and throws with its resource name; otherwise the
 * private constructor stores all fifteen views and the root as final fields, fixed at bind time.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;

public final class LoginViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginTest;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final TextView forgotPasswordTextview;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView loadingMesage;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout loginButtonLayout;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView loginTextview;

  @NonNull
  public final TextView loginTitleTv;

  @NonNull
  public final LinearLayout lvInput;

  @NonNull
  public final TextInputEditText paswordTextInput;

  @NonNull
  public final TextInputEditText usernameTextInput;

  /**
   * Private so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private LoginViewBinding(@NonNull View rootView, @NonNull Button btnLogin,
      @NonNull Button btnLoginTest, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etUsername, @NonNull TextView forgotPasswordTextview,
      @NonNull ImageView imgLogo, @NonNull TextView loadingMesage, @NonNull LinearLayout loadingView,
      @NonNull LinearLayout loginButtonLayout, @NonNull LinearLayout loginLayout,
      @NonNull TextView loginTextview, @NonNull TextView loginTitleTv, @NonNull LinearLayout lvInput,
      @NonNull TextInputEditText paswordTextInput, @NonNull TextInputEditText usernameTextInput) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginTest = btnLoginTest;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.forgotPasswordTextview = forgotPasswordTextview;
    this.imgLogo = imgLogo;
    this.loadingMesage = loadingMesage;
    this.loadingView = loadingView;
    this.loginButtonLayout = loginButtonLayout;
    this.loginLayout = loginLayout;
    this.loginTextview = loginTextview;
    this.loginTitleTv = loginTitleTv;
    this.lvInput = lvInput;
    this.paswordTextInput = paswordTextInput;
    this.usernameTextInput = usernameTextInput;
  }

  /**
   * Returns the view given to bind; after inflate that is the caller's parent, not a new child
   * view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no attachToParent flag and no parent-less overload, because the two-argument
   * LayoutInflater.inflate always attaches to the given parent, so a parent is required.
   */
  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null parent at run time; this check fails with a
    // clear message before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is not needed: with a non-null root, LayoutInflater.inflate attaches the
    // views to it and returns that root, so binding on parent covers the same tree.
    inflater.inflate(R.layout.login_view, parent);
    return bind(parent);
  }

  /**
   * Succeeds only when all fifteen ids are found below rootView. The order of checks decides which
   * id is reported when several are missing: with both btnLogin and imgLogo absent, the message
   * names btnLogin, the first one checked.
   */
  @NonNull
  public static LoginViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // id is set before each lookup so that, after a break, it still holds the id that failed.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginTest;
      Button btnLoginTest = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginTest == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.forgot_password_textview;
      TextView forgotPasswordTextview = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextview == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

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

      id = R.id.login_textview;
      TextView loginTextview = ViewBindings.findChildViewById(rootView, id);
      if (loginTextview == null) {
        break missingId;
      }

      id = R.id.login_title_tv;
      TextView loginTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleTv == null) {
        break missingId;
      }

      id = R.id.lv_input;
      LinearLayout lvInput = ViewBindings.findChildViewById(rootView, id);
      if (lvInput == null) {
        break missingId;
      }

      id = R.id.pasword_text_input;
      TextInputEditText paswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (paswordTextInput == null) {
        break missingId;
      }

      id = R.id.username_text_input;
      TextInputEditText usernameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInput == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, so each @NonNull field really is
      // non-null.
      return new LoginViewBinding(rootView, btnLogin, btnLoginTest, etPassword, etUsername,
          forgotPasswordTextview, imgLogo, loadingMesage, loadingView, loginButtonLayout,
          loginLayout, loginTextview, loginTitleTv, lvInput, paswordTextInput, usernameTextInput);
    }
    // Turns the numeric id into its full resource name for the message, using the Resources
    // reachable from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
