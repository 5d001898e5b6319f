/*
 * Four outcomes a submission can end in, one constant each.
 */
package unnamed;

public enum SubmitResult {
    PROCESSED,
    REFUSED,
    DROPPED,
    MISCARRIED
}
