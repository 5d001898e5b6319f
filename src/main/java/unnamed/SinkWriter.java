package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * The sending side of a web socket: control frames (opcode plus payload, such as a ping 0x9,
 * pong 0xA or close 0x8) wait in a queue, and the writer task sends them one at a time through
 * writer. A failed write fails the socket: the writer is closed and the queue dropped.
 */
public final class SinkWriter {
    public final String name;
    public final WebSocketWriter writer;
    public final WriterTask task;
    private final ArrayDeque<Integer> opcodes = new ArrayDeque<>();
    private final ArrayDeque<ByteString> payloads = new ArrayDeque<>();
    public Exception failure;

    public SinkWriter(String name, WebSocketWriter writer) {
        this.name = name;
        this.writer = writer;
        this.task = new WriterTask(this);
    }

    /** Queues a control frame; false once the socket has failed. */
    public synchronized boolean send(int opcode, ByteString payload) {
        if (this.failure != null) {
            return false;
        }
        this.opcodes.add(opcode);
        this.payloads.add(payload);
        this.task.schedule(0L);
        return true;
    }

    /** Writes the next queued frame; false when there was none to write. */
    public boolean tryFlush() throws IOException {
        int opcode;
        ByteString payload;
        synchronized (this) {
            if (this.failure != null || this.opcodes.isEmpty()) {
                return false;
            }
            opcode = this.opcodes.poll();
            payload = this.payloads.poll();
        }
        this.writer.writeControlFrame(opcode, payload);
        return true;
    }

    public void handleError(Exception e, Response response) {
        synchronized (this) {
            if (this.failure != null) {
                return;
            }
            this.failure = e;
            this.opcodes.clear();
            this.payloads.clear();
        }
        Util.closeQuietly(this.writer);
    }

    /** handleError with its defaults: the argument mask says response was left out. */
    public static void handleError$default(SinkWriter writer, Exception e, Response response, int mask) {
        writer.handleError(e, (mask & 2) != 0 ? null : response);
    }
}
