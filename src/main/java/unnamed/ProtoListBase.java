package unnamed;

import java.util.AbstractList;

/**
 * Base of the lists of repeated fields: a list that can be frozen, after which every change
 * throws UnsupportedOperationException.
 */
public abstract class ProtoListBase extends AbstractList implements ProtoListApi {
    public boolean isMutable;

    public ProtoListBase(boolean isMutable) {
        this.isMutable = isMutable;
    }

    public final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
