package unnamed;

import java.util.ArrayList;

/** The listeners waiting on a SynchronizedLazy value. */
public class ListenerList extends ArrayList {
}
