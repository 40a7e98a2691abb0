/*
 * Binds a layout whose LinearLayout root doubles as the expandLayout field, with two text views,
 * answer_textview and question_textview, found beneath it. inflate builds
 * setting_about_your_company_view and hands its root to bind. bind fails with a
 * NullPointerException naming the first of the two text IDs that is absent.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class SettingAboutYourCompanyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerTextview;

  /**
   * Same object as the one getRoot returns, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final TextView questionTextview;

  private SettingAboutYourCompanyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerTextview, @NonNull LinearLayout expandLayout,
      @NonNull TextView questionTextview) {
    this.rootView = rootView;
    this.answerTextview = answerTextview;
    this.expandLayout = expandLayout;
    this.questionTextview = questionTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAboutYourCompanyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAboutYourCompanyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind gets the layout root rather than the parent; a given
    // parent only provides layout parameters.
    View root = inflater.inflate(R.layout.setting_about_your_company_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAboutYourCompanyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.answer_textview;
      TextView answerTextview = ViewBindings.findChildViewById(rootView, id);
      if (answerTextview == null) {
        break missingId;
      }

      // The root view itself is the expand layout.
      LinearLayout expandLayout = (LinearLayout) rootView;

      // This lookup runs after the root has been cast, so a root that is not a LinearLayout fails
      // with ClassCastException before question_textview is checked.
      id = R.id.question_textview;
      TextView questionTextview = ViewBindings.findChildViewById(rootView, id);
      if (questionTextview == null) {
        break missingId;
      }

      return new SettingAboutYourCompanyViewBinding((LinearLayout) rootView, answerTextview,
          expandLayout, questionTextview);
    }
    // id holds answer_textview or question_textview, whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
