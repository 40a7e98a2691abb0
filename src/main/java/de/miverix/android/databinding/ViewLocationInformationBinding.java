/*
 * Binds the view_location_information layout to typed view references. inflate builds the view
 * tree from the layout resource, optionally adds it to a parent, and hands the tree's root to
 * bind. bind looks up each required child by id and builds the binding through the private
 * constructor. Callers then read the public final fields and getRoot instead of searching by id
 * themselves, and these references stay fixed once bind returns. If any required id is absent, no
 * binding is made and a NullPointerException names the first id that was missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.miverix.android.R;

public final class ViewLocationInformationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot. bind requires it to be
   * a LinearLayout, since it casts the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below points at a view found under the root by its id in bind. None is null
   * once a binding exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView companyLocationAddress;

  @NonNull
  public final TextView companyLocationTitle;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutHour;

  @NonNull
  public final LinearLayout layoutNumber;

  @NonNull
  public final RelativeLayout layoutPhotos;

  @NonNull
  public final TextView mainLocationText;

  @NonNull
  public final MaterialButton makeMainBtn;

  @NonNull
  public final LinearLayout officeHours;

  /**
   * Held as a plain View, so any widget class that carries this id is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View separatorLineHour;

  @NonNull
  public final TextView textPhoto;

  @NonNull
  public final TextView titleHour;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFax;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPhone1;

  @NonNull
  public final TextView tvPhone2;

  /**
   * Private, so bind is the only way to create an instance. By the time the fields are assigned,
   * bind has already checked that every argument was found.
   */
  private ViewLocationInformationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView companyLocationAddress,
      @NonNull TextView companyLocationTitle, @NonNull MaterialButton editBtn,
      @NonNull FlexboxLayout flexBoxLayout, @NonNull ImageView icLocation,
      @NonNull RecyclerView imageRecyclerView, @NonNull ImageView imgHeader,
      @NonNull LinearLayout layoutActive, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutHour,
      @NonNull LinearLayout layoutNumber, @NonNull RelativeLayout layoutPhotos,
      @NonNull TextView mainLocationText, @NonNull MaterialButton makeMainBtn,
      @NonNull LinearLayout officeHours, @NonNull View separatorLineHour,
      @NonNull TextView textPhoto, @NonNull TextView titleHour, @NonNull TextView tvEmail,
      @NonNull TextView tvFax, @NonNull TextView tvMobile, @NonNull TextView tvPhone1,
      @NonNull TextView tvPhone2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.companyLocationAddress = companyLocationAddress;
    this.companyLocationTitle = companyLocationTitle;
    this.editBtn = editBtn;
    this.flexBoxLayout = flexBoxLayout;
    this.icLocation = icLocation;
    this.imageRecyclerView = imageRecyclerView;
    this.imgHeader = imgHeader;
    this.layoutActive = layoutActive;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutHour = layoutHour;
    this.layoutNumber = layoutNumber;
    this.layoutPhotos = layoutPhotos;
    this.mainLocationText = mainLocationText;
    this.makeMainBtn = makeMainBtn;
    this.officeHours = officeHours;
    this.separatorLineHour = separatorLineHour;
    this.textPhoto = textPhoto;
    this.titleHour = titleHour;
    this.tvEmail = tvEmail;
    this.tvFax = tvFax;
    this.tvMobile = tvMobile;
    this.tvPhone1 = tvPhone1;
    this.tvPhone2 = tvPhone2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not turn
   * the root's layout_ attributes into layout params.
   */
  @NonNull
  public static ViewLocationInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the layout's own root, and that root is what bind must search. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_location_information, parent, false);
    // attachToParent needs a non-null parent, since the view is added to it by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationInformationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out to the code after the block, skipping the return,
    // while id still holds the id that failed.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.company_location_address;
      TextView companyLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyLocationAddress == null) {
        break missingId;
      }

      id = R.id.company_location_title;
      TextView companyLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyLocationTitle == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.flex_box_layout;
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.image_recycler_view;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // For example, if every view up to layout_hour is found but layout_hour is missing, id
      // equals R.id.layout_hour at the break. The remaining ids are never looked up, and the
      // exception names layout_hour.
      id = R.id.layout_hour;
      RelativeLayout layoutHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutHour == null) {
        break missingId;
      }

      id = R.id.layout_number;
      LinearLayout layoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber == null) {
        break missingId;
      }

      id = R.id.layout_photos;
      RelativeLayout layoutPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotos == null) {
        break missingId;
      }

      id = R.id.main_location_text;
      TextView mainLocationText = ViewBindings.findChildViewById(rootView, id);
      if (mainLocationText == null) {
        break missingId;
      }

      id = R.id.make_main_btn;
      MaterialButton makeMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (makeMainBtn == null) {
        break missingId;
      }

      id = R.id.office_hours;
      LinearLayout officeHours = ViewBindings.findChildViewById(rootView, id);
      if (officeHours == null) {
        break missingId;
      }

      id = R.id.separator_line_hour;
      View separatorLineHour = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineHour == null) {
        break missingId;
      }

      id = R.id.text_photo;
      TextView textPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textPhoto == null) {
        break missingId;
      }

      id = R.id.title_hour;
      TextView titleHour = ViewBindings.findChildViewById(rootView, id);
      if (titleHour == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFax;
      TextView tvFax = ViewBindings.findChildViewById(rootView, id);
      if (tvFax == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvPhone1;
      TextView tvPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone1 == null) {
        break missingId;
      }

      id = R.id.tvPhone2;
      TextView tvPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone2 == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast throws ClassCastException if the root
      // passed to bind is not a LinearLayout.
      return new ViewLocationInformationBinding((LinearLayout) rootView, cardView,
          companyLocationAddress, companyLocationTitle, editBtn, flexBoxLayout, icLocation,
          imageRecyclerView, imgHeader, layoutActive, layoutContent, layoutHeader, layoutHour,
          layoutNumber, layoutPhotos, mainLocationText, makeMainBtn, officeHours, separatorLineHour,
          textPhoto, titleHour, tvEmail, tvFax, tvMobile, tvPhone1, tvPhone2);
    }
    // Turns the failing id into its resource name, of the form package:type/entry, so the message
    // says which view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A binding with a missing view is never returned, which keeps the fields' @NonNull promise
    // true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
