/*
 * Handshake.get copies a session into plain fields after rejecting one without a real cipher
 * suite. A peer that did not authenticate and a side that sent no certificates both come out as
 * empty lists, never null.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/** What a TLS handshake settled: protocol version, cipher suite and both certificate chains. */
public final class Handshake {
    public final String tlsVersion;
    public final String cipherSuite;
    public final List<Certificate> peerCertificates;
    public final List<Certificate> localCertificates;

    public Handshake(String tlsVersion, String cipherSuite, List<Certificate> peerCertificates, List<Certificate> localCertificates) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
        this.peerCertificates = peerCertificates;
        this.localCertificates = localCertificates;
    }

    /** Reads the handshake of session; a session without a cipher suite is an IOException. */
    public static Handshake get(SSLSession session) throws SSLPeerUnverifiedException {
        String cipherSuite = session.getCipherSuite();
        // SSL_NULL_WITH_NULL_NULL is the suite JSSE reports when none was negotiated, so it is
        // treated like null.
        if (cipherSuite == null || cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
            throw new SSLPeerUnverifiedException("cipherSuite == " + cipherSuite);
        }
        List<Certificate> peer;
        try {
            // getPeerCertificates throws when the peer sent no verified chain, as a client without
            // a certificate does.
            peer = Arrays.asList(session.getPeerCertificates());
        } catch (SSLPeerUnverifiedException e) {
            peer = Collections.emptyList();
        }
        // getLocalCertificates is null when this side sent none.
        Certificate[] local = session.getLocalCertificates();
        return new Handshake(session.getProtocol(), cipherSuite, peer, local != null ? Arrays.asList(local) : Collections.emptyList());
    }
}
