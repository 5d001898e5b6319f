package unnamed;

/** Creates a stub of one service bound to a channel. */
public interface StubFactory {
    AbstractStub newStub(Channel channel, CallOptions options);
}
