package unnamed;

import android.content.Context;
import android.opengl.EGLDisplay;

/**
 * The video frame processor built by EglContextTask: its EGL display and objects, the input side
 * (inputs), the GL thread, the output step (output) and the optional debug view. counter counts
 * the processors made. dispatch takes the description of the next input stream; reconfigure says
 * the effects must be set up again for it. As the HTTP client's task runner (PlaybackLogger's
 * connect racing) it gives its clock and the thread pool its tasks run on.
 */
public final class Dispatcher {
    public static int counter;
    public final Context context;
    public final ConnectionConfig glObjects;
    public final boolean preferGles3;
    public final EGLDisplay display;
    public final ReflectiveAccessors inputs;
    public final GlThreadExecutor executor;
    public final TypedDelegate listenerExecutor;
    public final Connection output;
    public final EglConfigSpec outputColor;
    public final OptionalSupport debugView;
    public Request inputStream;
    public boolean reconfigure;
    public final ClockFunction clock = ClockFunction.DEFAULT;

    public Dispatcher(Context context, ConnectionConfig glObjects, boolean preferGles3, EGLDisplay display,
            ReflectiveAccessors inputs, GlThreadExecutor executor, TypedDelegate listenerExecutor, Connection output,
            EglConfigSpec outputColor, OptionalSupport debugView) {
        this.context = context;
        this.glObjects = glObjects;
        this.preferGles3 = preferGles3;
        this.display = display;
        this.inputs = inputs;
        this.executor = executor;
        this.listenerExecutor = listenerExecutor;
        this.output = output;
        this.outputColor = outputColor;
        this.debugView = debugView;
        counter++;
    }

    public void dispatch(Request inputStream, boolean reconfigure) {
        this.inputStream = inputStream;
        this.reconfigure = this.reconfigure || reconfigure;
    }

    public TaskScheduler getThreadPool() {
        return TaskScheduler.BASE_TASKS;
    }
}
