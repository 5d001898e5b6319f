package unnamed;

/** Makes a new instance each time, such as a fresh snapshot of a state. */
public interface InstanceFactory {
    Object createSnapshot();
}
