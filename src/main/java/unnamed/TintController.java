package unnamed;

import java.util.ArrayList;

/** The parent's background colour as last read, and the listeners told when it changes. */
public class TintController {
    public final ArrayList listeners = new ArrayList();
    public int backgroundColor;
}
