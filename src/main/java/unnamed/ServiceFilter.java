package unnamed;

import java.util.Collections;
import java.util.Iterator;

/**
 * The provider classes bundled with the app for a service, by kind; kind 2 is the load-balancing
 * policies, of which the app bundles none (providers then come only from the service loader).
 */
public final class ServiceFilter implements Iterable<Class<?>> {
    public final int kind;

    public ServiceFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Iterator<Class<?>> iterator() {
        return Collections.emptyIterator();
    }
}
