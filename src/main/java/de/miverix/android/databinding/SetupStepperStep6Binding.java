/*
 * Binds the setup_stepper_step6 layout, whose LinearLayout root holds one required MaterialButton,
 * btnSimulate. The inflate overloads inflate the layout and pass its root to bind. bind finds the
 * button below the root and builds the binding, or throws naming the missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class SetupStepperStep6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSimulate;

  private SetupStepperStep6Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSimulate) {
    this.rootView = rootView;
    this.btnSimulate = btnSimulate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupStepperStep6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupStepperStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setup_stepper_step6, parent, false);
    // Adding here rather than through the inflater keeps the inflated view detached unless the
    // caller asked for it; a null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupStepperStep6Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById searches the root's descendants, not the root itself. If btn_simulate is
    // absent, id still holds R.id.btn_simulate at the break, so the exception message names that
    // resource.
    missingId: {
      id = R.id.btn_simulate;
      MaterialButton btnSimulate = ViewBindings.findChildViewById(rootView, id);
      if (btnSimulate == null) {
        break missingId;
      }

      return new SetupStepperStep6Binding((LinearLayout) rootView, btnSimulate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
