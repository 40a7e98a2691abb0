/*
 * Binds the fragment_voicemail_numbers layout to one final field per view. Its SwipeRefreshLayout
 * root holds buttons, text inputs, a language dropdown, card views, a RecyclerView, a
 * NestedScrollView, a ProgressBar and a CollapseExpandLayout. Both inflate overloads inflate the
 * layout and pass its root to bind. bind resolves every id in a fixed order and calls the private
 * constructor only after all of them succeed. The first id that cannot be found stops the search
 * and is named in a NullPointerException. The resulting object keeps only these references and the
 * root.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

public final class FragmentVoicemailNumbersBinding implements ViewBinding {
  /**
   * The root, returned by getRoot; swipeRefreshLayout below refers to the same object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final AppCompatImageButton editButton;

  @NonNull
  public final MaterialButton generateButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AutoCompleteTextView languageDropdown;

  @NonNull
  public final MaterialCardView linkedNumbersLayout;

  @NonNull
  public final TextInputEditText messageTextInput;

  @NonNull
  public final AppCompatImageView notificationImageView;

  @NonNull
  public final TextInputEditText passwordTextInput;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final CollapseExpandLayout proTipLL;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton requestExtensionButton;

  @NonNull
  public final LinearLayout requestExtensionLayout;

  @NonNull
  public final LinearLayout requestServiceLayout;

  @NonNull
  public final TextView requestServiceTextview;

  @NonNull
  public final MaterialButton requestVoicemailButton;

  @NonNull
  public final LinearLayout requestVoicemailServiceLayout;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * A NestedScrollView here, unlike the plain ScrollView fields of the same name in the other
   * bindings.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView voiceNumberTextView;

  @NonNull
  public final MaterialCardView voicemailNumberLayout;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private FragmentVoicemailNumbersBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull MaterialButton cancelButton,
      @NonNull TextView detailTextview, @NonNull AppCompatImageButton editButton,
      @NonNull MaterialButton generateButton, @NonNull ImageView icon,
      @NonNull AutoCompleteTextView languageDropdown,
      @NonNull MaterialCardView linkedNumbersLayout, @NonNull TextInputEditText messageTextInput,
      @NonNull AppCompatImageView notificationImageView,
      @NonNull TextInputEditText passwordTextInput,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull CollapseExpandLayout proTipLL,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton requestExtensionButton, @NonNull LinearLayout requestExtensionLayout,
      @NonNull LinearLayout requestServiceLayout, @NonNull TextView requestServiceTextview,
      @NonNull MaterialButton requestVoicemailButton,
      @NonNull LinearLayout requestVoicemailServiceLayout, @NonNull MaterialButton saveButton,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton sendButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView voiceNumberTextView,
      @NonNull MaterialCardView voicemailNumberLayout) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.detailTextview = detailTextview;
    this.editButton = editButton;
    this.generateButton = generateButton;
    this.icon = icon;
    this.languageDropdown = languageDropdown;
    this.linkedNumbersLayout = linkedNumbersLayout;
    this.messageTextInput = messageTextInput;
    this.notificationImageView = notificationImageView;
    this.passwordTextInput = passwordTextInput;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.proTipLL = proTipLL;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.requestExtensionButton = requestExtensionButton;
    this.requestExtensionLayout = requestExtensionLayout;
    this.requestServiceLayout = requestServiceLayout;
    this.requestServiceTextview = requestServiceTextview;
    this.requestVoicemailButton = requestVoicemailButton;
    this.requestVoicemailServiceLayout = requestVoicemailServiceLayout;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.sendButton = sendButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.voiceNumberTextView = voiceNumberTextView;
    this.voicemailNumberLayout = voicemailNumberLayout;
  }

  /**
   * Covariant return type: callers get the SwipeRefreshLayout without casting.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoicemailNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoicemailNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own SwipeRefreshLayout root instead of
    // parent; parent, if given, only shapes that root's layout params.
    View root = inflater.inflate(R.layout.fragment_voicemail_numbers, parent, false);
    // Attaching happens here instead, after inflation; true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree is this layout, whether it came from inflate or was inflated
   * elsewhere; the view passed in must itself be a SwipeRefreshLayout.
   */
  @NonNull
  public static FragmentVoicemailNumbersBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the first missing view.
    int id;
    // The labelled block has one normal exit, the return at its end; every break skips it and
    // lands on the exception below.
    missingId: {
      // Ids are resolved in alphabetical order of their names, from buttons_layout to
      // voicemail_number_layout, each with the same find-then-break pattern.
      id = R.id.buttons_layout;
      // findChildViewById returns a generic type, so a view of another class at this id throws
      // ClassCastException on assignment rather than reaching the missing-id path.
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      // Example: if both edit_button and save_button are missing, the break here leaves id holding
      // R.id.edit_button, and save_button is never looked up, so only edit_button is reported.
      id = R.id.edit_button;
      AppCompatImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.generate_button;
      MaterialButton generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.language_dropdown;
      AutoCompleteTextView languageDropdown = ViewBindings.findChildViewById(rootView, id);
      if (languageDropdown == null) {
        break missingId;
      }

      id = R.id.linked_numbers_layout;
      MaterialCardView linkedNumbersLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkedNumbersLayout == null) {
        break missingId;
      }

      id = R.id.messageTextInput;
      TextInputEditText messageTextInput = ViewBindings.findChildViewById(rootView, id);
      if (messageTextInput == null) {
        break missingId;
      }

      id = R.id.notification_image_view;
      AppCompatImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      // password_text_input and password_text_input_layout are separate ids: the first yields the
      // TextInputEditText, the second the TextInputLayout, and both must be present.
      id = R.id.password_text_input;
      TextInputEditText passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      // The same generic lookup is typed here as CollapseExpandLayout, so the view with id
      // proTipLL must be that class or a subclass.
      id = R.id.proTipLL;
      CollapseExpandLayout proTipLL = ViewBindings.findChildViewById(rootView, id);
      if (proTipLL == null) {
        break missingId;
      }

      // progressIndicator and scrollView reuse id names found in the cheat sheet and tax
      // information bindings; each lookup searches only under this rootView, so the shared names
      // do not collide.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.request_extension_button;
      MaterialButton requestExtensionButton = ViewBindings.findChildViewById(rootView, id);
      if (requestExtensionButton == null) {
        break missingId;
      }

      id = R.id.request_extension_layout;
      LinearLayout requestExtensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestExtensionLayout == null) {
        break missingId;
      }

      id = R.id.request_service_layout;
      LinearLayout requestServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestServiceLayout == null) {
        break missingId;
      }

      id = R.id.request_service_textview;
      TextView requestServiceTextview = ViewBindings.findChildViewById(rootView, id);
      if (requestServiceTextview == null) {
        break missingId;
      }

      id = R.id.request_voicemail_button;
      MaterialButton requestVoicemailButton = ViewBindings.findChildViewById(rootView, id);
      if (requestVoicemailButton == null) {
        break missingId;
      }

      id = R.id.request_voicemail_service_layout;
      LinearLayout requestVoicemailServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestVoicemailServiceLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Here the scrollView id must resolve to a NestedScrollView, matching the field's type.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root cast sits in alphabetical position among the lookups, so a root that is not a
      // SwipeRefreshLayout is only noticed after send_button is found, and it throws
      // ClassCastException rather than the missing-view exception.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.voice_number_text_view;
      TextView voiceNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (voiceNumberTextView == null) {
        break missingId;
      }

      // Last of the 26 lookups; getting past it means every child view was found.
      id = R.id.voicemail_number_layout;
      MaterialCardView voicemailNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (voicemailNumberLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the first argument and swipeRefreshLayout are
      // the same root.
      return new FragmentVoicemailNumbersBinding((SwipeRefreshLayout) rootView, buttonsLayout,
          cancelButton, detailTextview, editButton, generateButton, icon, languageDropdown,
          linkedNumbersLayout, messageTextInput, notificationImageView, passwordTextInput,
          passwordTextInputLayout, proTipLL, progressIndicator, recyclerView,
          requestExtensionButton, requestExtensionLayout, requestServiceLayout,
          requestServiceTextview, requestVoicemailButton, requestVoicemailServiceLayout, saveButton,
          scrollView, sendButton, swipeRefreshLayout, voiceNumberTextView, voicemailNumberLayout);
    }
    // The message carries the full resource name, for example
    // "de.miverix.android:id/voicemail_number_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
