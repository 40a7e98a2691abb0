/*
 * Binds the external_website_text_field layout, a ConstraintLayout holding one TextInputLayout, to
 * a typed field. inflate creates the views and passes the top view to bind, which looks up that
 * single child and throws an exception naming its ID if it is absent.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class ExternalWebsiteTextFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout callTitle;

  private ExternalWebsiteTextFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout callTitle) {
    this.rootView = rootView;
    this.callTitle = callTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalWebsiteTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalWebsiteTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is this layout's own top view. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.external_website_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalWebsiteTextFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so a failed lookup always reports callTitle's resource name.
      id = R.id.callTitle;
      TextInputLayout callTitle = ViewBindings.findChildViewById(rootView, id);
      if (callTitle == null) {
        break missingId;
      }

      // The cast requires the top view to be a ConstraintLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ExternalWebsiteTextFieldBinding((ConstraintLayout) rootView, callTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
