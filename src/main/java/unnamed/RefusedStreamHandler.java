package unnamed;

public final class RefusedStreamHandler extends StreamListener {
  @Override
  public final void handleRefusedStream(StreamHandle stream) {
    stream.close(ErrorCode.REFUSED_STREAM, null);
  }
}
