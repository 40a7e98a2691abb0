package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

/**
 * A view binding class for the dashboard_card_menu_item XML layout.
 */
public final class DashboardCardMenuItemBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The "card_call_history" view in the XML layout.
   */
  @NonNull
  public final MaterialCardView cardCallHistory;

  /**
   * The "ic_call_history" view in the XML layout.
   */
  @NonNull
  public final RelativeLayout icCallHistory;

  /**
   * The "img_menu" view in the XML layout.
   */
  @NonNull
  public final ShapeableImageView imgMenu;

  /**
   * The "menu_name" view in the XML layout.
   */
  @NonNull
  public final TextView menuName;

  /**
   * The "number_call_history" view in the XML layout.
   */
  @NonNull
  public final TextView numberCallHistory;

  /**
   * Private, so all five views are non-null whenever an instance exists.
   */
  private DashboardCardMenuItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardCallHistory, @NonNull RelativeLayout icCallHistory,
      @NonNull ShapeableImageView imgMenu, @NonNull TextView menuName,
      @NonNull TextView numberCallHistory) {
    this.rootView = rootView;
    this.cardCallHistory = cardCallHistory;
    this.icCallHistory = icCallHistory;
    this.imgMenu = imgMenu;
    this.menuName = menuName;
    this.numberCallHistory = numberCallHistory;
  }

  /**
   * Returns the root view for this binding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the root view for this binding.
   */
  @NonNull
  public static DashboardCardMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root view for this binding, optionally attaching the view to a parent.
   */
  @NonNull
  public static DashboardCardMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. The parent, if given, only
    // provides layout params.
    @NonNull View root = inflater.inflate(R.layout.dashboard_card_menu_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view for this binding.
   */
  @NonNull
  public static DashboardCardMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Five lookups in order. The first null exits the block with id still pointing at that view.
    missingId: {
      id = R.id.card_call_history;
      MaterialCardView cardCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardCallHistory == null) {
        break missingId;
      }

      id = R.id.ic_call_history;
      RelativeLayout icCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (icCallHistory == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ShapeableImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.number_call_history;
      TextView numberCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (numberCallHistory == null) {
        break missingId;
      }

      // Reached only if every view was found. The FrameLayout cast fails with ClassCastException
      // for any other root type.
      return new DashboardCardMenuItemBinding((FrameLayout) rootView, cardCallHistory, icCallHistory,
          imgMenu, menuName, numberCallHistory);
    }
    // Converts the numeric id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
