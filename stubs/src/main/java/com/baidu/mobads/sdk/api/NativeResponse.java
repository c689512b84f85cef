/* Stand-in for the Baidu ad and content SDK (com.baidu.mobads.sdk.api, not served): a native ad. */
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface NativeResponse {
    void registerViewForInteraction(View view, AdInteractionListener listener);

    void handleClick(View view);

    interface AdInteractionListener {
        void onADExposed();

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
