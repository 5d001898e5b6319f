package unnamed;

import java.util.List;

/**
 * A list of a repeated field that can make a mutable copy of itself with room for more elements.
 */
public interface ProtoListApi extends List {
    ProtoListApi mutableCopyWithCapacity(int capacity);
}
