// Stand-in for gomobile's Seq (package go), the runtime that pairs Java objects with the Go core's
// objects across JNI. The core can't be loaded on a JVM, so here Seq only counts the references the
// bound classes (package hentry) take on each Go object handle.
package go;

import java.util.HashMap;
import java.util.Map;

/**
 * Reference bookkeeping for Go object handles (refnums). A Proxy is a Java wrapper of a Go object;
 * trackGoRef registers a new wrapper, incGoRef counts each time a wrapper is handed back to Go.
 */
public final class Seq {
    private static final Map<Integer, Integer> goRefs = new HashMap<>();

    private Seq() {
    }

    /** A Java wrapper of a Go object, known by its refnum. */
    public interface Proxy {
        int incRefnum();
    }

    /** Called by bound packages to make sure Seq is loaded first. */
    public static void touch() {
    }

    public static synchronized void incGoRef(int refnum, Object obj) {
        goRefs.merge(refnum, 1, Integer::sum);
    }

    public static synchronized void trackGoRef(int refnum, Object obj) {
        goRefs.putIfAbsent(refnum, 1);
    }
}
