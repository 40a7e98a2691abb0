/*
 * Binds the cancel/done menu layout, whose RelativeLayout root is exposed twice: as getRoot and as
 * the field RelativeLayoutDone. inflate creates the views unattached and optionally adds them to a
 * parent, then calls bind. bind checks for three required children in order and throws, naming the
 * first missing id, if any is absent.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class MenuCancelDoneLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayoutDone;

  @NonNull
  public final LinearLayout menuItemCancel;

  @NonNull
  public final LinearLayout menuItemOk;

  @NonNull
  public final ImageView menuItemSeparator;

  private MenuCancelDoneLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayoutDone, @NonNull LinearLayout menuItemCancel,
      @NonNull LinearLayout menuItemOk, @NonNull ImageView menuItemSeparator) {
    this.rootView = rootView;
    this.RelativeLayoutDone = RelativeLayoutDone;
    this.menuItemCancel = menuItemCancel;
    this.menuItemOk = menuItemOk;
    this.menuItemSeparator = menuItemSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCancelDoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCancelDoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; whether to attach is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.menu_cancel_done_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCancelDoneLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The root is taken by cast rather than looked up, so RelativeLayoutDone and rootView are
      // the same object; a root of another type fails here with ClassCastException before any
      // lookup.
      RelativeLayout RelativeLayoutDone = (RelativeLayout) rootView;

      id = R.id.menu_item_cancel;
      LinearLayout menuItemCancel = ViewBindings.findChildViewById(rootView, id);
      if (menuItemCancel == null) {
        break missingId;
      }

      id = R.id.menu_item_ok;
      LinearLayout menuItemOk = ViewBindings.findChildViewById(rootView, id);
      if (menuItemOk == null) {
        break missingId;
      }

      id = R.id.menu_item_separator;
      ImageView menuItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSeparator == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as RelativeLayoutDone.
      return new MenuCancelDoneLayoutBinding((RelativeLayout) rootView, RelativeLayoutDone,
          menuItemCancel, menuItemOk, menuItemSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
