package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Makes the extractors to try on a media: createExtractors gives fresh ones for the URI and the
 * response headers of its first request. The setters apply to the extractors made later.
 */
public interface Extractor2 {
    Extractor2 setSubtitleParserFactory(FormatSupportProvider subtitleParserFactory);

    Extractor2 setAllowTimestampIndexing(boolean allow);

    SampleSource[] createExtractors(Uri uri, Map responseHeaders);

    Extractor2 experimentalSetCodecsToParseWithinGopSampleDependencies(int codecFlags);
}
