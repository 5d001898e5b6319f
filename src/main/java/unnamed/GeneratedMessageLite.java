package unnamed;

import java.lang.reflect.Field;

/**
 * Base of lite generated messages, which keep their default instance in a static DEFAULT_INSTANCE
 * field. No lite message class exists in this app.
 */
public abstract class GeneratedMessageLite {

    /** The default instance of a lite message class, read from its DEFAULT_INSTANCE field. */
    public static <T extends GeneratedMessageLite> T getDefaultInstance(Class<T> clazz) throws ReflectiveOperationException {
        Field field = clazz.getDeclaredField("DEFAULT_INSTANCE");
        field.setAccessible(true);
        return clazz.cast(field.get(null));
    }
}
