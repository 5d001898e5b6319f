/*
 * Builds a blocking gRPC stub for the ShellCore service from an address and a token. A scheme is
 * added when the address lacks one, and the result is parsed as a URI. The process-wide channel
 * provider registry is created on first use under a class lock. The channel gets an interceptor
 * built from the token and a keep-alive of at least 30000 or minKeepAliveTime, whichever is
 * larger. shutdown closes the channel and waits for it to terminate.
 */
package unnamed;

import com.lorrevex.app.hportal.grpc.ShellCoreGrpc;

import java.net.URI;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public final class ShellCoreClient {
    public final ChannelHandle channel;
    public final ShellCoreGrpc.ShellCoreBlockingStub stub;

    public ShellCoreClient(String address, String token) {
        String normalized = address.contains("://") ? address : "grpc://" + address;
        URI uri = URI.create(normalized);
        String host = uri.getHost();
        int port = uri.getPort();
        if (host == null || port < 0) {
            Failures.raise("Invalid gRPC address: " + address);
            throw null;
        }
        ChannelProviderRegistry registry;
        // lazily build the shared provider registry from the bundled provider
        synchronized (ChannelProviderRegistry.class) {
            if (ChannelProviderRegistry.instance == null) {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new ChannelProvider[]{new BundledChannelProvider()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                List providers = ProviderLoader.loadAll(ChannelProvider.class, iterator, new ProviderAccessor(3), new ProviderFilter(8));
                ChannelProviderRegistry.instance = new ChannelProviderRegistry();
                for (ChannelProvider provider : (List<ChannelProvider>) providers) {
                    ChannelProviderRegistry.logger.fine("Service loader found " + provider);
                    ChannelProviderRegistry.instance.add(provider);
                }
                ChannelProviderRegistry.instance.refresh();
            }
            registry = ChannelProviderRegistry.instance;
        }
        // Without a usable provider no channel can be built, so construction fails here instead of
        // at the first call.
        if (registry.provider() == null) {
            throw new NoChannelProviderException("No functional channel service provider found. Try adding a dependency on the grpc-okhttp, grpc-netty, or grpc-netty-shaded artifact");
        }
        ChannelBuilder builder = new ChannelBuilder(host, port);
        builder.negotiationType = 2;
        ChannelBuilderCore core = builder.core;
        core.keepAliveTime = Math.max(30000L, ChannelBuilderCore.minKeepAliveTime);
        CallInterceptor[] interceptors = {new AuthInterceptor(token)};
        builder.core.interceptors.addAll(Arrays.asList(interceptors));
        RpcChannel built = builder.core.build();
        channel = (ChannelHandle) built;
        stub = ShellCoreGrpc.newBlockingStub(built);
    }

    public final void shutdown() {
        try {
            channel.shutdown().awaitTermination();
        } catch (InterruptedException exception) {
            // Restoring the interrupt flag lets callers see the interruption, even though the
            // channel may not have finished terminating.
            Thread.currentThread().interrupt();
        }
    }
}
