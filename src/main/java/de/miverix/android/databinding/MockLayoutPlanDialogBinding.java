/*
 * Binds a dialog layout holding a RadioGroup and four RadioButtons under a LinearLayout root.
 * inflate produces the views unattached unless asked, then calls bind. bind looks up the group
 * first and then options 1 to 4, throwing with the name of the first id it cannot find. Each
 * lookup starts at the root, not at radioGroup, so the buttons are found wherever they sit below
 * it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class MockLayoutPlanDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOption1;

  @NonNull
  public final RadioButton radioOption2;

  @NonNull
  public final RadioButton radioOption3;

  @NonNull
  public final RadioButton radioOption4;

  /**
   * Private so the only way in is bind, after all five lookups have succeeded.
   */
  private MockLayoutPlanDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioOption1,
      @NonNull RadioButton radioOption2, @NonNull RadioButton radioOption3,
      @NonNull RadioButton radioOption4) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.radioOption4 = radioOption4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockLayoutPlanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockLayoutPlanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, possibly null, only lends its layout parameters; attaching happens below if
    // requested.
    View root = inflater.inflate(R.layout.mock_layout_plan_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if radioOption3 is absent, the group and first two options are found, id is left at
   * R.id.radioOption3, and the exception names that resource.
   */
  @NonNull
  public static MockLayoutPlanDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioOption1;
      RadioButton radioOption1 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption1 == null) {
        break missingId;
      }

      id = R.id.radioOption2;
      RadioButton radioOption2 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption2 == null) {
        break missingId;
      }

      id = R.id.radioOption3;
      RadioButton radioOption3 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption3 == null) {
        break missingId;
      }

      id = R.id.radioOption4;
      RadioButton radioOption4 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption4 == null) {
        break missingId;
      }

      // The cast requires the dialog's root to be a LinearLayout, matching getRoot's declared
      // type.
      return new MockLayoutPlanDialogBinding((LinearLayout) rootView, radioGroup, radioOption1,
          radioOption2, radioOption3, radioOption4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
