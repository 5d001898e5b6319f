package unnamed;

/** What an operation reports back once applied. */
public enum Outcome {
    COMPLETED
}
