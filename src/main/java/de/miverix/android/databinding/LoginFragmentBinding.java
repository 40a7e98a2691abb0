/*
 * Binds login_fragment, whose ConstraintLayout root carries required views plus five optional ones
 * (btnLogin, btnLoginTest, etPassword, etUsername and lv_input). inflate builds the tree and hands
 * the root to bind, which looks up every view. bind stores null for an optional view that is not
 * found and throws a NullPointerException naming the first required view that is missing. Callers
 * must null-check the five @Nullable fields; every other field of a returned instance is set.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable because bind stores whatever the lookup returns, and leaves this null when the tree
   * has no btnLogin view.
   */
  @Nullable
  public final Button btnLogin;

  @Nullable
  public final Button btnLoginTest;

  /**
   * etPassword and etUsername are distinct from passwordTextInput and usernameTextInput; each pair
   * is looked up under different IDs, and only the latter two are required.
   */
  @Nullable
  public final TextInputEditText etPassword;

  @Nullable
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
  public final MaterialButton loginTextview;

  @NonNull
  public final TextView loginTitleTv;

  @Nullable
  public final LinearLayout lvInput;

  @NonNull
  public final TextInputEditText passwordTextInput;

  @NonNull
  public final TextInputEditText usernameTextInput;

  /**
   * Private; built only by bind, with required arguments already checked non-null and optional
   * ones possibly null.
   */
  private LoginFragmentBinding(@NonNull ConstraintLayout rootView, @Nullable Button btnLogin,
      @Nullable Button btnLoginTest, @Nullable TextInputEditText etPassword,
      @Nullable TextInputEditText etUsername, @NonNull TextView forgotPasswordTextview,
      @NonNull ImageView imgLogo, @NonNull TextView loadingMesage, @NonNull LinearLayout loadingView,
      @NonNull LinearLayout loginButtonLayout, @NonNull LinearLayout loginLayout,
      @NonNull MaterialButton loginTextview, @NonNull TextView loginTitleTv,
      @Nullable LinearLayout lvInput, @NonNull TextInputEditText passwordTextInput,
      @NonNull TextInputEditText usernameTextInput) {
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
    this.passwordTextInput = passwordTextInput;
    this.usernameTextInput = usernameTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so bind receives the ConstraintLayout root; passing
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing;
    // optional views may be null.
    int id;
    missingId: {
      // Optional lookups pass the ID directly without updating id, so they never appear in the
      // missing-view message, and a null result flows straight into the field.
      Button btnLogin = ViewBindings.findChildViewById(rootView, R.id.btnLogin);

      Button btnLoginTest = ViewBindings.findChildViewById(rootView, R.id.btnLoginTest);

      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, R.id.etPassword);

      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, R.id.etUsername);

      // Required checks run in ID order from forgot_password_textview to username_text_input. With
      // imgLogo and login_layout both absent, imgLogo is reported.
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
      MaterialButton loginTextview = ViewBindings.findChildViewById(rootView, id);
      if (loginTextview == null) {
        break missingId;
      }

      id = R.id.login_title_tv;
      TextView loginTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleTv == null) {
        break missingId;
      }

      // lv_input is optional like the four lookups above even though it sits between required
      // checks; when it is absent, binding goes on to password_text_input.
      LinearLayout lvInput = ViewBindings.findChildViewById(rootView, R.id.lv_input);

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

      // The cast requires a ConstraintLayout root; a root of any other class throws
      // ClassCastException.
      return new LoginFragmentBinding((ConstraintLayout) rootView, btnLogin, btnLoginTest,
          etPassword, etUsername, forgotPasswordTextview, imgLogo, loadingMesage, loadingView,
          loginButtonLayout, loginLayout, loginTextview, loginTitleTv, lvInput, passwordTextInput,
          usernameTextInput);
    }
    // id still holds the last required ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
