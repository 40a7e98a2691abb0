/*
 * Binds the fragment_on_boarding layout, whose FrameLayout root holds a RelativeLayout and a
 * ViewPager2. Inflation happens detached and is optionally followed by addView, and then bind
 * resolves main_layout and viewPager2. If either is missing, bind throws a NullPointerException
 * naming the first one absent.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import de.miverix.android.R;

public final class FragmentOnBoardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentOnBoardingBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so bind gets the root itself; attachToParent true requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break reports the missing view. For example, if
    // main_layout is present but viewPager2 is not, the message names viewPager2.
    missingId: {
      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of another type throws ClassCastException
      // even after both lookups succeed.
      return new FragmentOnBoardingBinding((FrameLayout) rootView, mainLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
