/*
 * Gives typed references to the widgets of the fragment_current_instruction layout so callers need
 * not look each one up by ID. Either inflate overload creates the view tree and passes its root to
 * bind. bind resolves every required child ID in a fixed order and hands the results to the
 * private constructor. The resulting object only holds those references and never queries the
 * hierarchy again. If any required ID is absent, bind throws an exception naming it, so the layout
 * XML and this class must change together.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.miverix.android.callinstruction.excusephrase.MultiRowsRadioGroup;
import de.miverix.android.common.VectorTextView;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each instance wraps exactly one inflated tree. Binding the same root twice yields two objects
 * whose fields point at the same widgets, because lookup by ID returns the existing views.
 */
public final class FragmentCurrentInstructionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object as currentContainer, so the two fields are
   * always identical.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by ID: bind gets it by casting the root itself, so it is the root view under a
   * second name.
   */
  @NonNull
  public final LinearLayout currentContainer;

  @NonNull
  public final LinearLayout currentLL;

  /**
   * Typed as plain View rather than ImageView, so only View methods are available without a cast.
   * The same holds for radioChoice2RightArrowImage and viewSeparator.
   */
  @NonNull
  public final View excuseArrowImage;

  @NonNull
  public final RelativeLayout excuseLayout;

  @NonNull
  public final TextView excuseMessageTextview;

  @NonNull
  public final RelativeLayout excusePhraseTextLayout;

  @NonNull
  public final TextView excusePhraseTitleTextview;

  @NonNull
  public final VectorTextView forwardAllTextview;

  @NonNull
  public final VectorTextView forwardNoneTextview;

  @NonNull
  public final VectorTextView forwardVipTextview;

  @NonNull
  public final CardView forwardingOption1;

  @NonNull
  public final CardView forwardingOption2;

  @NonNull
  public final CardView forwardingOption3;

  @NonNull
  public final TextView instructionTimeTitleTextview;

  @NonNull
  public final AppCompatRadioButton radioChoice1;

  @NonNull
  public final RelativeLayout radioChoice1Layout;

  @NonNull
  public final AppCompatRadioButton radioChoice2;

  @NonNull
  public final RelativeLayout radioChoice2Layout;

  @NonNull
  public final TextView radioChoice2LeftTextview;

  @NonNull
  public final ImageView radioChoice2NextArrowImage;

  @NonNull
  public final View radioChoice2RightArrowImage;

  @NonNull
  public final TextView radioChoice2RightTextview;

  /**
   * The project's own radio group class. The two radio buttons are looked up separately from the
   * root, so this code does not require them to be its children.
   */
  @NonNull
  public final MultiRowsRadioGroup radioGroup;

  @NonNull
  public final RelativeLayout radioOptionsLayout;

  /**
   * This is the project's own SwipeRefreshLayout, as the import shows, not the androidx one.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CircleImageView secretaryImage;

  @NonNull
  public final RelativeLayout secretaryLayout;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling here.
   */
  private FragmentCurrentInstructionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout currentContainer, @NonNull LinearLayout currentLL,
      @NonNull View excuseArrowImage, @NonNull RelativeLayout excuseLayout,
      @NonNull TextView excuseMessageTextview, @NonNull RelativeLayout excusePhraseTextLayout,
      @NonNull TextView excusePhraseTitleTextview, @NonNull VectorTextView forwardAllTextview,
      @NonNull VectorTextView forwardNoneTextview, @NonNull VectorTextView forwardVipTextview,
      @NonNull CardView forwardingOption1, @NonNull CardView forwardingOption2,
      @NonNull CardView forwardingOption3, @NonNull TextView instructionTimeTitleTextview,
      @NonNull AppCompatRadioButton radioChoice1, @NonNull RelativeLayout radioChoice1Layout,
      @NonNull AppCompatRadioButton radioChoice2, @NonNull RelativeLayout radioChoice2Layout,
      @NonNull TextView radioChoice2LeftTextview, @NonNull ImageView radioChoice2NextArrowImage,
      @NonNull View radioChoice2RightArrowImage, @NonNull TextView radioChoice2RightTextview,
      @NonNull MultiRowsRadioGroup radioGroup, @NonNull RelativeLayout radioOptionsLayout,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull CircleImageView secretaryImage,
      @NonNull RelativeLayout secretaryLayout, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.currentContainer = currentContainer;
    this.currentLL = currentLL;
    this.excuseArrowImage = excuseArrowImage;
    this.excuseLayout = excuseLayout;
    this.excuseMessageTextview = excuseMessageTextview;
    this.excusePhraseTextLayout = excusePhraseTextLayout;
    this.excusePhraseTitleTextview = excusePhraseTitleTextview;
    this.forwardAllTextview = forwardAllTextview;
    this.forwardNoneTextview = forwardNoneTextview;
    this.forwardVipTextview = forwardVipTextview;
    this.forwardingOption1 = forwardingOption1;
    this.forwardingOption2 = forwardingOption2;
    this.forwardingOption3 = forwardingOption3;
    this.instructionTimeTitleTextview = instructionTimeTitleTextview;
    this.radioChoice1 = radioChoice1;
    this.radioChoice1Layout = radioChoice1Layout;
    this.radioChoice2 = radioChoice2;
    this.radioChoice2Layout = radioChoice2Layout;
    this.radioChoice2LeftTextview = radioChoice2LeftTextview;
    this.radioChoice2NextArrowImage = radioChoice2NextArrowImage;
    this.radioChoice2RightArrowImage = radioChoice2RightArrowImage;
    this.radioChoice2RightTextview = radioChoice2RightTextview;
    this.radioGroup = radioGroup;
    this.radioOptionsLayout = radioOptionsLayout;
    this.refreshLayout = refreshLayout;
    this.secretaryImage = secretaryImage;
    this.secretaryLayout = secretaryLayout;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Returns the LinearLayout that bind received, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have nothing to build LayoutParams from, and
   * the view is returned unattached.
   */
  @NonNull
  public static FragmentCurrentInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentCurrentInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // the parent. The parent still supplies LayoutParams, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_current_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown with the
    // new tree already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentInstructionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, for the error message below.
    int id;
    // Each failed lookup breaks to the code after this block. Reaching the return means all 27 ID
    // lookups found a view.
    missingId: {
      // Needs no ID because it is the root. A root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view message.
      LinearLayout currentContainer = (LinearLayout) rootView;

      id = R.id.currentLL;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the ID is absent. The target type is inferred from the variable, so a view with
      // the right ID but the wrong class throws ClassCastException instead of breaking out.
      LinearLayout currentLL = ViewBindings.findChildViewById(rootView, id);
      if (currentLL == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first absence. If both excuse_arrow_image
      // and view_separator were missing, only excuse_arrow_image would be reported.
      id = R.id.excuse_arrow_image;
      View excuseArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (excuseArrowImage == null) {
        break missingId;
      }

      id = R.id.excuse_layout;
      RelativeLayout excuseLayout = ViewBindings.findChildViewById(rootView, id);
      if (excuseLayout == null) {
        break missingId;
      }

      id = R.id.excuse_message_textview;
      TextView excuseMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (excuseMessageTextview == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_text_layout;
      RelativeLayout excusePhraseTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseTextLayout == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_title_textview;
      TextView excusePhraseTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseTitleTextview == null) {
        break missingId;
      }

      id = R.id.forward_all_textview;
      VectorTextView forwardAllTextview = ViewBindings.findChildViewById(rootView, id);
      if (forwardAllTextview == null) {
        break missingId;
      }

      id = R.id.forward_none_textview;
      VectorTextView forwardNoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (forwardNoneTextview == null) {
        break missingId;
      }

      id = R.id.forward_vip_textview;
      VectorTextView forwardVipTextview = ViewBindings.findChildViewById(rootView, id);
      if (forwardVipTextview == null) {
        break missingId;
      }

      id = R.id.forwarding_option_1;
      CardView forwardingOption1 = ViewBindings.findChildViewById(rootView, id);
      if (forwardingOption1 == null) {
        break missingId;
      }

      id = R.id.forwarding_option_2;
      CardView forwardingOption2 = ViewBindings.findChildViewById(rootView, id);
      if (forwardingOption2 == null) {
        break missingId;
      }

      id = R.id.forwarding_option_3;
      CardView forwardingOption3 = ViewBindings.findChildViewById(rootView, id);
      if (forwardingOption3 == null) {
        break missingId;
      }

      id = R.id.instruction_time_title_textview;
      TextView instructionTimeTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (instructionTimeTitleTextview == null) {
        break missingId;
      }

      // Both radio buttons and their layouts are required. Losing either choice from the XML makes
      // every bind fail, not just the code that uses that choice.
      id = R.id.radio_choice1;
      AppCompatRadioButton radioChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (radioChoice1 == null) {
        break missingId;
      }

      id = R.id.radio_choice1_layout;
      RelativeLayout radioChoice1Layout = ViewBindings.findChildViewById(rootView, id);
      if (radioChoice1Layout == null) {
        break missingId;
      }

      id = R.id.radio_choice2;
      AppCompatRadioButton radioChoice2 = ViewBindings.findChildViewById(rootView, id);
      if (radioChoice2 == null) {
        break missingId;
      }

      id = R.id.radio_choice2_layout;
      RelativeLayout radioChoice2Layout = ViewBindings.findChildViewById(rootView, id);
      if (radioChoice2Layout == null) {
        break missingId;
      }

      id = R.id.radio_choice2_left_textview;
      TextView radioChoice2LeftTextview = ViewBindings.findChildViewById(rootView, id);
      if (radioChoice2LeftTextview == null) {
        break missingId;
      }

      id = R.id.radio_choice2_next_arrow_image;
      ImageView radioChoice2NextArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (radioChoice2NextArrowImage == null) {
        break missingId;
      }

      id = R.id.radio_choice2_right_arrow_image;
      View radioChoice2RightArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (radioChoice2RightArrowImage == null) {
        break missingId;
      }

      id = R.id.radio_choice2_right_textview;
      TextView radioChoice2RightTextview = ViewBindings.findChildViewById(rootView, id);
      if (radioChoice2RightTextview == null) {
        break missingId;
      }

      id = R.id.radio_group;
      MultiRowsRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_options_layout;
      RelativeLayout radioOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioOptionsLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A missing refresh_layout breaks out with id still set to R.id.refresh_layout, so the
      // message names that view, not an earlier one.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.secretary_image;
      CircleImageView secretaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secretaryImage == null) {
        break missingId;
      }

      id = R.id.secretary_layout;
      RelativeLayout secretaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secretaryLayout == null) {
        break missingId;
      }

      // Last required lookup. Once it is non-null, every local passed to the constructor has been
      // checked.
      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and currentContainer, taken from the same
      // cast, goes second. This is how the two fields come to share one object.
      return new FragmentCurrentInstructionBinding((LinearLayout) rootView, currentContainer,
          currentLL, excuseArrowImage, excuseLayout, excuseMessageTextview, excusePhraseTextLayout,
          excusePhraseTitleTextview, forwardAllTextview, forwardNoneTextview, forwardVipTextview,
          forwardingOption1, forwardingOption2, forwardingOption3, instructionTimeTitleTextview,
          radioChoice1, radioChoice1Layout, radioChoice2, radioChoice2Layout,
          radioChoice2LeftTextview, radioChoice2NextArrowImage, radioChoice2RightArrowImage,
          radioChoice2RightTextview, radioGroup, radioOptionsLayout, refreshLayout, secretaryImage,
          secretaryLayout, viewSeparator);
    }
    // Reached only through a break. getResourceName turns the numeric ID back into its
    // "package:type/entry" name; for example, a missing excuse_layout gives a name ending in
    // "id/excuse_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception naming the missing view, rather than a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
