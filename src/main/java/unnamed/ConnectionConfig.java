package unnamed;

import android.widget.EditText;

import java.util.ArrayList;

/**
 * A small state holder used in several roles, told apart by kind: the GL objects shared by the
 * frame processor (shareContext, the EGL context new contexts share with, and createdContexts, the
 * contexts made so far), the format a sample stream hands out (format), the handler and listener
 * of a listener bridge, the choreographer of a frame clock, the events of one round of
 * analytics callbacks (flags, eventTimes), and (kind 23) the text field a TaggedValue of type 19
 * is made for (editText).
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
    public final EditText editText;

    public ConnectionConfig(int kind) {
        this.kind = kind;
        this.flags = null;
        this.eventTimes = null;
        this.editText = null;
    }

    /** The events of one analytics round: which kinds happened and the event time of each. */
    public ConnectionConfig(EventFlags flags, Object eventTimes) {
        this.kind = 0;
        this.flags = flags;
        this.eventTimes = eventTimes;
        this.editText = null;
    }

    /** Kind 23: the text field of TaggedValue(EditText). */
    public ConnectionConfig(EditText editText, int kind) {
        this.kind = kind;
        this.editText = editText;
        this.flags = null;
        this.eventTimes = null;
    }
}
