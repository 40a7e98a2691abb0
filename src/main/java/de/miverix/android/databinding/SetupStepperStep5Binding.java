/*
 * Binds the setup_stepper_step5 layout to typed fields, so callers reach its button, two
 * LinearLayouts and TextView without repeated lookups. Callers either use an inflate overload,
 * which inflates the layout and hands the root to bind, or call bind on a view they already
 * inflated. bind looks up each child by id and either builds the instance or throws, naming the
 * first missing id. The instance holds only view references.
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

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class SetupStepperStep5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGotoBatterySetting;

  @NonNull
  public final LinearLayout layoutDrawGrant;

  @NonNull
  public final LinearLayout layoutDrawNotGrant;

  @NonNull
  public final TextView noThank;

  private SetupStepperStep5Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGotoBatterySetting, @NonNull LinearLayout layoutDrawGrant,
      @NonNull LinearLayout layoutDrawNotGrant, @NonNull TextView noThank) {
    this.rootView = rootView;
    this.btnGotoBatterySetting = btnGotoBatterySetting;
    this.layoutDrawGrant = layoutDrawGrant;
    this.layoutDrawNotGrant = layoutDrawNotGrant;
    this.noThank = noThank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupStepperStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupStepperStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater use the parent's layout
    // params without adding the view. The add happens in the next step, and only when asked. With
    // attachToParent true and a null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.setup_stepper_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupStepperStep5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Required views are looked up in a fixed order, and id keeps the last id tried. A break out
    // of the block therefore leaves id at the first missing view. For example, if
    // layout_draw_grant is absent, id equals R.id.layout_draw_grant and the message names it in
    // package:id/layout_draw_grant form.
    missingId: {
      id = R.id.btn_goto_battery_setting;
      MaterialButton btnGotoBatterySetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoBatterySetting == null) {
        break missingId;
      }

      id = R.id.layout_draw_grant;
      LinearLayout layoutDrawGrant = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawGrant == null) {
        break missingId;
      }

      id = R.id.layout_draw_not_grant;
      LinearLayout layoutDrawNotGrant = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawNotGrant == null) {
        break missingId;
      }

      id = R.id.no_thank;
      TextView noThank = ViewBindings.findChildViewById(rootView, id);
      if (noThank == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new SetupStepperStep5Binding((LinearLayout) rootView, btnGotoBatterySetting,
          layoutDrawGrant, layoutDrawNotGrant, noThank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
