/*
 * Describes one RPC method as a set of final values taken from a MethodDescriptorBuilder. The
 * request marshaller turns outgoing requests into streams, and the response marshaller reads
 * responses back from streams.
 */
package unnamed;

import java.io.InputStream;

/**
 * Describes one RPC method: its type, full name ("package.Service/Method") and the marshallers of
 * its request and response. Built with {@link MethodDescriptorBuilder}.
 */
public final class MethodDescriptor {
    public final MethodType type;
    public final String fullMethodName;
    public final boolean idempotent;
    public final Marshaller requestMarshaller;
    public final Marshaller responseMarshaller;
    public final Object schemaDescriptor;

    public MethodDescriptor(MethodDescriptorBuilder builder) {
        // The values are read from the builder once, and no reference to the builder is kept, so
        // changes made to it after build() do not reach this descriptor.
        this.type = builder.methodType;
        this.fullMethodName = builder.fullMethodName;
        this.idempotent = builder.idempotent;
        this.requestMarshaller = builder.requestMarshaller;
        this.responseMarshaller = builder.responseMarshaller;
        this.schemaDescriptor = builder.schemaDescriptor;
    }

    public static MethodDescriptorBuilder newBuilder() {
        return new MethodDescriptorBuilder();
    }

    public static String generateFullMethodName(String serviceName, String methodName) {
        // For example, ("pkg.Svc", "Get") gives "pkg.Svc/Get"; neither part is checked.
        return serviceName + "/" + methodName;
    }

    /** Reads one response message. */
    public Object parse(InputStream stream) {
        return responseMarshaller.parse(stream);
    }

    public InputStream streamRequest(Object request) {
        // The request marshaller turns the request into the stream that is sent.
        return requestMarshaller.stream(request);
    }
}
