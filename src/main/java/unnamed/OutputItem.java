package unnamed;

/** Output held back by a shared service until its last owner is gone. */
public final class OutputItem {
}
