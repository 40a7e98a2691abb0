/*
 * Wraps the activity_print_call_note_view layout in a holder for its ConstraintLayout root, a
 * circular progress indicator, a Toolbar and a WebView. Both inflate overloads hand the new view
 * tree to bind. bind searches for the three children by ID and either builds the holder or throws,
 * naming the first ID it could not resolve.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.miverix.android.R;

public final class ActivityPrintCallNoteViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator circular;

  /**
   * The root view itself, so main and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  private ActivityPrintCallNoteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator circular, @NonNull ConstraintLayout main,
      @NonNull Toolbar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.circular = circular;
    this.main = main;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintCallNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintCallNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root instead of parent. Attaching is then done
    // by hand below, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_print_call_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintCallNoteViewBinding bind(@NonNull View rootView) {
    int id;
    // The search order is circular, toolbar, then webview. If the first two are found but webview
    // is not, the break leaves id holding R.id.webview, and the message names that view.
    missingId: {
      id = R.id.circular;
      CircularProgressIndicator circular = ViewBindings.findChildViewById(rootView, id);
      if (circular == null) {
        break missingId;
      }

      // This is taken from the root by a cast, not found by a search, so no null check is needed.
      // A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityPrintCallNoteViewBinding((ConstraintLayout) rootView, circular, main,
          toolbar, webview);
    }
    // Turns the numeric ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
