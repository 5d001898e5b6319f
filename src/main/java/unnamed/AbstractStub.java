package unnamed;

/** Base of the generated stubs: the channel the calls go through and their options. */
public abstract class AbstractStub {
    public final Channel channel;
    public final CallOptions callOptions;

    public AbstractStub(Channel channel, CallOptions callOptions) {
        this.channel = channel;
        this.callOptions = callOptions;
    }

    /** A stub from factory on channel with the default options. */
    public static AbstractStub newStub(StubFactory factory, Channel channel) {
        return factory.newStub(channel, CallOptions.DEFAULT);
    }

    public abstract AbstractStub build(Channel channel, CallOptions callOptions);

    public final Channel getChannel() {
        return channel;
    }

    public final CallOptions getCallOptions() {
        return callOptions;
    }
}
