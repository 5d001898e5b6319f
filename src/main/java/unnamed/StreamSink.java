/*
 * Marker interface that extends BaseStream and adds no members.
 */
package unnamed;

public interface StreamSink extends BaseStream {
}
