/*
 * Registry of ResolverProviders that maps a lowercase name to one provider. addResolver only
 * collects providers; lookup sees them only after rebuild has turned the collected set into a new
 * map and source string. Writers synchronize on the registry, while lookup holds the lock only to
 * read the current map reference.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.logging.Logger;

public final class ResolverRegistry {
    public static final Logger LOGGER = Logger.getLogger(ResolverRegistry.class.getName());
    public static ResolverRegistry instance;
    public FrozenMap resolverMap;
    /**
     * The set ignores duplicate adds and keeps insertion order, which decides which provider
     * rebuild keeps.
     */
    public final LinkedHashSet resolvers;
    public String source;

    public ResolverRegistry() {
        this.source = "unknown";
        this.resolvers = new LinkedHashSet();
        this.resolverMap = RegularFrozenMap.EMPTY;
    }

    public final synchronized void addResolver(ResolverProvider provider) {
        provider.getClass();
        this.resolvers.add(provider);
    }

    public final synchronized String getSource() {
        return this.source;
    }

    /**
     * A null name returns null; other names are lowercased with Locale.US, so "DNS" finds the
     * "dns" entry.
     */
    public final ResolverProvider lookup(String str) {
        FrozenMap copyOf;
        if (str == null) {
            return null;
        }
        // Only the reference read is locked; the query runs on whatever map was current at that
        // moment.
        synchronized (this) {
            copyOf = this.resolverMap;
        }
        return (ResolverProvider) ((RegularFrozenMap) copyOf).get(str.toLowerCase(Locale.US));
    }

    public final synchronized void rebuild() {
        String str = "unknown";
        int priority = Integer.MIN_VALUE;
        HashMap map = new HashMap();
        Iterator iterator = this.resolvers.iterator();
        while (iterator.hasNext()) {
            ResolverProvider provider = (ResolverProvider) iterator.next();
            provider.getClass();
            // Every provider is tried under the single key "dns", and only the first one in
            // insertion order is kept.
            if (((ResolverProvider) map.get("dns")) == null) {
                map.put("dns", provider);
            }
            // The source becomes "dns" once any provider exists; with no providers it stays
            // "unknown".
            if (priority < 5) {
                str = "dns";
                priority = 5;
            }
        }
        // The map and source are replaced only after the loop, so lookup never sees a partly built
        // map.
        this.resolverMap = FrozenMap.copyOf(map);
        this.source = str;
    }
}
