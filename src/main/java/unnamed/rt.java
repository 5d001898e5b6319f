package unnamed;

/** Takes one value: a configuration, a trim level or a mode change. */
public interface rt {
    void accept(Object obj);
}
