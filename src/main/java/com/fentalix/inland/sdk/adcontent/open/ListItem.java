package com.fentalix.inland.sdk.adcontent.open;

/**
 * One row of the news list. The type's ordinal is the row's view type, so Type keeps the order of
 * NewsAdapter.ItemType.
 */
public class ListItem {
    public enum Type {
        EMPTY,
        LARGE_IMG,
        SMALL_IMG,
        GROUP_IMG,
        LARGE_VIDEO,
        FEED_AD
    }

    private final Type type;
    private int position;

    public ListItem(Type type) {
        this.type = type;
    }

    public int getType() {
        return type.ordinal();
    }

    public int getViewType() {
        return getType();
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
