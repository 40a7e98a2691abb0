/*
 * Wraps the fragment_call_handling layout, whose root FrameLayout is both the binding's root and
 * its instructionContainer field, so no child lookup takes place and bind never raises the
 * missing-view error.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class FragmentCallHandlingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout instructionContainer;

  private FragmentCallHandlingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout instructionContainer) {
    this.rootView = rootView;
    this.instructionContainer = instructionContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallHandlingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallHandlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_handling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallHandlingBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException whose message is rootView, before the cast
    // below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is stored twice, so getRoot and instructionContainer return one view; a root
    // that is not a FrameLayout throws ClassCastException.
    FrameLayout instructionContainer = (FrameLayout) rootView;

    return new FragmentCallHandlingBinding((FrameLayout) rootView, instructionContainer
    );
  }
}
