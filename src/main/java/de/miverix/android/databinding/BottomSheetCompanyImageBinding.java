/*
 * Binds the bottom_sheet_company_image layout, whose root LinearLayout holds three LinearLayout
 * rows, and exposes the root both as getRoot() and as fragmentHistoryMenuBottom. The inflate
 * overloads create the view tree and call bind. bind resolves each row by ID and builds the
 * binding, or throws naming the first ID it could not find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class BottomSheetCompanyImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout lldelete;

  private BottomSheetCompanyImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentHistoryMenuBottom, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llShare, @NonNull LinearLayout lldelete) {
    this.rootView = rootView;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.llSave = llSave;
    this.llShare = llShare;
    this.lldelete = lldelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCompanyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCompanyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the parent shape the layout params without adding the view. The
    // manual addView that follows needs a non-null parent when attaching is requested.
    View root = inflater.inflate(R.layout.bottom_sheet_company_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCompanyImageBinding bind(@NonNull View rootView) {
    // If the root is not a LinearLayout, this cast throws ClassCastException before any child is
    // looked up.
    LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

    int id;
    // The resource IDs use underscores (ll_save, ll_share) while the fields use camel case, so a
    // renamed ID must be changed here and not only in the field. If ll_share is missing, id equals
    // R.id.ll_share at the break, and the message reports that name.
    missingId: {
      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.lldelete;
      LinearLayout lldelete = ViewBindings.findChildViewById(rootView, id);
      if (lldelete == null) {
        break missingId;
      }

      return new BottomSheetCompanyImageBinding((LinearLayout) rootView,
          fragmentHistoryMenuBottom, llSave, llShare, lldelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
