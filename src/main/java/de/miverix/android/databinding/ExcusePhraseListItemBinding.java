/*
 * Wraps the excuse_phrase_list_item layout, whose top view is a single TextView with no children
 * to look up. bind only casts the root, so the one public field and getRoot return the same
 * TextView.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class ExcusePhraseListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final TextView excuseItemText;

  private ExcusePhraseListItemBinding(@NonNull TextView rootView,
      @NonNull TextView excuseItemText) {
    this.rootView = rootView;
    this.excuseItemText = excuseItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcusePhraseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExcusePhraseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.excuse_phrase_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExcusePhraseListItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top view is not a TextView.
    TextView textView = (TextView) rootView;

    return new ExcusePhraseListItemBinding((TextView) rootView, textView);
  }
}
