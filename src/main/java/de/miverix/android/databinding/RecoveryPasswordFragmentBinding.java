/*
 * Provides typed access to the views of the recovery_password_fragment layout under a LinearLayout
 * root: a username input, two buttons, a loading overlay and its progress bar, and container
 * layouts. Callers either use inflate, which builds the view tree and forwards it, or call bind on
 * a tree they inflated themselves. bind looks up each view in a fixed order and fails fast with
 * the name of the first absent ID. Since only bind reaches the constructor, each field of a built
 * binding refers to a view found in that tree.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;

public final class RecoveryPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialButton; bind assigns the view with ID forgot_username_textview to this type,
   * so that view must be a MaterialButton or a subclass of it.
   */
  @NonNull
  public final MaterialButton forgotUsernameTextview;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout recoveryPasswordButtonLayout;

  @NonNull
  public final LinearLayout recoveryPasswordLayout;

  @NonNull
  public final MaterialButton recoveryPasswordTextview;

  @NonNull
  public final TextInputEditText usernameTextInput;

  private RecoveryPasswordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton forgotUsernameTextview, @NonNull RelativeLayout loadingLayout,
      @NonNull ProgressBar loadingProgress, @NonNull LinearLayout recoveryPasswordButtonLayout,
      @NonNull LinearLayout recoveryPasswordLayout,
      @NonNull MaterialButton recoveryPasswordTextview,
      @NonNull TextInputEditText usernameTextInput) {
    this.rootView = rootView;
    this.forgotUsernameTextview = forgotUsernameTextview;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.recoveryPasswordButtonLayout = recoveryPasswordButtonLayout;
    this.recoveryPasswordLayout = recoveryPasswordLayout;
    this.recoveryPasswordTextview = recoveryPasswordTextview;
    this.usernameTextInput = usernameTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind expects;
    // attaching, if requested, is done by addView on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.recovery_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryPasswordFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Seven lookups run in the order below. If the layout lacks both loading_progress and
    // username_text_input, the third check breaks first and the exception names loading_progress
    // only.
    missingId: {
      id = R.id.forgot_username_textview;
      MaterialButton forgotUsernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (forgotUsernameTextview == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recovery_password_button_layout;
      LinearLayout recoveryPasswordButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPasswordButtonLayout == null) {
        break missingId;
      }

      id = R.id.recovery_password_layout;
      LinearLayout recoveryPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPasswordLayout == null) {
        break missingId;
      }

      id = R.id.recovery_password_textview;
      MaterialButton recoveryPasswordTextview = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPasswordTextview == null) {
        break missingId;
      }

      id = R.id.username_text_input;
      TextInputEditText usernameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInput == null) {
        break missingId;
      }

      return new RecoveryPasswordFragmentBinding((LinearLayout) rootView, forgotUsernameTextview,
          loadingLayout, loadingProgress, recoveryPasswordButtonLayout, recoveryPasswordLayout,
          recoveryPasswordTextview, usernameTextInput);
    }
    // id still holds the ID of the failed lookup, because every break happens right after id is
    // set and before the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
