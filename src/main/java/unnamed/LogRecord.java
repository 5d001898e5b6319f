package unnamed;

/**
 * One log call waiting in the {@link LogWorker} queue until FileLogWriter writes it; also a line
 * reserved in the decoder log (id, the session generation requestId, the dedup key and its kind).
 */
public final class LogRecord {
    public long timeMillis;
    public int level;
    public String tag;
    public String msg;
    public long id;
    public long requestId;
    public String key;
    public DecoderPolicy kind;

    public LogRecord() {
    }

    public LogRecord(long id, long requestId, String key, DecoderPolicy kind) {
        this.id = id;
        this.requestId = requestId;
        this.key = key;
        this.kind = kind;
    }
}
