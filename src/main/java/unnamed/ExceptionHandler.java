/*
 * Context element whose handler receives an element context and a throwable, and may throw
 * reflective access or invocation exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler extends ContextElement {
    void handleException(ElementContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
