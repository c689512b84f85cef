package com.fentalix.sdk.middle.open;

/**
 * A push news as the host app hands it to the club. PushNewsBean.fromHscBean copies it into the
 * database row.
 */
public class HSCPushNewsBean {

    private final String id;
    private final String title;
    private final String desc;
    private final String imgUrl;
    private final String detailUrl;

    public HSCPushNewsBean(String id, String title, String desc, String imgUrl, String detailUrl) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.detailUrl = detailUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
