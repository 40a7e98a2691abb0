/*
 * Gives typed access to the views of the new_additional_field_view layout, whose outermost view is
 * a MaterialCardView. inflate loads the layout and passes its root to bind. bind resolves fourteen
 * child views by id in a fixed order and takes the card directly from the root. It builds the
 * binding only if every lookup succeeds; otherwise it throws an exception naming the first id it
 * could not find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.miverix.android.R;

/**
 * A view binding for <code>new_additional_field_view.xml</code> layout file.
 */
public final class NewAdditionalFieldViewBinding implements ViewBinding {
  /**
   * This is the same object as cardView, since both are set from the root passed to bind.
   * getRoot() and cardView therefore return one view.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Every public field here is non-null, because the constructor runs only after each child lookup
   * has returned a view.
   */
  @NonNull
  public final MaterialButton addBtn;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout contentList;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout emptyBg;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so the only way to get an instance is through bind's checks. The constructor just
   * copies each reference into its field.
   */
  private NewAdditionalFieldViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton addBtn, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout contentList,
      @NonNull View divider, @NonNull ConstraintLayout emptyBg, @NonNull ConstraintLayout header,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView icArrow,
      @NonNull ImageView imageView3, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView16, @NonNull TextView textView2, @NonNull TextView textView28,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.contentList = contentList;
    this.divider = divider;
    this.emptyBg = emptyBg;
    this.header = header;
    this.headerLayout = headerLayout;
    this.icArrow = icArrow;
    this.imageView3 = imageView3;
    this.recyclerView = recyclerView;
    this.textView16 = textView16;
    this.textView2 = textView2;
    this.textView28 = textView28;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAdditionalFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root card gets no layout parameters from its XML until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAdditionalFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Attaching is done by hand
    // below so that the returned view is the card, not the parent.
    View root = inflater.inflate(R.layout.new_additional_field_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAdditionalFieldViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.add_btn;
      // The assignment casts the found view to MaterialButton. A view of another class under
      // add_btn fails with ClassCastException, not the missing-view exception.
      MaterialButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      // The card is the root itself, so it needs no lookup and cannot be missing. The cast throws
      // ClassCastException if the root is some other type, and it runs after the add_btn lookup
      // but before all the others.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentList;
      LinearLayout contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_bg;
      ConstraintLayout emptyBg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only after all fourteen child lookups succeed. The root is passed twice: once as
      // the private root and once as cardView.
      return new NewAdditionalFieldViewBinding((MaterialCardView) rootView, addBtn, cardView,
          contentLayout, contentList, divider, emptyBg, header, headerLayout, icArrow, imageView3,
          recyclerView, textView16, textView2, textView28, textView3);
    }
    // id holds the last lookup tried. For example, if add_btn and content_layout are found but
    // contentList is not, the message ends with the full resource name of contentList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
