/*
 * Refuses every new HTTP/2 stream by closing it with REFUSED_STREAM.
 */
package unnamed;

public final class RefusedStreamHandler extends StreamListener {
  @Override
  public final void onStream(Http2Stream stream) {
    stream.close(ErrorCode.REFUSED_STREAM, null);
  }
}
