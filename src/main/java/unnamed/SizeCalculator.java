package unnamed;

/** Hears a load job finish or be cancelled, so its resources can be handed on or freed. */
public interface SizeCalculator {
}
