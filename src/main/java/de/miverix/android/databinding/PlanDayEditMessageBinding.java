/*
 * Binds the plan_day_edit_message layout, whose LinearLayout root holds a message EditText, a
 * clear button, a suggestions RecyclerView and two excuse-phrase layouts with a title text.
 * inflate produces the view tree and passes it to bind, which resolves six children by ID and
 * fails on the first one absent. The root itself is exposed twice, through getRoot() and through
 * the main field. The object only stores references, so filling the suggestions list or reacting
 * to the clear button is left to whoever holds it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class PlanDayEditMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton clear;

  @NonNull
  public final LinearLayout currentInstructionExcusePhraseLayout;

  @NonNull
  public final LinearLayout excusePhraseLayout;

  @NonNull
  public final TextView excusePhraseTitleTextview;

  /**
   * This is the same object as rootView: bind assigns it from the root cast rather than from a
   * child lookup, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText message;

  @NonNull
  public final RecyclerView suggestions;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private PlanDayEditMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton clear,
      @NonNull LinearLayout currentInstructionExcusePhraseLayout,
      @NonNull LinearLayout excusePhraseLayout, @NonNull TextView excusePhraseTitleTextview,
      @NonNull LinearLayout main, @NonNull EditText message, @NonNull RecyclerView suggestions) {
    this.rootView = rootView;
    this.clear = clear;
    this.currentInstructionExcusePhraseLayout = currentInstructionExcusePhraseLayout;
    this.excusePhraseLayout = excusePhraseLayout;
    this.excusePhraseTitleTextview = excusePhraseTitleTextview;
    this.main = main;
    this.message = message;
    this.suggestions = suggestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDayEditMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here, so the caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDayEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root is returned rather than the parent. Attaching happens
    // explicitly below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.plan_day_edit_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDayEditMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.clear;
      AppCompatImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.current_instruction_excuse_phrase_layout;
      LinearLayout currentInstructionExcusePhraseLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentInstructionExcusePhraseLayout == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_layout;
      LinearLayout excusePhraseLayout = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseLayout == null) {
        break missingId;
      }

      id = R.id.excuse_phrase_title_textview;
      TextView excusePhraseTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (excusePhraseTitleTextview == null) {
        break missingId;
      }

      // No lookup is needed because main is the root view. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise, even after the four lookups above
      // have passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.suggestions;
      RecyclerView suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      return new PlanDayEditMessageBinding((LinearLayout) rootView, clear,
          currentInstructionExcusePhraseLayout, excusePhraseLayout, excusePhraseTitleTextview,
          main, message, suggestions);
    }
    // id holds the last ID assigned before the break. For instance, a missing suggestions list
    // gives a message ending in id/suggestions, since getResourceName returns the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
