/*
 * Binds the accounts_dialog_fragment layout, a ConstraintLayout with a title, a close button, a
 * separator, a RecyclerView and two MaterialButtons, to typed final fields. inflate builds the
 * tree and forwards it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * checks six ids in declaration order. It returns only when all six are present; otherwise it
 * throws and names the first one missing.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class AccountsDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final MaterialButton privacyButton;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed as plain View, so callers get only View methods from it without a cast.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final MaterialButton termOfServiceButton;

  @NonNull
  public final TextView titleTextview;

  private AccountsDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull MaterialButton privacyButton,
      @NonNull RecyclerView recycleView, @NonNull View separatorLine,
      @NonNull MaterialButton termOfServiceButton, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.privacyButton = privacyButton;
    this.recycleView = recycleView;
    this.separatorLine = separatorLine;
    this.termOfServiceButton = termOfServiceButton;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root's layout_* attributes without a
    // container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root, not the parent, as the return value, while the parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.accounts_dialog_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true would fail here, so callers must pass both
      // together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error message. If close_button and title_textview are both
      // missing, the message names close_button, because it is checked first.
      id = R.id.close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      MaterialButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.term_of_service_button;
      MaterialButton termOfServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (termOfServiceButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new AccountsDialogFragmentBinding((ConstraintLayout) rootView, closeButton,
          privacyButton, recycleView, separatorLine, termOfServiceButton, titleTextview);
    }
    // id names the lookup that broke out of the block. getResourceName turns it into a readable
    // package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
