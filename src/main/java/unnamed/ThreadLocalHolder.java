/*
 * Gives each thread its own PerThreadState, created lazily on first use as a ThreadState bound to
 * the calling thread and then cached in a ThreadLocal.
 */
package unnamed;

public abstract class ThreadLocalHolder {

    public static final ThreadLocal<PerThreadState> perThread = new ThreadLocal<>();

    public static PerThreadState getInstance() {
        ThreadLocal<PerThreadState> threadLocal = perThread;
        PerThreadState threadState = threadLocal.get();
        if (threadState == null) {
            PerThreadState adapt = new ThreadState(Thread.currentThread());
            
            threadState = adapt;
            threadLocal.set(adapt);
        }
        return threadState;
    }
}
