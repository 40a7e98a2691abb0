/*
 * Binds the tv_secretary_number layout, whose LinearLayout root holds a number text, a separator
 * view, an AutoCompleteTextView for tags and a FlexboxLayout named tagsChipGroup. inflate produces
 * the view tree and passes it to bind, which fetches the four children by id and fails on the
 * first one that is not present.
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

import com.google.android.flexbox.FlexboxLayout;

import de.miverix.android.R;

public final class TvSecretaryNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class under separator_line passes the lookup.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final AutoCompleteTextView tagsAutoCompleteTextView;

  @NonNull
  public final FlexboxLayout tagsChipGroup;

  @NonNull
  public final TextView tvNumber;

  private TvSecretaryNumberBinding(@NonNull LinearLayout rootView, @NonNull View separatorLine,
      @NonNull AutoCompleteTextView tagsAutoCompleteTextView,
      @NonNull FlexboxLayout tagsChipGroup, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.separatorLine = separatorLine;
    this.tagsAutoCompleteTextView = tagsAutoCompleteTextView;
    this.tagsChipGroup = tagsChipGroup;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvSecretaryNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvSecretaryNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout's own root, and parent only supplies layout
    // params; attaching happens on the next line when asked.
    View root = inflater.inflate(R.layout.tv_secretary_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvSecretaryNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If tags_chip_group is missing, separator_line and tags_auto_complete_text_view are found
    // first, id stays R.id.tags_chip_group at the break, and tv_number is never searched.
    missingId: {
      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.tags_auto_complete_text_view;
      AutoCompleteTextView tagsAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagsAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.tags_chip_group;
      FlexboxLayout tagsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsChipGroup == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new TvSecretaryNumberBinding((LinearLayout) rootView, separatorLine,
          tagsAutoCompleteTextView, tagsChipGroup, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
