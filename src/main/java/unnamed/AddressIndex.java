package unnamed;

import java.net.SocketAddress;
import java.util.List;

/** A position in a balancer's address list: the address being tried now. */
public final class AddressIndex {
    public final List<SocketAddress> addresses;
    public int index;

    public AddressIndex(List<SocketAddress> addresses) {
        this.addresses = addresses;
    }

    public boolean isValid() {
        return index < addresses.size();
    }

    public SocketAddress current() {
        return addresses.get(index);
    }
}
