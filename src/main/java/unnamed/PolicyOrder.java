package unnamed;

/** The direction a Policy orders in: smallest key first. */
public enum PolicyOrder {
    ASCENDING
}
