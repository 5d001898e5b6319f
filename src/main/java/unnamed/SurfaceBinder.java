package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

/**
 * On API 34 and up, holds back the window's next frame until the video surface view has drawn
 * (a SurfaceSyncGroup on the view's root surface control), so a resized surface and its window
 * show together.
 */
public final class SurfaceBinder {
    public SurfaceSyncGroup syncGroup;

    /** Starts the sync on the main thread, then asks for the redraw (invalidate). */
    public static void bindSurface(SurfaceBinder binder, SurfaceView surfaceView, Runnable invalidate) {
        AttachedSurfaceControl root = surfaceView.getRootSurfaceControl();
        if (root == null) {
            return;
        }
        binder.syncGroup = new SurfaceSyncGroup("exo-sync-b-334901521");
        binder.syncGroup.add(root, () -> {
        });
        invalidate.run();
        root.applyTransactionOnDraw(new SurfaceControl.Transaction());
    }
}
