package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Names one transport or channel in logs: its type, a process-wide number and details. */
public final class SourceInfo {
    public static final AtomicLong nextId = new AtomicLong();

    public final String typeName;
    public final String details;
    public final long id = nextId.incrementAndGet();

    public SourceInfo(String typeName, String details) {
        this.typeName = typeName;
        this.details = details;
    }

    @Override
    public String toString() {
        return typeName + "<" + id + ">: (" + details + ")";
    }
}
