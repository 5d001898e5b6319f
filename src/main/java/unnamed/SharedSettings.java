package unnamed;

/**
 * Type of the static MediaUtils.sharedSettings slot. No code reads or writes that slot, so the
 * class has no members.
 */
public final class SharedSettings {
}
