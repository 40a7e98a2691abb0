/*
 * Binds the snackbar_progress_layout layout, a LinearLayout root with a required Button,
 * ProgressBar and TextView. The inflate overloads inflate the layout and call bind. bind fetches
 * the three views in the order action, progress bar, text. It either returns a binding holding
 * them or throws NullPointerException naming the first one missing.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class SnackbarProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button snackbarAction;

  @NonNull
  public final ProgressBar snackbarProgressBar;

  @NonNull
  public final TextView snackbarText;

  private SnackbarProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button snackbarAction, @NonNull ProgressBar snackbarProgressBar,
      @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.snackbarAction = snackbarAction;
    this.snackbarProgressBar = snackbarProgressBar;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params and leaves the
    // add to the following step. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.snackbar_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarProgressLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each required lookup, so after a break it names the view that
    // failed. With snackbar_progressBar missing, for example, the message ends in
    // id/snackbar_progressBar.
    missingId: {
      id = R.id.snackbar_action;
      Button snackbarAction = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAction == null) {
        break missingId;
      }

      id = R.id.snackbar_progressBar;
      ProgressBar snackbarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (snackbarProgressBar == null) {
        break missingId;
      }

      id = R.id.snackbar_text;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new SnackbarProgressLayoutBinding((LinearLayout) rootView, snackbarAction,
          snackbarProgressBar, snackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
