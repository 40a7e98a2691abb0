/*
 * Binds a layout whose root is a LinearLayout, exposing an icon, an inner LinearLayout and two
 * text views found by id beneath it. inflate builds the tree without attaching it, adds it to
 * parent if asked, then calls bind. bind looks up the four ids in order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first missing one.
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

public final class FragmentPasswordChangedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgWhatsNewIcon;

    /**
     * Separate from rootView: findChildViewById searches only the root's children, so this id has
     * to sit on a nested view.
     */
    @NonNull
    public final LinearLayout passwordChangedLayout;

    @NonNull
    public final TextView subTitleTextView;

    @NonNull
    public final TextView titleTextView;

    private FragmentPasswordChangedBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView imgWhatsNewIcon, @NonNull LinearLayout passwordChangedLayout,
        @NonNull TextView subTitleTextView, @NonNull TextView titleTextView) {
      this.rootView = rootView;
      this.imgWhatsNewIcon = imgWhatsNewIcon;
      this.passwordChangedLayout = passwordChangedLayout;
      this.subTitleTextView = subTitleTextView;
      this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentPasswordChangedBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPasswordChangedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the returned view the inflated root, not parent; parent must be
      // non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_password_changed, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentPasswordChangedBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is missing.
      int id;
      missingId: {
        id = R.id.imgWhatsNewIcon;
        ImageView imgWhatsNewIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgWhatsNewIcon == null) {
          break missingId;
        }

        // If only password_changed_layout is absent, id now holds R.id.password_changed_layout,
        // the exception names it, and the two text views are never searched.
        id = R.id.password_changed_layout;
        LinearLayout passwordChangedLayout = ViewBindings.findChildViewById(rootView, id);
        if (passwordChangedLayout == null) {
          break missingId;
        }

        id = R.id.subTitleTextView;
        TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (subTitleTextView == null) {
          break missingId;
        }

        id = R.id.titleTextView;
        TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
        if (titleTextView == null) {
          break missingId;
        }

        // The root is cast last, so a root that is not a LinearLayout fails with
        // ClassCastException only after all four lookups succeed.
        return new FragmentPasswordChangedBinding((LinearLayout) rootView, imgWhatsNewIcon,
            passwordChangedLayout, subTitleTextView, titleTextView);
      }
      // Runs only after a break, turning the failed id into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
