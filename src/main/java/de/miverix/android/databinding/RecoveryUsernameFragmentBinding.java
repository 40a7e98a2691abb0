/*
 * Gives a username-recovery screen typed references to the views of the recovery_username_fragment
 * layout under a LinearLayout root: a text input, a button, a loading overlay with its progress
 * bar, and two container layouts. The inflate overloads build the tree and pass its root to bind.
 * bind resolves each ID in order and either constructs the binding or throws, naming the first ID
 * it could not find.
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

public final class RecoveryUsernameFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextInputEditText recoveryTextInput;

  @NonNull
  public final LinearLayout recoveryUsernameButtonLayout;

  @NonNull
  public final LinearLayout recoveryUsernameLayout;

  @NonNull
  public final MaterialButton recoveryUsernameTextview;

  /**
   * Private and called only from bind once all six views have been found, so the NonNull fields
   * hold views that exist in the tree.
   */
  private RecoveryUsernameFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout loadingLayout, @NonNull ProgressBar loadingProgress,
      @NonNull TextInputEditText recoveryTextInput,
      @NonNull LinearLayout recoveryUsernameButtonLayout,
      @NonNull LinearLayout recoveryUsernameLayout,
      @NonNull MaterialButton recoveryUsernameTextview) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.recoveryTextInput = recoveryTextInput;
    this.recoveryUsernameButtonLayout = recoveryUsernameButtonLayout;
    this.recoveryUsernameLayout = recoveryUsernameLayout;
    this.recoveryUsernameTextview = recoveryUsernameTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment, so the
    // caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recovery_username_fragment, parent, false);
    // parent is annotated Nullable but must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryUsernameFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      // Each lookup must match an ID in the layout. If the layout has no recovery_text_input,
      // loading_layout and loading_progress still resolve, but this check breaks and the message
      // names recovery_text_input.
      id = R.id.recovery_text_input;
      TextInputEditText recoveryTextInput = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTextInput == null) {
        break missingId;
      }

      id = R.id.recovery_username_button_layout;
      LinearLayout recoveryUsernameButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryUsernameButtonLayout == null) {
        break missingId;
      }

      id = R.id.recovery_username_layout;
      LinearLayout recoveryUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryUsernameLayout == null) {
        break missingId;
      }

      id = R.id.recovery_username_textview;
      MaterialButton recoveryUsernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (recoveryUsernameTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another class fails here
      // with a ClassCastException after all lookups succeed.
      return new RecoveryUsernameFragmentBinding((LinearLayout) rootView, loadingLayout,
          loadingProgress, recoveryTextInput, recoveryUsernameButtonLayout, recoveryUsernameLayout,
          recoveryUsernameTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
