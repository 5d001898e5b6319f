/*
 * Four named parsing options; the enum carries no fields or behaviour of its own.
 */
package unnamed;

public enum ParsingPolicy {
    ALLOW_NATIVE,
    IGNORE_UNEXPECTED,
    IGNORE_MANUAL,
    IGNORE_DUPLICATE;

    ParsingPolicy() {
    }
}
