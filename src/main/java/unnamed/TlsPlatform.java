package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * TLS features a socket class offers beyond the standard API: session tickets, server name and
 * ALPN. isConscrypt tells whether a socket is of the class this platform handles.
 */
public interface TlsPlatform {

    boolean isSupported();

    boolean isConscrypt(SSLSocket socket);

    /** Turns on session tickets and SNI for hostname (when given) and offers protocols by ALPN. */
    void configureProtocols(SSLSocket socket, String hostname, List protocols);

    /** The protocol ALPN settled on, or null. */
    String getSelectedProtocol(SSLSocket socket);
}
