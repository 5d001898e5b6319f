/*
 * Creates the rendering dispatcher when called. It takes the default EGL display, creates a shared
 * context and records it in eglState.createdContexts, then gives it a pbuffer surface. The context
 * attribute set depends on whether the base config prefers GLES3. The context, surface, configs,
 * output sink and clock are then wired into a Connection, a ReflectiveAccessors and finally a
 * Dispatcher, which is returned.
 */
package unnamed;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Pair;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EglContextTask implements Callable {
    public final EglOptions options;
    public final Context appContext;
    public final EglConfigSpec eglConfig;
    public final GlThreadExecutor outputSink;
    public final TypedDelegate clock;
    public final ConnectionConfig eglState;
    public final boolean preferGles3;

    public EglContextTask(EglOptions options, Context appContext, EglConfigSpec eglConfig,
            GlThreadExecutor outputSink, TypedDelegate clock, ConnectionConfig eglState,
            boolean preferGles3) {
        this.options = options;
        this.appContext = appContext;
        this.eglConfig = eglConfig;
        this.outputSink = outputSink;
        this.clock = clock;
        this.eglState = eglState;
        this.preferGles3 = preferGles3;
    }

    /**
     * Context creation first passes 3 to createContext and, if that throws GlContextException,
     * passes 2 instead. A failure in the second attempt propagates to the caller.
     */
    @Override
    public Object call() throws WrappedException, GlContextException {
        ConnectionConfig eglState = this.eglState;
        boolean debug = this.options.debug;
        // Touches Dispatcher's static state before any context is created.
        int counter = Dispatcher.counter;

        EGLDisplay display = GlLog.getDefaultDisplay();
        EglConfigSpec baseConfig = this.eglConfig;
        boolean gles3 = EglConfigSpec.isGles3Preferred(baseConfig);

        EGLContext sharedContext;
        int[] configArray;
        Pair pair = null;
        if (gles3) {
            configArray = GlLog.ATTRIBS_GLES3;
        } else {
            configArray = GlLog.ATTRIBS_GLES2;
        }
        try {
            sharedContext = GlLog.createContext((EGLContext) eglState.shareContext, display, 3, configArray);
            ((ArrayList) eglState.createdContexts).add(sharedContext);
            EGLSurface surface = GlLog.createPbuffer(sharedContext, display);

            pair = Pair.create(sharedContext, surface);
        } catch (GlContextException e) {
            // A GlContextException from createPbuffer in the try block also lands here, so
            // eglState.createdContexts can then hold two contexts.
            sharedContext = GlLog.createContext((EGLContext) eglState.shareContext, display, 2, configArray);
            ((ArrayList) eglState.createdContexts).add(sharedContext);
            EGLSurface surface = GlLog.createPbuffer(sharedContext, display);

            pair = Pair.create(sharedContext, surface);
        }
        // A copy of the base attributes with transfer set to 1 and staticInfo cleared; the
        // resulting spec2 is used only when GLES3 is preferred.
        EglAttributes attrs = baseConfig.createAttributes();
        attrs.transfer = 1;
        attrs.staticInfo = null;

        EglConfigSpec spec2 = new EglConfigSpec(attrs.space, attrs.range, attrs.transfer, attrs.staticInfo,
            attrs.primaryBitDepth, attrs.secondaryBitDepth);

        EglConfigSpec fallbackSpec = gles3 ? spec2 : baseConfig;

        DelegateWrapper clockWrapper = new DelegateWrapper(clock);
        ReflectiveAccessors fwdState = new ReflectiveAccessors(
            appContext, fallbackSpec, eglState, outputSink, clockWrapper);
        EGLContext shared = (EGLContext) pair.first;
        EGLSurface surface = (EGLSurface) pair.second;
        // The session gets baseConfig and the raw clock, whereas fwdState got fallbackSpec and the
        // wrapped clock.
        Connection eglSession = new Connection(
            appContext, display, shared, surface, baseConfig, outputSink, clock);
        OptionalSupport optionalSupport = null;

        // OptionalSupport is created only when options.debug is set; otherwise the Dispatcher
        // receives null.
        if (debug) {
            optionalSupport = new OptionalSupport(appContext, gles3);
        }
        return new Dispatcher(
            appContext, eglState, preferGles3, display, fwdState, outputSink, clock, eglSession, baseConfig, optionalSupport);
    }
}
