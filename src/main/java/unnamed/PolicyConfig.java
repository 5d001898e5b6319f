/*
 * Holds an immutable policy list built by ImmutableList2.copyOf from a given list and a shared
 * default Policy, which is SortKeyFunction(19) in ascending order. EMPTY wraps the empty list.
 */
package unnamed;

import java.util.List;

public final class PolicyConfig {
    public static final Policy defaultPolicy;
    public static final PolicyConfig EMPTY;
    public final ArrayImmutableList policies;

    static {
        SortKeyFunction sortKeyFunction = new SortKeyFunction(19);
        defaultPolicy = new Policy(sortKeyFunction, PolicyOrder.ASCENDING);
        IndexedIterableView indexedIterableView = ImmutableList2.EMPTY_VIEW;
        EMPTY = new PolicyConfig(ArrayImmutableList.EMPTY);
        BundleKeyUtil.L(0);
        BundleKeyUtil.L(1);
    }

    public PolicyConfig(List list) {
        this.policies = ImmutableList2.copyOf(defaultPolicy, list);
    }
}
