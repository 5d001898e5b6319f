package unnamed;

/** A unit of work run on a GlThreadExecutor's thread; it may fail with any exception. */
public interface Task2 {
    void run() throws Exception;
}
