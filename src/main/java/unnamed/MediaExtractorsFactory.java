/*
 * Builds extractor arrays for a media URI from one of two NavigationController parsers. One parser
 * uses its defaults, and the other has tsExtractorFlags set and serves paths ending .m2ts or .mts.
 * Each extractor the parser makes is passed through wrapper and then wrapped in a
 * MatroskaRecoveryExtractor. That extractor shares the collaborators given to the constructor and
 * gets a flag telling whether the request URI equals the constructor's URI. Settings calls go to
 * both parsers so they stay configured alike.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class MediaExtractorsFactory implements Extractor2 {

    public static final AtomicLong idGenerator = new AtomicLong();

    public final NavigationController defaultParser;
    public final NavigationController tsParser;
    public final Uri uri;
    public final RequestTracker extractorFactory;
    public final DispatchLambda eventDispatcher;
    public final CacheSource loadErrorPolicy;
    public final CacheSource retryPolicy;
    public final Transform callback;
    public final DispatchingCallback wrapper;
    public final MovieActivityCallback trackOutputFactory;

    public MediaExtractorsFactory(Uri uri, RequestTracker extractorFactory, DispatchLambda eventDispatchLambda, CacheSource loadErrorPolicy, CacheSource retryPolicy, Transform callback, DispatchingCallback wrapper, MovieActivityCallback trackOutputFactory) {
        this.uri = uri;
        this.extractorFactory = extractorFactory;
        this.eventDispatcher = eventDispatchLambda;
        this.loadErrorPolicy = loadErrorPolicy;
        this.retryPolicy = retryPolicy;
        this.callback = callback;
        this.wrapper = wrapper;
        this.trackOutputFactory = trackOutputFactory;
        // Two separate parser instances, so the flags set on the second never reach the default
        // one.
        this.defaultParser = createParser();
        NavigationController parser = createParser();
        // The flag is written under the parser's own monitor, the same lock the setters below take
        // on defaultParser.
        synchronized (parser) {
            parser.tsExtractorFlags = 64;
        }
        this.tsParser = parser;
    }

    public static NavigationController createParser() {
        NavigationController parser = new NavigationController();
        // The method is looked up by name at run time. Any Throwable, including a missing method,
        // is swallowed and the parser keeps its defaults.
        try {
            // Optional setting, looked up by name; ignored when unavailable.
            NavigationController.class.getMethod("experimentalSetCodecsToParseWithinGopSampleDependencies", int.class).invoke(parser, 0);
        } catch (Throwable e) {
        }

        return parser;
    }

    @Override
    public final Extractor2 setSubtitleParserFactory(FormatSupportProvider factory) {
        // defaultParser is updated through its field under its lock, while tsParser goes through
        // its setter. Both get the same factory.
        NavigationController parser = defaultParser;
        synchronized (parser) {
            parser.subtitleParserFactory = factory;
        }
        tsParser.setSubtitleParserFactory(factory);
        return this;
    }

    @Override
    public final Extractor2 setAllowTimestampIndexing(boolean allow) {
        NavigationController parser = defaultParser;
        synchronized (parser) {
            parser.allowTimestampIndexing = allow;
        }
        tsParser.setAllowTimestampIndexing(allow);
        return this;
    }

    @Override
    public final SampleSource[] createExtractors(Uri uri, Map map) {
        boolean useTsParser = false;
        String path = uri.getPath();
        if (path != null) {
            // A null path keeps the default parser. Otherwise the suffix is tested with
            // endsWithOptionalCase and true as its third argument.
            useTsParser = StringMatchUtil.endsWithOptionalCase(path, ".m2ts", true) || StringMatchUtil.endsWithOptionalCase(path, ".mts", true);
        }

        NavigationController parser = useTsParser ? tsParser : defaultParser;
        SampleSource[] extractors = parser.createExtractors(uri, map);
        int length = extractors.length;
        ArrayList extractorList = new ArrayList<>(length);

        for (SampleSource extractor : extractors) {
            SampleSource result = (SampleSource) wrapper.invoke(extractor);
            // True only when the requested URI equals the one given to the constructor. The value
            // is the same for every extractor in this call.
            boolean isPlayback = Intrinsics.areEqual(uri, this.uri);
            extractorList.add(new MatroskaRecoveryExtractor(uri, result, extractorFactory, eventDispatcher, loadErrorPolicy, retryPolicy, callback, trackOutputFactory, isPlayback));
        }

        return (SampleSource[]) extractorList.toArray(new SampleSource[0]);
    }

    @Override
    public final Extractor2 experimentalSetCodecsToParseWithinGopSampleDependencies(int codecFlags) {
        return this;
    }

}
