package unnamed;

/** Something in the search results that can take focus: a card by index, a header, or nothing. */
public interface FocusTarget {
}
