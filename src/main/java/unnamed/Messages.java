package unnamed;

/**
 * Builds check-failure messages: each %s of template is replaced by the next argument in order;
 * arguments left over are appended in square brackets, e.g. format("a %s", 1, 2) is "a 1 [2]".
 */
public final class Messages {

    private Messages() {
    }

    public static String format(String template, Object... args) {
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int index = 0;
        while (index < args.length) {
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, start, placeholder).append(args[index++]);
            start = placeholder + 2;
        }
        builder.append(template, start, template.length());
        if (index < args.length) {
            builder.append(" [").append(args[index++]);
            while (index < args.length) {
                builder.append(", ").append(args[index++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
