package unnamed;

/**
 * Declares no members of its own; subclasses inherit everything from gz0.
 */
public abstract class BaseMovieTask extends gz0 {
}
