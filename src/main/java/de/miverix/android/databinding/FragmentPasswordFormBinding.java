/*
 * Holds direct, typed references to the views of the password form layout, so callers can reach
 * them without their own lookups. Both inflate variants turn R.layout.fragment_password_form into
 * a view tree and hand its root to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind searches the tree for each required id in a fixed order. It stops at the first
 * id not found and throws a NullPointerException naming it; otherwise it builds the instance
 * through the private constructor. The root view doubles as the container field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class FragmentPasswordFormBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to RelativeLayout; getRoot returns it, and container refers to
   * the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText confirmPasswordTextInput;

  /**
   * Not looked up by id: bind assigns the cast root view here, so this field and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextInputLayout currentPasswordLayout;

  @NonNull
  public final TextInputEditText currentPasswordTextInput;

  @NonNull
  public final MaterialButton forgetPasswordButton;

  @NonNull
  public final ImageView imgWhatsNewIcon;

  @NonNull
  public final LinearLayout llPasswordFields;

  @NonNull
  public final LinearLayout llsecurePasswordHint;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final TextInputEditText newPasswordTextInput;

  /**
   * Bound from the resource id password_changed_layout, so a missing view is reported under that
   * name, not under this field name.
   */
  @NonNull
  public final LinearLayout passwordChangedLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView saveButtonErrorMessageTextView;

  @NonNull
  public final TextView securePasswordHint;

  @NonNull
  public final TextView securePasswordHint1;

  @NonNull
  public final TextView securePasswordHint2;

  @NonNull
  public final TextView securePasswordHint3;

  @NonNull
  public final TextView securePasswordHint4;

  @NonNull
  public final TextView securePasswordHint5;

  @NonNull
  public final TextView subTitleTextView;

  /**
   * bind casts the view found under this id to AppCompatTextView, so a view of any other class
   * fails with ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public final AppCompatTextView termTextViewForSmallScreen;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * rootView and container arrive as the same object.
   */
  private FragmentPasswordFormBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull TextInputEditText confirmPasswordTextInput, @NonNull RelativeLayout container,
      @NonNull TextInputLayout currentPasswordLayout,
      @NonNull TextInputEditText currentPasswordTextInput,
      @NonNull MaterialButton forgetPasswordButton, @NonNull ImageView imgWhatsNewIcon,
      @NonNull LinearLayout llPasswordFields, @NonNull LinearLayout llsecurePasswordHint,
      @NonNull TextInputLayout newPasswordLayout, @NonNull TextInputEditText newPasswordTextInput,
      @NonNull LinearLayout passwordChangedLayout, @NonNull ProgressBar progressIndicator,
      @NonNull RelativeLayout rlContainer, @NonNull NestedScrollView rootScrollView,
      @NonNull MaterialButton saveButton, @NonNull TextView saveButtonErrorMessageTextView,
      @NonNull TextView securePasswordHint, @NonNull TextView securePasswordHint1,
      @NonNull TextView securePasswordHint2, @NonNull TextView securePasswordHint3,
      @NonNull TextView securePasswordHint4, @NonNull TextView securePasswordHint5,
      @NonNull TextView subTitleTextView,
      @NonNull AppCompatTextView termTextViewForSmallScreen, @NonNull TextView titleTextView,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordTextInput = confirmPasswordTextInput;
    this.container = container;
    this.currentPasswordLayout = currentPasswordLayout;
    this.currentPasswordTextInput = currentPasswordTextInput;
    this.forgetPasswordButton = forgetPasswordButton;
    this.imgWhatsNewIcon = imgWhatsNewIcon;
    this.llPasswordFields = llPasswordFields;
    this.llsecurePasswordHint = llsecurePasswordHint;
    this.newPasswordLayout = newPasswordLayout;
    this.newPasswordTextInput = newPasswordTextInput;
    this.passwordChangedLayout = passwordChangedLayout;
    this.progressIndicator = progressIndicator;
    this.rlContainer = rlContainer;
    this.rootScrollView = rootScrollView;
    this.saveButton = saveButton;
    this.saveButtonErrorMessageTextView = saveButtonErrorMessageTextView;
    this.securePasswordHint = securePasswordHint;
    this.securePasswordHint1 = securePasswordHint1;
    this.securePasswordHint2 = securePasswordHint2;
    this.securePasswordHint3 = securePasswordHint3;
    this.securePasswordHint4 = securePasswordHint4;
    this.securePasswordHint5 = securePasswordHint5;
    this.subTitleTextView = subTitleTextView;
    this.termTextViewForSmallScreen = termTextViewForSmallScreen;
    this.titleTextView = titleTextView;
    this.tvInfo = tvInfo;
  }

  /**
   * Returns the bound root with its concrete RelativeLayout type, narrowing the ViewBinding return
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not created for
   * any parent, and callers must add it to a hierarchy themselves.
   */
  @NonNull
  public static FragmentPasswordFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout parameters are created for it, but always passes false
    // for attaching: with true the inflater would return the parent instead of the layout root,
    // which bind needs.
    View root = inflater.inflate(R.layout.fragment_password_form, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a required view is missing, the exception is thrown while the root
    // is already attached to parent.
    return bind(root);
  }

  /**
   * Call with the root of a tree built from fragment_password_form or from a layout carrying the
   * same ids; rootView must be a RelativeLayout, since it is cast to one for both rootView and
   * container.
   */
  @NonNull
  public static FragmentPasswordFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the return and falling
    // through to the throw below; id always holds the last id tried, which is the one that was
    // missing.
    missingId: {
      id = R.id.confirmPasswordLayout;
      // findChildViewById searches the descendants of rootView and returns the view cast to the
      // declared local type; null means no view carries the id.
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.confirmPasswordTextInput;
      TextInputEditText confirmPasswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTextInput == null) {
        break missingId;
      }

      // The root itself is the container, so it is cast instead of searched for; no id is set here
      // because this step cannot break out.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.currentPasswordLayout;
      TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = R.id.currentPasswordTextInput;
      TextInputEditText currentPasswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordTextInput == null) {
        break missingId;
      }

      id = R.id.forgetPasswordButton;
      MaterialButton forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      id = R.id.imgWhatsNewIcon;
      ImageView imgWhatsNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsNewIcon == null) {
        break missingId;
      }

      id = R.id.llPasswordFields;
      LinearLayout llPasswordFields = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordFields == null) {
        break missingId;
      }

      id = R.id.llsecurePasswordHint;
      LinearLayout llsecurePasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (llsecurePasswordHint == null) {
        break missingId;
      }

      id = R.id.newPasswordLayout;
      TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInput;
      TextInputEditText newPasswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInput == null) {
        break missingId;
      }

      id = R.id.password_changed_layout;
      LinearLayout passwordChangedLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangedLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rootScrollView;
      NestedScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saveButtonErrorMessageTextView;
      TextView saveButtonErrorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonErrorMessageTextView == null) {
        break missingId;
      }

      // The hint text views are required one by one, so securePasswordHint and securePasswordHint1
      // through securePasswordHint5 must all be present in the tree.
      id = R.id.securePasswordHint;
      TextView securePasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint == null) {
        break missingId;
      }

      id = R.id.securePasswordHint1;
      TextView securePasswordHint1 = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint1 == null) {
        break missingId;
      }

      id = R.id.securePasswordHint2;
      TextView securePasswordHint2 = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint2 == null) {
        break missingId;
      }

      id = R.id.securePasswordHint3;
      TextView securePasswordHint3 = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint3 == null) {
        break missingId;
      }

      id = R.id.securePasswordHint4;
      TextView securePasswordHint4 = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint4 == null) {
        break missingId;
      }

      id = R.id.securePasswordHint5;
      TextView securePasswordHint5 = ViewBindings.findChildViewById(rootView, id);
      if (securePasswordHint5 == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.termTextViewForSmallScreen;
      AppCompatTextView termTextViewForSmallScreen = ViewBindings.findChildViewById(rootView, id);
      if (termTextViewForSmallScreen == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when no lookup returned null, so every public field of the new instance is
      // set to a found view.
      return new FragmentPasswordFormBinding((RelativeLayout) rootView, confirmPasswordLayout,
          confirmPasswordTextInput, container, currentPasswordLayout, currentPasswordTextInput,
          forgetPasswordButton, imgWhatsNewIcon, llPasswordFields, llsecurePasswordHint,
          newPasswordLayout, newPasswordTextInput, passwordChangedLayout, progressIndicator,
          rlContainer, rootScrollView, saveButton, saveButtonErrorMessageTextView,
          securePasswordHint, securePasswordHint1, securePasswordHint2, securePasswordHint3,
          securePasswordHint4, securePasswordHint5, subTitleTextView, termTextViewForSmallScreen,
          titleTextView, tvInfo);
    }
    // Turns the failing id into its full resource name. For example, if tvInfo is absent, id still
    // equals R.id.tvInfo and the name comes out in the form package:id/tvInfo.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the first missing one are never tried, so only that single id is reported even
    // if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
