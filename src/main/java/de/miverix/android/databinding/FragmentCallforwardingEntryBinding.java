/*
 * Binds the views of the fragment_callforwarding_entry layout, whose root must be a LinearLayout,
 * to typed fields. The two inflate methods build the tree and pass its root to bind. bind looks up
 * each required child by id in order. It throws a NullPointerException naming the first one not
 * found, and otherwise hands them all to the private constructor.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.InternationalNumberEditText;

public final class FragmentCallforwardingEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a custom edit text class from an outside library. bind casts the view under this id
   * to it, so the layout must declare this class or a subclass.
   */
  @NonNull
  public final InternationalNumberEditText etInternationalNumber;

  @NonNull
  public final TextInputEditText etName;

  /**
   * A list view class from an outside library. The same cast rule applies: any other class under
   * listSuggestion makes bind throw ClassCastException.
   */
  @NonNull
  public final DragSortListView listSuggestion;

  @NonNull
  public final LinearLayout llSuggestion;

  @NonNull
  public final RadioButton radioButtonPrivate;

  @NonNull
  public final RadioButton radioButtonPublic;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textRadio;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind. Two RadioButton and two TextView parameters sit
   * next to each other, so their order must match the call in bind or the fields swap with no
   * compile error.
   */
  private FragmentCallforwardingEntryBinding(@NonNull LinearLayout rootView,
      @NonNull InternationalNumberEditText etInternationalNumber,
      @NonNull TextInputEditText etName, @NonNull DragSortListView listSuggestion,
      @NonNull LinearLayout llSuggestion, @NonNull RadioButton radioButtonPrivate,
      @NonNull RadioButton radioButtonPublic, @NonNull RadioGroup radioGroup,
      @NonNull TextView textRadio, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInternationalNumber = etInternationalNumber;
    this.etName = etName;
    this.listSuggestion = listSuggestion;
    this.llSuggestion = llSuggestion;
    this.radioButtonPrivate = radioButtonPrivate;
    this.radioButtonPublic = radioButtonPublic;
    this.radioGroup = radioGroup;
    this.textRadio = textRadio;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallforwardingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true the addView call needs
   * a real parent. parent is still passed to the inflater so the root gets layout parameters, but
   * the inflater never attaches it.
   */
  @NonNull
  public static FragmentCallforwardingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_callforwarding_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallforwardingEntryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break from any check leaves the block with id set to the missing view's id. Only the final
    // return leaves it on success.
    missingId: {
      id = R.id.etInternationalNumber;
      InternationalNumberEditText etInternationalNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInternationalNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.listSuggestion;
      DragSortListView listSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (listSuggestion == null) {
        break missingId;
      }

      id = R.id.llSuggestion;
      LinearLayout llSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestion == null) {
        break missingId;
      }

      // Each search starts from rootView, so the radio buttons can be found before their
      // RadioGroup is checked.
      id = R.id.radio_button_private;
      RadioButton radioButtonPrivate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivate == null) {
        break missingId;
      }

      id = R.id.radio_button_public;
      RadioButton radioButtonPublic = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPublic == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_radio;
      TextView textRadio = ViewBindings.findChildViewById(rootView, id);
      if (textRadio == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Otherwise ClassCastException is thrown even
      // though every child was found.
      return new FragmentCallforwardingEntryBinding((LinearLayout) rootView, etInternationalNumber,
          etName, listSuggestion, llSuggestion, radioButtonPrivate, radioButtonPublic, radioGroup,
          textRadio, tvTitle);
    }
    // Reached only after a break. The exception message carries the resource name, not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
