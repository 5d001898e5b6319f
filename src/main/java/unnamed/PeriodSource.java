package unnamed;

/**
 * A media source of a playlist as the player sees it: its uid and its current timeline.
 */
public interface PeriodSource {
    Object getValue();

    Timeline getTimeline();
}
