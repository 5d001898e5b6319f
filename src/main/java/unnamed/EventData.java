package unnamed;

/** The transition an EventSink is told about; the listeners read nothing from it. */
public class EventData {
}
