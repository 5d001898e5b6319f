package unnamed;

/** A row of the search results list (SearchResultsAdapter): a header, a shelf, a card, a cast entry or an empty text. */
public interface CellKey {
}
