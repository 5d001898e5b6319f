package unnamed;

/**
 * Makes the media sources of media items; supportProvider gives the subtitle parsers for
 * side-loaded subtitle files.
 */
public final class ExtractorFactory {
    public final FormatSupportProvider supportProvider;

    public ExtractorFactory(FormatSupportProvider supportProvider) {
        this.supportProvider = supportProvider;
    }
}
