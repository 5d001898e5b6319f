/*
 * Config keys for a target's name and class, typed String and Class.
 */
package unnamed;

public interface TargetKeys {
    ConfigKey NAME_KEY = new ConfigKey(String.class, "camerax.core.target.name");
    ConfigKey CLASS_KEY = new ConfigKey(Class.class, "camerax.core.target.class");
}
