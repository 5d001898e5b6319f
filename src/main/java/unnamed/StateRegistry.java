/*
 * Serves two unrelated roles depending on how it is set up. Built from a StringBuilder, it is an
 * indenting text writer: data holds the indent prefix and output the target text. In that role
 * restored marks the start of a line and pendingSpace a one-time separator. For saved state, data
 * is a Bundle of restored state, restored says restoration has happened, and output is a
 * ProviderList of providers keyed by name. The no-argument constructor leaves every field null or
 * false.
 */
package unnamed;

import android.os.Bundle;

public final class StateRegistry {
    // Holds either the restored state bundle or the indentation buffer, depending on use.
    public Object data;
    /**
     * In writer use, true means the next append2 must write the indent prefix first.
     */
    public boolean restored;
    public Object output;
    public boolean pendingSpace;

    public StateRegistry(StringBuilder sb, boolean pendingSpace) {
        // The indent prefix starts empty; outdent removes two characters per level.
        this.data = new StringBuilder();
        this.restored = false;
        this.output = sb;
        this.pendingSpace = pendingSpace;
    }

    public Bundle consumeRestoredState(String key) {
        if (!this.restored) {
            TaskDispatcher.failIllegalState("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
            return null;
        }
        // Reading a key removes it, so each restored bundle can be consumed only once. When the
        // last key is gone, data becomes null and all later calls return null.
        Bundle savedState = (Bundle) this.data;
        Bundle state = null;
        if (savedState != null) {
            state = savedState.getBundle(key);
            Bundle savedState2 = (Bundle) this.data;
            if (savedState2 != null) {
                savedState2.remove(key);
            }
            Bundle savedState3 = (Bundle) this.data;
            if (savedState3 == null || savedState3.isEmpty()) {
                this.data = null;
            }
        }
        return state;
    }

    public void newLine() {
        ((StringBuilder) this.output).append("\n");
        // Marks the line start, so the indent is written lazily and only if text follows.
        this.restored = true;
    }

    public void writeSpace()
    {
        // When constructed with pendingSpace true, the first call writes " \t " and later calls
        // write a single space.
        if (pendingSpace)
        {
            ((StringBuilder) output).append(" \t ");
            pendingSpace = false;
        }
        else
        {
            ((StringBuilder) output).append(" ");
        }
    }

    public void outdent()
    {
        int i = ((StringBuilder) data).length();
        // Example: a prefix of length 4 drops to 2; at length 0 the unmatched call is reported
        // instead.
        if (i != 0)
        {
            ((StringBuilder) data).setLength(i - 2);
        } else
        {
            TaskDispatcher.failIllegalArgument(" Outdent() without matching Indent().");
        }
    }

    public void append2(CharSequence s) {
        StringBuilder sb = (StringBuilder) this.output;
        if (this.restored) {
            this.restored = false;
            sb.append((StringBuilder) this.data);
        }
        sb.append((CharSequence) s);
    }

    public void registerProvider(String key, SavedStateProvider provider) {
        ProviderList savedStateRegistry = (ProviderList) this.output;
        SavedStateProvider provider2 = null;
        ProviderEntry entry;

        // Linear search from head, comparing keys with equals.
        for (entry = savedStateRegistry.head; entry != null; entry = entry.next) {
            if (entry.key.equals(key)) {
                break;
            }
        }
        if (entry != null) {
            provider2 = entry.provider;
        } else {
            ProviderEntry savedStateRegistryEntry = new ProviderEntry(key, provider);
            savedStateRegistry.size++;
            ProviderEntry savedStateRegistryEntry2 = savedStateRegistry.tail;
            if (savedStateRegistryEntry2 == null) {
                savedStateRegistry.head = savedStateRegistryEntry;
                savedStateRegistry.tail = savedStateRegistryEntry;
            } else {
                savedStateRegistryEntry2.next = savedStateRegistryEntry;
                savedStateRegistryEntry.prev = savedStateRegistryEntry2;
                savedStateRegistry.tail = savedStateRegistryEntry;
            }
        }
        // A duplicate key leaves the list unchanged and is reported through
        // TaskDispatcher.failIllegalArgument.
        if (provider2 != null) {
            TaskDispatcher.failIllegalArgument("SavedStateProvider with the given key is already registered");
        }
    }

    public StateRegistry() {}
}
