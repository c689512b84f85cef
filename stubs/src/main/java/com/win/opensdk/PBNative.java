/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): a native ad: placeholder texts; displayed when the registered view is attached, clicked through it. */
package com.win.opensdk;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

import standin.ad.AdPlaceholder;

/**
 * Gives fixed placeholder texts; registering a view sends its clicks, and those of the click
 * views, to onClicked, and fires onDisplayed at most once, when the view is or becomes attached to
 * a window.
 */
public class PBNative extends PBAd<PBNativeListener> {
    private boolean displayed;

    public PBNative(Context context, String pid) {
        super(context, pid);
    }

    public void setNativeListener(PBNativeListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return "AD";
    }

    public String getBody() {
        return "AD placeholder";
    }

    public String getIcon() {
        return "";
    }

    public String getImage() {
        return "";
    }

    public String getCallToAction() {
        return "Open";
    }

    public void registerViewForInteraction(View view, PBMediaView mediaView) {
        if (mediaView != null) {
            mediaView.removeAllViews();
            mediaView.addView(AdPlaceholder.view(context, PBInitialize.COLOR, null));
        }
        registerViewForInteraction(view, mediaView == null ? Collections.<View>emptyList() : Collections.<View>singletonList(mediaView));
    }

    public void registerViewForInteraction(View view, List<View> clickViews) {
        View.OnClickListener click = v -> {
            if (listener != null) listener.onClicked();
        };
        if (view == null) return;
        view.setOnClickListener(click);
        for (View clickView : clickViews) {
            if (clickView != null) clickView.setOnClickListener(click);
        }
        if (view.isAttachedToWindow()) {
            AdPlaceholder.post(this::display);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    display();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void display() {
        if (!displayed && listener != null) {
            displayed = true;
            listener.onDisplayed();
        }
    }
}
