/*
 * Runs one of three operations on a QueueHost, chosen by kind. Kind 0 fires the idle callback and
 * idle hooks only when the queue is empty; kind 1 increments pendingCount and, when the queue has
 * an element, null-checks its head and calls the element hook; any other kind releases the host's
 * closeable if present and then empties the queue.
 */
package unnamed;

public final class QueueTask implements Task2 {
    public final int kind;
    public final QueueHost owner;

    public QueueTask(QueueHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.owner.queue.isEmpty()) {
                    IdleCallback idleCallback = this.owner.idleCallback;
                    idleCallback.onIdle();
                    IdleHooks.afterIdle();
                    return;
                }
                return;
            case 1:
                this.owner.pendingCount++;
                // After the increment, pendingCount is nonzero unless it was -1 before.
                if (!this.owner.queue.isEmpty() && this.owner.pendingCount != 0) {
                    // The isEmpty check guards element(), which throws NoSuchElementException on
                    // an empty queue.
                    this.owner.queue.element().getClass();
                    QueueHooks.onElement();
                }
                return;
            default:
                Buffer3 mzBuffer = this.owner.closeable;
                if (mzBuffer != null) {
                    // A null closeable is skipped; the queue is cleared either way.
                    mzBuffer.release();
                }
                this.owner.queue.clear();
                return;
        }
    }
}
