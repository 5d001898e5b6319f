package unnamed;

import java.util.List;

/**
 * A channel to one server over a single HTTP/2 connection, opened by the first call. Every call
 * passes the channel's interceptors and is counted in tracer when it ends; its listener events run
 * on the connection's reader thread. shutdown() closes the connection once its calls are over.
 */
public final class ChannelHandle extends RpcChannel {
    public final String host;
    public final int port;
    public final List<CallInterceptor> interceptors;
    public final CallTracer tracer = new CallTracer();
    public final Http2ClientTransport transport;

    public ChannelHandle(String host, int port, long keepAliveTime, List<CallInterceptor> interceptors) {
        this.host = host;
        this.port = port;
        this.interceptors = interceptors;
        this.transport = new Http2ClientTransport(host, port, keepAliveTime);
    }

    @Override
    public RpcCall newCall(MethodDescriptor method, CallOptions options) {
        return new RpcCall(method, options, transport, InlineExecutor.INSTANCE, interceptors, tracer);
    }

    @Override
    public RpcChannel shutdown() {
        transport.shutdown();
        return this;
    }

    @Override
    public void awaitTermination() throws InterruptedException {
        transport.awaitTermination();
    }
}
