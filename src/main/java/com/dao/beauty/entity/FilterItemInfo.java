/*
 * Pairs a filter name with a level and can travel through a Parcel, writing the name and then the
 * level and reading them back in the same order in the Parcel constructor.
 */
package com.dao.beauty.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterItemInfo implements  Parcelable {

    public String name ;

    public float level ;

    public FilterItemInfo(){

    }

    public FilterItemInfo(String name, float level){
        this.name = name ;
        this.level = level ;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeFloat(this.level);
    }

    protected FilterItemInfo(Parcel in) {
        // Gives back null when the name written was null.
        this.name = in.readString();
        this.level = in.readFloat();
    }

    public static final Creator<FilterItemInfo> CREATOR = new Creator<FilterItemInfo>() {
        @Override
        public FilterItemInfo createFromParcel(Parcel in) {
            return new FilterItemInfo(in);
        }

        @Override
        public FilterItemInfo[] newArray(int size) {
            return new FilterItemInfo[size];
        }
    };
}
