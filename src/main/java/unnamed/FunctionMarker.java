package unnamed;

/**
 * Marker shared by every function type (Task, Transform, BinaryFunction, function references).
 */
public interface FunctionMarker {
}
