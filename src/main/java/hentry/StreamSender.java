/*
 * Returned by PortalCore.installSrvs; sends and closes are addressed by integer stream id.
 */
package hentry;

public interface StreamSender {
    void closeStream(int streamID);

    void send(byte[] content, int streamID);
}
