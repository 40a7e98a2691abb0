/*
 * Binds the share_contact_fragment layout to seventeen typed fields. Seven views are required and
 * checked: account_textview, btn_goto_setting, ll_content, rl_no_permission, share_contact_des,
 * share_contact_textview and tvNoPermission. The other ten, such as the recycler views, the switch
 * and the buttons, are looked up without a check and may be null. inflate passes the root to bind,
 * which throws naming the first missing required view and otherwise returns an instance holding
 * every reference it found.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;
import de.miverix.android.common.VectorTextView;

import th.co.velravo.rest.client.component.CustomNestedScrollView;

public final class ShareContactFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no account_recycleview, so callers must check it before use.
   * accountsRecyclerview is a separate optional view with its own id.
   */
  @Nullable
  public final RecyclerView accountRecycleview;

  @NonNull
  public final TextView accountTextview;

  @Nullable
  public final RecyclerView accountsRecyclerview;

  /**
   * Typed as plain View, so callers get only View methods unless they cast. The check in bind
   * confirms only that some view with btn_goto_setting exists.
   */
  @NonNull
  public final View btnGotoSetting;

  @Nullable
  public final LinearLayout contactSyncLayout;

  @Nullable
  public final ImageView imgPermission;

  @Nullable
  public final MaterialButton learnMoreButton;

  @NonNull
  public final LinearLayout llContent;

  @Nullable
  public final MaterialButton privacyButton;

  @Nullable
  public final ProgressBar progressIndicator1;

  @NonNull
  public final RelativeLayout rlNoPermission;

  @Nullable
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final TextView shareContactDes;

  @Nullable
  public final SwitchCompat shareContactSwitch;

  @NonNull
  public final TextView shareContactTextview;

  @Nullable
  public final MaterialButton termOfServiceButton;

  @NonNull
  public final VectorTextView tvNoPermission;

  /**
   * Arguments follow the field order; bind is the only caller because the constructor is private.
   */
  private ShareContactFragmentBinding(@NonNull LinearLayout rootView,
      @Nullable RecyclerView accountRecycleview, @NonNull TextView accountTextview,
      @Nullable RecyclerView accountsRecyclerview, @NonNull View btnGotoSetting,
      @Nullable LinearLayout contactSyncLayout, @Nullable ImageView imgPermission,
      @Nullable MaterialButton learnMoreButton, @NonNull LinearLayout llContent,
      @Nullable MaterialButton privacyButton, @Nullable ProgressBar progressIndicator1,
      @NonNull RelativeLayout rlNoPermission, @Nullable CustomNestedScrollView scrollView,
      @NonNull TextView shareContactDes, @Nullable SwitchCompat shareContactSwitch,
      @NonNull TextView shareContactTextview, @Nullable MaterialButton termOfServiceButton,
      @NonNull VectorTextView tvNoPermission) {
    this.rootView = rootView;
    this.accountRecycleview = accountRecycleview;
    this.accountTextview = accountTextview;
    this.accountsRecyclerview = accountsRecyclerview;
    this.btnGotoSetting = btnGotoSetting;
    this.contactSyncLayout = contactSyncLayout;
    this.imgPermission = imgPermission;
    this.learnMoreButton = learnMoreButton;
    this.llContent = llContent;
    this.privacyButton = privacyButton;
    this.progressIndicator1 = progressIndicator1;
    this.rlNoPermission = rlNoPermission;
    this.scrollView = scrollView;
    this.shareContactDes = shareContactDes;
    this.shareContactSwitch = shareContactSwitch;
    this.shareContactTextview = shareContactTextview;
    this.termOfServiceButton = termOfServiceButton;
    this.tvNoPermission = tvNoPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the same inflated root reaches bind either way; true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.share_contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareContactFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Views that are not present in every layout variant are optional and may be null.
    int id;
    missingId: {
      // Optional lookups call findChildViewById directly without touching id, so id always holds
      // the last required id tried. An absent optional view just leaves its local null.
      RecyclerView accountRecycleview = ViewBindings.findChildViewById(rootView,
          R.id.account_recycleview);

      id = R.id.account_textview;
      TextView accountTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountTextview == null) {
        break missingId;
      }

      RecyclerView accountsRecyclerview = ViewBindings.findChildViewById(rootView,
          R.id.accounts_recyclerview);

      id = R.id.btn_goto_setting;
      View btnGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSetting == null) {
        break missingId;
      }

      LinearLayout contactSyncLayout = ViewBindings.findChildViewById(rootView,
          R.id.contact_sync_layout);

      ImageView imgPermission = ViewBindings.findChildViewById(rootView, R.id.imgPermission);

      MaterialButton learnMoreButton = ViewBindings.findChildViewById(rootView,
          R.id.learn_more_button);

      // Suppose account_textview and btn_goto_setting are found but ll_content is absent. The
      // block breaks here with id at R.id.ll_content, and the exception names ll_content even if
      // rl_no_permission or later required views are also missing.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      MaterialButton privacyButton = ViewBindings.findChildViewById(rootView,
          R.id.privacy_button);

      ProgressBar progressIndicator1 = ViewBindings.findChildViewById(rootView,
          R.id.progressIndicator1);

      id = R.id.rl_no_permission;
      RelativeLayout rlNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPermission == null) {
        break missingId;
      }

      CustomNestedScrollView scrollView = ViewBindings.findChildViewById(rootView,
          R.id.scrollView);

      id = R.id.share_contact_des;
      TextView shareContactDes = ViewBindings.findChildViewById(rootView, id);
      if (shareContactDes == null) {
        break missingId;
      }

      SwitchCompat shareContactSwitch = ViewBindings.findChildViewById(rootView,
          R.id.share_contact_switch);

      id = R.id.share_contact_textview;
      TextView shareContactTextview = ViewBindings.findChildViewById(rootView, id);
      if (shareContactTextview == null) {
        break missingId;
      }

      MaterialButton termOfServiceButton = ViewBindings.findChildViewById(rootView,
          R.id.term_of_service_button);

      // This is the last required check; passing it means every required view was found, so all
      // seven NonNull constructor parameters receive non-null values.
      id = R.id.tvNoPermission;
      VectorTextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      // Optional views are passed through as found, so a null here becomes a null public field
      // rather than an error.
      return new ShareContactFragmentBinding((LinearLayout) rootView, accountRecycleview,
          accountTextview, accountsRecyclerview, btnGotoSetting, contactSyncLayout, imgPermission,
          learnMoreButton, llContent, privacyButton, progressIndicator1, rlNoPermission, scrollView,
          shareContactDes, shareContactSwitch, shareContactTextview, termOfServiceButton,
          tvNoPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
