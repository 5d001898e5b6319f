package unnamed;

/**
 * A span of an editable text that is deleted whole, never a character at a time
 * (CoreHelpers.deleteSpanAtCursor).
 */
public interface DeletableSpan {
}
