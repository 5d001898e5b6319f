package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.io.Closeable;

/**
 * Window, GL and close helpers: lays a window out edge to edge, holds the EGL config attribute
 * lists for OpenGL ES 2 and 3 (RGBA 8888, no depth or stencil), and closes a resource after a
 * failure without hiding that failure.
 */
public final class GlLog {
    public static final int[] ATTRIBS_GLES2 = {
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
        EGL14.EGL_DEPTH_SIZE, 0, EGL14.EGL_STENCIL_SIZE, 0,
        EGL14.EGL_NONE
    };

    public static final int[] ATTRIBS_GLES3 = {
        EGL14.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR,
        EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
        EGL14.EGL_DEPTH_SIZE, 0, EGL14.EGL_STENCIL_SIZE, 0,
        EGL14.EGL_NONE
    };

    private GlLog() {
    }

    /**
     * Lets the window draw behind the status and navigation bars; the activity then places its
     * content with the insets itself.
     */
    public static void applyEdgeToEdge(Window window) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Closes resource after cause was thrown while using it. A failure to close is added to cause
     * as suppressed, so the caller rethrows the original error.
     */
    public static void closeFinally(Closeable resource, Throwable cause) {
        try {
            resource.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
