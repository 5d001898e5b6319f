/*
 * Abstract SocketAddress subtype that adds only a fixed serialVersionUID of 0.
 */
package unnamed;

import java.net.SocketAddress;

public abstract class BaseSocketAddress extends SocketAddress {

    private static final long serialVersionUID = 0L;

}
