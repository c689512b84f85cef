/*
 * Holds one effect item's resource id, name id and level, and can travel through a Parcel.
 * writeToParcel writes resid, nameId, level in that order, and the Parcel constructor reads them
 * back in the same order, so the two must change together. CREATOR rebuilds instances through that
 * constructor.
 */
package com.dao.beauty.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EffectItemUiInfo implements Parcelable {
    public int resid ;
    public int nameId ;
    public float level;

    public EffectItemUiInfo(){

    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.resid);
        parcel.writeInt(this.nameId);
        parcel.writeFloat(this.level);
    }

    protected EffectItemUiInfo(Parcel in) {
        this.resid = in.readInt();
        this.nameId = in.readInt();
        this.level = in.readFloat();
    }

    public static final Creator<EffectItemUiInfo> CREATOR = new Creator<EffectItemUiInfo>() {
        @Override
        public EffectItemUiInfo createFromParcel(Parcel in) {
            return new EffectItemUiInfo(in);
        }

        @Override
        public EffectItemUiInfo[] newArray(int size) {
            return new EffectItemUiInfo[size];
        }
    };
}
