/*
 * Read-only contract for something that reports a width, a height and a depth.
 */
package unnamed;

public interface Dimensions {
  int getWidth();

  int getHeight();

  int getDepth();
}
