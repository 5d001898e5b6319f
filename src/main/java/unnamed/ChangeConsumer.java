package unnamed;

/** Takes one value: a configuration, a trim level or a mode change. */
public interface ChangeConsumer {
    void accept(Object obj);
}
