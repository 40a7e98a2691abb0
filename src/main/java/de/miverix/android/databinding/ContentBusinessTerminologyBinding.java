/*
 * Wraps the content_business_terminology layout so callers get its buttons, state row, list and
 * five terminology entries as typed fields instead of searching the view tree each time. The two
 * inflate methods create the layout, and both end in bind, which looks up every required child by
 * id. bind builds the holder only when every lookup succeeds. The first missing child stops the
 * search and raises an exception naming that id. All fields are final, so one instance stays tied
 * to one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

import th.co.velravo.rest.client.customclass.MaterialProgressButton;
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.CustomTerminology;

/**
 * Holds fifteen child views of the layout plus its root; instances come only from bind, because
 * the constructor is private.
 */
public final class ContentBusinessTerminologyBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addBtn;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final ImageView iconSeeState;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final LinearLayout layoutSeeState;

  @NonNull
  public final MaterialButton newAddBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialProgressButton saveBtn;

  /**
   * terminology1 to terminology5 are five fixed slots with ids terminology_1 to terminology_5;
   * each is required, so a layout with fewer of them fails in bind.
   */
  @NonNull
  public final CustomTerminology terminology1;

  @NonNull
  public final CustomTerminology terminology2;

  @NonNull
  public final CustomTerminology terminology3;

  @NonNull
  public final CustomTerminology terminology4;

  @NonNull
  public final CustomTerminology terminology5;

  @NonNull
  public final TextView textSeeState;

  /**
   * Only stores its arguments and checks nothing; bind guarantees that each one is non-null.
   */
  private ContentBusinessTerminologyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addBtn, @NonNull MaterialButton cancelBtn,
      @NonNull MaterialButton deleteBtn, @NonNull ImageView iconSeeState,
      @NonNull LinearLayout layoutControl, @NonNull LinearLayout layoutSeeState,
      @NonNull MaterialButton newAddBtn, @NonNull RecyclerView recyclerView,
      @NonNull MaterialProgressButton saveBtn, @NonNull CustomTerminology terminology1,
      @NonNull CustomTerminology terminology2, @NonNull CustomTerminology terminology3,
      @NonNull CustomTerminology terminology4, @NonNull CustomTerminology terminology5,
      @NonNull TextView textSeeState) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancelBtn = cancelBtn;
    this.deleteBtn = deleteBtn;
    this.iconSeeState = iconSeeState;
    this.layoutControl = layoutControl;
    this.layoutSeeState = layoutSeeState;
    this.newAddBtn = newAddBtn;
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
    this.terminology1 = terminology1;
    this.terminology2 = terminology2;
    this.terminology3 = terminology3;
    this.terminology4 = terminology4;
    this.terminology5 = terminology5;
    this.textSeeState = textSeeState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBusinessTerminologyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so its layout_ attributes
    // have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBusinessTerminologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams type applies to the root, but attaching is left off
    // so that root is the layout's own view rather than the parent.
    View root = inflater.inflate(R.layout.content_business_terminology, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBusinessTerminologyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before it searches, so a break leaves id holding exactly the first child
    // that was not found. With several children missing, this order decides which one is reported:
    // add_btn before cancel_btn, and so on.
    missingId: {
      id = R.id.add_btn;
      MaterialButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.icon_see_state;
      ImageView iconSeeState = ViewBindings.findChildViewById(rootView, id);
      if (iconSeeState == null) {
        break missingId;
      }

      id = R.id.layout_control;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_see_state;
      LinearLayout layoutSeeState = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeeState == null) {
        break missingId;
      }

      id = R.id.new_add_btn;
      MaterialButton newAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (newAddBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialProgressButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.terminology_1;
      CustomTerminology terminology1 = ViewBindings.findChildViewById(rootView, id);
      if (terminology1 == null) {
        break missingId;
      }

      id = R.id.terminology_2;
      CustomTerminology terminology2 = ViewBindings.findChildViewById(rootView, id);
      if (terminology2 == null) {
        break missingId;
      }

      id = R.id.terminology_3;
      CustomTerminology terminology3 = ViewBindings.findChildViewById(rootView, id);
      if (terminology3 == null) {
        break missingId;
      }

      id = R.id.terminology_4;
      CustomTerminology terminology4 = ViewBindings.findChildViewById(rootView, id);
      if (terminology4 == null) {
        break missingId;
      }

      id = R.id.terminology_5;
      CustomTerminology terminology5 = ViewBindings.findChildViewById(rootView, id);
      if (terminology5 == null) {
        break missingId;
      }

      id = R.id.text_see_state;
      TextView textSeeState = ViewBindings.findChildViewById(rootView, id);
      if (textSeeState == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // LinearLayout throws a ClassCastException here rather than the missing-view error.
      return new ContentBusinessTerminologyBinding((LinearLayout) rootView, addBtn, cancelBtn,
          deleteBtn, iconSeeState, layoutControl, layoutSeeState, newAddBtn, recyclerView, saveBtn,
          terminology1, terminology2, terminology3, terminology4, terminology5, textSeeState);
    }
    // getResourceName gives the full name, e.g. "de.miverix.android:id/terminology_3", so the
    // message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException is thrown, so callers cannot tell a missing view from other
    // null failures by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
