/*
 * Stand-in for the Go core's admin gRPC service, space.heiyu.hportal.shell.ShellCore, which the app
 * reaches at PortalCore.getAdminGRPCAddress() with the credential from getAdminGRPCCred() (sent by
 * AuthInterceptor as "authorization: Bearer <credential>"). The real core can't be had here.
 *
 * It serves the four methods the app's ShellCoreGrpc knows on a loopback port, through io.grpc with
 * byte-array marshallers; the payloads are read and written as Shellapi's messages. The configured
 * boxes live in memory: QueryBoxList returns them, DelBoxConfig removes one, TVLogin adds one (the
 * box the TV logs in to: its login and cookie go to the app, and the core, logged in, makes its
 * calls, as on the core's start) and UploadDebugInfo keeps the uploaded request and answers with a
 * new log number. A call without the right credential fails with UNAUTHENTICATED, as on the core.
 */
package space.heiyu.core;

import com.lorrevex.app.hportal.grpc.Shellapi;

import hentry.HCoreImpl;

import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ShellCoreServer implements Closeable {
    public static final String SERVICE = "space.heiyu.hportal.shell.ShellCore";
    static final Metadata.Key<String> AUTHORIZATION = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
    static final MethodDescriptor.Marshaller<byte[]> BYTES = new MethodDescriptor.Marshaller<byte[]>() {
        @Override
        public InputStream stream(byte[] value) {
            return new ByteArrayInputStream(value);
        }

        @Override
        public byte[] parse(InputStream stream) {
            try {
                return stream.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    };

    final String credential;
    final Server server;
    /** The configured boxes, in the order they were added. */
    public final List<Shellapi.BoxInfo> boxes = new ArrayList<>();
    /** Every UploadDebugInfo request received. */
    public final List<Shellapi.UploadDebugInfoRequest> uploads = new ArrayList<>();
    int nextLogNumber = 1001;
    int nextBox = 1;
    /** The app's side of the core, told of each login (set by ShadowHentry.start). */
    HCoreImpl app;

    /** Starts serving on a free loopback port; calls must carry credential. */
    public ShellCoreServer(String credential) throws IOException {
        this.credential = credential;
        ServerServiceDefinition service = ServerServiceDefinition.builder(SERVICE)
                .addMethod(method("QueryBoxList"), ServerCalls.asyncUnaryCall((byte[] request, StreamObserver<byte[]> reply) ->
                        answer(reply, queryBoxList())))
                .addMethod(method("DelBoxConfig"), ServerCalls.asyncUnaryCall((byte[] request, StreamObserver<byte[]> reply) ->
                        delBoxConfig(request, reply)))
                .addMethod(method("TVLogin"), ServerCalls.asyncUnaryCall((byte[] request, StreamObserver<byte[]> reply) ->
                        answer(reply, tvLogin())))
                .addMethod(method("UploadDebugInfo"), ServerCalls.asyncUnaryCall((byte[] request, StreamObserver<byte[]> reply) ->
                        answer(reply, uploadDebugInfo(request))))
                .build();
        server = NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
                .addService(ServerInterceptors.intercept(service, new CredentialCheck()))
                .build()
                .start();
    }

    /** host:port as getAdminGRPCAddress() gives it. */
    public String address() {
        return InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort();
    }

    /** Configures a box at <id>.box.example, as a login on the core would. */
    public synchronized Shellapi.BoxInfo addBox(String id, String name, boolean isDefault) {
        return addBox(id, name, id + ".box.example", isDefault);
    }

    /**
     * Configures a box at domain that the TV is logged in to as its admin and that is online
     * (READY, on the LAN), as a login on the core would.
     */
    public synchronized Shellapi.BoxInfo addBox(String id, String name, String domain, boolean isDefault) {
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        writeField(fields, 1, id.getBytes(StandardCharsets.UTF_8));
        writeField(fields, 2, name.getBytes(StandardCharsets.UTF_8));
        writeField(fields, 3, ("https://" + domain).getBytes(StandardCharsets.UTF_8));
        writeField(fields, 4, domain.getBytes(StandardCharsets.UTF_8));
        writeTag(fields, 6, 0);
        writeVarint(fields, Shellapi.BoxStatus.READY.getNumber());
        writeField(fields, 9, "admin".getBytes(StandardCharsets.UTF_8));
        writeTag(fields, 10, 0);
        fields.write(1);
        if (isDefault) {
            writeTag(fields, 11, 0);
            fields.write(1);
        }
        writeTag(fields, 12, 0);
        writeVarint(fields, Shellapi.LowNetworkConnType.DIRECT_LAN.getNumber());
        writeTag(fields, 14, 0);
        fields.write(1);
        Shellapi.BoxInfo box = (Shellapi.BoxInfo) parse(Shellapi.BoxInfo.getDefaultInstance().getParserForType(), fields);
        boxes.add(box);
        return box;
    }

    synchronized byte[] queryBoxList() {
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        for (Shellapi.BoxInfo box : boxes) {
            writeField(fields, 1, box.toByteArray());
        }
        return parse(Shellapi.BoxList.getDefaultInstance().getParserForType(), fields).toByteArray();
    }

    synchronized void delBoxConfig(byte[] request, StreamObserver<byte[]> reply) {
        String id = ((Shellapi.BoxID) parse(Shellapi.BoxID.getDefaultInstance().getParserForType(), request)).getId();
        if (!boxes.removeIf(box -> box.getBoxId().equals(id))) {
            reply.onError(Status.NOT_FOUND.withDescription("no box " + id).asRuntimeException());
            return;
        }
        answer(reply, new byte[0]);
    }

    /**
     * Logs the TV in to a new box, the default one when it is the first, and hands the app the
     * box's login and session cookie; the core, logged in, then makes its calls (ShadowHentry.loggedIn).
     */
    byte[] tvLogin() {
        int number;
        synchronized (this) {
            number = nextBox++;
            addBox("box-" + number, "Box " + number, boxes.isEmpty());
        }
        String url = "https://box-" + number + ".box.example";
        app.boxLoginCallback("box-" + number, url, "{\"client-basic-auth\":\"" + ShadowHentry.authToken + "\"}");
        app.setWebviewCookie(url, "lzc_session=" + ShadowHentry.authToken);
        ShadowHentry.loggedIn("box-" + number);
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        writeField(fields, 1, ("box-" + number + ".box.example").getBytes(StandardCharsets.UTF_8));
        writeField(fields, 2, ("token-" + number).getBytes(StandardCharsets.UTF_8));
        return parse(Shellapi.TVLoginInfo.getDefaultInstance().getParserForType(), fields).toByteArray();
    }

    synchronized byte[] uploadDebugInfo(byte[] request) {
        uploads.add((Shellapi.UploadDebugInfoRequest) parse(Shellapi.UploadDebugInfoRequest.getDefaultInstance().getParserForType(), request));
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        writeField(fields, 1, String.valueOf(nextLogNumber++).getBytes(StandardCharsets.UTF_8));
        return parse(Shellapi.UploadDebugInfoResponse.getDefaultInstance().getParserForType(), fields).toByteArray();
    }

    @Override
    public void close() {
        server.shutdownNow();
        try {
            server.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static MethodDescriptor<byte[], byte[]> method(String name) {
        return MethodDescriptor.<byte[], byte[]>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE, name))
                .setRequestMarshaller(BYTES)
                .setResponseMarshaller(BYTES)
                .build();
    }

    static void answer(StreamObserver<byte[]> reply, byte[] payload) {
        reply.onNext(payload);
        reply.onCompleted();
    }

    static unnamed.MessageLite parse(unnamed.Parser parser, ByteArrayOutputStream fields) {
        return parse(parser, fields.toByteArray());
    }

    static unnamed.MessageLite parse(unnamed.Parser parser, byte[] bytes) {
        try {
            return (unnamed.MessageLite) parser.parseFrom(bytes);
        } catch (unnamed.InvalidProtocolBufferException e) {
            throw Status.INVALID_ARGUMENT.withDescription("bad message").withCause(e).asRuntimeException();
        }
    }

    /** A length-delimited field in protobuf wire form. */
    static void writeField(ByteArrayOutputStream out, int number, byte[] value) {
        writeTag(out, number, 2);
        writeVarint(out, value.length);
        out.write(value, 0, value.length);
    }

    static void writeTag(ByteArrayOutputStream out, int number, int wireType) {
        writeVarint(out, number << 3 | wireType);
    }

    static void writeVarint(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7f) != 0) {
            out.write(value & 0x7f | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    /** Turns away calls that don't carry the credential. */
    final class CredentialCheck implements ServerInterceptor {
        @Override
        public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
            if (!("Bearer " + credential).equals(headers.get(AUTHORIZATION))) {
                call.close(Status.UNAUTHENTICATED.withDescription("invalid admin credential"), new Metadata());
                return new ServerCall.Listener<Q>() {
                };
            }
            return next.startCall(call, headers);
        }
    }
}
