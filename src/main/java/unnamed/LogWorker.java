package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The background thread of a {@link FileLogWriter}: takes queued records one at a time and writes
 * them with FileLogWriter.appendLog, so callers never wait for the disk. started is read under
 * this object's lock.
 */
public final class LogWorker implements Runnable {
    public final FileLogWriter writer;
    public final BlockingQueue<LogRecord> queue = new LinkedBlockingQueue<>();
    public boolean started;

    public LogWorker(FileLogWriter writer) {
        this.writer = writer;
    }

    public void start() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        new Thread(this, "FileLogWriter").start();
    }

    @Override
    public void run() {
        try {
            while (true) {
                LogRecord record = queue.take();
                FileLogWriter.appendLog(writer, record.timeMillis, record.level, record.tag, record.msg);
            }
        } catch (InterruptedException e) {
            // An interrupted worker stops; the next log call starts a new thread.
            synchronized (this) {
                started = false;
            }
        }
    }
}
