/*
 * Turns an image URL into a request to the backend's api/media/image endpoint under baseUrl, with
 * the image URL as the url query parameter. Some URLs are first rewritten to the w185 size: the
 * host must be in trustedImageHosts, and the path must have at least four segments starting with t
 * and p.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public abstract class ImageUrlResolver {
    public static final Set<String> trustedImageHosts = CollectionUtils2.setOf(new String[]{"image.tmdb.org", "image-proxy.example"});

    public static final String resolveImageUrl(String baseUrl, String imageUrl) {
        baseUrl.getClass();
        // Blank input yields null instead of an endpoint URL.
        if (StringUtils.isBlank(imageUrl)) {
            return null;
        }
        ParsedUrl parsed = null;
        try {
            UrlBuilder builder = new UrlBuilder(1);
            builder.parse(null, imageUrl);
            parsed = builder.build();
        } catch (IllegalArgumentException ignored) {
        }
        if (parsed != null && trustedImageHosts.contains(parsed.host)) {
            ArrayList segments = parsed.pathSegments;
            // For example, /t/p/original/abc.jpg qualifies, with four segments starting t, p. It
            // is rebuilt with the w185 size segment.
            if (segments.size() >= 4 && Intrinsics.areEqual(segments.get(0), "t") && Intrinsics.areEqual(segments.get(1), "p")) {
                UrlBuilder resizedBuilder = parsed.newBuilder();
                resizedBuilder.setSizeSegment("w185");
                imageUrl = resizedBuilder.build().url;
            }
        }
        UrlBuilder baseBuilder = new UrlBuilder(1);
        // Unlike the image URL, parsing baseUrl is not wrapped in a catch, so any exception it
        // raises reaches the caller.
        baseBuilder.parse(null, baseUrl);
        UrlBuilder requestBuilder = baseBuilder.build().newBuilder();
        requestBuilder.addPath("api/media/image");
        requestBuilder.addQueryParameter("url", imageUrl);
        return requestBuilder.build().url;
    }
}
