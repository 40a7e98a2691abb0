/*
 * Binds the email_item_view layout. inflate creates the tree and passes the root to bind. bind
 * finds three children by id, checks them in a fixed order, and builds the binding only when all
 * three are present. Otherwise it throws, naming the first id that was absent.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class EmailItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as plain View, so any view class with the separator_line id satisfies the lookup.
   */
  @NonNull
  public final View separatorLine;

  private EmailItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailTextView, @NonNull ImageView icon, @NonNull View separatorLine) {
    this.rootView = rootView;
    this.emailTextView = emailTextView;
    this.icon = icon;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the item itself. Attaching to parent,
    // when requested, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.email_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailItemViewBinding bind(@NonNull View rootView) {
    // id keeps the id last tried, so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.email_text_view;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      // R.id.icon is also looked up by other layouts, but each search is limited to this
      // rootView's descendants, so there is no mix-up across layouts.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new EmailItemViewBinding((ConstraintLayout) rootView, emailTextView, icon,
          separatorLine);
    }
    // For example, if separator_line is absent, both earlier lookups succeed and the message names
    // separator_line's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
