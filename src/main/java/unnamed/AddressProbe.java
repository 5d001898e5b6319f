package unnamed;

import java.io.IOException;
import java.net.InetAddress;

/** Whether a host address still answers (ICMP echo or a TCP echo, as InetAddress tries), within a second. */
public final class AddressProbe {
    public static boolean isReachable(String address) {
        try {
            return InetAddress.getByName(address).isReachable(1000);
        } catch (IOException e) {
            return false;
        }
    }
}
