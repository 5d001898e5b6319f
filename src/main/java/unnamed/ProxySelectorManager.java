/*
 * Wraps the system default ProxySelector once, lazily, and installs the wrapper as the JVM-wide
 * default. Later calls reinstall it if something else has replaced the default since.
 */
package unnamed;

import java.net.ProxySelector;

public final class ProxySelectorManager {
    public static final ProxySelectorManager INSTANCE = new ProxySelectorManager();

    /**
     * Captured at class initialization, so the wrapper wraps whatever default was in place then.
     */
    public static final ProxySelector systemDefault = ProxySelector.getDefault();

    public static volatile ProxySelectorWrapper installed = null;

    public final synchronized ProxySelector getProxySelector() {
        ProxySelectorWrapper proxy = installed;
        if (proxy == null) {
            proxy = new ProxySelectorWrapper(systemDefault);
            installed = proxy;
            MediaUtils.createWithUrl("ProxyManager").log(4, "global proxy selector installed");
        }
        if (ProxySelector.getDefault() != proxy) {
            ProxySelector.setDefault(proxy);
        }
        return proxy;
    }
}
