/*
 * Binds a greeting-style bottom sheet layout under a LinearLayout root: a request button, a
 * heading, a greeting text and a close icon. inflate creates the views, optionally attaches them,
 * and passes the root to bind. bind looks up the four children in order and throws, naming the
 * first missing id, or builds the binding.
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

public final class ModalBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final TextView headTextModalGreeting;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView textModalGreeting;

  private ModalBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRequest, @NonNull TextView headTextModalGreeting,
      @NonNull ImageView icClose, @NonNull TextView textModalGreeting) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.headTextModalGreeting = headTextModalGreeting;
    this.icClose = icClose;
    this.textModalGreeting = textModalGreeting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form: the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modal_bottom_sheet_content, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids such as R.id.ic_close also appear in other bindings here; lookups are scoped to rootView,
   * so only this layout's view is returned.
   */
  @NonNull
  public static ModalBottomSheetContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.btn_request;
      MaterialButton btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      // The heading is checked before the close icon, so if both are missing the message names
      // head_text_modal_greeting.
      id = R.id.head_text_modal_greeting;
      TextView headTextModalGreeting = ViewBindings.findChildViewById(rootView, id);
      if (headTextModalGreeting == null) {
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

      // The cast requires the layout's root to be a LinearLayout.
      return new ModalBottomSheetContentBinding((LinearLayout) rootView, btnRequest,
          headTextModalGreeting, icClose, textModalGreeting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
