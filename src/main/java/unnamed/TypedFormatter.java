package unnamed;

/** An ObjectFormatter registered in LogSettings.formatters for the objects of one class and its subclasses. */
public interface TypedFormatter extends ObjectFormatter {
}
