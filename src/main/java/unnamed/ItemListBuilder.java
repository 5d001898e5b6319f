package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list filled in order and then frozen (Kotlin's buildList): add items, then build() hands out a
 * read-only view of them.
 */
public final class ItemListBuilder<E> extends ArrayList<E> {
    public List<E> build() {
        return Collections.unmodifiableList(this);
    }
}
