/*
 * Wraps the employee-list screen layout: a swipe-refresh root holding buttons, text, images, a
 * recycler list, a scroll view, a progress bar and a filter button, exposed as public final
 * fields. Callers either call an inflate overload, which inflates the layout resource and hands
 * its root to bind, or call bind on a view they already inflated. bind resolves every required
 * child by ID in a fixed order, and only when all are found does it run the private constructor,
 * which stores each view once. The fields are never reassigned, so a binding stays tied to the
 * single view tree it was built from.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.OBAPhoneNumberView;

/**
 * Implements ViewBinding, so getRoot returns the top view of the layout; every other view is
 * reached through its field without further lookups.
 */
public final class FragmentEmployeeListBinding implements ViewBinding {
  /**
   * Holds the same object as swipeRefresh; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton addEmptyEmployeeButton;

  @NonNull
  public final TextView employeeListDescription;

  @NonNull
  public final RecyclerView employeeRecyclerView;

  @NonNull
  public final TextView emptyEmployeeDescription;

  @NonNull
  public final ConstraintLayout emptyEmployeeList;

  @NonNull
  public final ImageView emptyEmployeeListIcon;

  @NonNull
  public final ImageView emptyEmployeeListRectangle;

  @NonNull
  public final ConstraintLayout existedEmployeeList;

  @NonNull
  public final ImageButton expandedAddDepartmentButton;

  @NonNull
  public final ImageButton expandedAddEmployeeButton;

  @NonNull
  public final ImageButton expandedImportButton;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final LinearLayout linearAddDepartmentButton;

  @NonNull
  public final LinearLayout linearAddEmployeeButton;

  @NonNull
  public final LinearLayout linearFilter;

  @NonNull
  public final LinearLayout linearImportButton;

  @NonNull
  public final LinearLayout linearUnderScrollView;

  @NonNull
  public final OBAPhoneNumberView phoneNumber;

  @NonNull
  public final CollapseExpandLayout proTipLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final Button showFilterBottomSheet;

  /**
   * Not looked up by ID: bind casts the root view itself to SwipeRefreshLayout and passes it here,
   * so swipeRefresh and getRoot() are the same object for every instance.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The argument order in bind must match this list exactly, because neighbouring parameters share
   * a type (three ImageButtons, five LinearLayouts) and a swap would still compile but wire the
   * wrong views.
   */
  private FragmentEmployeeListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton addEmptyEmployeeButton,
      @NonNull TextView employeeListDescription, @NonNull RecyclerView employeeRecyclerView,
      @NonNull TextView emptyEmployeeDescription, @NonNull ConstraintLayout emptyEmployeeList,
      @NonNull ImageView emptyEmployeeListIcon, @NonNull ImageView emptyEmployeeListRectangle,
      @NonNull ConstraintLayout existedEmployeeList,
      @NonNull ImageButton expandedAddDepartmentButton,
      @NonNull ImageButton expandedAddEmployeeButton, @NonNull ImageButton expandedImportButton,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull LinearLayout linearAddDepartmentButton,
      @NonNull LinearLayout linearAddEmployeeButton, @NonNull LinearLayout linearFilter,
      @NonNull LinearLayout linearImportButton, @NonNull LinearLayout linearUnderScrollView,
      @NonNull OBAPhoneNumberView phoneNumber, @NonNull CollapseExpandLayout proTipLayout,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView rootScrollView,
      @NonNull View separatorLine, @NonNull Button showFilterBottomSheet,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    // Plain field copies with no checks; the non-null rule for the fields rests on bind.
    this.rootView = rootView;
    this.addEmptyEmployeeButton = addEmptyEmployeeButton;
    this.employeeListDescription = employeeListDescription;
    this.employeeRecyclerView = employeeRecyclerView;
    this.emptyEmployeeDescription = emptyEmployeeDescription;
    this.emptyEmployeeList = emptyEmployeeList;
    this.emptyEmployeeListIcon = emptyEmployeeListIcon;
    this.emptyEmployeeListRectangle = emptyEmployeeListRectangle;
    this.existedEmployeeList = existedEmployeeList;
    this.expandedAddDepartmentButton = expandedAddDepartmentButton;
    this.expandedAddEmployeeButton = expandedAddEmployeeButton;
    this.expandedImportButton = expandedImportButton;
    this.floatingActionButton = floatingActionButton;
    this.linearAddDepartmentButton = linearAddDepartmentButton;
    this.linearAddEmployeeButton = linearAddEmployeeButton;
    this.linearFilter = linearFilter;
    this.linearImportButton = linearImportButton;
    this.linearUnderScrollView = linearUnderScrollView;
    this.phoneNumber = phoneNumber;
    this.proTipLayout = proTipLayout;
    this.progressBar = progressBar;
    this.rootScrollView = rootScrollView;
    this.separatorLine = separatorLine;
    this.showFilterBottomSheet = showFilterBottomSheet;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so root layout params in the XML are not applied
   * and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, its layout params are applied to the root even though inflation never
   * attaches. Attaching happens afterwards through addView, only when attachToParent is true, and
   * in that case parent must not be null or the addView call fails.
   */
  @NonNull
  public static FragmentEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false regardless of the flag, so the inflater returns the layout
    // root itself rather than parent, which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.fragment_employee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent before this call, so an exception
    // from bind leaves it attached.
    return bind(root);
  }

  /**
   * Expects the root of fragment_employee_list. It throws NullPointerException naming the first
   * required child that is missing, and ClassCastException if the root is not a
   * SwipeRefreshLayout.
   */
  @NonNull
  public static FragmentEmployeeListBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds exactly the ID that was not found.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out to the error path below,
    // while the success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // The lookup result is assigned straight to the declared type, so a view with this ID but a
      // different class fails with ClassCastException rather than being treated as missing.
      id = R.id.add_empty_employee_button;
      MaterialButton addEmptyEmployeeButton = ViewBindings.findChildViewById(rootView, id);
      if (addEmptyEmployeeButton == null) {
        break missingId;
      }

      id = R.id.employee_list_description;
      TextView employeeListDescription = ViewBindings.findChildViewById(rootView, id);
      if (employeeListDescription == null) {
        break missingId;
      }

      // Lookups run in field order. For example, if the first two views exist but
      // employee_recycler_view does not, this third lookup returns null, id still holds
      // R.id.employee_recycler_view, and the message names it rather than any later missing view.
      id = R.id.employee_recycler_view;
      RecyclerView employeeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (employeeRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_employee_description;
      TextView emptyEmployeeDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmployeeDescription == null) {
        break missingId;
      }

      id = R.id.empty_employee_list;
      ConstraintLayout emptyEmployeeList = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmployeeList == null) {
        break missingId;
      }

      id = R.id.empty_employee_list_icon;
      ImageView emptyEmployeeListIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmployeeListIcon == null) {
        break missingId;
      }

      id = R.id.empty_employee_list_rectangle;
      ImageView emptyEmployeeListRectangle = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmployeeListRectangle == null) {
        break missingId;
      }

      id = R.id.existed_employee_list;
      ConstraintLayout existedEmployeeList = ViewBindings.findChildViewById(rootView, id);
      if (existedEmployeeList == null) {
        break missingId;
      }

      id = R.id.expanded_add_department_button;
      ImageButton expandedAddDepartmentButton = ViewBindings.findChildViewById(rootView, id);
      if (expandedAddDepartmentButton == null) {
        break missingId;
      }

      id = R.id.expanded_add_employee_button;
      ImageButton expandedAddEmployeeButton = ViewBindings.findChildViewById(rootView, id);
      if (expandedAddEmployeeButton == null) {
        break missingId;
      }

      id = R.id.expanded_import_button;
      ImageButton expandedImportButton = ViewBindings.findChildViewById(rootView, id);
      if (expandedImportButton == null) {
        break missingId;
      }

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.linear_add_department_button;
      LinearLayout linearAddDepartmentButton = ViewBindings.findChildViewById(rootView, id);
      if (linearAddDepartmentButton == null) {
        break missingId;
      }

      id = R.id.linear_add_employee_button;
      LinearLayout linearAddEmployeeButton = ViewBindings.findChildViewById(rootView, id);
      if (linearAddEmployeeButton == null) {
        break missingId;
      }

      id = R.id.linear_filter;
      LinearLayout linearFilter = ViewBindings.findChildViewById(rootView, id);
      if (linearFilter == null) {
        break missingId;
      }

      id = R.id.linear_import_button;
      LinearLayout linearImportButton = ViewBindings.findChildViewById(rootView, id);
      if (linearImportButton == null) {
        break missingId;
      }

      id = R.id.linear_under_scroll_view;
      LinearLayout linearUnderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (linearUnderScrollView == null) {
        break missingId;
      }

      // Each ID constant must match the android:id in the layout exactly, whatever its naming
      // style, or this lookup returns null and bind throws.
      id = R.id.phoneNumber;
      OBAPhoneNumberView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.proTipLayout;
      CollapseExpandLayout proTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (proTipLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rootScrollView;
      NestedScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      // Declared as a plain View, so a view of any type carrying this ID satisfies the lookup.
      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.show_filter_bottom_sheet;
      Button showFilterBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (showFilterBottomSheet == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the cast throws ClassCastException if the
      // layout root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // The same root object fills both the rootView and swipeRefresh parameters.
      return new FragmentEmployeeListBinding((SwipeRefreshLayout) rootView,
          addEmptyEmployeeButton, employeeListDescription, employeeRecyclerView,
          emptyEmployeeDescription, emptyEmployeeList, emptyEmployeeListIcon,
          emptyEmployeeListRectangle, existedEmployeeList, expandedAddDepartmentButton,
          expandedAddEmployeeButton, expandedImportButton, floatingActionButton,
          linearAddDepartmentButton, linearAddEmployeeButton, linearFilter, linearImportButton,
          linearUnderScrollView, phoneNumber, proTipLayout, progressBar, rootScrollView, separatorLine,
          showFilterBottomSheet, swipeRefresh);
    }
    // Turns the numeric ID into its resource name of the form package:id/entry, so the message
    // reads like "Missing required view with ID: <package>:id/progressBar" instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, so every field of a binding that
    // bind returns is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
