package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Collects the providers of a service from the bundled candidates. */
public final class ProviderLoader {
    /** The candidates of type service that filter accepts, highest priority first. */
    public static List loadAll(Class service, Iterator candidates, ProviderAccessor priorities, ProviderFilter filter) {
        ArrayList found = new ArrayList();
        while (candidates.hasNext()) {
            Object candidate = service.cast(candidates.next());
            if (filter.accepts(candidate)) {
                found.add(candidate);
            }
        }
        found.sort((a, b) -> Integer.compare(priorities.priorityOf(b), priorities.priorityOf(a)));
        return found;
    }
}
