package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.source.SourceViewEditText;
import org.wordpress.aztec.toolbar.AztecToolbar;

/**
 * A view binding class for the custom_richtext XML layout.
 */
public final class CustomRichtextBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The "aztec" view in the XML layout.
   */
  @NonNull
  public final AztecText aztec;

  /**
   * The "container_frame_layout" view in the XML layout.
   */
  @NonNull
  public final FrameLayout containerFrameLayout;

  /**
   * The "formatting_toolbar" view in the XML layout.
   */
  @NonNull
  public final AztecToolbar formattingToolbar;

  /**
   * The "rich_text_error" view in the XML layout.
   */
  @NonNull
  public final TextView richTextError;

  /**
   * The "rich_text_recommend" view in the XML layout.
   */
  @NonNull
  public final TextView richTextRecommend;

  /**
   * The "separator_line" view in the XML layout.
   */
  @NonNull
  public final View separatorLine;

  /**
   * The "source" view in the XML layout.
   */
  @NonNull
  public final SourceViewEditText source;

  /**
   * Private, so all seven views can be constructed only through bind, which has checked each for
   * null.
   */
  private CustomRichtextBinding(@NonNull LinearLayout rootView, @NonNull AztecText aztec,
      @NonNull FrameLayout containerFrameLayout, @NonNull AztecToolbar formattingToolbar,
      @NonNull TextView richTextError, @NonNull TextView richTextRecommend,
      @NonNull View separatorLine, @NonNull SourceViewEditText source) {
    this.rootView = rootView;
    this.aztec = aztec;
    this.containerFrameLayout = containerFrameLayout;
    this.formattingToolbar = formattingToolbar;
    this.richTextError = richTextError;
    this.richTextRecommend = richTextRecommend;
    this.separatorLine = separatorLine;
    this.source = source;
  }

  /**
   * Returns the root view for this binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the root view for this binding.
   */
  @NonNull
  public static CustomRichtextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root view for this binding, optionally attaching the view to a parent.
   */
  @NonNull
  public static CustomRichtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. The parent
    // still supplies layout params.
    @NonNull View root = inflater.inflate(R.layout.custom_richtext, parent, false);
    if (attachToParent) {
      // Attached only after inflation. A null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view for this binding.
   */
  @NonNull
  public static CustomRichtextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups in a fixed order. The first one returning null ends the block, and the
    // remaining ids are not checked.
    missingId: {
      id = R.id.aztec;
      AztecText aztec = ViewBindings.findChildViewById(rootView, id);
      if (aztec == null) {
        break missingId;
      }

      id = R.id.container_frame_layout;
      FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerFrameLayout == null) {
        break missingId;
      }

      id = R.id.formatting_toolbar;
      AztecToolbar formattingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (formattingToolbar == null) {
        break missingId;
      }

      id = R.id.rich_text_error;
      TextView richTextError = ViewBindings.findChildViewById(rootView, id);
      if (richTextError == null) {
        break missingId;
      }

      id = R.id.rich_text_recommend;
      TextView richTextRecommend = ViewBindings.findChildViewById(rootView, id);
      if (richTextRecommend == null) {
        break missingId;
      }

      // Declared as plain View, so any view type carrying this id passes.
      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.source;
      SourceViewEditText source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new CustomRichtextBinding((LinearLayout) rootView, aztec, containerFrameLayout,
          formattingToolbar, richTextError, richTextRecommend, separatorLine, source);
    }
    // The resource name of the first missing id goes into the message, for example
    // "package:id/source".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
