package unnamed;

import java.util.List;

/** The fixed order of the home page's shelves, by section id. */
public final class SectionOrder {
    public static final List IDS = CollectionOps.listOf(new String[]{"continue", "movies", "series", "other", "favorites", "genres"});
}
