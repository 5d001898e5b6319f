package unnamed;

import java.io.ByteArrayOutputStream;
import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLSocket;

/** How TLS sockets are set up on this platform: ALPN protocols, host name, security provider. */
public abstract class SslSocketBase {
    public final Provider provider;

    public SslSocketBase(Provider provider) {
        this.provider = provider;
    }

    public abstract void configureTls(SSLSocket socket, String hostname, List protocols);

    /** The protocol ALPN agreed on, or null. */
    public abstract String getAlpnSelectedProtocol(SSLSocket socket);

    public abstract int getIndex();

    /** The protocol names in the ALPN wire form: each one prefixed with its length byte. */
    public static byte[] encodeProtocols(List protocols) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object protocol : protocols) {
            byte[] name = String.valueOf(protocol).getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            out.write(name.length);
            out.write(name, 0, name.length);
        }
        return out.toByteArray();
    }
}
