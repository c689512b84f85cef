/*
 * Gson model with two fields. The JSON key "a" fills type and "id" fills id, so a JSON key named
 * "type" is not read.
 */
package com.fentalix.inland.sdk.adcontent.open;

import com.google.gson.annotations.SerializedName;

public class ContentInfo {
    @SerializedName("a")
    public int type;
    @SerializedName("id")
    public String id;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
