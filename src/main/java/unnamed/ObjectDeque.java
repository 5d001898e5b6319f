/*
 * An ArrayDeque of Objects whose subclasses must each implement add.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class ObjectDeque extends ArrayDeque<Object> {
    @Override
    public abstract boolean add( Object obj );

}
