/* Stand-in for the GDT / Tencent Ads SDK (com.qq.e, not served): loads self-rendered native ads. */
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.ad.AdPlaceholder;
import standin.ad.GdtFill;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Both video settings are ignored here, because these ads carry no video.
     */
    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(final int count) {
        AdPlaceholder.post(() -> {
            if (!GdtFill.fills(posId)) {
                listener.onNoAD(GdtFill.noAd());
                return;
            }
            List<NativeUnifiedADData> list = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                list.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(list);
        });
    }
}
