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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import de.miverix.android.R;

/**
 * Typed references to the views of field_for_call_notes. The card of mandatory call-note fields:
 * header with arrow and the five field check boxes. The card is the root.
 */
public final class FieldForCallNotesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCheckBox checkBoxCompany;

  @NonNull
  public final MaterialCheckBox checkBoxContactPerson;

  @NonNull
  public final MaterialCheckBox checkBoxFirstname;

  @NonNull
  public final MaterialCheckBox checkBoxLastname;

  @NonNull
  public final MaterialCheckBox checkBoxSalutation;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView icArrow;

  private FieldForCallNotesBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView
      cardView, @NonNull MaterialCheckBox checkBoxCompany, @NonNull MaterialCheckBox
      checkBoxContactPerson, @NonNull MaterialCheckBox checkBoxFirstname, @NonNull MaterialCheckBox
      checkBoxLastname, @NonNull MaterialCheckBox checkBoxSalutation, @NonNull LinearLayout
      contentLayout, @NonNull RelativeLayout headerLayout, @NonNull TextView headerText, @NonNull
      ImageView icArrow) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkBoxCompany = checkBoxCompany;
    this.checkBoxContactPerson = checkBoxContactPerson;
    this.checkBoxFirstname = checkBoxFirstname;
    this.checkBoxLastname = checkBoxLastname;
    this.checkBoxSalutation = checkBoxSalutation;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.icArrow = icArrow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldForCallNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldForCallNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_for_call_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldForCallNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBoxCompany;
      MaterialCheckBox checkBoxCompany = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCompany == null) {
        break missingId;
      }

      id = R.id.checkBoxContactPerson;
      MaterialCheckBox checkBoxContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxContactPerson == null) {
        break missingId;
      }

      id = R.id.checkBoxFirstname;
      MaterialCheckBox checkBoxFirstname = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFirstname == null) {
        break missingId;
      }

      id = R.id.checkBoxLastname;
      MaterialCheckBox checkBoxLastname = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLastname == null) {
        break missingId;
      }

      id = R.id.checkBoxSalutation;
      MaterialCheckBox checkBoxSalutation = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSalutation == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.icArrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      return new FieldForCallNotesBinding((MaterialCardView) rootView, (MaterialCardView) rootView,
          checkBoxCompany, checkBoxContactPerson, checkBoxFirstname, checkBoxLastname,
          checkBoxSalutation, contentLayout, headerLayout, headerText, icArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
