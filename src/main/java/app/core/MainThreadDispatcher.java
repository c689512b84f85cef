/*
 * Passes ResultEvent objects from any thread to a listener on the main thread. postResult wraps
 * the event in a message with code 111 on a handler bound to the main looper. onMessage unwraps
 * messages with that code and calls the listener. A result is dropped if no listener is set when
 * its message is handled.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public final class MainThreadDispatcher implements CallbackHandler.MessageCallback {
    private final CallbackHandler handler = new CallbackHandler(Looper.getMainLooper(), this);
    private ResultListener listener;

    private MainThreadDispatcher() {
    }

    public static MainThreadDispatcher create() {
        return new MainThreadDispatcher();
    }

    public void postResult(ResultEvent result) {
        handler.sendMessage(handler.obtainMessage(111, result));
    }

    public void setListener(@NonNull ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 111:
                // The instanceof test also skips messages whose obj is null or of another type.
                if (null != listener && message.obj instanceof ResultEvent) {
                    listener.onResult((ResultEvent) message.obj);
                }
                break;
        }
    }

    public interface ResultListener {
        void onResult(ResultEvent result);
    }
}
