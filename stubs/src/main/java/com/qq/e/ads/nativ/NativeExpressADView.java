/* Stand-in for the GDT / Tencent Ads SDK (com.qq.e, not served): a rendered express ad: placeholder with a close button; exposed when attached. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.ad.AdPlaceholder;
import standin.ad.GdtFill;

public class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            removeAllViews();
            addView(AdPlaceholder.view(getContext(), GdtFill.COLOR, () -> {
                if (listener != null) listener.onADClicked(this);
            }));
            TextView close = new TextView(getContext());
            close.setText("X");
            close.setTextColor(Color.WHITE);
            close.setOnClickListener(v -> {
                if (listener != null) listener.onADClosed(this);
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            // Rendering always succeeds here, so onRenderFail is never called, although the SDK
            // reports failed renders through it.
            listener.onRenderSuccess(this);
            if (isAttachedToWindow()) expose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) expose();
    }

    private void expose() {
        if (!exposed && listener != null) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
