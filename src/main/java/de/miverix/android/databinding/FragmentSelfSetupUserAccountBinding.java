/*
 * Holds typed references to the views of the fragment_self_setup_user_account layout. That layout
 * has a RelativeLayout root with username, password and confirm-password inputs, their
 * TextInputLayouts, a card, two linear containers and several hint texts. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated view to bind.
 * Both routes end in bind, which looks up every child once and hands them all to the private
 * constructor. The resulting object keeps those references, so no later findViewById calls are
 * needed.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

/**
 * This is generated code. Do not modify by hand.
 */
public final class FragmentSelfSetupUserAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to RelativeLayout
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and is set once in the constructor, so each reference stays fixed
   * for the life of this binding. Inflating the layout again needs a new binding.
   */
  @NonNull
  public final CardView cPasswordForm;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText confirmPasswordTextInput;

  @NonNull
  public final LinearLayout llPasswordFields;

  @NonNull
  public final LinearLayout llsecurePasswordHint;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordTextInput;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlInputFields;

  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final TextView securePasswordHint;

  @NonNull
  public final TextView securePasswordHint1;

  @NonNull
  public final TextView securePasswordHint2;

  @NonNull
  public final TextView securePasswordHint3;

  @NonNull
  public final TextView securePasswordHint4;

  @NonNull
  public final TextView securePasswordHint5;

  @NonNull
  public final TextView selfSetupDetails1;

  @NonNull
  public final AppCompatTextView termTextViewForSmallScreen;

  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextInputEditText usernameTextInput;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument order in bind's return statement.
   */
  private FragmentSelfSetupUserAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cPasswordForm, @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull TextInputEditText confirmPasswordTextInput, @NonNull LinearLayout llPasswordFields,
      @NonNull LinearLayout llsecurePasswordHint, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText passwordTextInput, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlInputFields, @NonNull ScrollView rootScrollView,
      @NonNull TextView securePasswordHint, @NonNull TextView securePasswordHint1,
      @NonNull TextView securePasswordHint2, @NonNull TextView securePasswordHint3,
      @NonNull TextView securePasswordHint4, @NonNull TextView securePasswordHint5,
      @NonNull TextView selfSetupDetails1, @NonNull AppCompatTextView termTextViewForSmallScreen,
      @NonNull TextInputLayout usernameLayout, @NonNull TextInputEditText usernameTextInput) {
    this.rootView = rootView;
    this.cPasswordForm = cPasswordForm;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordTextInput = confirmPasswordTextInput;
    this.llPasswordFields = llPasswordFields;
    this.llsecurePasswordHint = llsecurePasswordHint;
    this.passwordLayout = passwordLayout;
    this.passwordTextInput = passwordTextInput;
    this.rlContainer = rlContainer;
    this.rlInputFields = rlInputFields;
    this.rootScrollView = rootScrollView;
    this.securePasswordHint = securePasswordHint;
    this.securePasswordHint1 = securePasswordHint1;
    this.securePasswordHint2 = securePasswordHint2;
    this.securePasswordHint3 = securePasswordHint3;
    this.securePasswordHint4 = securePasswordHint4;
    this.securePasswordHint5 = securePasswordHint5;
    this.selfSetupDetails1 = selfSetupDetails1;
    this.termTextViewForSmallScreen = termTextViewForSmallScreen;
    this.usernameLayout = usernameLayout;
    this.usernameTextInput = usernameTextInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfSetupUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params derived from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfSetupUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachment is always false here. When attachToParent is true, the root is added through
    // addView instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_self_setup_user_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSelfSetupUserAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // All lookups share this labelled block. The first lookup that returns null breaks out with id
    // still holding the failing id, and control falls through to the exception below. The return
    // inside is reached only when every lookup succeeded.
    missingId: {
      id = R.id.cPasswordForm;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when the root is not a ViewGroup. The generic result is cast to the declared type at this
      // assignment, so a view with the right id but another class fails with ClassCastException
      // rather than null.
      CardView cPasswordForm = ViewBindings.findChildViewById(rootView, id);
      if (cPasswordForm == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.confirmPasswordTextInput;
      TextInputEditText confirmPasswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTextInput == null) {
        break missingId;
      }

      id = R.id.llPasswordFields;
      LinearLayout llPasswordFields = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordFields == null) {
        break missingId;
      }

      id = R.id.llsecurePasswordHint;
      LinearLayout llsecurePasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (llsecurePasswordHint == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      TextInputEditText passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlInputFields;
      RelativeLayout rlInputFields = ViewBindings.findChildViewById(rootView, id);
      if (rlInputFields == null) {
        break missingId;
      }

      id = R.id.rootScrollView;
      ScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.securePasswordHint;
      TextView securePasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint == null) {
        break missingId;
      }

      id = R.id.securePasswordHint1;
      TextView securePasswordHint1 = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint1 == null) {
        break missingId;
      }

      id = R.id.securePasswordHint2;
      TextView securePasswordHint2 = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint2 == null) {
        break missingId;
      }

      id = R.id.securePasswordHint3;
      TextView securePasswordHint3 = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint3 == null) {
        break missingId;
      }

      id = R.id.securePasswordHint4;
      TextView securePasswordHint4 = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint4 == null) {
        break missingId;
      }

      id = R.id.securePasswordHint5;
      TextView securePasswordHint5 = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint5 == null) {
        break missingId;
      }

      // The layout id self_setup_details_1 is exposed under the field name selfSetupDetails1, so
      // the id and the field name differ.
      id = R.id.self_setup_details_1;
      TextView selfSetupDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (selfSetupDetails1 == null) {
        break missingId;
      }

      id = R.id.termTextViewForSmallScreen;
      AppCompatTextView termTextViewForSmallScreen = ViewBindings.findChildViewById(rootView, id);
      if (termTextViewForSmallScreen == null) {
        break missingId;
      }

      id = R.id.usernameLayout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.usernameTextInput;
      TextInputEditText usernameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInput == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout requires the layout's root to be that class. Any other
      // root type throws ClassCastException here, after all lookups have passed.
      return new FragmentSelfSetupUserAccountBinding((RelativeLayout) rootView, cPasswordForm,
          confirmPasswordLayout, confirmPasswordTextInput, llPasswordFields, llsecurePasswordHint,
          passwordLayout, passwordTextInput, rlContainer, rlInputFields, rootScrollView,
          securePasswordHint, securePasswordHint1, securePasswordHint2, securePasswordHint3,
          securePasswordHint4, securePasswordHint5, selfSetupDetails1, termTextViewForSmallScreen,
          usernameLayout, usernameTextInput);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form; for example, a layout lacking passwordTextInput yields a message
    // ending in id/passwordTextInput. Throwing keeps the @NonNull contract, since null is never
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
