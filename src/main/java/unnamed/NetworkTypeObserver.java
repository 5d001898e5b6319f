package unnamed;

/**
 * Watches the device's network type (DispatchRunnable3 kinds 15 and 16 keep it current): 0 unknown,
 * 1 offline, 2 Wi-Fi, 3 2G, 4 3G, 5 4G, 6 cellular of another kind, 7 Ethernet, 8 other, 9 5G SA,
 * 10 5G NSA.
 */
public final class NetworkTypeObserver {
    public volatile int networkType;

    public int currentState() {
        return this.networkType;
    }

    public void c(int networkType) {
        this.networkType = networkType;
    }
}
