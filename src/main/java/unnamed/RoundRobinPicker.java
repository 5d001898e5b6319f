/*
 * Spreads picks across a non-empty list of child pickers in turn, using a shared AtomicInteger as
 * the cursor. The constructor fixes the list and sums the children's hash codes; equals treats two
 * instances as equal when they share the same counter and contain the same pickers in any order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class RoundRobinPicker extends Picker {
    /**
     * The sum of the children's hash codes does not depend on order, matching equals' set
     * comparison.
     */
    public final int pickersHash;
    public final ArrayList pickers;

    /**
     * Compared by identity in equals, so only pickers sharing this same counter can be equal.
     */
    public final AtomicInteger index;

    @Override
    public int hashCode() {
        return pickersHash;
    }

    public RoundRobinPicker(ArrayList pickers, AtomicInteger index) {
        CoreHelpers.requireCondition("empty list", !pickers.isEmpty());
        this.pickers = pickers;
        CoreHelpers.requireNonNullNamed(index, "index");
        this.index = index;
        int hash = 0;
        Iterator it = pickers.iterator();
        while (it.hasNext()) {
            hash += ((Picker) it.next()).hashCode();
        }
        pickersHash = hash;
    }

    @Override
    public PickOutcome pickSubchannel(PickArgs args) {
        // The mask keeps the index non-negative after the counter wraps past Integer.MAX_VALUE;
        // with three pickers, counter values 0, 1, 2, 3 pick children 0, 1, 2, 0.
        int idx = index.getAndIncrement() & Integer.MAX_VALUE;
        return ((Picker) pickers.get(idx % pickers.size())).pickSubchannel(args);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundRobinPicker)) {
            return false;
        } else {
            ArrayList pickers2 = ((RoundRobinPicker) o).pickers;
            if ((RoundRobinPicker) o != this) {
                if (pickersHash != ((RoundRobinPicker) o).pickersHash || index != ((RoundRobinPicker) o).index) {
                    return false;
                }
                // The size check, together with containsAll on a set of this list, compares the
                // lists regardless of order.
                if (pickers.size() != pickers2.size()) {
                    return false;
                }
                if (!new HashSet(pickers).containsAll(pickers2)) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public String toString() {
        Class klass = RoundRobinPicker.class;
        ToStringHelper helper = new ToStringHelper(klass.getSimpleName());
        helper.add(pickers, "subchannelPickers");
        return helper.toString();
    }
}
