/*
 * A sub-menu entry made of a title resource id, an icon, a nullable selected flag and a
 * SubSideNavigation type. It can be passed between components as a Parcelable. The icon is never
 * written to the parcel, so an item rebuilt from a parcel has a null icon.
 */
package de.miverix.android.navigation;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class SubNavigationItem implements Parcelable {

    int title;
    Drawable icon;
    Boolean isSelected;
    SubSideNavigation type;

    public SubNavigationItem(int title, Drawable icon, Boolean isSelected, SubSideNavigation type) {
        this.title = title;
        this.icon = icon;
        this.isSelected = isSelected;
        this.type = type;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: title, selected byte, type.
     * Changing one side without the other corrupts the item.
     */
    protected SubNavigationItem(Parcel in) {
        title = in.readInt();
        byte tmpIsSelected = in.readByte();
        // Decodes the three-state flag. Byte 0 becomes null, 1 becomes true, and any other value
        // becomes false.
        isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
        type = (SubSideNavigation) in.readSerializable();
    }

    public static final Creator<SubNavigationItem> CREATOR = new Creator<SubNavigationItem>() {
        @Override
        public SubNavigationItem createFromParcel(Parcel in) {
            return new SubNavigationItem(in);
        }

        @Override
        public SubNavigationItem[] newArray(int size) {
            return new SubNavigationItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public SubSideNavigation getType() {
        return type;
    }

    public void setType(SubSideNavigation type) {
        this.type = type;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(title);
        // Encodes null as 0, true as 1 and false as 2, so the null state survives the round trip.
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
        dest.writeSerializable(type);
    }

	/**
	 * Places sub-pages after all main pages. With nine SideNavigation constants, NEW_INSTRUCTION
	 * (code 1) maps to 1 + 9 = 10. A null type throws here.
	 */
	public int getPagerPosition(){
	    return type.intValue() + SideNavigation.values().length;
    }

}
