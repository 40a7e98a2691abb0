/*
 * Binds the fragment_setting_secretary_cheat_sheet layout to typed fields: its FrameLayout root, a
 * ProgressBar, a ScrollView, and an included layout wrapped in ContentSecretaryCheatSheetBinding.
 * Both inflate overloads end in bind, which can also be called on a view inflated elsewhere. bind
 * looks up every required view first and constructs the binding only once all lookups succeed.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentSettingSecretaryCheatSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView; bind fills both from the one root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ContentSecretaryCheatSheetBinding content;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ScrollView scrollView;

  private FragmentSettingSecretaryCheatSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ContentSecretaryCheatSheetBinding content,
      @NonNull ProgressBar progressIndicator, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingSecretaryCheatSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingSecretaryCheatSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs, while
    // parent still shapes that root's layout params; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_secretary_cheat_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingSecretaryCheatSheetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the first missing view.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails here with ClassCastException, before any id is
      // looked up.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's bind, and that binding, not the raw view,
      // is what gets stored.
      ContentSecretaryCheatSheetBinding binding_content = ContentSecretaryCheatSheetBinding.bind(content);

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentSettingSecretaryCheatSheetBinding((FrameLayout) rootView, container,
          binding_content, progressIndicator, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
