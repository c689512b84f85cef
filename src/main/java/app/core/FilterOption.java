package app.core;

/**
 * One filter of the filter tab: the engine's filter name, its thumbnail and its display name.
 */
public class FilterOption {
    private final String name;
    private final int iconResId;
    private final int descResId;

    public FilterOption(String name, int iconResId, int descResId) {
        this.name = name;
        this.iconResId = iconResId;
        this.descResId = descResId;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }
}
