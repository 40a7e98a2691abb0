/*
 * Binds the fragment_message_to_secretary layout and exposes each view it needs as a final field:
 * a message field, a spinner with its underline, an instruction row and text, a loading overlay
 * and a submit button. Every inflate path passes the detached root to bind. bind resolves the
 * children by ID in field order and throws a NullPointerException naming the first ID it cannot
 * find, so no field of a returned binding is null.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class FragmentMessageToSecretaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout llCreateInstruction;

  /**
   * Holds the root LinearLayout itself, so it is the same view that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final View spinnerUnderline;

  @NonNull
  public final TextView tvCreateInstruction;

  @NonNull
  public final MaterialButton tvSubmit;

  private FragmentMessageToSecretaryBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMessage, @NonNull LinearLayout llCreateInstruction,
      @NonNull LinearLayout llMain, @NonNull RelativeLayout rlLoading,
      @NonNull AppCompatSpinner spinner, @NonNull View spinnerUnderline,
      @NonNull TextView tvCreateInstruction, @NonNull MaterialButton tvSubmit) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.llCreateInstruction = llCreateInstruction;
    this.llMain = llMain;
    this.rlLoading = rlLoading;
    this.spinner = spinner;
    this.spinnerUnderline = spinnerUnderline;
    this.tvCreateInstruction = tvCreateInstruction;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageToSecretaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, which leaves placing getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageToSecretaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps bind working on the inflated
    // root. It also means parent must be non-null whenever attachToParent is true, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_message_to_secretary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageToSecretaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, so a break leaves id pointing at the missing view.
    // For example, if etMessage and llCreateInstruction are found but rlLoading is not, the
    // message names rlLoading and the remaining IDs are skipped.
    missingId: {
      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.llCreateInstruction;
      LinearLayout llCreateInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llCreateInstruction == null) {
        break missingId;
      }

      // llMain is taken from the root by cast rather than looked up; a root of another type throws
      // ClassCastException here.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerUnderline;
      View spinnerUnderline = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnderline == null) {
        break missingId;
      }

      id = R.id.tvCreateInstruction;
      TextView tvCreateInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateInstruction == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      MaterialButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new FragmentMessageToSecretaryBinding((LinearLayout) rootView, etMessage,
          llCreateInstruction, llMain, rlLoading, spinner, spinnerUnderline, tvCreateInstruction,
          tvSubmit);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
