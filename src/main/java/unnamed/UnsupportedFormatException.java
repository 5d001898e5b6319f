package unnamed;

/** The audio sink cannot play this format. */
public final class UnsupportedFormatException extends Exception {
    public final Format format;

    public UnsupportedFormatException(String message, Format format) {
        super(message);
        this.format = format;
    }
}
