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

import de.miverix.android.R;

/**
 * Typed references to the views of fax_number_item_view. A row of the fax number list: the number
 * and a separator line.
 */
public final class FaxNumberItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faxTextView;

  @NonNull
  public final View separatorLine;

  private FaxNumberItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView faxTextView,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.faxTextView = faxTextView;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaxNumberItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaxNumberItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fax_number_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaxNumberItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.faxTextView;
      TextView faxTextView = ViewBindings.findChildViewById(rootView, id);
      if (faxTextView == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      return new FaxNumberItemViewBinding((LinearLayout) rootView, faxTextView, separatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
