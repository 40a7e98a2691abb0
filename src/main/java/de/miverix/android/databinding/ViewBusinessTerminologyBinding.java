/*
 * Gives typed access to the view_business_terminology layout: two TextInputLayout and
 * TextInputEditText pairs for title and explanation, an error text and a separator view under a
 * LinearLayout root. inflate creates the view tree and passes its root to bind. bind looks up the
 * six children by id in a fixed order and either builds the binding or throws naming the first id
 * it could not find. The fields are final, so a binding always points at the tree it was built
 * from.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class ViewBusinessTerminologyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errText;

  /**
   * The layout and its edit text are looked up independently by their own ids, so bind does not
   * check that the edit text actually sits inside this layout.
   */
  @NonNull
  public final TextInputLayout explanationInputLayout;

  @NonNull
  public final TextInputEditText explanationInputText;

  /**
   * TvSecretaryNumberBinding uses the same separator_line id; each bind searches only under its
   * own root, so the shared id does not cross between the two.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final TextInputEditText titleInputText;

  private ViewBusinessTerminologyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errText, @NonNull TextInputLayout explanationInputLayout,
      @NonNull TextInputEditText explanationInputText, @NonNull View separatorLine,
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
  public static ViewBusinessTerminologyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBusinessTerminologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root instead of parent; parent is only used
    // for layout params.
    View root = inflater.inflate(R.layout.view_business_terminology, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusinessTerminologyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If err_text is missing, the block is left right after the first lookup with id still
    // R.id.err_text, so none of the input views are searched.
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
      TextInputEditText explanationInputText = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all six views were found; the cast fails with ClassCastException unless
      // the root is a LinearLayout.
      return new ViewBusinessTerminologyBinding((LinearLayout) rootView, errText,
          explanationInputLayout, explanationInputText, separatorLine, titleInputLayout,
          titleInputText);
    }
    // getResourceName turns the int id into its resource name, so the message shows the id as
    // written in the layout instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
