/*
 * Wraps one inflated tree whose root is a SwipeRefreshLayout, giving typed final fields for its
 * buttons, password input and input layout, detail text, progress bar, scroll view and a
 * CollapseExpandLayout. inflate builds the tree from R.layout.fragment_phone_password and hands it
 * to bind. bind may also be called directly on an existing tree. bind looks up ten children by id
 * in a fixed order and aborts with the first missing id. It then reuses the root itself as the
 * swipeRefreshLayout field, so a returned instance has every field non-null.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

/**
 * ViewBinding implementation for fragment PhonePassword.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FragmentPhonePasswordBinding implements ViewBinding {
  // Private and returned by getRoot. It is the same object as the public swipeRefreshLayout field,
  // because bind passes the root cast to SwipeRefreshLayout for both.
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final TextInputEditText passwordTextInput;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final LinearLayout phonePasswordLayout;

  @NonNull
  public final CollapseExpandLayout proTipLL;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  // Not looked up by id. bind sets it to the root view itself, so changes made through it affect
  // the root that getRoot returns.
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  // Only bind calls this, after every lookup has passed. Several parameters share a type, such as
  // the two MaterialButtons and the two LinearLayouts, so the argument order in bind must match
  // this list.
  private FragmentPhonePasswordBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull MaterialButton cancelButton,
      @NonNull TextView detailTextview, @NonNull TextInputEditText passwordTextInput,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull LinearLayout phonePasswordLayout,
      @NonNull CollapseExpandLayout proTipLL, @NonNull ProgressBar progressIndicator,
      @NonNull MaterialButton saveButton, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.detailTextview = detailTextview;
    this.passwordTextInput = passwordTextInput;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.phonePasswordLayout = phonePasswordLayout;
    this.proTipLL = proTipLL;
    this.progressIndicator = progressIndicator;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params, and attaching happens
    // below before binding. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_phone_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonePasswordBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its id.
    int id;
    // id always holds the last id tried, so a break leaves it naming the absent view. Example: if
    // the first six lookups succeed but proTipLL is not found, id is R.id.proTipLL at the break,
    // and progressIndicator, save_button and scrollView are never looked up.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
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

      id = R.id.phone_password_layout;
      LinearLayout phonePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (phonePasswordLayout == null) {
        break missingId;
      }

      id = R.id.proTipLL;
      CollapseExpandLayout proTipLL = ViewBindings.findChildViewById(rootView, id);
      if (proTipLL == null) {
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is taken by a direct cast
      // instead. A root that is not a SwipeRefreshLayout throws ClassCastException here, even
      // after all ten lookups have succeeded.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentPhonePasswordBinding((SwipeRefreshLayout) rootView, buttonsLayout,
          cancelButton, detailTextview, passwordTextInput, passwordTextInputLayout,
          phonePasswordLayout, proTipLL, progressIndicator, saveButton, scrollView,
          swipeRefreshLayout);
    }
    // The message carries the resource's package:type/name form. Only the first absent view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
