package unnamed;

/**
 * The request a RequestSink is told about when it starts; the sink reads no member of it.
 */
public interface RequestPayload {
}
