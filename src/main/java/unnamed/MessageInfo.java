package unnamed;

/**
 * What the runtime knows of a lite message class's layout; no member of it is used here.
 */
public interface MessageInfo {
}
