package unnamed;

/**
 * Makes a new, empty instance each time it is asked (Gson's ObjectConstructor).
 */
public interface Function2 {
    Object construct();
}
