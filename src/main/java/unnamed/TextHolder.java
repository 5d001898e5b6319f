package unnamed;

/**
 * A mutable holder of one piece of text, filled by MediaUtils.withText.
 */
public final class TextHolder {
    public String text;
}
