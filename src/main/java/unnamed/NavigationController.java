package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * The extractors this app has: Matroska/WebM, then Ogg (Opus); a file named .ogg, .oga or .opus
 * gets the Ogg one first. The other settings are kept for the extractors that would use them.
 */
public final class NavigationController implements Extractor2 {
    public FormatSupportProvider subtitleParserFactory;
    public boolean allowTimestampIndexing;
    /** Flags for a transport stream extractor. */
    public int tsExtractorFlags;
    public int codecsToParseWithinGopSampleDependencies;

    @Override
    public synchronized Extractor2 setSubtitleParserFactory(FormatSupportProvider subtitleParserFactory) {
        this.subtitleParserFactory = subtitleParserFactory;
        return this;
    }

    @Override
    public synchronized Extractor2 setAllowTimestampIndexing(boolean allow) {
        this.allowTimestampIndexing = allow;
        return this;
    }

    @Override
    public synchronized Extractor2 experimentalSetCodecsToParseWithinGopSampleDependencies(int codecFlags) {
        this.codecsToParseWithinGopSampleDependencies = codecFlags;
        return this;
    }

    @Override
    public synchronized SampleSource[] createExtractors(Uri uri, Map responseHeaders) {
        String path = uri.getPath();
        boolean ogg = path != null && (StringMatchUtil.endsWithOptionalCase(path, ".ogg", true) || StringMatchUtil.endsWithOptionalCase(path, ".oga", true) || StringMatchUtil.endsWithOptionalCase(path, ".opus", true));
        return ogg ? new SampleSource[]{new OpusExtractor(), new MkvExtractor()} : new SampleSource[]{new MkvExtractor(), new OpusExtractor()};
    }
}
