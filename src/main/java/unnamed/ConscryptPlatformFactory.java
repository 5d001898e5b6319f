package unnamed;

import javax.net.ssl.SSLSocket;

/** Hands out a ConscryptPlatform for sockets made by an available Conscrypt, else null. */
public final class ConscryptPlatformFactory {

    public TlsPlatform create(SSLSocket socket) {
        return ConscryptPlatform.available && org.conscrypt.Conscrypt.isConscrypt(socket) ? new ConscryptPlatform() : null;
    }
}
