package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/** Finds the providers of a service: those the service loader lists plus the bundled classes. */
public final class LoaderExt {
    /** The providers that accessor accepts (matches), highest priority first. */
    public static List queryAllAssumable(Class service, ClassLoader loader, Iterable<Class<?>> bundled, ItemSelector accessor) {
        ArrayList found = new ArrayList();
        for (Object provider : ServiceLoader.load(service, loader)) {
            if (accessor.matches(provider)) {
                found.add(provider);
            }
        }
        for (Class<?> type : bundled) {
            Object provider;
            try {
                provider = type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new ServiceConfigurationError("Provider " + type.getName() + " could not be instantiated", e);
            }
            if (accessor.matches(provider)) {
                found.add(provider);
            }
        }
        found.sort((a, b) -> Integer.compare(accessor.priority(b), accessor.priority(a)));
        return found;
    }
}
