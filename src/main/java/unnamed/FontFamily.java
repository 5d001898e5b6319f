package unnamed;

/**
 * A font family declared in the app's resources, which a CoreHelpers subclass turns into a
 * Typeface (createFromFontFamily).
 */
public final class FontFamily {
}
