package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a repeated message field of a builder once the builder hands it over; adds go to its own
 * copy of the list, and each change is told to the owning builder.
 */
public final class RepeatedFieldBuilder {
    public List messages;
    public boolean isMessagesListMutable;
    public BuilderParent parent;
    public boolean isClean;

    public RepeatedFieldBuilder(List messages, boolean isMessagesListMutable, BuilderParent parent, boolean isClean) {
        this.messages = messages;
        this.isMessagesListMutable = isMessagesListMutable;
        this.parent = parent;
        this.isClean = isClean;
    }

    public RepeatedFieldBuilder(List messages, BuilderParent parent, boolean isClean) {
        this(messages, false, parent, isClean);
    }

    private void ensureMutableMessageList() {
        if (!isMessagesListMutable) {
            messages = new ArrayList(messages);
            isMessagesListMutable = true;
        }
    }

    public MessageLite getMessage(int index) {
        return (MessageLite) messages.get(index);
    }

    public RepeatedFieldBuilder addMessage(MessageLite message) {
        if (message == null) {
            throw new NullPointerException();
        }
        ensureMutableMessageList();
        messages.add(message);
        onChanged();
        return this;
    }

    public RepeatedFieldBuilder addAllMessages(List values) {
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
        }
        ensureMutableMessageList();
        messages.addAll(values);
        onChanged();
        return this;
    }

    public void clear() {
        messages = Collections.emptyList();
        isMessagesListMutable = false;
        onChanged();
    }

    /** The built list; later changes to this builder copy it first. */
    public List build() {
        isClean = true;
        if (!isMessagesListMutable) {
            return messages;
        }
        isMessagesListMutable = false;
        messages = Collections.unmodifiableList(messages);
        return messages;
    }

    private void onChanged() {
        if (isClean && parent != null) {
            parent.markDirty();
            isClean = false;
        }
    }
}
