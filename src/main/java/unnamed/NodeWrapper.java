package unnamed;

/**
 * State of a job that has completion handlers but has not been started yet.
 */
public final class NodeWrapper implements Node {
    public final NodeList list;

    public NodeWrapper(NodeList list) {
        this.list = list;
    }

    @Override
    public NodeList getList() {
        return list;
    }
}
