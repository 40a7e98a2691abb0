/*
 * Holds typed references to the views of the layout R.layout.callforwarding_number_swipe_item,
 * whose root is a LinearLayout that also serves as itemLL. Callers get an instance from inflate,
 * which builds the view tree and hands its root to bind, or they call bind directly on a view
 * already inflated from that layout. bind resolves every field in one pass and throws before
 * construction if any required child is absent, so all public fields of a built instance are
 * non-null. The fields are final, so a binding keeps the views it found and never searches the
 * hierarchy again.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import de.miverix.android.R;
import de.miverix.android.common.VectorTextView;

public final class CallforwardingNumberSwipeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final VectorTextView delete;

  @NonNull
  public final AppCompatImageView imgDelete;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout itemLL;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView privacyTextview;

  @NonNull
  public final AppCompatImageView reordering;

  @NonNull
  public final SwipeLayout swipeLL;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private CallforwardingNumberSwipeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout bottomWrapper,
      @NonNull CheckBox checkbox, @NonNull LinearLayout contentLL, @NonNull VectorTextView delete,
      @NonNull AppCompatImageView imgDelete, @NonNull LinearLayout itemLL,
      @NonNull TextView number, @NonNull TextView order, @NonNull TextView privacyTextview,
      @NonNull AppCompatImageView reordering, @NonNull SwipeLayout swipeLL, @NonNull TextView title,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bottomWrapper = bottomWrapper;
    this.checkbox = checkbox;
    this.contentLL = contentLL;
    this.delete = delete;
    this.imgDelete = imgDelete;
    this.itemLL = itemLL;
    this.number = number;
    this.order = order;
    this.privacyTextview = privacyTextview;
    this.reordering = reordering;
    this.swipeLL = swipeLL;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached to anything and the caller adds getRoot() to
   * a hierarchy itself.
   */
  @NonNull
  public static CallforwardingNumberSwipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallforwardingNumberSwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, because a true value would make inflate return
    // the parent instead of this layout's root, which bind needs; a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.callforwarding_number_swipe_item, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called directly and a
    // null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallforwardingNumberSwipeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id names it in the exception.
    int id;
    // Checks run in the order below, so when several views are missing only the first is reported;
    // for example, with both number and title absent the message names number.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content_LL;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.delete;
      VectorTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.img_delete;
      AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the given view and never returns it, so
      // the root itself is taken here by a cast.
      LinearLayout itemLL = (LinearLayout) rootView;

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.privacy_textview;
      TextView privacyTextview = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextview == null) {
        break missingId;
      }

      id = R.id.reordering;
      AppCompatImageView reordering = ViewBindings.findChildViewById(rootView, id);
      if (reordering == null) {
        break missingId;
      }

      id = R.id.swipe_LL;
      SwipeLayout swipeLL = ViewBindings.findChildViewById(rootView, id);
      if (swipeLL == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; the same object
      // becomes both rootView and itemLL.
      return new CallforwardingNumberSwipeItemBinding((LinearLayout) rootView, actionLayout,
          bottomWrapper, checkbox, contentLL, delete, imgDelete, itemLL, number, order,
          privacyTextview, reordering, swipeLL, title, warning);
    }
    // Reached only through a break, and getResourceName turns the failing id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
