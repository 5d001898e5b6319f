/*
 * Per-instance record of recent request summaries and pause and resume flags, with each instance
 * numbered from a shared counter. Mutating methods and describeRecentRequests lock the instance,
 * while the volatile flags and strings can be read without the lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class RequestTracker {
    public static final AtomicLong idCounter = new AtomicLong();
    public final long sequenceNumber;
    public volatile boolean pauseSignaled;
    public volatile boolean paused;
    public boolean resumed;
    public boolean pauseRequested;
    public volatile String lastEvent;
    public volatile String reason;
    public final LinkedHashMap recentRequests;

    public RequestTracker() {
        // The counter is static, so numbers are unique across instances in the process and start
        // at 1.
        this.sequenceNumber = idCounter.incrementAndGet();
        this.lastEvent = "none";
        this.reason = "none";
        this.recentRequests = new LinkedHashMap();
    }

    public final synchronized ArrayList describeRecentRequests() {
        ArrayList arrayList;
        LinkedHashMap linkedHashMap = this.recentRequests;
        arrayList = new ArrayList(linkedHashMap.size());
        
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            // Entries are formatted "requestId=<id> <summary>", oldest first.
            arrayList.add("requestId=" + ((Number) entry.getKey()).longValue() + " " + ((String) entry.getValue()));
        }
        return arrayList;
    }

    public final synchronized void recordRequest(long requestId, String summary) {
        // At most 4 entries are kept, and eviction removes the oldest inserted id first; recording
        // an existing id again replaces its summary without moving it.
        this.recentRequests.put(requestId, summary);
        while (this.recentRequests.size() > 4) {
            LinkedHashMap linkedHashMap = this.recentRequests;
            Set keySet = linkedHashMap.keySet();
            keySet.getClass();
            linkedHashMap.remove(CollectionUtils.first(keySet));
        }
    }

    /** Marks the recovery that set resumed as over. */
    public final synchronized void finishRecovery() {
        this.resumed = false;
    }

    public final synchronized void clearPauseRequest() {
        this.pauseRequested = false;
    }

    /**
     * resumed is set on every call, but the pause flags are set only when a pause was requested;
     * the return value is paused, which stays true from an earlier pause.
     */
    public final synchronized boolean pauseIfRequested() {
        this.resumed = true;
        if (this.pauseRequested) {
            this.reason = "pause";
            this.paused = true;
            this.pauseSignaled = true;
        }
        return this.paused;
    }
}
