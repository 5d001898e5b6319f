package unnamed;

import java.io.IOException;

/**
 * Reads frames until the reader is exhausted, then closes the connection with the resulting error codes.
 */
public final class Http2ReaderTask implements Task {
  public final Http2Connection connection;
  public final FrameReader reader;

  public Http2ReaderTask(Http2Connection http2Connection, FrameReader frameReader) {
    this.connection = http2Connection;
    this.reader = frameReader;
  }

  @Override
  public final Object invoke() {
    ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
    ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
    IOException ioe = null;
    try {
      // The first frame must be the SETTINGS preface. A false result here becomes an IOException,
      // so the connection closes with PROTOCOL_ERROR.
      if (!this.reader.nextFrame(true, this)) throw new IOException("Required SETTINGS preface not received");
      do {
      } while (this.reader.nextFrame(false, this));
      // The input ended cleanly: the connection closes with NO_ERROR, and streams still open are
      // canceled.
      connectionErrorCode = ErrorCode.NO_ERROR;
      streamErrorCode = ErrorCode.CANCEL;
    }
    catch (IOException e) {
      connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
      streamErrorCode = ErrorCode.PROTOCOL_ERROR;
      ioe = e;
    }
    finally {
      // Runs on every exit path, so the connection is always closed before the reader.
      this.connection.close(connectionErrorCode, streamErrorCode, ioe);
      Util.closeQuietly(this.reader);
    }
    return Unit2.INSTANCE;
  }
}
