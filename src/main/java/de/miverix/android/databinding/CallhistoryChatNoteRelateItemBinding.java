/*
 * Binds one row with a continue-chat icon alongside an icon container, an icon image and key and
 * value text views, all under a LinearLayout root. inflate inflates the row detached, adds it to
 * the parent only when asked, and hands the root to bind. bind resolves five required child IDs in
 * a fixed order and throws a NullPointerException naming the first one absent. Every field of an
 * instance is therefore non-null.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class CallhistoryChatNoteRelateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icContinueChat;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  /**
   * Private and reached only from bind; icContinueChat and ivIcon are both ImageView and tvKey and
   * tvValue both TextView, so argument order matters even though a swap would compile.
   */
  private CallhistoryChatNoteRelateItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icContinueChat, @NonNull LinearLayout iconLayout,
      @NonNull ImageView ivIcon, @NonNull TextView tvKey, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.icContinueChat = icContinueChat;
    this.iconLayout = iconLayout;
    this.ivIcon = ivIcon;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallhistoryChatNoteRelateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallhistoryChatNoteRelateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the row root itself, which bind then casts; the
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.callhistory_chat_note_relate_item, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallhistoryChatNoteRelateItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checked first, so a hierarchy that has icon_layout, iv_icon, tv_key and tv_value but no
      // ic_continue_chat fails here and reports ic_continue_chat.
      id = R.id.ic_continue_chat;
      ImageView icContinueChat = ViewBindings.findChildViewById(rootView, id);
      if (icContinueChat == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CallhistoryChatNoteRelateItemBinding((LinearLayout) rootView, icContinueChat,
          iconLayout, ivIcon, tvKey, tvValue);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
