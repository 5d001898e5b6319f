package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The engine's video qualities: the options in order, and the option id for each video track's quality key. */
public final class QualityOptions {
    public final List options = new ArrayList<>();
    public final Map idByKey = new LinkedHashMap<>();
}
