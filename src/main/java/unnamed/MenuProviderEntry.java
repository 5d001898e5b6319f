package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** A registered menu provider: it adds its items when the menu is prepared and handles picks of them. */
public final class MenuProviderEntry {
    public final Provider provider;

    public MenuProviderEntry(Provider provider) {
        this.provider = provider;
    }

    /** Contributes items to a menu. */
    public interface Provider {
        void prepare();

        boolean onItemSelected();
    }

    /** The providers of one menu host, in registration order (l). */
    public static final class Host {
        public final CopyOnWriteArrayList<MenuProviderEntry> l = new CopyOnWriteArrayList<>();
    }
}
