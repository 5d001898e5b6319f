package unnamed;

import android.app.Application;

/**
 * The process's uncaught-exception handler (installed in MyApplication.onCreate): writes the crash
 * to the app log (files/log) and hands it on to the handler that was installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final CrashHandler instance = new CrashHandler();

    public Application application;
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            MediaUtils.createWithUrl("CrashHandler").error("uncaught exception in thread " + thread.getName(), throwable);
        } finally {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
