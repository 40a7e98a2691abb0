/*
 * Binds one call-identification list entry: a LinearLayout root with a date text, a message text
 * and a separator view. The inflate methods build the tree and delegate to bind. bind finds the
 * three children by id and constructs the binding, or throws a NullPointerException naming the
 * first id it cannot find.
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

import de.miverix.android.R;

/**
 * A view binding implementation for call_identification_list.xml
 **/
public final class CallIdentificationListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callIdenDateTextview;

  @NonNull
  public final TextView callIdenMessageTextview;

  /**
   * Shares the view_separator id with CallHandlingItemBinding. Each bind searches only under its
   * own root, so each binding gets its own separator.
   */
  @NonNull
  public final View viewSeparator;

  private CallIdentificationListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callIdenDateTextview, @NonNull TextView callIdenMessageTextview,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.callIdenDateTextview = callIdenDateTextview;
    this.callIdenMessageTextview = callIdenMessageTextview;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallIdentificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned root is the entry itself. addView attaches it
   * only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static CallIdentificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_identification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break out of the labeled block leaves id pointing at the
   * missing view. For example, if only view_separator is absent, both text views are found and the
   * message names view_separator.
   */
  @NonNull
  public static CallIdentificationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_iden_date_textview;
      TextView callIdenDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (callIdenDateTextview == null) {
        break missingId;
      }

      id = R.id.call_iden_message_textview;
      TextView callIdenMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (callIdenMessageTextview == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new CallIdentificationListBinding((LinearLayout) rootView, callIdenDateTextview,
          callIdenMessageTextview, viewSeparator);
    }
    // getResourceName yields the package:type/entry name that goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
