package unnamed;

/** The call a stream tracer is made for; the tracers here don't look at it. */
public final class ProcessingContext {
}
