package unnamed;

import java.util.ArrayList;

/** Collects the nodes met while walking a tree, each once. */
public class NodeCollector {
    public final ArrayList nodes = new ArrayList();
}
