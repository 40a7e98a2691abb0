/*
 * Holds direct references to the views of one calendar account list item so callers can reach them
 * without repeated lookups. An instance comes from either inflate overload, which inflates the
 * layout and hands its root to bind, or from calling bind on a view that already holds this
 * layout. bind resolves each child by ID in a fixed order and either builds the object with all
 * fields set or throws at the first absent view. Beyond these final references the object keeps no
 * state.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.miverix.android.R;

public final class CalendarAccountListItemBinding implements ViewBinding {
  /**
   * Same instance as containerLayout, because bind casts the root once for each of them.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final MaterialCardView cardCalendarName;

  @NonNull
  public final Chip chip0;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Not looked up by ID: bind uses the root view itself here, so this and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerViewCalendarAccountName;

  @NonNull
  public final Chip status;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton unlinkButton;

  private CalendarAccountListItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomSpace,
      @NonNull MaterialCardView cardCalendarName, @NonNull Chip chip0, @NonNull Chip chip1,
      @NonNull Chip chip2, @NonNull Chip chip3, @NonNull ChipGroup chipGroup,
      @NonNull LinearLayout containerLayout, @NonNull ImageView iconImageView,
      @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerViewCalendarAccountName, @NonNull Chip status,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull MaterialButton unlinkButton) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cardCalendarName = cardCalendarName;
    this.chip0 = chip0;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chipGroup = chipGroup;
    this.containerLayout = containerLayout;
    this.iconImageView = iconImageView;
    this.progressIndicator = progressIndicator;
    this.recyclerViewCalendarAccountName = recyclerViewCalendarAccountName;
    this.status = status;
    this.subtitle = subtitle;
    this.title = title;
    this.unlinkButton = unlinkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped; use the three-argument form when a parent is known.
   */
  @NonNull
  public static CalendarAccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater create layout params matching that parent's type. The false
   * flag keeps the view detached so that addView can attach it afterwards with those params. If
   * attachToParent is true while parent is null, addView throws a NullPointerException before bind
   * runs.
   */
  @NonNull
  public static CalendarAccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_account_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView and skips rootView itself. A failed lookup throws
   * rather than returning null, so every field of a returned binding is non-null.
   */
  @NonNull
  public static CalendarAccountListItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.card_calendar_name;
      MaterialCardView cardCalendarName = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendarName == null) {
        break missingId;
      }

      id = R.id.chip0;
      Chip chip0 = ViewBindings.findChildViewById(rootView, id);
      if (chip0 == null) {
        break missingId;
      }

      id = R.id.chip1;
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip2;
      Chip chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip3;
      Chip chip3 = ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. This happens before the
      // lookups from iconImageView onward are checked, so a wrong root type surfaces ahead of any
      // later missing ID.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view_calendar_account_name;
      RecyclerView recyclerViewCalendarAccountName = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCalendarAccountName == null) {
        break missingId;
      }

      id = R.id.status;
      Chip status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unlinkButton;
      MaterialButton unlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (unlinkButton == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter order. The four chips, and the
      // two TextViews, share a type, so swapping any pair still compiles but binds the wrong view.
      return new CalendarAccountListItemBinding((LinearLayout) rootView, bottomSpace,
          cardCalendarName, chip0, chip1, chip2, chip3, chipGroup, containerLayout, iconImageView,
          progressIndicator, recyclerViewCalendarAccountName, status, subtitle, title,
          unlinkButton);
    }
    // getResourceName turns the int ID back into a "package:id/name" string. For example, if chip0
    // and chip1 are found but chip2 is not, id still holds R.id.chip2 and the message ends in
    // "id/chip2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
