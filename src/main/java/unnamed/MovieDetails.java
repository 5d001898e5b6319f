package unnamed;

import java.util.List;

/**
 * What the detail page shows (MovieDetailClient.getItemDetails builds it): the item, its series,
 * the series' seasons, the selected season, that season's episodes, and the episode to resume.
 */
public final class MovieDetails {
    public final MediaInfo item;
    public final MediaInfo parentItem;
    public final List childItems;
    public final MediaInfo extraItem;
    public final List extraItems;
    public final MediaInfo episode;

    public MovieDetails(MediaInfo item, MediaInfo parentItem, List childItems, MediaInfo extraItem,
                        List extraItems, MediaInfo episode) {
        this.item = item;
        this.parentItem = parentItem;
        this.childItems = childItems;
        this.extraItem = extraItem;
        this.extraItems = extraItems;
        this.episode = episode;
    }
}
