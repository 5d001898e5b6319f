package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The decoders that app modules add to the image loader. A load whose bytes the platform can't
 * decode as a picture asks them in the order they were registered.
 */
public final class ComponentRegistry {
    public final List<ResourceDecoder> decoders = new ArrayList<>();

    public ComponentRegistry register(ResourceDecoder decoder) {
        decoders.add(decoder);
        return this;
    }
}
