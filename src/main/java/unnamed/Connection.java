package unnamed;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * The last drawing step of the frame processor: the EGL objects frames are drawn with, the output
 * endpoint and the EGL surface made for it (resource), and whether the output must be set up again
 * (dirty). Errors go to listener, whose calls run on errorSink.
 */
public final class Connection {
    public final Context context;
    public final EGLDisplay display;
    public final EGLContext eglContext;
    public final EGLSurface eglSurface;
    public final EglConfigSpec outputColor;
    public final GlThreadExecutor executor;
    public final TypedDelegate errorSink;
    public ErrorListener.Owner listener;
    public Endpoint endpoint;
    public EGLSurface resource;
    public boolean dirty;

    public Connection(Context context, EGLDisplay display, EGLContext eglContext, EGLSurface eglSurface,
            EglConfigSpec outputColor, GlThreadExecutor executor, TypedDelegate errorSink) {
        this.context = context;
        this.display = display;
        this.eglContext = eglContext;
        this.eglSurface = eglSurface;
        this.outputColor = outputColor;
        this.executor = executor;
        this.errorSink = errorSink;
    }
}
