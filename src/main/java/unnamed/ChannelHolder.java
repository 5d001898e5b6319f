package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Hears the outcome of each name resolution; returns whether the result could be used. */
public abstract class ChannelHolder {
    public abstract DetailMessage onResult(ResolverResult result);

    /** Returns value; throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * How an HTTP answer matches a request from requestPosition, for log lines: "ok" when a 206
     * Content-Range starts there, "mismatch:<start>" when it starts elsewhere, "missing" for a 206
     * without one, "ignored" for a 200 to a request past 0, else "none".
     */
    public static String checkRange(long requestPosition, String contentRange, int status) {
        if (status == 206) {
            if (contentRange == null) {
                return "missing";
            }
            Matcher matcher = Pattern.compile("bytes\\s+(\\d+)-").matcher(contentRange.trim());
            if (!matcher.lookingAt()) {
                return "mismatch:" + contentRange;
            }
            long start = Long.parseLong(matcher.group(1));
            return start == requestPosition ? "ok" : "mismatch:" + start;
        }
        return status == 200 && requestPosition > 0 ? "ignored" : "none";
    }

    /**
     * Walks node and every node below it into collector: each joins collector.nodes once, and
     * collector joins list once.
     */
    public static void collectNode(TreeNode node, int flags, java.util.ArrayList list, NodeCollector collector) {
        if (!list.contains(collector)) {
            list.add(collector);
        }
        if (!collector.nodes.contains(node)) {
            collector.nodes.add(node);
        }
        if (node instanceof CompositeNode) {
            ((CompositeNode) node).collectChildren(flags, collector, list);
        }
    }
}
