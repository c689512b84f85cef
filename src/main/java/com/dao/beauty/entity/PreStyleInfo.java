/*
 * Bundles a skin, a style, a filter item, a title and a resource id for one preset, with isNew and
 * isSelected as state flags. writeToParcel stores the five bundled values and not the two flags,
 * so after a round trip isNew is false and isSelected false. readFromParcel and the Parcel
 * constructor read the five values in the order they are written, so all three methods must change
 * together.
 */
package com.dao.beauty.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PreStyleInfo implements Parcelable {

    public boolean isNew = false;

    public boolean isSelected;

    public SkinInfo skinInfo ;

    public StyleInfo styleInfo;

    public FilterItemInfo filterItemInfo ;

    public String title;

    public int resId ;

    public PreStyleInfo(){

    }

    /**
     * Fills an existing instance instead of making one; isNew and isSelected keep whatever values
     * they had.
     */
    public void readFromParcel(Parcel in) {
        // The class loader lets the Parcel find the class of the stored object; without it,
        // reading may fail to locate the type.
        this.skinInfo = in.readParcelable(SkinInfo.class.getClassLoader());
        this.styleInfo = in.readParcelable(StyleInfo.class.getClassLoader());
        this.filterItemInfo = in.readParcelable(FilterItemInfo.class.getClassLoader());
        this.title = in.readString();
        this.resId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable also stores the class name and accepts null, in which case
        // readParcelable hands back null for that field.
        parcel.writeParcelable(this.skinInfo, i);
        parcel.writeParcelable(this.styleInfo, i);
        parcel.writeParcelable(this.filterItemInfo, i);
        parcel.writeString(this.title);
        parcel.writeInt(this.resId);
    }

    protected PreStyleInfo(Parcel in) {
        this.skinInfo = in.readParcelable(SkinInfo.class.getClassLoader());
        this.styleInfo = in.readParcelable(StyleInfo.class.getClassLoader());
        this.filterItemInfo = in.readParcelable(FilterItemInfo.class.getClassLoader());
        this.title = in.readString();
        this.resId = in.readInt();
    }

    public static final Creator<PreStyleInfo> CREATOR = new Creator<PreStyleInfo>() {
        @Override
        public PreStyleInfo createFromParcel(Parcel in) {
            return new PreStyleInfo(in);
        }

        @Override
        public PreStyleInfo[] newArray(int size) {
            return new PreStyleInfo[size];
        }
    };
}
