/* Stand-in for the GDT / Tencent Ads SDK (com.qq.e, not served): whether a request fills, the no-fill error, and the colour of its placeholder. */
package standin.ad;

import android.graphics.Color;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public final class GdtFill {
    public static final int COLOR = Color.rgb(30, 110, 220);

    private GdtFill() {
    }

    /**
     * A request fills when the SDK is initialised and the position id is a GDT one (digits).
     */
    public static boolean fills(String posId) {
        return GDTADManager.getInstance().isInitialized() && AdPlaceholder.fills(posId);
    }

    public static AdError noAd() {
        return new AdError(5004, "no ad fill for this position");
    }
}
