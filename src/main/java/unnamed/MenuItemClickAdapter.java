/*
 * A menu item click listener with two modes set by the constructor. Kind 0 calls a reflected
 * Method on a receiver. Kind 1 wraps the item through a MenuItemHost and passes it to a delegate
 * listener. PARAM_TYPES holds the one MenuItem parameter type a reflective handler takes.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickAdapter implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public Object listener;
    public Object target;
    public static final Class[] PARAM_TYPES;

    static {
        Class[] types = new Class[1];
        types[0] = MenuItem.class;
        PARAM_TYPES = types;
    }

    /**
     * For reflective mode, target must be set to a Method and listener to its receiver before any
     * click; the constructor leaves both null.
     */
    public MenuItemClickAdapter() {
        this.kind = 0;
    }

    public MenuItemClickAdapter(MenuItemHost host, MenuItem.OnMenuItemClickListener listener) {
        this.kind = 1;
        this.target = host;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch(this.kind) {
            case 0: {
                // reflective handler: target is the method, listener its receiver
                Object receiver = this.listener;
                Method method = (Method) this.target;
                boolean handled = false;
                try {
                    // A boolean-returning handler decides whether the click is consumed; any other
                    // return type counts as handled.
                    if(method.getReturnType() == boolean.class) {
                        handled = (Boolean) method.invoke(receiver, item);
                    }
                    else {
                        method.invoke(receiver, item);
                        handled = true;
                    }
                }
                catch(Exception e) {
                    // If AppLogger.propagate returns, the click is reported as not handled.
                    AppLogger.propagate(e);
                }

                return handled;
            }
            // Every kind other than 0 takes this path.
            default: {
                MenuItem wrapped = ((MenuItemHost) this.target).wrap(item);
                return ((MenuItem.OnMenuItemClickListener) this.listener).onMenuItemClick(wrapped);
            }
        }
    }
}
