package unnamed;

/**
 * What the header packets of an Ogg stream told its reader: the track format, set once the
 * identification header is read.
 */
public final class SetupData {
    public Format format;
}
