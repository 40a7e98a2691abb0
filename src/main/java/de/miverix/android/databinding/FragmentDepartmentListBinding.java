/*
 * Binds the fragment_department_list layout: inflate builds the tree and hands its root to bind,
 * which finds three required children by id and wraps them with the root in one object. A missing
 * child stops the lookups and throws with that child's resource name; otherwise the fields refer
 * to the live views in the tree.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.miverix.android.R;

/**
 * Only bind can create instances, so all three child fields are non-null once an object exists.
 */
public final class FragmentDepartmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView departmentRecyclerView;

  @NonNull
  public final FloatingActionButton existedAddDepartmentButton;

  @NonNull
  public final ConstraintLayout existedDepartmentList;

  private FragmentDepartmentListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView departmentRecyclerView,
      @NonNull FloatingActionButton existedAddDepartmentButton,
      @NonNull ConstraintLayout existedDepartmentList) {
    this.rootView = rootView;
    this.departmentRecyclerView = departmentRecyclerView;
    this.existedAddDepartmentButton = existedAddDepartmentButton;
    this.existedDepartmentList = existedDepartmentList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand so the inflated root,
    // not the parent, is returned and bound. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_department_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup leaves this block with id set to the missing view's id; the return
    // inside it is the only success exit.
    missingId: {
      id = R.id.department_recycler_view;
      RecyclerView departmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (departmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.existed_add_department_button;
      FloatingActionButton existedAddDepartmentButton = ViewBindings.findChildViewById(rootView, id);
      if (existedAddDepartmentButton == null) {
        break missingId;
      }

      id = R.id.existed_department_list;
      ConstraintLayout existedDepartmentList = ViewBindings.findChildViewById(rootView, id);
      if (existedDepartmentList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all three
      // lookups have passed.
      return new FragmentDepartmentListBinding((FrameLayout) rootView, departmentRecyclerView,
          existedAddDepartmentButton, existedDepartmentList);
    }
    // If, say, existed_department_list is absent, id holds R.id.existed_department_list and the
    // message ends with its full name, id/existed_department_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
