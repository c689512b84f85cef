/*
 * Holds a list of filter items plus the index of the selected one. setFilterItemInfo copies a
 * given item's level onto the first matching list entry and records that entry's position; for a
 * null item, an empty name, or a null or empty list it returns without changing anything. The
 * Parcel form writes the list first, then the index.
 */
package com.dao.beauty.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class FilterInfo implements Parcelable {

	public int index ;

	public List<FilterItemInfo> infos ;

	public FilterInfo(){

	}


	public void setFilterItemInfo(FilterItemInfo filterItemInfo) {

		if(filterItemInfo == null || TextUtils.isEmpty(filterItemInfo.name)) return;

		if(infos == null || infos.size() <1) return;

        for (int i = 0; i < infos.size(); i++) {
            FilterItemInfo info = infos.get(i);
            // Matching is by substring, not equality: given "ziran1", an entry named "ziran11"
            // that comes earlier in the list is matched first.
            if(info.name.contains(filterItemInfo.name)){
                info.level = filterItemInfo.level ;
                // Index is updated only when a match is found, so it keeps its old value
                // otherwise.
                this.index = i ;
                break;
            }
        }
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The Parcel constructor reads the list and then the index; both sides must keep this
		// order.
		parcel.writeTypedList(this.infos);
		parcel.writeInt(this.index);
	}

	protected FilterInfo(Parcel in) {
		this.infos = in.createTypedArrayList(FilterItemInfo.CREATOR);
		this.index = in.readInt();
	}

	public static final Creator<FilterInfo> CREATOR = new Creator<FilterInfo>() {
		@Override
		public FilterInfo createFromParcel(Parcel in) {
			return new FilterInfo(in);
		}

		@Override
		public FilterInfo[] newArray(int size) {
			return new FilterInfo[size];
		}
	};
}
