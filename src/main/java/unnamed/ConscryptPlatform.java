/*
 * Offers TLS features through Conscrypt when its classes load, it reports itself available and the
 * version check passes, all settled once in the static initializer. Protocol calls act only on
 * sockets Conscrypt reports as its own and leave other sockets untouched.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConscryptPlatform implements TlsPlatform {
    public static final boolean available;
    public static final ConscryptPlatformFactory factory;

    static {
        // Stays false if any check fails, so isSupported reports support only when the library is
        // present.
        boolean z = false;
        factory = new ConscryptPlatformFactory();
        try {
            // Loading with initialize set to false only probes for the class; a missing library
            // raises one of the caught errors instead of breaking class setup.
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptChecker.class.getClassLoader());
            if (org.conscrypt.Conscrypt.isAvailable() && ConscryptChecker.isVersionSupported()) {
                z = true;
            }
        } catch (NoClassDefFoundError | ClassNotFoundException unused) {
        }
        available = z;
    }

    @Override // unnamed.TlsPlatform
    public final String getSelectedProtocol(SSLSocket socket) {
        // For any other socket the result is null.
        if (isConscrypt(socket)) {
            return org.conscrypt.Conscrypt.getApplicationProtocol(socket);
        }
        return null;
    }

    @Override // unnamed.TlsPlatform
    public final boolean isSupported() {
        return available;
    }

    @Override // unnamed.TlsPlatform
    public final void configureProtocols(SSLSocket socket, String hostname, List protocols) {
        // Throws NullPointerException for a null list, even when the socket is not Conscrypt's.
        protocols.getClass();
        if (isConscrypt(socket)) {
            org.conscrypt.Conscrypt.setUseSessionTickets(socket, true);
            Unit2 unit = Unit2.INSTANCE;
            org.conscrypt.Conscrypt.setApplicationProtocols(socket, (String[]) DefaultHelper.toProtocolNames(protocols).toArray(new String[0]));
        }
    }

    @Override // unnamed.TlsPlatform
    public final boolean isConscrypt(SSLSocket socket) {
        return org.conscrypt.Conscrypt.isConscrypt(socket);
    }
}
