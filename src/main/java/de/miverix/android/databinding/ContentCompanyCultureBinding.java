/*
 * Binds the content_company_culture layout, giving typed access to its cancel and save buttons,
 * three sliders and two result text views. inflate creates the layout and passes it to bind. bind
 * looks up each child in a fixed order and builds the holder only when all seven are found.
 * Otherwise it throws, naming the first id that was absent.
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
import com.google.android.material.slider.Slider;

import de.miverix.android.R;

import th.co.velravo.rest.client.customclass.MaterialProgressButton;

/**
 * Every field is final and non-null; there are three sliders but only two result text views, each
 * bound to its own id.
 */
public final class ContentCompanyCultureBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialProgressButton saveBtn;

  @NonNull
  public final Slider sliderQuestion1;

  @NonNull
  public final Slider sliderQuestion2;

  @NonNull
  public final Slider sliderQuestion3;

  @NonNull
  public final TextView textResultQuestion1;

  @NonNull
  public final TextView textResultQuestion2;

  /**
   * Stores its arguments unchecked; only bind calls it, after every lookup has returned a view.
   */
  private ContentCompanyCultureBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull MaterialProgressButton saveBtn,
      @NonNull Slider sliderQuestion1, @NonNull Slider sliderQuestion2,
      @NonNull Slider sliderQuestion3, @NonNull TextView textResultQuestion1,
      @NonNull TextView textResultQuestion2) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.saveBtn = saveBtn;
    this.sliderQuestion1 = sliderQuestion1;
    this.sliderQuestion2 = sliderQuestion2;
    this.sliderQuestion3 = sliderQuestion3;
    this.textResultQuestion1 = textResultQuestion1;
    this.textResultQuestion2 = textResultQuestion2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCompanyCultureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCompanyCultureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so inflate always hands back the layout's root and not the
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_company_culture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCompanyCultureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written, and each one first records its id. For example, if
    // slider_question1 and slider_question3 are both absent, the search stops at slider_question1,
    // and that is the name in the message.
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialProgressButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.slider_question1;
      Slider sliderQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (sliderQuestion1 == null) {
        break missingId;
      }

      id = R.id.slider_question2;
      Slider sliderQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (sliderQuestion2 == null) {
        break missingId;
      }

      id = R.id.slider_question3;
      Slider sliderQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (sliderQuestion3 == null) {
        break missingId;
      }

      id = R.id.text_result_question1;
      TextView textResultQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (textResultQuestion1 == null) {
        break missingId;
      }

      id = R.id.text_result_question2;
      TextView textResultQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (textResultQuestion2 == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a non-LinearLayout root throws a ClassCastException
      // here.
      return new ContentCompanyCultureBinding((LinearLayout) rootView, cancelBtn, saveBtn,
          sliderQuestion1, sliderQuestion2, sliderQuestion3, textResultQuestion1,
          textResultQuestion2);
    }
    // The message carries the full resource name, e.g. "de.miverix.android:id/slider_question2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
