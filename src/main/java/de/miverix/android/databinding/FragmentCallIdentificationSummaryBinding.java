/*
 * Inflates fragment_call_identification_summary and exposes its two MaterialButtons, btnDone and
 * btnSimulate, under a ConstraintLayout root. Both inflate overloads delegate to bind, which
 * resolves btn_done and then btn_simulate. It either returns a fully populated binding or throws
 * naming the first id it could not find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class FragmentCallIdentificationSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnSimulate;

  private FragmentCallIdentificationSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull MaterialButton btnSimulate) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnSimulate = btnSimulate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallIdentificationSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallIdentificationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, and parent only shapes its
    // layout params; a true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_identification_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallIdentificationSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before btn_simulate, so if both are missing the error names btn_done.
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_simulate;
      MaterialButton btnSimulate = ViewBindings.findChildViewById(rootView, id);
      if (btnSimulate == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a
      // ClassCastException.
      return new FragmentCallIdentificationSummaryBinding((ConstraintLayout) rootView, btnDone,
          btnSimulate);
    }
    // Only reached through a break, so id is the failed lookup; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
