/*
 * Gives typed access to the twenty-one public views of the view_instruction_selection_box layout.
 * These are an auto-complete field and a TextInputLayout, four CardViews, four VectorTextViews,
 * three detail TextViews, an arrow image and several LinearLayout containers, all under a
 * LinearLayout root. Both inflate paths end in bind, which searches for twenty of those views by
 * id in a fixed order and takes llContainer from the root itself. A single absent id stops binding
 * with an exception, so a constructed binding holds no null field. The layout's root must be a
 * LinearLayout, since bind casts it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;
import de.miverix.android.common.VectorTextView;

public final class ViewInstructionSelectionBoxBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type, and the same object that is later stored in
   * llContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView atvExcuse;

  /**
   * One of four CardViews that bind looks up one after another; each must exist for any binding to
   * be created.
   */
  @NonNull
  public final CardView cvForwardingAll;

  @NonNull
  public final CardView cvForwardingNone;

  @NonNull
  public final CardView cvForwardingVip;

  @NonNull
  public final CardView cvIgnoreForwarding;

  @NonNull
  public final TextView excusePhraseDetailTextView;

  @NonNull
  public final LinearLayout excusePhraseLL;

  @NonNull
  public final TextInputLayout excuseTextInputLayout;

  @NonNull
  public final TextView ignoreInstructionDetailTextView;

  @NonNull
  public final LinearLayout ignoreInstructionLL;

  @NonNull
  public final TextView instructionDetailTextView;

  @NonNull
  public final LinearLayout instructionLL;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llBox;

  /**
   * Not looked up by id; bind fills it with the root view, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llForwardingOption;

  @NonNull
  public final LinearLayout llIgnoreForwardingOption;

  /**
   * VectorTextView comes from the app's common package; if the view found under this id has
   * another type, the assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final VectorTextView tvForwardingAll;

  @NonNull
  public final VectorTextView tvForwardingNone;

  @NonNull
  public final VectorTextView tvForwardingVip;

  @NonNull
  public final VectorTextView tvIgnoreForwarding;

  /**
   * Private: bind is the only caller, and it passes twenty-one non-null views plus the root, in
   * the field order declared above.
   */
  private ViewInstructionSelectionBoxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView atvExcuse, @NonNull CardView cvForwardingAll,
      @NonNull CardView cvForwardingNone, @NonNull CardView cvForwardingVip,
      @NonNull CardView cvIgnoreForwarding, @NonNull TextView excusePhraseDetailTextView,
      @NonNull LinearLayout excusePhraseLL, @NonNull TextInputLayout excuseTextInputLayout,
      @NonNull TextView ignoreInstructionDetailTextView,
      @NonNull LinearLayout ignoreInstructionLL, @NonNull TextView instructionDetailTextView,
      @NonNull LinearLayout instructionLL, @NonNull AppCompatImageView ivArrow,
      @NonNull LinearLayout llBox, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llForwardingOption, @NonNull LinearLayout llIgnoreForwardingOption,
      @NonNull VectorTextView tvForwardingAll, @NonNull VectorTextView tvForwardingNone,
      @NonNull VectorTextView tvForwardingVip, @NonNull VectorTextView tvIgnoreForwarding) {
    this.rootView = rootView;
    this.atvExcuse = atvExcuse;
    this.cvForwardingAll = cvForwardingAll;
    this.cvForwardingNone = cvForwardingNone;
    this.cvForwardingVip = cvForwardingVip;
    this.cvIgnoreForwarding = cvIgnoreForwarding;
    this.excusePhraseDetailTextView = excusePhraseDetailTextView;
    this.excusePhraseLL = excusePhraseLL;
    this.excuseTextInputLayout = excuseTextInputLayout;
    this.ignoreInstructionDetailTextView = ignoreInstructionDetailTextView;
    this.ignoreInstructionLL = ignoreInstructionLL;
    this.instructionDetailTextView = instructionDetailTextView;
    this.instructionLL = instructionLL;
    this.ivArrow = ivArrow;
    this.llBox = llBox;
    this.llContainer = llContainer;
    this.llForwardingOption = llForwardingOption;
    this.llIgnoreForwardingOption = llIgnoreForwardingOption;
    this.tvForwardingAll = tvForwardingAll;
    this.tvForwardingNone = tvForwardingNone;
    this.tvForwardingVip = tvForwardingVip;
    this.tvIgnoreForwarding = tvIgnoreForwarding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstructionSelectionBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false), producing a detached root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstructionSelectionBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters; passing false keeps attachment
    // under this method's control, so both cases reach bind the same way.
    View root = inflater.inflate(R.layout.view_instruction_selection_box, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here, before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstructionSelectionBoxBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is set before every search, so on a break it identifies the first missing view in this
    // order; views after it are never looked up, and a layout lacking several ids reports only the
    // earliest one.
    missingId: {
      id = R.id.atvExcuse;
      AppCompatAutoCompleteTextView atvExcuse = ViewBindings.findChildViewById(rootView, id);
      if (atvExcuse == null) {
        break missingId;
      }

      // The four card lookups run in the order All, None, Vip, IgnoreForwarding; if two are
      // absent, the message names the one checked first.
      id = R.id.cvForwardingAll;
      CardView cvForwardingAll = ViewBindings.findChildViewById(rootView, id);
      if (cvForwardingAll == null) {
        break missingId;
      }

      id = R.id.cvForwardingNone;
      CardView cvForwardingNone = ViewBindings.findChildViewById(rootView, id);
      if (cvForwardingNone == null) {
        break missingId;
      }

      id = R.id.cvForwardingVip;
      CardView cvForwardingVip = ViewBindings.findChildViewById(rootView, id);
      if (cvForwardingVip == null) {
        break missingId;
      }

      id = R.id.cvIgnoreForwarding;
      CardView cvIgnoreForwarding = ViewBindings.findChildViewById(rootView, id);
      if (cvIgnoreForwarding == null) {
        break missingId;
      }

      id = R.id.excusePhraseDetailTextView;
      TextView excusePhraseDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseDetailTextView == null) {
        break missingId;
      }

      id = R.id.excusePhraseLL;
      LinearLayout excusePhraseLL = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseLL == null) {
        break missingId;
      }

      id = R.id.excuseTextInputLayout;
      TextInputLayout excuseTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (excuseTextInputLayout == null) {
        break missingId;
      }

      // The three detail TextViews and their LinearLayouts are looked up as separate ids; finding
      // a container does not stand for finding its text view, so each one is checked on its own.
      id = R.id.ignoreInstructionDetailTextView;
      TextView ignoreInstructionDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (ignoreInstructionDetailTextView == null) {
        break missingId;
      }

      id = R.id.ignoreInstructionLL;
      LinearLayout ignoreInstructionLL = ViewBindings.findChildViewById(rootView, id);
      if (ignoreInstructionLL == null) {
        break missingId;
      }

      id = R.id.instructionDetailTextView;
      TextView instructionDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionDetailTextView == null) {
        break missingId;
      }

      id = R.id.instructionLL;
      LinearLayout instructionLL = ViewBindings.findChildViewById(rootView, id);
      if (instructionLL == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llBox;
      LinearLayout llBox = ViewBindings.findChildViewById(rootView, id);
      if (llBox == null) {
        break missingId;
      }

      // llContainer is the root itself: no search is made and id is not changed, so it can never
      // be the reported id; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.llForwardingOption;
      LinearLayout llForwardingOption = ViewBindings.findChildViewById(rootView, id);
      if (llForwardingOption == null) {
        break missingId;
      }

      id = R.id.llIgnoreForwardingOption;
      LinearLayout llIgnoreForwardingOption = ViewBindings.findChildViewById(rootView, id);
      if (llIgnoreForwardingOption == null) {
        break missingId;
      }

      // From here on, each result must be a VectorTextView as well as present.
      id = R.id.tvForwardingAll;
      VectorTextView tvForwardingAll = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardingAll == null) {
        break missingId;
      }

      id = R.id.tvForwardingNone;
      VectorTextView tvForwardingNone = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardingNone == null) {
        break missingId;
      }

      id = R.id.tvForwardingVip;
      VectorTextView tvForwardingVip = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardingVip == null) {
        break missingId;
      }

      id = R.id.tvIgnoreForwarding;
      VectorTextView tvIgnoreForwarding = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnoreForwarding == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is passed twice, as rootView and
      // as llContainer.
      return new ViewInstructionSelectionBoxBinding((LinearLayout) rootView, atvExcuse,
          cvForwardingAll, cvForwardingNone, cvForwardingVip, cvIgnoreForwarding,
          excusePhraseDetailTextView, excusePhraseLL, excuseTextInputLayout,
          ignoreInstructionDetailTextView, ignoreInstructionLL, instructionDetailTextView,
          instructionLL, ivArrow, llBox, llContainer, llForwardingOption, llIgnoreForwardingOption,
          tvForwardingAll, tvForwardingNone, tvForwardingVip, tvIgnoreForwarding);
    }
    // Turns the numeric id into its package:type/entry name, so a missing tvIgnoreForwarding is
    // reported in a message ending in :id/tvIgnoreForwarding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
