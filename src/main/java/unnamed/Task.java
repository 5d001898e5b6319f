package unnamed;

/**
 * Function taking no argument and returning an untyped value.
 */
public interface Task extends FunctionMarker {
    Object invoke();
}
