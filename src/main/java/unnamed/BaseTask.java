package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A named background task that runs again after the delay its runOnce returns (-1 for not
 * again). schedule queues a run on a shared daemon thread pool; flush drops the queued run and,
 * for a cancelable task, keeps a running one from queueing the next. Of CoreHelpers it is only the
 * base: a task loads no typeface and listens to no call, so those members throw.
 */
public abstract class BaseTask extends CoreHelpers {
    private static final ScheduledThreadPoolExecutor runner = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread thread = new Thread(runnable, "OkHttp TaskRunner");
        thread.setDaemon(true);
        return thread;
    });

    public final String name;
    public final boolean cancelable;
    private ScheduledFuture<?> pending;
    private long pendingAtNanos;
    private boolean flushed;

    public BaseTask() {
        super(0);
        this.name = null;
        this.cancelable = true;
    }

    public BaseTask(String name, boolean cancelable) {
        super(0);
        this.name = name;
        this.cancelable = cancelable;
    }

    /**
     * Each subclass defines what reset restores. BaseTask sets nothing here.
     */
    public abstract void reset();

    /** Does one run; returns nanoseconds until the next run, or -1 for none. */
    public abstract long runOnce();

    /** Queues a run after delayNanos unless one is already queued to run sooner. */
    public final synchronized void schedule(long delayNanos) {
        long at = System.nanoTime() + delayNanos;
        this.flushed = false;
        if (this.pending != null && !this.pending.isDone()) {
            if (this.pendingAtNanos - at <= 0L) {
                return;
            }
            this.pending.cancel(false);
        }
        this.pendingAtNanos = at;
        this.pending = runner.schedule(this::run, delayNanos, TimeUnit.NANOSECONDS);
    }

    public final synchronized void flush() {
        if (this.pending != null) {
            this.pending.cancel(false);
            this.pending = null;
        }
        this.flushed = this.cancelable;
    }

    @Override
    public Typeface createFromFontFamily(Context context, FontFamily fontFamily, Resources resources, int style) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getFontType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void handleRequest(DetailMessage request, Headers2 options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void notifyFontResult(Headers2 options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onLoadCompleted(Object obj) {
        throw new UnsupportedOperationException();
    }

    private void run() {
        synchronized (this) {
            this.pending = null;
        }
        long next = runOnce();
        synchronized (this) {
            if (next != -1L && !this.flushed) {
                schedule(next);
            }
        }
    }
}
