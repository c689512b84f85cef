/*
 * One row of the push_news table, which also serves as a Parcelable so a bean can be passed
 * between components. Room builds rows through the no-arg constructor and setters, and every other
 * constructor is marked @Ignore. fromHscBean copies the public HSCPushNewsBean into this form, but
 * it never sets createTime.
 */
package com.fentalix.sdk.middle.repository.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.fentalix.sdk.middle.open.HSCPushNewsBean;

@Entity(tableName = "push_news")
public class PushNewsBean implements Parcelable {

    /**
     * Primary key and NOT NULL column, so it starts initialized and a bean made with the no-arg
     * constructor is still valid before setNewsId is called.
     */
    @NonNull
    @ColumnInfo(name = "id")
    @PrimaryKey
    private String newsId = "";

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "desc")
    private String description;

    @ColumnInfo(name = "img_url")
    private String imgUrl;

    @ColumnInfo(name = "detail_url")
    private String detailUrl;

    /**
     * Neither constructor sets this field, so it stays 0 until setCreateTime is called, and the
     * column is NOT NULL because the field is a primitive long.
     */
    @ColumnInfo(name = "create_time")
    private long createTime;

    public PushNewsBean() {
    }

    @Ignore
    public PushNewsBean(@NonNull String newsId, String title, String description, String imgUrl, String detailUrl) {
        this.newsId = newsId;
        this.title = title;
        this.description = description;
        this.imgUrl = imgUrl;
        this.detailUrl = detailUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    @NonNull
    public String getNewsId() {
        return newsId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setNewsId(@NonNull String newsId) {
        this.newsId = newsId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, and reordering either side
     * would mix up the values.
     */
    @Ignore
    protected PushNewsBean(Parcel in) {
        newsId = in.readString();
        title = in.readString();
        description = in.readString();
        imgUrl = in.readString();
        detailUrl = in.readString();
        createTime = in.readLong();
    }

    @Ignore
    @Override
    public int describeContents() {
        return 0;
    }

    @Ignore
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imgUrl);
        dest.writeString(detailUrl);
        dest.writeLong(createTime);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild beans, and each one is rebuilt through
     * the Parcel constructor.
     */
    public static final Creator<PushNewsBean> CREATOR = new Creator<PushNewsBean>() {
        @Override
        public PushNewsBean createFromParcel(Parcel in) {
            return new PushNewsBean(in);
        }

        @Override
        public PushNewsBean[] newArray(int size) {
            return new PushNewsBean[size];
        }
    };

    @Ignore
    public static PushNewsBean fromHscBean(HSCPushNewsBean hscPushNewsBean) {
        // A null input returns null, so callers must check for it before using the result.
        if (hscPushNewsBean == null) return null;

        PushNewsBean mHscDetailBean = new PushNewsBean();
        // Only the five text fields are copied, and createTime stays 0.
        mHscDetailBean.setNewsId(hscPushNewsBean.getId());
        mHscDetailBean.setTitle(hscPushNewsBean.getTitle());
        mHscDetailBean.setDescription(hscPushNewsBean.getDesc());
        mHscDetailBean.setImgUrl(hscPushNewsBean.getImgUrl());
        mHscDetailBean.setDetailUrl(hscPushNewsBean.getDetailUrl());
        return mHscDetailBean;
    }

}
