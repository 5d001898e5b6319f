/*
 * Configures SSLSocket instances through OptionalMethod wrappers that the caller supplies, and
 * reads back the protocol the handshake selected. configureTls turns on session tickets and sets
 * the hostname only when a hostname is given. It then sets the encoded protocol list if the
 * socket's class has that setter. getAlpnSelectedProtocol returns null when the getter is missing
 * for the socket's class or yields null.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Socket adapter that configures sockets and reads the negotiated protocol through
 * reflectively resolved methods.
 */
public final class SslSocketAdapter extends SslSocketBase {
    /**
     * Returned unchanged by getIndex.
     */
    public final int index;
    public final OptionalMethod useSessionTicketsSetter;
    public final OptionalMethod hostnameSetter;
    public final OptionalMethod alpnProtocolGetter;
    public final OptionalMethod alpnProtocolsSetter;

    public SslSocketAdapter(final OptionalMethod useSessionTicketsSetter, final OptionalMethod hostnameSetter, final OptionalMethod alpnProtocolGetter, final OptionalMethod alpnProtocolsSetter, final Provider provider, final int index) {
        super(provider);
        this.useSessionTicketsSetter = useSessionTicketsSetter;
        this.hostnameSetter = hostnameSetter;
        this.alpnProtocolGetter = alpnProtocolGetter;
        this.alpnProtocolsSetter = alpnProtocolsSetter;
        this.index = index;
    }

    @Override
    public final void configureTls(final SSLSocket socket, final String hostname, final List list) {
        if (hostname != null) {
            // Both calls go through invokeVoid without a per-class check, while the protocol calls
            // below check findMethod first.
            useSessionTicketsSetter.invokeVoid(socket, new Object[] { Boolean.TRUE });
            hostnameSetter.invokeVoid(socket, new Object[] { hostname });
        }
        final Class<?> type = socket.getClass();
        if (alpnProtocolsSetter.findMethod(type) != null) {
            alpnProtocolsSetter.invoke(socket, new Object[] { encodeProtocols(list) });
        }
    }

    @Override
    public final String getAlpnSelectedProtocol(final SSLSocket socket) {
        final Class<?> type = socket.getClass();
        // The check is made per socket class, so a socket of a class without the method yields
        // null.
        if (alpnProtocolGetter.findMethod(type) != null) {
            byte[] alpnResult = (byte[])alpnProtocolGetter.invoke(socket, new Object[0]);
            if (alpnResult != null) {
                // The negotiated protocol bytes are decoded as UTF-8.
                return new String(alpnResult, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    @Override
    public final int getIndex() {
        return index;
    }
}
