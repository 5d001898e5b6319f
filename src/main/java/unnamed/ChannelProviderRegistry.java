package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

/** The channel providers found, best first after refresh(). */
public final class ChannelProviderRegistry {
    public static final Logger logger = Logger.getLogger(ChannelProviderRegistry.class.getName());
    public static ChannelProviderRegistry instance;

    public final ArrayList<ChannelProvider> providers = new ArrayList<>();

    public synchronized void add(ChannelProvider provider) {
        providers.add(provider);
    }

    /** Orders the providers by priority, highest first. */
    public synchronized void refresh() {
        providers.sort((a, b) -> Integer.compare(b.priority(), a.priority()));
    }

    /** The best provider, or null when there is none. */
    public synchronized ChannelProvider provider() {
        return providers.isEmpty() ? null : providers.get(0);
    }
}
