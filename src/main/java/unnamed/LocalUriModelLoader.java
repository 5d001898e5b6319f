/*
 * handles checks a Uri's scheme against SUPPORTED_SCHEMES. decode pairs an ObjectKey for the uri
 * with a fetcher chosen by the factory's type: 0 and 1 give a ContentUriFetcher in that mode, and
 * any other value gives a StreamUriFetcher.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads uris with the file, content or android.resource scheme through a {@link ContentResolver}.
 */
public final class LocalUriModelLoader implements Decoder {
  /**
   * Matching is exact and case-sensitive, and a uri with no scheme gives null, which is never in
   * the set.
   */
  public static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList("file", "content", "android.resource")));
  public final UriFactory factory;

  public LocalUriModelLoader(UriFactory factory) {
    this.factory = factory;
  }

  @Override
  public boolean handles(Object model) {
    // model must be a Uri or the cast throws ClassCastException.
    Uri uri = (Uri) model;
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  /**
   * width, height and options do not affect the result.
   */
  @Override
  public LoadData decode(Object model, int width, int height, DecodeOptions2 options) {
    Uri uri = (Uri) model;
    ObjectKey key = new ObjectKey(uri);
    UriFactory factory = this.factory;
    UriDataFetcher fetcher;
    switch (factory.type) {
      case 0:
        {
          ContentResolver resolver = factory.contentResolver;
          fetcher = new ContentUriFetcher(resolver, uri, 0);
          break;
        }
      case 1:
        {
          ContentResolver resolver = factory.contentResolver;
          fetcher = new ContentUriFetcher(resolver, uri, 1);
          break;
        }
      default:
        {
          Object ignored = StreamUriFetcher.DEFAULT;
          ContentResolver resolver = factory.contentResolver;
          fetcher = new StreamUriFetcher(1, uri, resolver);
          break;
        }
    }
    return new LoadData(key, fetcher);
  }
}
