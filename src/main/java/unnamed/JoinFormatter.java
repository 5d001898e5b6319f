package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The element writers handed to joinToString; kind picks what an element becomes. Kind 24 writes
 * a response header entry (name to its list of values) as name=value1,value2.
 */
public final class JoinFormatter implements Transform {
    public final int kind;

    public JoinFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object element) {
        switch (kind) {
            case 24: {
                Map.Entry entry = (Map.Entry) element;
                List values = (List) entry.getValue();
                return entry.getKey() + "=" + CollectionUtils.joinToString(values, ",", null, 62);
            }
            default:
                throw new IllegalStateException("No element writer for kind " + kind);
        }
    }
}
