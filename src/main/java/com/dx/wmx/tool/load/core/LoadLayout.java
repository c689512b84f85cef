/*
 * Keeps one Callback per state class and shows at most one state's view over the page content.
 * setupSuccessLayout registers the content and adds its view as the first child; setupCallback
 * registers this layout's own copy of each prototype state. showCallback checks that the class was
 * registered, then on the main thread removes the previous state view, hides or shows the content,
 * adds the new state's view and records the current class. setupSuccessLayout must run before any
 * showCallback, because the switch always reads the success entry.
 */
package com.dx.wmx.tool.load.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dx.wmx.tool.load.callback.Callback;
import com.dx.wmx.tool.load.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the page's content and its state views. The content stays as the first child and is
 * hidden while another state's view lies over it.
 */
public class LoadLayout extends FrameLayout {

    /**
     * Keyed by each callback's class, so registering a second callback of the same class replaces
     * the first.
     */
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> currentCallback;
    /**
     * The state view now added over the content; null while the content itself is showing.
     */
    private View stateView;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(Callback callback) {
        callbacks.put(SuccessCallback.class, callback);
        addView(callback.getRootView());
        currentCallback = SuccessCallback.class;
    }

    public void setupCallback(Callback callback) {
        // A copy, so no two layouts share a prototype's view or listener; its view starts out null
        // and is inflated with this layout's context on first use.
        Callback copy = callback.copy();
        copy.setCallback(null, context, onReloadListener);
        callbacks.put(copy.getClass(), copy);
    }

    /**
     * May be called from any thread; the switch happens on the main thread.
     */
    public void showCallback(final Class<? extends Callback> callback) {
        // Checked on the calling thread, so an unregistered class throws to the caller at once
        // rather than inside the posted runnable.
        checkCallbackExist(callback);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCallbackView(callback);
        } else {
            post(() -> showCallbackView(callback));
        }
    }

    private void showCallbackView(Class<? extends Callback> callback) {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        View successView = callbacks.get(SuccessCallback.class).getRootView();
        if (callback == SuccessCallback.class) {
            successView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the content keeps its size in the layout while the state
            // view lies over it.
            successView.setVisibility(View.INVISIBLE);
            stateView = callbacks.get(callback).getRootView();
            addView(stateView);
        }
        currentCallback = callback;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    public void setCallback(Class<? extends Callback> callback, Transport transport) {
        checkCallbackExist(callback);
        // getRootView inflates the state's view if it has not been shown yet, so the view can be
        // changed before it first appears.
        transport.transform(context, callbacks.get(callback).getRootView());
    }

    private void checkCallbackExist(Class<? extends Callback> callback) {
        if (!callbacks.containsKey(callback)) {
            throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.",
                    callback.getSimpleName()));
        }
    }
}
