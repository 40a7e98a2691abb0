/*
 * Binds the chat_config_variable_view layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up six child views by id and passes them, with the root, to
 * the private constructor. Callers either inflate a fresh tree or call bind on a view that already
 * holds this layout. Both routes end in bind, so both fail the same way when a child is absent.
 * The fields are final and set once, so the object fixes one view tree.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class ChatConfigVariableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errText;

  @NonNull
  public final TextInputLayout explanationInputLayout;

  @NonNull
  public final AutoCompleteTextView explanationInputText;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final TextInputEditText titleInputText;

  private ChatConfigVariableViewBinding(@NonNull LinearLayout rootView, @NonNull TextView errText,
      @NonNull TextInputLayout explanationInputLayout,
      @NonNull AutoCompleteTextView explanationInputText, @NonNull View separatorLine,
      @NonNull TextInputLayout titleInputLayout, @NonNull TextInputEditText titleInputText) {
    this.rootView = rootView;
    this.errText = errText;
    this.explanationInputLayout = explanationInputLayout;
    this.explanationInputText = explanationInputText;
    this.separatorLine = separatorLine;
    this.titleInputLayout = titleInputLayout;
    this.titleInputText = titleInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatConfigVariableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatConfigVariableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the layout's own root rather than the parent, which bind
    // needs. Attaching is done by hand below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.chat_config_variable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatConfigVariableViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a result is null the break leaves id holding
    // that view's id. For example, a missing title_input_text skips the return and reaches the
    // throw with id = R.id.title_input_text. Lookups run in a fixed order and stop at the first
    // gap.
    missingId: {
      id = R.id.err_text;
      TextView errText = ViewBindings.findChildViewById(rootView, id);
      if (errText == null) {
        break missingId;
      }

      id = R.id.explanation_input_layout;
      TextInputLayout explanationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (explanationInputLayout == null) {
        break missingId;
      }

      id = R.id.explanation_input_text;
      AutoCompleteTextView explanationInputText = ViewBindings.findChildViewById(rootView, id);
      if (explanationInputText == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.title_input_layout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      id = R.id.title_input_text;
      TextInputEditText titleInputText = ViewBindings.findChildViewById(rootView, id);
      if (titleInputText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all six children
      // were found.
      return new ChatConfigVariableViewBinding((LinearLayout) rootView, errText,
          explanationInputLayout, explanationInputText, separatorLine, titleInputLayout,
          titleInputText);
    }
    // getResourceName turns the failed id into its full resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
