package unnamed;

/** How the search results grid is laid out: with the type tabs shown (expanded) or collapsed away. */
public enum CellMode {
    EXPANDED,
    COLLAPSED
}
