package unnamed;

/** A loaded piece of data or a decoded image held while it is in use. */
public interface DataResource {
    Object get();
}
