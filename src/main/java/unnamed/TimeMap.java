package unnamed;

import java.util.HashMap;

/** Animations that must wait, by the uptime (ms) at which they may start. */
public final class TimeMap extends HashMap<Object, Long> {
}
