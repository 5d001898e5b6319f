package unnamed;

import java.util.LinkedHashMap;

/**
 * A small keyed store; kind 1 keeps the labels given to a media's embedded tracks by track id,
 * in the order first seen. Kind 0 (search screen) keeps the Cookie header sent with each cast
 * image URL (load).
 */
public final class SearchNavigation {
    public final int kind;
    public final LinkedHashMap map = new LinkedHashMap();

    public SearchNavigation(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0: the Cookie header for an image URL, as the box stored it for the URL's host
     * (HportalBoxManager.findProxyAddress), kept once found; "" for a blank URL or no cookie.
     */
    public String load(String url) {
        if (url == null || StringUtils.isBlank(url)) {
            return "";
        }
        String cookie = (String) map.get(url);
        if (cookie == null) {
            cookie = HportalBoxManager.findProxyAddress(url);
            if (!cookie.isEmpty()) {
                map.put(url, cookie);
            }
        }
        return cookie;
    }
}
