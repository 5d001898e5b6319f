/*
 * Four directions, in ordinal order up, down, left, right.
 */
package unnamed;

public enum Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT;

    Direction() {
    }
}
