package unnamed;

/** One row of a MovieRowAdapter, handed to its onItemClick when clicked (ClickListener kind 9). */
public final class MovieRow {
}
