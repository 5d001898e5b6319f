/*
 * Exposes entries as a Map; DEFAULTS is built from a HeaderSetBuilder with nothing added.
 */
package unnamed;

import java.util.Map;

public interface MapProvider {
    LazyHeaders DEFAULTS = new HeaderSetBuilder().build();

    Map getEntries();
}
