/*
 * Keeps one process-wide registry of BalancerPolicy providers found by the service loader, indexed
 * by name. getInstance loads and registers them once, then builds policyMap. register only adds to
 * the set, so a later registration reaches getPolicy only after buildPolicyMap runs again. When
 * several policies share a name, the first in the set's insertion order wins.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.logging.Logger;

/**
 * Global registry of {@link BalancerPolicy} providers, looked up by name.
 */
public final class PolicyRegistry {
    public static final Logger logger = Logger.getLogger(PolicyRegistry.class.getName());

    /**
     * Set once by getInstance while it holds the class lock.
     */
    public static PolicyRegistry instance;

    /**
     * Keeps insertion order, which decides the winner among policies that share a name.
     */
    public final LinkedHashSet<BalancerPolicy> policies = new LinkedHashSet<>();
    public final LinkedHashMap<String, BalancerPolicy> policyMap = new LinkedHashMap<>();

    /**
     * Returns the shared registry, filling it from the service loader on first use.
     */
    public static synchronized PolicyRegistry getInstance() {
        if (instance == null) {
            final List<BalancerPolicy> policies = LoaderExt.queryAllAssumable(
                    BalancerPolicy.class,
                    StringPadder.classLoader(),
                    new ServiceFilter(2),
                    new DefaultHelper(5));
            instance = new PolicyRegistry();

            for (final BalancerPolicy policy : policies) {
                logger.fine("Service loader found " + policy);
                instance.register(policy);
            }
            instance.buildPolicyMap();
        }
        return instance;
    }

    public synchronized void register(final BalancerPolicy policy) {
        // getClass throws NullPointerException for a null policy, so no null enters the set.
        policy.getClass();
        policies.add(policy);
    }

    public synchronized BalancerPolicy getPolicy(final String policy) {
        CoreHelpers.requireNonNullNamed(policy, "policy");
        // Returns null for a name that no policy has.
        return policyMap.get(policy);
    }

    public synchronized void buildPolicyMap() {
        // The map is cleared first, so it holds only names from the current set.
        policyMap.clear();
        for (BalancerPolicy policy : policies) {
            final String name = policy.getName();
            final BalancerPolicy policy2 = policyMap.get(name);
            if (policy2 == null) {
                policyMap.put(name, policy);
            }
        }
    }
}
