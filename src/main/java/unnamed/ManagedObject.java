package unnamed;

/** An object whose own monitor guards its state; LockHolder(ManagedObject) locks on the object itself. */
public interface ManagedObject {
}
