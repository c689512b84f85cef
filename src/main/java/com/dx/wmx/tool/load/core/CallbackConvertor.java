package com.dx.wmx.tool.load.core;

import com.dx.wmx.tool.load.callback.Callback;

/**
 * Change the status to Callback
 * 转换回调状态
 * @param <T> status
 */
public interface CallbackConvertor<T> {
    /**
     * Maps a caller's own status value to the callback class to show. Only showWithConvertor uses
     * it.
     */
    Class<? extends Callback> convert(T status);
}
