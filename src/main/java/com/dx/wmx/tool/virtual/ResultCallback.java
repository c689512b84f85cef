/*
 * Generic one-method callback that hands a single result of type T back to the caller.
 */
package com.dx.wmx.tool.virtual;

public interface ResultCallback<T> {

    void onResult(T result);

}
