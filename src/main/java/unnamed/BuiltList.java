package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** A list made by a ListBuilder. */
public final class BuiltList extends ArrayList {
    public BuiltList(Collection elements) {
        super(elements);
    }
}
