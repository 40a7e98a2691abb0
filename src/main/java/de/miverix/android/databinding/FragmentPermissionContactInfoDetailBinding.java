/*
 * Wraps one inflated layout tree so callers reach its root LinearLayout, a back image button, a
 * learn-more button, a scroll view and four text views as typed final fields instead of repeated
 * id lookups. Callers either call inflate, which builds the tree from
 * R.layout.fragment_permission_contact_info_detail and passes it to bind, or call bind on a tree
 * they already hold. bind resolves every required child first and throws on the first one it
 * cannot find, so any returned instance has all seven children set.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * ViewBinding implementation for fragment PermissionContactInfoDetail.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FragmentPermissionContactInfoDetailBinding implements ViewBinding {
  // Private and exposed only through getRoot. bind casts the passed view to LinearLayout, so a
  // root of any other type fails with ClassCastException once all lookups have succeeded.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatButton learnMoreButton;

  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final TextView tvPermissionSubTitle;

  @NonNull
  public final TextView tvPermissionSubTitle1;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final TextView tvPermissionTitle1;

  // Private, so instances come only from bind after every lookup has succeeded. It only stores the
  // references it is given.
  private FragmentPermissionContactInfoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull AppCompatButton learnMoreButton,
      @NonNull ScrollView rootScrollView, @NonNull TextView tvPermissionSubTitle,
      @NonNull TextView tvPermissionSubTitle1, @NonNull TextView tvPermissionTitle,
      @NonNull TextView tvPermissionTitle1) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.learnMoreButton = learnMoreButton;
    this.rootScrollView = rootScrollView;
    this.tvPermissionSubTitle = tvPermissionSubTitle;
    this.tvPermissionSubTitle1 = tvPermissionSubTitle1;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvPermissionTitle1 = tvPermissionTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionContactInfoDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionContactInfoDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when a parent is given, so parent only supplies layout
    // params. Attaching is done separately below, before bind runs. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_permission_contact_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionContactInfoDetailBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its id.
    int id;
    // id always holds the last id tried, so a break leaves it naming the view that was not found.
    // Reaching the return means all seven were found. Example: if backButton and learnMoreButton
    // resolve but rootScrollView does not, id is R.id.rootScrollView at the break, and the later
    // lookups never run.
    missingId: {
      id = R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.learnMoreButton;
      AppCompatButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.rootScrollView;
      ScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.tvPermissionSubTitle;
      TextView tvPermissionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubTitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionSubTitle1;
      TextView tvPermissionSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle1;
      TextView tvPermissionTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle1 == null) {
        break missingId;
      }

      return new FragmentPermissionContactInfoDetailBinding((LinearLayout) rootView, backButton,
          learnMoreButton, rootScrollView, tvPermissionSubTitle, tvPermissionSubTitle1,
          tvPermissionTitle, tvPermissionTitle1);
    }
    // getResourceName turns the int id into its package:type/name form for the message. Lookups
    // stop at the first null, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
