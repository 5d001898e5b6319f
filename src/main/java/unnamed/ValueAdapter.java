package unnamed;

/**
 * Base of BaseModel. It declares no members.
 */
public abstract class ValueAdapter {
}
