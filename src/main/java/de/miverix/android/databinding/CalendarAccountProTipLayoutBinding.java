/*
 * Binds the four views of the calendar account pro tip layout: its container, an expansion toggle
 * image, a list and a separator. Each inflate overload inflates the layout and passes the root to
 * bind. bind checks every child in order and builds the binding only when all four exist;
 * otherwise it throws, naming the first one missing.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class CalendarAccountProTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerRL;

  @NonNull
  public final ImageView expansionToggle;

  @NonNull
  public final ListView proTipListView;

  @NonNull
  public final View separatorLine;

  private CalendarAccountProTipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerRL, @NonNull ImageView expansionToggle,
      @NonNull ListView proTipListView, @NonNull View separatorLine) {
    this.rootView = rootView;
    this.containerRL = containerRL;
    this.expansionToggle = expansionToggle;
    this.proTipListView = proTipListView;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarAccountProTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarAccountProTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the view stays detached. Attaching happens only
    // through the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_account_pro_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarAccountProTipLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // id is reassigned before each lookup. For example, if containerRL and expansionToggle are
    // found but proTipListView is absent, id holds R.id.proTipListView when the block is left, and
    // that is the name reported.
    missingId: {
      id = R.id.containerRL;
      RelativeLayout containerRL = ViewBindings.findChildViewById(rootView, id);
      if (containerRL == null) {
        break missingId;
      }

      id = R.id.expansionToggle;
      ImageView expansionToggle = ViewBindings.findChildViewById(rootView, id);
      if (expansionToggle == null) {
        break missingId;
      }

      id = R.id.proTipListView;
      ListView proTipListView = ViewBindings.findChildViewById(rootView, id);
      if (proTipListView == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // four children were found.
      return new CalendarAccountProTipLayoutBinding((LinearLayout) rootView, containerRL,
          expansionToggle, proTipListView, separatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
