package unnamed;

import java.util.ArrayList;

/**
 * A small state holder used in several roles, told apart by kind: the GL objects shared by the
 * frame processor (shareContext, the EGL context new contexts share with, and createdContexts, the
 * contexts made so far), the format a sample stream hands out (format), the handler and listener
 * of a listener bridge, the choreographer of a frame clock, and the events of one round of
 * analytics callbacks (flags, eventTimes).
 */
public final class ConnectionConfig {
    public final int kind;
    public Object shareContext;
    public final Object createdContexts = new ArrayList();
    public Object format;
    public Object handler;
    public Object listener;
    public Object choreographer;
    public final EventFlags flags;
    public final Object eventTimes;

    public ConnectionConfig(int kind) {
        this.kind = kind;
        this.flags = null;
        this.eventTimes = null;
    }

    /** The events of one analytics round: which kinds happened and the event time of each. */
    public ConnectionConfig(EventFlags flags, Object eventTimes) {
        this.kind = 0;
        this.flags = flags;
        this.eventTimes = eventTimes;
    }
}
