package unnamed;

import space.heiyu.hportal.HeiyuVpnService;

/**
 * The VPN service's logger, made once for the process: VpnTunnelHelper creates instance on its
 * first failure report, from the running service or null when it is not running, and prints
 * through printer, a logger with the service's tag.
 */
public final class VpnLogHolder {
    public static volatile VpnLogHolder instance;

    public final LogEntry printer;

    public VpnLogHolder(HeiyuVpnService service) {
        printer = MediaUtils.createWithUrl("HportalVpnService");
    }
}
