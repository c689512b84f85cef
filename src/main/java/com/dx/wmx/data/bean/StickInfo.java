/*
 * Sticker category tree: each parent has names, images, ordering, a check flag and child items.
 */
package com.dx.wmx.data.bean;

import java.util.List;

public class StickInfo {

    public int id;
    public int orderNum;
    public String nameCn;
    public String nameEn;
    public long appId;
    public String smallPicUrl;
    public String bigPicUrl;
    public int createTime;
    public int updateTime;
    public int parentId;
    /**
     * This is UI selection state, separate from the server-provided fields.
     */
    public boolean check;
    public List<Child> children;


    /**
     * A child item. localCachePath holds where its image is stored on the device once cached.
     */
    public static class Child {
        public boolean check;
        public int id;
        public int orderNum;
        public String nameCn;
        public long appId;
        public String smallPicUrl;
        public String bigPicUrl;
        public int createTime;
        public int updateTime;
        public int parentId;
        public String localCachePath;

    }


}
