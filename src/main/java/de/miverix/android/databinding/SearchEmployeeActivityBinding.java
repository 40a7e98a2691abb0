/*
 * Binds the search employee layout. inflate creates the view tree, and bind resolves the back and
 * clear buttons, the result list and the search input by ID. bind then wraps them together with
 * the LinearLayout root. A binding is created only when all four views exist; otherwise bind
 * throws, naming the first one not found.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

public final class SearchEmployeeActivityBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the bound view; bind fails with ClassCastException if the root
   * is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView backBtn;

  @NonNull
  public final ShapeableImageView clearBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoCompleteTextView searchInput;

  private SearchEmployeeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView backBtn, @NonNull ShapeableImageView clearBtn,
      @NonNull RecyclerView recyclerView, @NonNull AutoCompleteTextView searchInput) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.clearBtn = clearBtn;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEmployeeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not derived from any container, and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEmployeeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, if requested, happens once in the next
    // step, and parent must then be non-null.
    View root = inflater.inflate(R.layout.search_employee_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEmployeeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each null lookup jump straight to the error code below, with id
    // naming the view tried last. If back_btn is present but clear_btn is absent, recyclerView and
    // search_input are never searched.
    missingId: {
      id = R.id.back_btn;
      ShapeableImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ShapeableImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input;
      AutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // All four lookups succeeded by this point, so every field is non-null.
      return new SearchEmployeeActivityBinding((LinearLayout) rootView, backBtn, clearBtn,
          recyclerView, searchInput);
    }
    // Resolves the ID to its resource name so the message names the absent view, such as
    // search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
