/*
 * Marker type that adds no members to ResourceHandle.
 */
package unnamed;

public interface PlayerMarker extends ResourceHandle {
}
