package unnamed;

import java.util.HashMap;

/** Extra values a view model is created with; INSTANCE holds none. */
public final class DefaultExecutor extends HashMap<String, Object> {
    public static final DefaultExecutor INSTANCE = new DefaultExecutor();
}
