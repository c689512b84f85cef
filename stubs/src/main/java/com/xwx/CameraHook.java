/* Stand-in for the host program's camera hook in virtual apps (com.xwx, not rebuilt): the virtual app's camera preview goes through the app's beauty processor, whose floating panel shows while the camera is open. */
package com.xwx;

import com.dao.beauty.handler.BeautyProcessor;
import com.dx.wmx.view.BeautyFloatManager;
import com.lody.virtual.client.core.VirtualCore;

/**
 * The host calls these from the virtual app's camera: opened, each NV21 preview frame, closed.
 * The scanner page gets its frames as they are, for its codes.
 */
public class CameraHook {
    private static BeautyProcessor processor;

    public static synchronized void onCameraOpened() {
        if (processor != null) {
            return;
        }
        processor = new BeautyProcessor(VirtualCore.get().getContext(), true);
        BeautyFloatManager.getInstance().show(processor);
    }

    public static synchronized byte[] onPreviewFrame(byte[] nv21, int width, int height) {
        if (processor == null || ScanPageState.getInstance().isScanPage()) {
            return nv21;
        }
        return processor.processNv21(nv21, width, height);
    }

    public static synchronized void onCameraClosed() {
        if (processor == null) {
            return;
        }
        BeautyFloatManager.getInstance().dismiss();
        processor.onSurfaceDestroyed();
        processor = null;
    }
}
