/*
 * Runs one of six small jobs picked by kind, each casting target and argument to its own types:
 * giving a call's sample sink a listener, dispatching a request, resetting a stream's offset with
 * new metadata, switching a GL connection to a new endpoint, writing a timestamped sample, or
 * clearing a GL executor's released flag and signalling a latch. No state is shared between kinds;
 * everything lives in the target objects.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class DispatchRunnable4 implements Task2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target first, then kind, then argument.
     */
    public DispatchRunnable4(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = true;
        switch (i) {
            case 0:
                // Kind 0 hands the Buffer3 argument to the call's SampleSink as its listener.
                CallState callState = (CallState) this.target;
                ((SampleSink) callState.target).setListener((Buffer3) this.argument);
                return;
            case 1:
                ((Dispatcher) this.target).dispatch((Request) this.argument, true);
                return;
            case 2:
                Stream stream = (Stream) this.target;
                SampleSink metadata = (SampleSink) this.argument;
                // The offset goes back to zero whenever new metadata is attached.
                stream.offset = 0;
                stream.metadata = metadata;
                return;
            case 3:
                Connection connection = (Connection) this.target;
                Endpoint endpoint = (Endpoint) this.argument;
                // Nothing happens when the endpoint is unchanged, including when both are null.
                if (!Objects.equals(connection.endpoint, endpoint)) {
                    Endpoint endpoint2 = connection.endpoint;
                    // The GL resource is released only when an existing endpoint is replaced by
                    // null or by one with a different key.
                    if (endpoint2 != null && (endpoint == null || !endpoint2.key.equals(endpoint.key))) {
                        EGLDisplay eGLDisplay = connection.display;
                        if (connection.resource != null) {
                            try {
                                final EGLContext eGLContext = connection.eglContext;
                                final EGLSurface eGLSurface = connection.eglSurface;
                                // The connection's context and surface are made current on its
                                // display before the resource is released there.
                                EGL14.eglMakeCurrent(eGLDisplay, eGLSurface, eGLSurface, eGLContext);
                                GlLog.logError("Error making context current");
                                GlLog.resetState(0, 1, 1);
                                GlLog.releaseResource(eGLDisplay, connection.resource);
                            } catch (GlContextException e) {
                                connection.errorSink.getClass();
                                connection.listener.onError(WrappedException.wrap(e));
                            } finally {
                                // The reference is dropped even when release fails, so a later
                                // endpoint change does not release it again.
                                connection.resource = null;
                            }
                        }
                    }
                    Endpoint endpoint3 = connection.endpoint;
                    // Only an unchanged, non-null size keeps the connection clean
                    if (endpoint3 != null && endpoint != null && endpoint3.width == endpoint.width && endpoint3.height == endpoint.height) {
                        z = false;
                    }
                    // Example: 1280x720 to 1280x720 with a new key releases the resource yet
                    // leaves dirty false; a size change or a null on either side makes it true.
                    connection.dirty = z;
                    connection.endpoint = endpoint;
                }
                return;
            case 4:
                FrameWriter frameWriter = (FrameWriter) this.target;
                TimestampedRef timestampedRef = (TimestampedRef) this.argument;
                ((SampleSink) frameWriter.sink).writeSample((ConnectionConfig) frameWriter.config, timestampedRef.value, timestampedRef.timestampUs);
                return;
            default:
                GlThreadExecutor glThreadExecutor = (GlThreadExecutor) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                // The flag is cleared under the executor's lock and the latch counted down only
                // afterwards, so a thread waiting on the latch sees released as false.
                synchronized (glThreadExecutor.lock) {
                    glThreadExecutor.released = false;
                }
                countDownLatch.countDown();
                return;
        }
    }
}
