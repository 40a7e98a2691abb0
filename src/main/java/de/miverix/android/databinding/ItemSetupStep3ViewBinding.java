/*
 * Binds the children of the item_setup_step3_view layout to typed fields. Callers get an instance
 * from an inflate overload, which inflates and then calls bind, or from bind on an existing tree.
 * bind resolves thirteen children in a fixed order and builds a SetupStepperStep3Binding from
 * step_content. This layout holds neither a save-numbers button nor a subtitle view. The first id
 * not found ends the lookups and is thrown by name in a NullPointerException.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class ItemSetupStep3ViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgCompleted;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final SetupStepperStep3Binding stepContent;

  @NonNull
  public final RelativeLayout stepperStateRL;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View verticalLine;

  /**
   * Reached only from bind once all thirteen lookups returned views; it just stores the
   * references.
   */
  private ItemSetupStep3ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull LinearLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull ImageView imgBg, @NonNull ImageView imgCompleted,
      @NonNull LinearLayout layoutActive, @NonNull SetupStepperStep3Binding stepContent,
      @NonNull RelativeLayout stepperStateRL, @NonNull RelativeLayout textRL,
      @NonNull TextView titleTextView, @NonNull TextView tvNumber, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.imgBg = imgBg;
    this.imgCompleted = imgCompleted;
    this.layoutActive = layoutActive;
    this.stepContent = stepContent;
    this.stepperStateRL = stepperStateRL;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.tvNumber = tvNumber;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetupStep3ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent layout parameters, which the caller must add to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetupStep3ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater stays false because with true it would return the parent,
    // which bind would then search in place of the layout root.
    View root = inflater.inflate(R.layout.item_setup_step3_view, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetupStep3ViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking from this labeled block bypasses the return and leads to the error report;
    // completing the block means all lookups succeeded.
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.contentLL;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.contentLeftLL;
      LinearLayout contentLeftLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftLL == null) {
        break missingId;
      }

      id = R.id.contentRightLL;
      LinearLayout contentRightLL = ViewBindings.findChildViewById(rootView, id);
      if (contentRightLL == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_completed;
      ImageView imgCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imgCompleted == null) {
        break missingId;
      }

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.step_content;
      View stepContent = ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }
      // The nested binding is created right away, so it already exists when a later lookup fails,
      // and it is then discarded.
      SetupStepperStep3Binding binding_stepContent = SetupStepperStep3Binding.bind(stepContent);

      id = R.id.stepperStateRL;
      RelativeLayout stepperStateRL = ViewBindings.findChildViewById(rootView, id);
      if (stepperStateRL == null) {
        break missingId;
      }

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all lookups; a root of another type throws
      // ClassCastException instead.
      return new ItemSetupStep3ViewBinding((ConstraintLayout) rootView, buttonContinue, contentLL,
          contentLeftLL, contentRightLL, imgBg, imgCompleted, layoutActive, binding_stepContent,
          stepperStateRL, textRL, titleTextView, tvNumber, verticalLine);
    }
    // id holds the id of the failed lookup. For example, if tv_number is absent, the eleven
    // lookups before it succeeded, the nested SetupStepperStep3Binding was already built and is
    // dropped, and the message ends with tv_number's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
