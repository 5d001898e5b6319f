/*
 * A Future under this type name; it adds no members of its own.
 */
package unnamed;

import java.util.concurrent.Future;

public interface PendingResult extends Future {
}
