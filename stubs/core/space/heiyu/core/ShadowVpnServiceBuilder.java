/*
 * Stand-in for the system side of android.net.VpnService.Builder, as a Robolectric shadow
 * registered in src/test/resources/robolectric.properties. On a JVM the builder's String overloads
 * fail (libcore's InetAddress.parseNumericAddress is missing) and establish() gets no tunnel from
 * the system's VPN manager; the core's tunnel (VpnTunnelHelper.createTunFd) needs both.
 */
package space.heiyu.core;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.google.common.net.InetAddresses;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * addAddress, addRoute and addDnsServer take numeric addresses, as Android does, hand them to the
 * builder's InetAddress overloads and note them ("address/prefix"); setMtu notes the MTU. establish()
 * gives a real descriptor, of a new empty file, as the system gives the tunnel's; the builder that
 * established last is kept in established.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    /** The builder whose establish() ran last, null before any. */
    public static volatile ShadowVpnServiceBuilder established;

    public final List<String> addresses = new ArrayList<>();
    public final List<String> routes = new ArrayList<>();
    public final List<String> dnsServers = new ArrayList<>();
    public int mtu;

    @RealObject
    VpnService.Builder realBuilder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        realBuilder.addAddress(InetAddresses.forString(address), prefixLength);
        addresses.add(address + "/" + prefixLength);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        realBuilder.addRoute(InetAddresses.forString(address), prefixLength);
        routes.add(address + "/" + prefixLength);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        realBuilder.addDnsServer(InetAddresses.forString(address));
        dnsServers.add(address);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder setMtu(int mtu) {
        reflector(BuilderReflector.class, realBuilder).setMtu(mtu);
        this.mtu = mtu;
        return realBuilder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() {
        try {
            File file = Files.createTempFile("tun", null).toFile();
            ParcelFileDescriptor tun = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
            file.delete();
            established = this;
            return tun;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @ForType(VpnService.Builder.class)
    interface BuilderReflector {
        @Direct
        VpnService.Builder setMtu(int mtu);
    }
}
