/*
 * One item in the VIP page list: a title, a growing list of picture ids and an optional "more"
 * label.
 */
package com.dx.wmx.data.bean;

import com.dx.wmx.tool.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class VipMultRvItemInfo {

    public String title;
    public List<String> picIds;//pictureId

    public String more;

    public VipMultRvItemInfo(String title) {
        this.title = title;
        picIds = new ArrayList<>();
    }

    /**
     * Appends the given ids in order after those already present; duplicates are kept.
     */
    public void addPics(String... ids) {
        List<String> list = CommonUtils.toList(ids);
        picIds.addAll(list);
    }
}
