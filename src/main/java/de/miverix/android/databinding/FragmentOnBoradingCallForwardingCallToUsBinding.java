/*
 * Binds a layout whose root is a ScrollView, exposing a country code picker, a number field, a
 * validity image and a RecyclerView found by id beneath it. inflate builds the tree and bind
 * resolves the four ids in order, throwing a NullPointerException that names the first one
 * missing. scrollViewHead is not looked up but is the root itself, so it and getRoot return the
 * same object.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

public final class FragmentOnBoradingCallForwardingCallToUsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CountryCodePicker countryCodePicker;

    @NonNull
    public final EditText destinationNumber;

    @NonNull
    public final ImageView imgValidity;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final ScrollView scrollViewHead;

    /**
     * The root arrives twice, as rootView and as scrollViewHead; bind passes the same ScrollView
     * for both.
     */
    private FragmentOnBoradingCallForwardingCallToUsBinding(@NonNull ScrollView rootView,
        @NonNull CountryCodePicker countryCodePicker, @NonNull EditText destinationNumber,
        @NonNull ImageView imgValidity, @NonNull RecyclerView recycleView,
        @NonNull ScrollView scrollViewHead) {
      this.rootView = rootView;
      this.countryCodePicker = countryCodePicker;
      this.destinationNumber = destinationNumber;
      this.imgValidity = imgValidity;
      this.recycleView = recycleView;
      this.scrollViewHead = scrollViewHead;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentOnBoradingCallForwardingCallToUsBinding inflate(
        @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnBoradingCallForwardingCallToUsBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach, so it returns the inflated root, which is then added
      // by hand. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_on_borading_call_forwarding_call_to_us, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentOnBoradingCallForwardingCallToUsBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is missing.
      int id;
      missingId: {
        // If destination_number and recycleView are both absent, the second lookup fails and only
        // destination_number is reported.
        id = R.id.countryCodePicker;
        CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
        if (countryCodePicker == null) {
          break missingId;
        }

        id = R.id.destination_number;
        EditText destinationNumber = ViewBindings.findChildViewById(rootView, id);
        if (destinationNumber == null) {
          break missingId;
        }

        id = R.id.img_validity;
        ImageView imgValidity = ViewBindings.findChildViewById(rootView, id);
        if (imgValidity == null) {
          break missingId;
        }

        id = R.id.recycleView;
        RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
        if (recycleView == null) {
          break missingId;
        }

        // Needs no lookup because the root carries this field. A root that is not a ScrollView
        // fails this cast with ClassCastException.
        ScrollView scrollViewHead = (ScrollView) rootView;

        return new FragmentOnBoradingCallForwardingCallToUsBinding((ScrollView) rootView,
            countryCodePicker, destinationNumber, imgValidity, recycleView, scrollViewHead);
      }
      // Reached only by a break, with id left at the lookup that failed.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
