/*
 * Client bindings for four unary calls of the ShellCore service: deleting a box config, querying
 * the box list, TV login and uploading debug info. Each static getter builds its method descriptor
 * lazily and caches it. Each call method on the blocking stub takes that descriptor, pairs it with
 * the stub's channel and call options, and blocks in ClientCalls.blockingUnaryCall until the reply
 * arrives. Callers get a stub from newBlockingStub, which hands AbstractStub a factory for this
 * stub type.
 */
package com.lorrevex.app.hportal.grpc;

import unnamed.AbstractStub;
import unnamed.CallOptions;
import unnamed.Channel;
import unnamed.ClientCalls;
import unnamed.GrpcConstants;
import unnamed.MethodDescriptor;
import unnamed.MethodDescriptorBuilder;
import unnamed.MethodType;
import unnamed.ProtoMarshaller;
import unnamed.StubFactory;

public abstract class ShellCoreGrpc {
    /**
     * The four cached descriptors are volatile, so the unlocked first read in each getter sees a
     * fully built descriptor once another thread has published it.
     */
    private static volatile unnamed.MethodDescriptor getDelBoxConfigMethod;
    private static volatile unnamed.MethodDescriptor getQueryBoxListMethod;
    private static volatile unnamed.MethodDescriptor getTVLoginMethod;
    private static volatile unnamed.MethodDescriptor getUploadDebugInfoMethod;

    /**
     * Uses double-checked lazy init: the field is read without the lock, then read again inside
     * synchronized(ShellCoreGrpc.class) so only one thread builds it, and later calls return the
     * cached object without locking. The descriptor is unary and idempotent, with a Shellapi.BoxID
     * request and a response of GrpcConstants.EMPTY's type.
     */
    public static unnamed.MethodDescriptor getDelBoxConfigMethod() {
        MethodDescriptor descriptor = getDelBoxConfigMethod;
        if (descriptor == null) {
            synchronized (ShellCoreGrpc.class) {
                descriptor = getDelBoxConfigMethod;
                if (descriptor == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.methodType = MethodType.UNARY;
                    // The name joins service "space.heiyu.hportal.shell.ShellCore" with
                    // "DelBoxConfig". The same service string appears in all four getters, so
                    // renaming it means changing every one.
                    String serviceName = MethodDescriptor.generateFullMethodName("space.heiyu.hportal.shell.ShellCore", "DelBoxConfig");
                    builder.fullMethodName = serviceName;
                    builder.idempotent = true;
                    Shellapi.BoxID defaultInstance = Shellapi.BoxID.getDefaultInstance();
                    // Each marshaller is given a default instance of the message type it handles
                    // in that direction.
                    builder.requestMarshaller = new ProtoMarshaller(defaultInstance);
                    GrpcConstants defaultResponse = GrpcConstants.EMPTY;
                    builder.responseMarshaller = new ProtoMarshaller(defaultResponse);
                    ShellCoreMethodDescriptorSupplier supplier = new ShellCoreMethodDescriptorSupplier("DelBoxConfig");
                    builder.schemaDescriptor = supplier;
                    descriptor = builder.build();
                    getDelBoxConfigMethod = descriptor;
                }
            }
            return descriptor;
        }
        return descriptor;
    }

    /**
     * Uses the same locking pattern as getDelBoxConfigMethod. Here the request is the
     * GrpcConstants.EMPTY type and the response a Shellapi.BoxList.
     */
    public static unnamed.MethodDescriptor getQueryBoxListMethod() {
        MethodDescriptor descriptor = getQueryBoxListMethod;
        if (descriptor == null) {
            synchronized (ShellCoreGrpc.class) {
                descriptor = getQueryBoxListMethod;
                if (descriptor == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.methodType = MethodType.UNARY;
                    String serviceName = MethodDescriptor.generateFullMethodName("space.heiyu.hportal.shell.ShellCore", "QueryBoxList");
                    builder.fullMethodName = serviceName;
                    builder.idempotent = true;
                    GrpcConstants defaultRequest = GrpcConstants.EMPTY;
                    builder.requestMarshaller = new ProtoMarshaller(defaultRequest);
                    Shellapi.BoxList defaultResponse = Shellapi.BoxList.getDefaultInstance();
                    builder.responseMarshaller = new ProtoMarshaller(defaultResponse);
                    ShellCoreMethodDescriptorSupplier supplier = new ShellCoreMethodDescriptorSupplier("QueryBoxList");
                    builder.schemaDescriptor = supplier;
                    descriptor = builder.build();
                    getQueryBoxListMethod = descriptor;
                }
            }
            return descriptor;
        }
        return descriptor;
    }

    /**
     * TVLogin likewise sends the empty request type and decodes a Shellapi.TVLoginInfo.
     */
    public static unnamed.MethodDescriptor getTVLoginMethod() {
        MethodDescriptor descriptor = getTVLoginMethod;
        if (descriptor == null) {
            synchronized (ShellCoreGrpc.class) {
                descriptor = getTVLoginMethod;
                if (descriptor == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.methodType = MethodType.UNARY;
                    String serviceName = MethodDescriptor.generateFullMethodName("space.heiyu.hportal.shell.ShellCore", "TVLogin");
                    builder.fullMethodName = serviceName;
                    builder.idempotent = true;
                    GrpcConstants defaultRequest = GrpcConstants.EMPTY;
                    builder.requestMarshaller = new ProtoMarshaller(defaultRequest);
                    Shellapi.TVLoginInfo defaultResponse = Shellapi.TVLoginInfo.getDefaultInstance();
                    builder.responseMarshaller = new ProtoMarshaller(defaultResponse);
                    ShellCoreMethodDescriptorSupplier supplier = new ShellCoreMethodDescriptorSupplier("TVLogin");
                    builder.schemaDescriptor = supplier;
                    descriptor = builder.build();
                    getTVLoginMethod = descriptor;
                }
            }
            return descriptor;
        }
        return descriptor;
    }

    /**
     * UploadDebugInfo is the only one of the four calls whose request and response are both
     * Shellapi messages.
     */
    public static unnamed.MethodDescriptor getUploadDebugInfoMethod() {
        MethodDescriptor descriptor = getUploadDebugInfoMethod;
        if (descriptor == null) {
            synchronized (ShellCoreGrpc.class) {
                descriptor = getUploadDebugInfoMethod;
                if (descriptor == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.methodType = MethodType.UNARY;
                    String serviceName = MethodDescriptor.generateFullMethodName("space.heiyu.hportal.shell.ShellCore", "UploadDebugInfo");
                    builder.fullMethodName = serviceName;
                    builder.idempotent = true;
                    Shellapi.UploadDebugInfoRequest defaultRequest = Shellapi.UploadDebugInfoRequest.getDefaultInstance();
                    builder.requestMarshaller = new ProtoMarshaller(defaultRequest);
                    Shellapi.UploadDebugInfoResponse defaultResponse = Shellapi.UploadDebugInfoResponse.getDefaultInstance();
                    builder.responseMarshaller = new ProtoMarshaller(defaultResponse);
                    ShellCoreMethodDescriptorSupplier supplier = new ShellCoreMethodDescriptorSupplier("UploadDebugInfo");
                    builder.schemaDescriptor = supplier;
                    descriptor = builder.build();
                    getUploadDebugInfoMethod = descriptor;
                }
            }
            return descriptor;
        }
        return descriptor;
    }

    /**
     * The anonymous factory calls the public three-argument constructor. AbstractStub.newStub
     * receives the factory and the channel, and its Object result is cast back to
     * ShellCoreBlockingStub.
     */
    public static ShellCoreBlockingStub newBlockingStub(Channel channel) {
        StubFactory factory = new StubFactory() {
            @Override
            public ShellCoreBlockingStub newStub(Channel channel, CallOptions options) {
                ShellCoreBlockingStub stub = new ShellCoreBlockingStub(channel, options, 0);
                return stub;
            }
        };
        Object newStub = AbstractStub.newStub(factory, channel);
        return (ShellCoreBlockingStub) newStub;
    }

    /**
     * An empty base type; ShellCoreMethodDescriptorSupplier is the only subclass in view.
     */
    public static abstract class ShellCoreBaseDescriptorSupplier {
    }

    public static final class ShellCoreBlockingStub extends AbstractStub {
        /**
         * marker is ignored; the constructor gives code outside the class, such as the factory in
         * newBlockingStub, a way to reach the private two-argument one.
         */
        public ShellCoreBlockingStub(Channel channel, CallOptions callOptions, int marker) {
            this(channel, callOptions);
        }

        @Override
        public ShellCoreBlockingStub build(Channel channel, CallOptions callOptions) {
            ShellCoreBlockingStub stub = new ShellCoreBlockingStub(channel, callOptions);
            return stub;
        }

        private ShellCoreBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Blocks the calling thread until the DelBoxConfig reply arrives. The descriptor is built
         * on first use by getDelBoxConfigMethod, and the Object result is cast to the response
         * type.
         */
        public GrpcConstants delBoxConfig(Shellapi.BoxID request) {
            Channel channel = getChannel();
            MethodDescriptor method = ShellCoreGrpc.getDelBoxConfigMethod();
            CallOptions options = getCallOptions();
            Object result = ClientCalls.blockingUnaryCall(channel, method, options, request);
            return (GrpcConstants) result;
        }

        /**
         * Blocks in the same way for QueryBoxList, sending the empty request type and returning
         * the decoded box list.
         */
        public Shellapi.BoxList queryBoxList(GrpcConstants request) {
            Channel channel = getChannel();
            MethodDescriptor method = ShellCoreGrpc.getQueryBoxListMethod();
            CallOptions options = getCallOptions();
            Object result = ClientCalls.blockingUnaryCall(channel, method, options, request);
            return (Shellapi.BoxList) result;
        }

        /**
         * Blocks for TVLogin; the result is cast to Shellapi.TVLoginInfo.
         */
        public Shellapi.TVLoginInfo tVLogin(GrpcConstants request) {
            Channel channel = getChannel();
            MethodDescriptor method = ShellCoreGrpc.getTVLoginMethod();
            CallOptions options = getCallOptions();
            Object result = ClientCalls.blockingUnaryCall(channel, method, options, request);
            return (Shellapi.TVLoginInfo) result;
        }

        /**
         * Blocks for UploadDebugInfo, passing the caller's request and returning the cast
         * response.
         */
        public Shellapi.UploadDebugInfoResponse uploadDebugInfo(Shellapi.UploadDebugInfoRequest request) {
            Channel channel = getChannel();
            MethodDescriptor method = ShellCoreGrpc.getUploadDebugInfoMethod();
            CallOptions options = getCallOptions();
            Object result = ClientCalls.blockingUnaryCall(channel, method, options, request);
            return (Shellapi.UploadDebugInfoResponse) result;
        }
    }

    /**
     * Holds only the method name each getter passes in; nothing in view reads it back.
     */
    public static final class ShellCoreMethodDescriptorSupplier extends ShellCoreBaseDescriptorSupplier {
        private final String methodName;

        public ShellCoreMethodDescriptorSupplier(String methodName) {
            super();
            this.methodName = methodName;
        }
    }
}
