package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The client side of an HTTP/2 connection: opens streams, sends their frames through writer,
 * and reads the peer's frames on a reader thread (readerTask). Writes that may wait, such as
 * resets, window updates and ping replies, run on taskRunner, one at a time. Streams the peer
 * opens, and pushed streams, are refused. Push is switched off in the settings sent to the peer.
 */
public final class Http2Connection implements Closeable {
    public final String connectionName;
    public final StreamListener listener = new RefusedStreamHandler();
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public final ScheduledExecutorService taskRunner;
    public final Socket socket;
    public final FrameSink frameSink;
    public final ActorClient writer;
    public final Http2ReaderTask readerTask;
    /** What this client tells the peer: no push, a 16 MiB window per stream. */
    public final Settings okHttpSettings = new Settings().put(2, 0).put(7, 16777216);
    public Settings peerSettings = new Settings().put(7, 65535).put(5, 16384);
    /** Pushed streams are answered with this code. */
    public final ErrorCode pushObserver = ErrorCode.CANCEL;
    /** Pushed streams whose cancel is still queued. */
    public final Set<Integer> pushedStreams = new LinkedHashSet<>();
    /** Health pings: ackCount sent, writeCount answered, nextPingAt the deadline for the answer. */
    public long ackCount;
    public long writeCount;
    public long nextPingAt;
    public int nextStreamId = 3;
    public boolean isShutdown;
    private long readBytesTotal;
    private long readBytesAcknowledged;
    private long writeBytesTotal;
    private long writeBytesMaximum;

    public Http2Connection(Socket socket, BufferedByteSource source, BufferedSink sink, String connectionName) {
        this.socket = socket;
        this.connectionName = connectionName;
        this.frameSink = new FrameSink(sink);
        this.writer = new ActorClient(new ConnectionCounter(), this.frameSink);
        this.readerTask = new Http2ReaderTask(this, new FrameReader(source));
        this.writeBytesMaximum = this.peerSettings.size();
        this.taskRunner = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, connectionName + " writer");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Sends the preface, settings and the connection window, then starts reading. */
    public void start() throws IOException {
        this.writer.sendPreface();
        this.writer.sendSettings(this.okHttpSettings);
        this.writer.windowUpdate(this.okHttpSettings.size() - 65535L, 0);
        Thread reader = new Thread(this.readerTask::invoke, this.connectionName + " reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** Opens a stream and sends its HEADERS; out means request data will follow. */
    public Http2Stream newStream(Headers requestHeaders, boolean out) throws IOException {
        Http2Stream stream;
        synchronized (this.writer) {
            synchronized (this) {
                if (this.isShutdown) {
                    throw new IOException("connection shut down");
                }
                stream = new Http2Stream(this.nextStreamId, this, !out, false);
                this.nextStreamId += 2;
                this.streams.put(stream.id, stream);
            }
            this.frameSink.headers(!out, stream.id, java.util.Arrays.asList(requestHeaders.namesAndValues));
        }
        if (!out) {
            this.frameSink.flush();
        }
        return stream;
    }

    public synchronized Http2Stream getStream(int id) {
        return this.streams.get(id);
    }

    public synchronized Http2Stream removeStream(int id) {
        Http2Stream stream = this.streams.remove(id);
        notifyAll();
        return stream;
    }

    /**
     * Sends byteCount bytes of buffer on a stream as DATA frames, waiting while the connection's
     * send window is used up. END_STREAM goes on the last frame when outFinished.
     */
    public void writeData(int streamId, boolean outFinished, SinkBuffer buffer, long byteCount) throws IOException {
        if (byteCount == 0L) {
            this.frameSink.data(outFinished, streamId, buffer, 0);
            return;
        }
        while (byteCount > 0L) {
            int toWrite;
            synchronized (this) {
                while (this.writeBytesTotal >= this.writeBytesMaximum) {
                    if (!this.streams.containsKey(streamId)) {
                        throw new IOException("stream closed");
                    }
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new java.io.InterruptedIOException();
                    }
                }
                toWrite = (int) Math.min(Math.min(byteCount, this.writeBytesMaximum - this.writeBytesTotal), this.frameSink.maxFrameSize);
                this.writeBytesTotal += toWrite;
            }
            byteCount -= toWrite;
            this.frameSink.data(outFinished && byteCount == 0L, streamId, buffer, toWrite);
        }
    }

    /** The peer granted increment more bytes on the connection. */
    public synchronized void growSendWindow(long increment) {
        this.writeBytesMaximum += increment;
        notifyAll();
    }

    /** Counts read bytes; past half the connection window they are acknowledged to the peer. */
    public synchronized void updateConnectionFlowControl(long read) {
        this.readBytesTotal += read;
        long unacknowledged = this.readBytesTotal - this.readBytesAcknowledged;
        if (unacknowledged >= this.okHttpSettings.size() / 2) {
            writeWindowUpdateLater(0, unacknowledged);
            this.readBytesAcknowledged += unacknowledged;
        }
    }

    public void writeSynResetLater(int streamId, ErrorCode errorCode) {
        TaskScheduler.schedule(this.taskRunner, this.connectionName + "[" + streamId + "] writeSynReset", 0L, new RstStreamTask(this, streamId, errorCode), 6);
    }

    public void writeWindowUpdateLater(int streamId, long increment) {
        TaskScheduler.schedule(this.taskRunner, this.connectionName + "[" + streamId + "] windowUpdate", 0L, () -> {
            try {
                this.writer.windowUpdate(increment, streamId);
            } catch (IOException e) {
                close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
            }
            return Unit2.INSTANCE;
        }, 6);
    }

    /** False once shut down, or when a health ping went unanswered past its deadline. */
    public synchronized boolean isHealthy(long nowNs) {
        if (this.isShutdown) {
            return false;
        }
        return this.writeCount >= this.ackCount || nowNs < this.nextPingAt;
    }

    /**
     * Sends GOAWAY with connectionCode, resets every open stream with streamCode (cause
     * attached), and closes the socket and the task queue.
     */
    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        try {
            synchronized (this.writer) {
                boolean first;
                synchronized (this) {
                    first = !this.isShutdown;
                    this.isShutdown = true;
                }
                if (first) {
                    this.writer.goAway(connectionCode, new byte[0]);
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // The connection is going away whether or not GOAWAY could be sent.
        }
        Http2Stream[] open;
        synchronized (this) {
            open = this.streams.values().toArray(new Http2Stream[0]);
            this.streams.clear();
            notifyAll();
        }
        for (Http2Stream stream : open) {
            try {
                stream.close(streamCode, cause);
            } catch (Exception ignored) {
                // Writing the reset may fail on a broken connection; the stream is closed anyway.
            }
        }
        Util.closeQuietly(this.frameSink);
        Util.closeQuietly(this.socket);
        this.taskRunner.shutdown();
    }

    @Override
    public void close() {
        close(ErrorCode.NO_ERROR, ErrorCode.CANCEL, null);
    }
}
