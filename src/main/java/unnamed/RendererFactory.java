/*
 * Creates an RpcStream for a method descriptor, headers, call options and an array of event
 * listeners.
 */
package unnamed;

public interface RendererFactory extends SourceInfoProvider {
    RpcStream createRenderer(MethodDescriptor model, Headers2 headers, CallOptions options, CallEventListener[] items);
}
