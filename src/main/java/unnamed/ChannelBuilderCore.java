package unnamed;

import java.util.ArrayList;

/**
 * The settings of a channel to one server: the keep-alive interval in milliseconds (at least
 * minKeepAliveTime; by default none) and the interceptors every call goes through.
 */
public final class ChannelBuilderCore {
    public static final long minKeepAliveTime = 10_000L;

    public final String host;
    public final int port;
    public long keepAliveTime = Long.MAX_VALUE;
    public final ArrayList<CallInterceptor> interceptors = new ArrayList<>();

    public ChannelBuilderCore(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public RpcChannel build() {
        return new ChannelHandle(host, port, keepAliveTime, new ArrayList<>(interceptors));
    }
}
