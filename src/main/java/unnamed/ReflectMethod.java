/*
 * Reaches an SSL socket class by reflection so TLS setup can turn on session tickets and SNI,
 * offer ALPN protocols and read back the agreed one, all without compile-time access to that
 * class. forSocket builds the Android adapter once and caches the result, even when the lookup
 * fails, and hands it out only for sockets of that class. configureProtocols belongs before the
 * handshake and getSelectedProtocol after it; both quietly skip sockets that are not instances of
 * sslSocketClass.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * TLS features of an SSL socket class reached by reflection: setUseSessionTickets, setHostname,
 * setAlpnProtocols and getAlpnSelectedProtocol, as Android's own socket class has them. The
 * constructor throws NoSuchMethodException when the class lacks one.
 */
public class ReflectMethod implements TlsPlatform {
    /**
     * The result of the one lookup forSocket performs, kept under the class lock.
     */
    private static ReflectMethod android;
    private static boolean androidLooked;

    public final Class sslSocketClass;
    private final Method setUseSessionTickets;
    private final Method setHostname;
    private final Method getAlpnSelectedProtocol;
    private final Method setAlpnProtocols;

    public ReflectMethod(Class sslSocketClass) throws NoSuchMethodException {
        this.sslSocketClass = sslSocketClass;
        // getDeclaredMethod finds only methods declared on sslSocketClass itself, while the
        // getMethod calls below also find public inherited ones; any missing method makes the
        // constructor throw.
        this.setUseSessionTickets = sslSocketClass.getDeclaredMethod("setUseSessionTickets", boolean.class);
        this.setHostname = sslSocketClass.getMethod("setHostname", String.class);
        this.getAlpnSelectedProtocol = sslSocketClass.getMethod("getAlpnSelectedProtocol");
        this.setAlpnProtocols = sslSocketClass.getMethod("setAlpnProtocols", byte[].class);
    }

    /** The adapter for Android's platform sockets when socket is one of them, else null. */
    public static synchronized ReflectMethod forSocket(SSLSocket socket) {
        // androidLooked is set before the attempt, so a missing class or method is never retried
        // and later calls just return null.
        if (!androidLooked) {
            androidLooked = true;
            try {
                android = new ClassMethodWrapper(Class.forName("com.android.org.conscrypt.OpenSSLSocketImpl"));
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                android = null;
            }
        }
        return android != null && android.isConscrypt(socket) ? android : null;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isConscrypt(SSLSocket socket) {
        return this.sslSocketClass.isInstance(socket);
    }

    @Override
    public void configureProtocols(SSLSocket socket, String hostname, List protocols) {
        if (!isConscrypt(socket)) {
            return;
        }
        try {
            if (hostname != null) {
                // Tickets and hostname are set only when a hostname is given; a null hostname
                // skips both but still offers ALPN.
                this.setUseSessionTickets.invoke(socket, true);
                this.setHostname.invoke(socket, hostname);
            }
            // ALPN wants each name as a length byte followed by its ASCII text.
            SinkBuffer names = new SinkBuffer();
            // For names "h2" and "http/1.1" this writes 2, 'h', '2', 8 and the eight characters,
            // 12 bytes in all; the length byte is the char count, which equals the byte count only
            // for ASCII names.
            for (Object protocol : protocols) {
                String name = ((HttpVersion) protocol).protocolName;
                names.writeByte(name.length());
                names.writeUtf8(name);
            }
            // The cast passes the array as the single argument to invoke, and readByteArray takes
            // every buffered byte.
            this.setAlpnProtocols.invoke(socket, (Object) names.readByteArray(names.size));
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        if (!isConscrypt(socket)) {
            return null;
        }
        try {
            byte[] selected = (byte[]) this.getAlpnSelectedProtocol.invoke(socket);
            // A null array means no protocol was agreed and gives null.
            return selected != null ? new String(selected, StandardCharsets.UTF_8) : null;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            // Some releases throw NullPointerException("ssl == null") after a failed handshake.
            if (e.getCause() instanceof NullPointerException) {
                return null;
            }
            throw new AssertionError(e);
        }
    }
}
