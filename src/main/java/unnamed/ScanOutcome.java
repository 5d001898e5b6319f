/*
 * Outcomes of a scan: recovered, end or boundary of input, canceled, interrupted, I/O error, or no
 * progress.
 */
package unnamed;

public enum ScanOutcome {
    recovered,
    end_of_input,
    input_boundary,
    canceled,
    interrupted,
    io_error,
    no_progress;

    ScanOutcome() {
    }
}
