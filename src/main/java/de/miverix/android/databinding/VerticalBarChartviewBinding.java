/*
 * Wraps the vertical_bar_chartview layout, whose LinearLayoutCompat root holds a title text, a
 * max-value text and a TextRoundCornerProgressBar. inflate builds the view tree and calls bind,
 * which resolves the three children by id and either returns the binding or throws naming the
 * first absent id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;

import de.miverix.android.R;

public final class VerticalBarChartviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView maxValue;

  /**
   * The view found under progressAll must be a TextRoundCornerProgressBar or a subclass, otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextRoundCornerProgressBar progressAll;

  @NonNull
  public final TextView textTitle;

  private VerticalBarChartviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView maxValue, @NonNull TextRoundCornerProgressBar progressAll,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.maxValue = maxValue;
    this.progressAll = progressAll;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalBarChartviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalBarChartviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the result is the layout's own root, and parent only supplies its layout params.
    View root = inflater.inflate(R.layout.vertical_bar_chartview, parent, false);
    // A null parent here makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalBarChartviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With textTitle missing, maxValue and progressAll are found first, so id is R.id.textTitle
    // when the block is left, and the message names that id.
    missingId: {
      id = R.id.maxValue;
      TextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.progressAll;
      TextRoundCornerProgressBar progressAll = ViewBindings.findChildViewById(rootView, id);
      if (progressAll == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new VerticalBarChartviewBinding((LinearLayoutCompat) rootView, maxValue, progressAll,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
