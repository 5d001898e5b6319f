package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Reads frames until the reader is exhausted, then closes the connection with the resulting error codes.
 * It is also the reader's frame handler: each frame read lands in one of the methods below.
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

  /** A DATA frame; data for a stream that is gone is dropped and the stream reset. */
  public void data(boolean inFinished, int streamId, BufferedByteSource source, int length) throws IOException {
    Http2Stream stream = this.connection.getStream(streamId);
    if (stream == null) {
      this.connection.writeSynResetLater(streamId, ErrorCode.PROTOCOL_ERROR);
      this.connection.updateConnectionFlowControl(length);
      source.skip(length);
      return;
    }
    stream.receiveData(source, length);
    if (inFinished) {
      stream.receiveHeaders(Headers.EMPTY, true);
    }
  }

  /**
   * A HEADERS frame. On a stream the peer opens, the listener is told (from the task queue); an
   * unknown stream this side opened is ignored.
   */
  public void headers(boolean inFinished, int streamId, List<String> headerBlock) {
    Headers headers = new Headers(headerBlock.toArray(new String[0]));
    Http2Stream stream;
    synchronized (this.connection) {
      stream = this.connection.getStream(streamId);
      if (stream == null) {
        if (this.connection.isShutdown || (streamId & 1) == 1) {
          return;
        }
        Http2Stream opened = new Http2Stream(streamId, this.connection, false, inFinished);
        opened.receiveHeaders(headers, inFinished);
        this.connection.streams.put(streamId, opened);
        TaskScheduler.schedule(this.connection.taskRunner, this.connection.connectionName + "[" + streamId + "] onStream", 0L, new DispatchLambda(this.connection, 1, opened), 6);
        return;
      }
    }
    stream.receiveHeaders(headers, inFinished);
  }

  public void rstStream(int streamId, ErrorCode errorCode) {
    synchronized (this.connection) {
      if (this.connection.pushedStreams.remove(streamId)) {
        return;
      }
    }
    Http2Stream stream = this.connection.removeStream(streamId);
    if (stream != null) {
      stream.receiveRstStream(errorCode);
    }
  }

  /** New peer settings are merged, applied and acknowledged from the task queue. */
  public void settings(boolean clearPrevious, Settings settings) {
    TaskScheduler.schedule(this.connection.taskRunner, this.connection.connectionName + " applyAndAckSettings", 0L, new DispatchLambda(this, 2, settings), 6);
  }

  /** A ping reply counts toward the health check when it answers the health ping (payload 2). */
  public void ping(boolean ack, int payload1, int payload2) {
    if (!ack) {
      TaskScheduler.schedule(this.connection.taskRunner, this.connection.connectionName + " ping", 0L, new WindowUpdateTask(this.connection, payload1, payload2), 6);
      return;
    }
    synchronized (this.connection) {
      if (payload1 == 2) {
        this.connection.writeCount++;
      }
      this.connection.notifyAll();
    }
  }

  /** The peer is leaving: streams it never processed (above lastGoodStreamId) are refused. */
  public void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) {
    Http2Stream[] open;
    synchronized (this.connection) {
      open = this.connection.streams.values().toArray(new Http2Stream[0]);
      this.connection.isShutdown = true;
    }
    for (Http2Stream stream : open) {
      if (stream.id > lastGoodStreamId && stream.isLocallyInitiated()) {
        stream.receiveRstStream(ErrorCode.REFUSED_STREAM);
        this.connection.removeStream(stream.id);
      }
    }
  }

  public void windowUpdate(int streamId, long increment) {
    if (streamId == 0) {
      this.connection.growSendWindow(increment);
      return;
    }
    Http2Stream stream = this.connection.getStream(streamId);
    if (stream != null) {
      synchronized (stream) {
        stream.window += increment;
        stream.notifyAll();
      }
    }
  }

  /** A pushed stream is cancelled from the task queue; a repeated promise is a protocol error. */
  public void pushPromise(int streamId, int promisedStreamId, List<String> requestHeaders) {
    synchronized (this.connection) {
      if (!this.connection.pushedStreams.add(promisedStreamId)) {
        this.connection.writeSynResetLater(promisedStreamId, ErrorCode.PROTOCOL_ERROR);
        return;
      }
    }
    TaskScheduler.schedule(this.connection.taskRunner, this.connection.connectionName + "[" + promisedStreamId + "] onRequest", 0L, new StreamCancelTask(this.connection, promisedStreamId, requestHeaders, false), 6);
  }
}
