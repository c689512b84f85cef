/* Shared by the ad SDK stand-ins (GDT com.qq.e, Pangle, GroMore, Kuaishou, Baidu, Win, adsgreat, lechuan): the plain placeholder ad they fill requests with. */
package standin.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Placeholder ads: a coloured view reading "AD" that reports clicks, shown inline, over the whole
 * activity with a close button, or as a splash with a skip button and a countdown. Callbacks run on
 * the main thread, as the real SDKs deliver them.
 */
public final class AdPlaceholder {
    public static final long SPLASH_MILLIS = 5000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdPlaceholder() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * An ad id fills when it is a string of digits, as the platforms' position ids are; any other
     * id gets no ad.
     */
    public static boolean fills(String adId) {
        return adId != null && adId.trim().matches("\\d+");
    }

    /**
     * A coloured "AD" view; a click on it runs onClick.
     */
    public static TextView view(Context context, int color, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        return view;
    }

    /**
     * Covers the activity's content with an "AD" view and a "Close" button; close removes it and
     * runs onClose.
     */
    public static View showFullScreen(Activity activity, int color, Runnable onClick, final Runnable onClose) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout layer = new FrameLayout(activity);
        layer.addView(view(activity, color, onClick));
        TextView close = button(activity, "Close");
        close.setOnClickListener(v -> {
            content.removeView(layer);
            onClose.run();
        });
        layer.addView(close, corner());
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    /**
     * What a splash reports: a tick each second with the time left, clicks on the ad, and its end,
     * skipped by the button or run out.
     */
    public interface SplashEvents {
        void onTick(long millisLeft);

        void onClick();

        void onDismiss(boolean skipped);
    }

    /**
     * Shows a splash in container that counts down SPLASH_MILLIS a second at a time. Each splash
     * ends once: by its "Skip" button, or when the countdown reaches zero.
     */
    public static View showSplash(final ViewGroup container, int color, final SplashEvents events) {
        final FrameLayout layer = new FrameLayout(container.getContext());
        layer.addView(view(container.getContext(), color, events::onClick));
        final TextView skip = button(container.getContext(), "Skip");
        layer.addView(skip, corner());
        final boolean[] ended = {false};
        final long[] left = {SPLASH_MILLIS};
        final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (ended[0]) return;
                left[0] -= 1000;
                events.onTick(Math.max(left[0], 0));
                if (left[0] > 0) {
                    skip.setText("Skip " + left[0] / 1000);
                    MAIN.postDelayed(this, 1000);
                } else {
                    ended[0] = true;
                    events.onDismiss(false);
                }
            }
        };
        skip.setOnClickListener(v -> {
            if (ended[0]) return;
            ended[0] = true;
            MAIN.removeCallbacks(tick);
            events.onDismiss(true);
        });
        container.removeAllViews();
        container.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        events.onTick(left[0]);
        MAIN.postDelayed(tick, 1000);
        return layer;
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.DKGRAY);
        button.setPadding(24, 12, 24, 12);
        return button;
    }

    private static FrameLayout.LayoutParams corner() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
    }
}
