/*
 * Binds a bottom sheet layout with a request button, a close icon and a text view under a
 * LinearLayout root. inflate creates the views, optionally adds them to a parent, and calls bind.
 * bind looks up the three children in order and throws, naming the first missing id, or stores
 * them.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class ModalBottomSheetInvocieDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView textModalGreeting;

  private ModalBottomSheetInvocieDataBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRequest, @NonNull ImageView icClose,
      @NonNull TextView textModalGreeting) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.icClose = icClose;
    this.textModalGreeting = textModalGreeting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomSheetInvocieDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form: nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomSheetInvocieDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modal_bottom_sheet_invocie_data, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reuses the ids btn_request, ic_close and text_modal_greeting seen in
   * ModalBottomSheetContentBinding, but each search is limited to this rootView's tree. Example:
   * with btn_request present and ic_close missing, id holds R.id.ic_close when the block is left.
   */
  @NonNull
  public static ModalBottomSheetInvocieDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.btn_request;
      MaterialButton btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.text_modal_greeting;
      TextView textModalGreeting = ViewBindings.findChildViewById(rootView, id);
      if (textModalGreeting == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching getRoot.
      return new ModalBottomSheetInvocieDataBinding((LinearLayout) rootView, btnRequest, icClose,
          textModalGreeting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
