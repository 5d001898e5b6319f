package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.io.Closeable;

/**
 * Window, GL and close helpers: lays a window out edge to edge, holds the EGL config attribute
 * lists for OpenGL ES 2 and 3 (RGBA 8888, no depth or stencil) and makes and releases EGL
 * contexts and surfaces, and closes a resource after a failure without hiding that failure.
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

    /** The default EGL display, initialized. */
    public static EGLDisplay getDefaultDisplay() throws GlContextException {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new GlContextException("No EGL display.");
        }
        if (!EGL14.eglInitialize(display, new int[1], 0, new int[1], 0)) {
            throw new GlContextException("Error in eglInitialize.");
        }
        logError("Error initializing EGL display");
        return display;
    }

    /** A context of the given OpenGL ES version sharing objects with shareContext (may be EGL_NO_CONTEXT). */
    public static EGLContext createContext(EGLContext shareContext, EGLDisplay display, int version, int[] configAttributes)
            throws GlContextException {
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, version, EGL14.EGL_NONE};
        EGLContext context = EGL14.eglCreateContext(display, chooseConfig(display, configAttributes),
                shareContext == null ? EGL14.EGL_NO_CONTEXT : shareContext, contextAttributes, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            EGL14.eglTerminate(display);
            throw new GlContextException("eglCreateContext() failed to create a valid context. The device may not support EGL version " + version);
        }
        logError("Error creating context");
        return context;
    }

    /** A 1x1 pixel buffer surface for context, made current with it. */
    public static EGLSurface createPbuffer(EGLContext context, EGLDisplay display) throws GlContextException {
        int[] surfaceAttributes = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
        EGLSurface surface = EGL14.eglCreatePbufferSurface(display, chooseConfig(display, ATTRIBS_GLES2), surfaceAttributes, 0);
        logError("Error creating placeholder surface");
        EGL14.eglMakeCurrent(display, surface, surface, context);
        logError("Error making placeholder surface current");
        return surface;
    }

    /** Throws when the last EGL call failed. */
    public static void logError(String message) throws GlContextException {
        int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS) {
            throw new GlContextException(message + ", error code: 0x" + Integer.toHexString(error));
        }
    }

    /** Draws to framebuffer (0 is the window surface) over a width by height viewport. */
    public static void resetState(int framebuffer, int width, int height) throws GlContextException {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, width, height);
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new GlContextException("glError: 0x" + Integer.toHexString(error));
        }
    }

    /** Destroys surface on display. */
    public static void releaseResource(EGLDisplay display, EGLSurface surface) throws GlContextException {
        EGL14.eglDestroySurface(display, surface);
        logError("Error destroying surface");
    }

    private static EGLConfig chooseConfig(EGLDisplay display, int[] attributes) throws GlContextException {
        EGLConfig[] configs = new EGLConfig[1];
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, new int[1], 0)) {
            throw new GlContextException("eglChooseConfig failed.");
        }
        return configs[0];
    }
}
