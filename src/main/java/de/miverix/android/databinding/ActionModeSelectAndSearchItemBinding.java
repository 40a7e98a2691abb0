/*
 * Binds the action_mode_select_and_search_item layout, a LinearLayout root with four ImageView
 * action icons, a search EditText and a count TextView, to typed final fields. inflate builds the
 * tree and hands it to bind. bind checks six ids in a fixed order and returns a binding only when
 * every one resolves; otherwise it throws naming the first absent id. Each field is final and
 * non-null, so once callers hold an instance they can use any view without checks.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ActionModeSelectAndSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four action icons are typed ImageView, so only ImageView and View methods are available
   * without a cast.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnMarkread;

  @NonNull
  public final ImageView btnMarkunread;

  @NonNull
  public final ImageView btnRestore;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvCount;

  private ActionModeSelectAndSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnMarkread,
      @NonNull ImageView btnMarkunread, @NonNull ImageView btnRestore, @NonNull EditText etSearch,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMarkread = btnMarkread;
    this.btnMarkunread = btnMarkunread;
    this.btnRestore = btnRestore;
    this.etSearch = etSearch;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionModeSelectAndSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionModeSelectAndSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the result the inflated root rather than the parent; attaching is done below
    // only on request.
    View root = inflater.inflate(R.layout.action_mode_select_and_search_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionModeSelectAndSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first failure. If btn_delete and tv_count are both missing, only
      // btn_delete is reported.
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_markread;
      ImageView btnMarkread = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkread == null) {
        break missingId;
      }

      id = R.id.btn_markunread;
      ImageView btnMarkunread = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkunread == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      ImageView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActionModeSelectAndSearchItemBinding((LinearLayout) rootView, btnDelete,
          btnMarkread, btnMarkunread, btnRestore, etSearch, tvCount);
    }
    // Turns the failed id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
