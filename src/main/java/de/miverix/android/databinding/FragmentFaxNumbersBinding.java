/*
 * Wraps the fax-numbers screen layout: a swipe-refresh root holding buttons, a text input, a
 * recycler list, a scroll view, a progress indicator, several linear layouts and an image, exposed
 * as public final fields. The inflate overloads inflate fragment_fax_numbers and pass its root to
 * bind. bind looks up all thirteen required children in a fixed order and builds the binding only
 * when every one is found; otherwise it throws a NullPointerException naming the first missing ID.
 * The root itself is cast and stored twice, once as the private root and once as
 * swipeRefreshLayout.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

/**
 * Fields are final and set once, so a binding always refers to the view tree that was passed to
 * bind.
 */
public final class FragmentFaxNumbersBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton contactButton;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final LinearLayout faxNumberLayout;

  @NonNull
  public final TextInputEditText messageTextInput;

  @NonNull
  public final LinearLayout noFaxLayout;

  @NonNull
  public final AppCompatImageView notificationImageView;

  @NonNull
  public final CollapseExpandLayout proTipLL;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout requestFaxServiceLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * Same object as the private root returned by getRoot; bind casts the root instead of searching
   * for a child with this ID.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Three MaterialButton and three LinearLayout parameters sit close together, so the argument
   * order in bind must follow this list exactly; a swap would compile and wire the wrong views.
   */
  private FragmentFaxNumbersBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton contactButton,
      @NonNull TextView detailTextview, @NonNull LinearLayout faxNumberLayout,
      @NonNull TextInputEditText messageTextInput, @NonNull LinearLayout noFaxLayout,
      @NonNull AppCompatImageView notificationImageView,
      @NonNull CollapseExpandLayout proTipLL, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout requestFaxServiceLayout,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton sendButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contactButton = contactButton;
    this.detailTextview = detailTextview;
    this.faxNumberLayout = faxNumberLayout;
    this.messageTextInput = messageTextInput;
    this.noFaxLayout = noFaxLayout;
    this.notificationImageView = notificationImageView;
    this.proTipLL = proTipLL;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.requestFaxServiceLayout = requestFaxServiceLayout;
    this.scrollView = scrollView;
    this.sendButton = sendButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root layout params in the XML are not applied and the caller
   * must add getRoot() to a container.
   */
  @NonNull
  public static FragmentFaxNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params during inflation. attachToParent set to true with a
   * null parent fails at addView.
   */
  @NonNull
  public static FragmentFaxNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root, the view bind
    // expects, instead of parent.
    View root = inflater.inflate(R.layout.fragment_fax_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is already in parent at this point, so an exception
    // from bind leaves it attached.
    return bind(root);
  }

  /**
   * Requires the root of fragment_fax_numbers. A missing child gives NullPointerException, and a
   * root that is not a SwipeRefreshLayout gives ClassCastException once all lookups have passed.
   */
  @NonNull
  public static FragmentFaxNumbersBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path reports the ID that failed. For example, if
    // recyclerView is the only missing view, ten lookups run, the tenth returns null, and id still
    // holds R.id.recyclerView.
    int id;
    // Breaking out of this block is the only way to reach the throw below; the success path
    // returns from inside it.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contact_button;
      MaterialButton contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      id = R.id.fax_number_layout;
      LinearLayout faxNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (faxNumberLayout == null) {
        break missingId;
      }

      // The result is assigned to the declared type, so a view with this ID but a different class
      // throws ClassCastException rather than counting as missing.
      id = R.id.messageTextInput;
      TextInputEditText messageTextInput = ViewBindings.findChildViewById(rootView, id);
      if (messageTextInput == null) {
        break missingId;
      }

      id = R.id.no_fax_layout;
      LinearLayout noFaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFaxLayout == null) {
        break missingId;
      }

      id = R.id.notification_image_view;
      AppCompatImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.proTipLL;
      CollapseExpandLayout proTipLL = ViewBindings.findChildViewById(rootView, id);
      if (proTipLL == null) {
        break missingId;
      }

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

      id = R.id.request_fax_service_layout;
      LinearLayout requestFaxServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestFaxServiceLayout == null) {
        break missingId;
      }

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

      // Reached only when all thirteen lookups succeed; a root of another type fails this cast.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentFaxNumbersBinding((SwipeRefreshLayout) rootView, cancelButton,
          contactButton, detailTextview, faxNumberLayout, messageTextInput, noFaxLayout,
          notificationImageView, proTipLL, progressIndicator, recyclerView, requestFaxServiceLayout,
          scrollView, sendButton, swipeRefreshLayout);
    }
    // getResourceName yields a package:id/entry string, for example one ending in id/send_button,
    // which keeps the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
