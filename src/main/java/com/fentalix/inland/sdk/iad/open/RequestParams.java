package com.fentalix.inland.sdk.iad.open;

/**
 * What the caller asks of an AdLoader load besides the slot: the view size for banner and native,
 * the banner's refresh in seconds, the number of draw ads, the reward video's orientation.
 */
public class RequestParams {
    public float width;
    public float height;
    public int refresh;
    public int count = 1;
    public int orientation;
}
