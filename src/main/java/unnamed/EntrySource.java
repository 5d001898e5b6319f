package unnamed;

import java.util.Iterator;

/**
 * A source of map entries (field descriptor to value) to iterate.
 */
public interface EntrySource {
    Iterator q();
}
