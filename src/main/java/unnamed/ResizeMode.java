/*
 * Two resize modes, FIT and ZOOM, with no extra state.
 */
package unnamed;

public enum ResizeMode {
  FIT,
  ZOOM,
  ;

  private ResizeMode() {
  }
}
