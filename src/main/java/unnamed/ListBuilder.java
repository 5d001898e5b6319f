package unnamed;

import java.util.ArrayList;

/** Collects a list in order; build hands out the result. */
public final class ListBuilder extends ArrayList {
    public BuiltList build() {
        return new BuiltList(this);
    }
}
