package unnamed;

/** Takes the output a shared service held back for its owners. */
public interface OutputDispatcher {
    void dispatch(OutputItem output);
}
