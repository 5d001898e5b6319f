package unnamed;

public interface TargetKeys {
    /**
     * Keys are identified by these string ids; they carry a String value and a Class value
     * respectively.
     */
    TargetKey NAME_KEY = new TargetKey(String.class, "camerax.core.target.name");
    TargetKey CLASS_KEY = new TargetKey(Class.class, "camerax.core.target.class");
}
