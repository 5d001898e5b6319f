package unnamed;

/**
 * Declares no members of its own; subclasses inherit everything from Intrinsics.
 */
public abstract class BaseMovieTask extends Intrinsics {
}
