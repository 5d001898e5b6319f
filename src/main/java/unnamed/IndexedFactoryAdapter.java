package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Extractors made by a function, chosen by kind; kind 22, the one used, gives for each media the
 * SampleSource[] that supplier returns. The setters change nothing, as the supplier decides.
 */
public final class IndexedFactoryAdapter implements Extractor2 {
    public final int kind;
    public final Task supplier;

    public IndexedFactoryAdapter(int kind, Task supplier) {
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public Extractor2 setSubtitleParserFactory(FormatSupportProvider subtitleParserFactory) {
        return this;
    }

    @Override
    public Extractor2 setAllowTimestampIndexing(boolean allow) {
        return this;
    }

    @Override
    public SampleSource[] createExtractors(Uri uri, Map responseHeaders) {
        return (SampleSource[]) supplier.invoke();
    }

    @Override
    public Extractor2 experimentalSetCodecsToParseWithinGopSampleDependencies(int codecFlags) {
        return this;
    }
}
