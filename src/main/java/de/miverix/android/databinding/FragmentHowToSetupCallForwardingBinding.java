/*
 * Binds the views of a layout whose root is a LinearLayout into thirty-seven final fields plus the
 * root, so callers use fields instead of id lookups. Both inflate overloads inflate the layout
 * resource and pass its root to bind. bind looks up every required child by id, one after another,
 * and only when all are found does it cast the root and call the private constructor. bind also
 * works on a root inflated elsewhere. Each field is assigned once and never changed, and any
 * missing id makes bind throw, so a caller never holds a binding with an absent view.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

/**
 * View binding for the {@code fragment_how_to_setup_call_forwarding} layout.
 */
public final class FragmentHowToSetupCallForwardingBinding implements ViewBinding {
  /**
   * The root itself, cast from the view given to bind; unlike FragmentGreetingTextBinding's
   * container, it has no public twin, so getRoot is the only way to reach it.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once by the constructor and is non-null in any
   * instance bind returns, since bind throws before construction if any lookup fails.
   */
  @NonNull public final MaterialButton btnActivateAuto;

  @NonNull public final MaterialButton btnActivateManual;

  @NonNull public final MaterialButton btnSkip;

  @NonNull public final MaterialCardView cardAuto;

  @NonNull public final MaterialCardView cardDeactivateAll;

  @NonNull public final MaterialCardView cardManual;

  @NonNull public final MaterialCheckBox checkBoxNoAnswer;

  @NonNull public final MaterialCheckBox checkBoxOnBusy;

  @NonNull public final MaterialCheckBox checkBoxOnNotReachable;

  @NonNull public final CountryCodePicker countryCodePicker;

  @NonNull public final EditText destinationNumber;

  @NonNull public final AppCompatImageView image;

  @NonNull public final ImageView imgValidity;

  @NonNull public final LinearLayout layoutAutoForwarded;

  @NonNull public final LinearLayout layoutContentCardAuto;

  @NonNull public final LinearLayout layoutContentCardManual;

  @NonNull public final LinearLayout layoutHeadCardAuto;

  @NonNull public final LinearLayout layoutHeadCardManual;

  @NonNull public final RelativeLayout layoutLoadingBg;

  @NonNull public final LinearLayout layoutManualForwarded;

  /**
   * Uses the same R.id.progressIndicator as the greeting binding; each lookup is limited to the
   * tree under its own rootView, so the two layouts can reuse the id without clashing.
   */
  @NonNull public final ProgressBar progressIndicator;

  @NonNull public final RelativeLayout rlNoAnswer;

  @NonNull public final RelativeLayout rlOnBusy;

  @NonNull public final RelativeLayout rlOnNotReachable;

  @NonNull public final Spinner spinnerAuto;

  @NonNull public final Spinner spinnerManual;

  @NonNull public final TextView subHeadCardAutoText;

  @NonNull public final TextView subHeadCardManualText;

  @NonNull public final TextView subTextNoAnswer;

  @NonNull public final TextView subTextOnBusy;

  @NonNull public final TextView subTextOnNotReachable;

  @NonNull public final TextView textNoAnswer;

  @NonNull public final TextView textOnBusy;

  @NonNull public final TextView textOnNotReachable;

  @NonNull public final TextView tvDescription;

  @NonNull public final TextView tvSpinnerAuto;

  @NonNull public final TextView tvSpinnerManual;

  /**
   * Only bind creates instances, after checking all views; the constructor copies the 38
   * references without checks of its own. The call in bind must match this parameter order
   * exactly, because adjacent parameters of the same type, such as the three MaterialButton ones,
   * would be swapped silently by a misordered call.
   */
  private FragmentHowToSetupCallForwardingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnActivateAuto, @NonNull MaterialButton btnActivateManual,
      @NonNull MaterialButton btnSkip, @NonNull MaterialCardView cardAuto,
      @NonNull MaterialCardView cardDeactivateAll, @NonNull MaterialCardView cardManual,
      @NonNull MaterialCheckBox checkBoxNoAnswer, @NonNull MaterialCheckBox checkBoxOnBusy,
      @NonNull MaterialCheckBox checkBoxOnNotReachable, @NonNull CountryCodePicker countryCodePicker,
      @NonNull EditText destinationNumber, @NonNull AppCompatImageView image,
      @NonNull ImageView imgValidity, @NonNull LinearLayout layoutAutoForwarded,
      @NonNull LinearLayout layoutContentCardAuto, @NonNull LinearLayout layoutContentCardManual,
      @NonNull LinearLayout layoutHeadCardAuto, @NonNull LinearLayout layoutHeadCardManual,
      @NonNull RelativeLayout layoutLoadingBg, @NonNull LinearLayout layoutManualForwarded,
      @NonNull ProgressBar progressIndicator, @NonNull RelativeLayout rlNoAnswer,
      @NonNull RelativeLayout rlOnBusy, @NonNull RelativeLayout rlOnNotReachable,
      @NonNull Spinner spinnerAuto, @NonNull Spinner spinnerManual,
      @NonNull TextView subHeadCardAutoText, @NonNull TextView subHeadCardManualText,
      @NonNull TextView subTextNoAnswer, @NonNull TextView subTextOnBusy,
      @NonNull TextView subTextOnNotReachable, @NonNull TextView textNoAnswer,
      @NonNull TextView textOnBusy, @NonNull TextView textOnNotReachable,
      @NonNull TextView tvDescription, @NonNull TextView tvSpinnerAuto,
      @NonNull TextView tvSpinnerManual) {
    this.rootView = rootView;
    this.btnActivateAuto = btnActivateAuto;
    this.btnActivateManual = btnActivateManual;
    this.btnSkip = btnSkip;
    this.cardAuto = cardAuto;
    this.cardDeactivateAll = cardDeactivateAll;
    this.cardManual = cardManual;
    this.checkBoxNoAnswer = checkBoxNoAnswer;
    this.checkBoxOnBusy = checkBoxOnBusy;
    this.checkBoxOnNotReachable = checkBoxOnNotReachable;
    this.countryCodePicker = countryCodePicker;
    this.destinationNumber = destinationNumber;
    this.image = image;
    this.imgValidity = imgValidity;
    this.layoutAutoForwarded = layoutAutoForwarded;
    this.layoutContentCardAuto = layoutContentCardAuto;
    this.layoutContentCardManual = layoutContentCardManual;
    this.layoutHeadCardAuto = layoutHeadCardAuto;
    this.layoutHeadCardManual = layoutHeadCardManual;
    this.layoutLoadingBg = layoutLoadingBg;
    this.layoutManualForwarded = layoutManualForwarded;
    this.progressIndicator = progressIndicator;
    this.rlNoAnswer = rlNoAnswer;
    this.rlOnBusy = rlOnBusy;
    this.rlOnNotReachable = rlOnNotReachable;
    this.spinnerAuto = spinnerAuto;
    this.spinnerManual = spinnerManual;
    this.subHeadCardAutoText = subHeadCardAutoText;
    this.subHeadCardManualText = subHeadCardManualText;
    this.subTextNoAnswer = subTextNoAnswer;
    this.subTextOnBusy = subTextOnBusy;
    this.subTextOnNotReachable = subTextOnNotReachable;
    this.textNoAnswer = textNoAnswer;
    this.textOnBusy = textOnBusy;
    this.textOnNotReachable = textOnNotReachable;
    this.tvDescription = tvDescription;
    this.tvSpinnerAuto = tvSpinnerAuto;
    this.tvSpinnerManual = tvSpinnerManual;
  }

  /**
   * Returns the LinearLayout root, narrowing ViewBinding's View return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout_ attributes produce no layout params and the view is
   * attached nowhere; the caller adds it to a hierarchy later.
   */
  @NonNull
  public static FragmentHowToSetupCallForwardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowToSetupCallForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate would otherwise return parent instead
    // of the layout root, and bind would then search and cast the wrong view; giving parent still
    // builds fitting layout params for the root.
    View root = inflater.inflate(R.layout.fragment_how_to_setup_call_forwarding, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the layout's LinearLayout root. Unlike the greeting binding, the
   * root cast waits until all 37 lookups succeed, so a missing id is reported first, and a root of
   * another type that still contains every id throws ClassCastException only at the end.
   */
  @NonNull
  public static FragmentHowToSetupCallForwardingBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing leaves the
    // labelled block and is reported by its resource name.
    int id;
    // A break from this block skips the return and falls through to the throw below, with id left
    // at the view that was not found.
    missingId: {
      // The order is alphabetical by field name and matches the constructor; with both btn_skip
      // and tv_description missing, the block stops at btn_skip and only that id is reported.
      id = R.id.btn_activate_auto;
      // findChildViewById is generic, so the MaterialButton cast happens at this assignment; a
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      MaterialButton btnActivateAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateAuto == null) {
        break missingId;
      }

      id = R.id.btn_activate_manual;
      MaterialButton btnActivateManual = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateManual == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.card_auto;
      MaterialCardView cardAuto = ViewBindings.findChildViewById(rootView, id);
      if (cardAuto == null) {
        break missingId;
      }

      id = R.id.card_deactivate_all;
      MaterialCardView cardDeactivateAll = ViewBindings.findChildViewById(rootView, id);
      if (cardDeactivateAll == null) {
        break missingId;
      }

      id = R.id.card_manual;
      MaterialCardView cardManual = ViewBindings.findChildViewById(rootView, id);
      if (cardManual == null) {
        break missingId;
      }

      id = R.id.checkBox_no_answer;
      MaterialCheckBox checkBoxNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNoAnswer == null) {
        break missingId;
      }

      id = R.id.checkBox_on_busy;
      MaterialCheckBox checkBoxOnBusy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOnBusy == null) {
        break missingId;
      }

      id = R.id.checkBox_on_not_reachable;
      MaterialCheckBox checkBoxOnNotReachable = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOnNotReachable == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      // CountryCodePicker is a library widget, so the layout must declare that class or a subclass
      // under this id for the assignment cast to pass.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.destination_number;
      EditText destinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (destinationNumber == null) {
        break missingId;
      }

      id = R.id.image;
      // image is typed AppCompatImageView while imgValidity below is a plain ImageView; the layout
      // must supply a view of at least those types.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_validity;
      ImageView imgValidity = ViewBindings.findChildViewById(rootView, id);
      if (imgValidity == null) {
        break missingId;
      }

      id = R.id.layout_auto_forwarded;
      LinearLayout layoutAutoForwarded = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoForwarded == null) {
        break missingId;
      }

      id = R.id.layout_content_card_auto;
      LinearLayout layoutContentCardAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentCardAuto == null) {
        break missingId;
      }

      id = R.id.layout_content_card_manual;
      LinearLayout layoutContentCardManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentCardManual == null) {
        break missingId;
      }

      id = R.id.layout_head_card_auto;
      LinearLayout layoutHeadCardAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadCardAuto == null) {
        break missingId;
      }

      id = R.id.layout_head_card_manual;
      LinearLayout layoutHeadCardManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadCardManual == null) {
        break missingId;
      }

      id = R.id.layout_loading_bg;
      // Typed RelativeLayout, unlike the neighbouring layout fields that are LinearLayout, so the
      // element under this id must be a RelativeLayout.
      RelativeLayout layoutLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingBg == null) {
        break missingId;
      }

      id = R.id.layout_manual_forwarded;
      LinearLayout layoutManualForwarded = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualForwarded == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rl_no_answer;
      RelativeLayout rlNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlNoAnswer == null) {
        break missingId;
      }

      id = R.id.rl_on_busy;
      RelativeLayout rlOnBusy = ViewBindings.findChildViewById(rootView, id);
      if (rlOnBusy == null) {
        break missingId;
      }

      id = R.id.rl_on_not_reachable;
      RelativeLayout rlOnNotReachable = ViewBindings.findChildViewById(rootView, id);
      if (rlOnNotReachable == null) {
        break missingId;
      }

      id = R.id.spinner_auto;
      Spinner spinnerAuto = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAuto == null) {
        break missingId;
      }

      id = R.id.spinner_manual;
      Spinner spinnerManual = ViewBindings.findChildViewById(rootView, id);
      if (spinnerManual == null) {
        break missingId;
      }

      id = R.id.sub_head_card_auto_text;
      TextView subHeadCardAutoText = ViewBindings.findChildViewById(rootView, id);
      if (subHeadCardAutoText == null) {
        break missingId;
      }

      id = R.id.sub_head_card_manual_text;
      TextView subHeadCardManualText = ViewBindings.findChildViewById(rootView, id);
      if (subHeadCardManualText == null) {
        break missingId;
      }

      id = R.id.sub_text_no_answer;
      TextView subTextNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (subTextNoAnswer == null) {
        break missingId;
      }

      id = R.id.sub_text_on_busy;
      TextView subTextOnBusy = ViewBindings.findChildViewById(rootView, id);
      if (subTextOnBusy == null) {
        break missingId;
      }

      id = R.id.sub_text_on_not_reachable;
      TextView subTextOnNotReachable = ViewBindings.findChildViewById(rootView, id);
      if (subTextOnNotReachable == null) {
        break missingId;
      }

      id = R.id.text_no_answer;
      TextView textNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textNoAnswer == null) {
        break missingId;
      }

      id = R.id.text_on_busy;
      TextView textOnBusy = ViewBindings.findChildViewById(rootView, id);
      if (textOnBusy == null) {
        break missingId;
      }

      id = R.id.text_on_not_reachable;
      TextView textOnNotReachable = ViewBindings.findChildViewById(rootView, id);
      if (textOnNotReachable == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_spinner_auto;
      TextView tvSpinnerAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerAuto == null) {
        break missingId;
      }

      // This is the last lookup; getting past its check means all 37 views exist, and the return
      // below runs.
      id = R.id.tv_spinner_manual;
      TextView tvSpinnerManual = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerManual == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here; the argument list mirrors the constructor
      // order, with 38 arguments counting the root.
      return new FragmentHowToSetupCallForwardingBinding((LinearLayout) rootView, btnActivateAuto,
          btnActivateManual, btnSkip, cardAuto, cardDeactivateAll, cardManual, checkBoxNoAnswer,
          checkBoxOnBusy, checkBoxOnNotReachable, countryCodePicker, destinationNumber, image,
          imgValidity, layoutAutoForwarded, layoutContentCardAuto, layoutContentCardManual,
          layoutHeadCardAuto, layoutHeadCardManual, layoutLoadingBg, layoutManualForwarded,
          progressIndicator, rlNoAnswer, rlOnBusy, rlOnNotReachable, spinnerAuto, spinnerManual,
          subHeadCardAutoText, subHeadCardManualText, subTextNoAnswer, subTextOnBusy,
          subTextOnNotReachable, textNoAnswer, textOnBusy, textOnNotReachable, tvDescription,
          tvSpinnerAuto, tvSpinnerManual);
    }
    // Turns the failing id into its package:type/name form, for example a name ending in
    // id/countryCodePicker when that picker is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; every failed lookup ends here with an unchecked
    // NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
