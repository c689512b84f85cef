/*
 * Gson target for preset JSON; field names must match its keys.
 */
package com.dao.beauty.entity;

public class UpdateBeauty {
    public StyleInfo beauty;
    public FilterItemInfo filer;
    public SkinInfo skin;
}
