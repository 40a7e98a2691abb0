/*
 * Binds the livetest_account_already_existed_dialog layout, a RelativeLayout root with one Button
 * under the id btn_transfer_call. inflate builds the view tree from the layout and hands its root
 * to bind. bind looks the button up and throws a NullPointerException naming the id if it is
 * absent; otherwise it builds the binding. Callers then read btnTransferCall to attach behaviour
 * and use getRoot as the view to show.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class LivetestAccountAlreadyExistedDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set only by bind after a successful lookup, so it is never null on a constructed binding.
   */
  @NonNull
  public final Button btnTransferCall;

  private LivetestAccountAlreadyExistedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTransferCall) {
    this.rootView = rootView;
    this.btnTransferCall = btnTransferCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivetestAccountAlreadyExistedDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetestAccountAlreadyExistedDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; addView below does it, and that call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.livetest_account_already_existed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivetestAccountAlreadyExistedDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_transfer_call;
      Button btnTransferCall = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferCall == null) {
        break missingId;
      }

      return new LivetestAccountAlreadyExistedDialogBinding((RelativeLayout) rootView,
          btnTransferCall);
    }
    // Reached only through the break, when id still holds the button's id; getResourceName turns
    // it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
