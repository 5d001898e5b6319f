package unnamed;

/** How the detail page scrolls for a focused element: back to the full hero, or to the element in the content below. */
public enum ViewportMode {
    HERO_FULL,
    CONTENT
}
