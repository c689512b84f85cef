package com.fentalix.inland.sdk.iad.open;

/**
 * The size of the feed ads asked for.
 */
public class FeedParams {
    private final float width;
    private final float height;

    public FeedParams(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
