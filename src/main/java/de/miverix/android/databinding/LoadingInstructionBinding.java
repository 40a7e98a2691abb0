/*
 * Binds the loading_instruction layout, a LinearLayout root with one required text view,
 * loading_mesage. inflate creates the tree and bind looks up that child, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class LoadingInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingMesage;

  private LoadingInstructionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingMesage) {
    this.rootView = rootView;
    this.loadingMesage = loadingMesage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand so that bind receives the layout root; passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.loading_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingInstructionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading_mesage;
      TextView loadingMesage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMesage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException.
      return new LoadingInstructionBinding((LinearLayout) rootView, loadingMesage);
    }
    // id still holds loading_mesage here, the only ID this bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
