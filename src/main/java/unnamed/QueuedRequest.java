package unnamed;

/**
 * A request waiting in a queue, ranked by RequestSink.priorityOf.
 */
public interface QueuedRequest {
}
