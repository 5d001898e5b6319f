package unnamed;

/**
 * How a media item was asked for (media3's MediaItem.RequestMetadata: the request URI, search
 * words, extras). The app asks for none, so items carry EMPTY.
 */
public final class RequestInfo {
    public static final RequestInfo EMPTY = new RequestInfo();
}
