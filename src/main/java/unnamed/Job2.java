package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The job every Job here is. Its state is Incomplete (no handler yet), a single CompletionHandler,
 * a NodeList of handlers, a NodeWrapper (not started), a Finishing (being cancelled), or, once the
 * job has ended, its result: a CompletedExceptionally after a failure or cancellation, else the
 * value. CoreHelpers.invokeOnCompletion adds handlers; start cancels the job and complete ends it,
 * each running the handlers concerned. A state holding a list is left only under the list's lock,
 * the lock tryPromote adds under.
 */
public class Job2 implements Job {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(Job2.class, Object.class, "_state");

    private volatile Object _state = Incomplete.ACTIVE;

    public Object getState() {
        return _state;
    }

    private static boolean isIncomplete(Object state) {
        return state instanceof Incomplete || state instanceof Node;
    }

    /**
     * True while started and neither cancelled nor ended.
     */
    @Override
    public boolean isActive() {
        Object state = _state;
        if (state instanceof Incomplete) {
            return ((Incomplete) state).isActive;
        }
        return state instanceof CompletionHandler || state instanceof NodeList;
    }

    /**
     * The message of the exception a job is cancelled with by default.
     */
    public String getRoot() {
        return "Job was cancelled";
    }

    /**
     * Whether a cancelled job ends at once; a coroutine instead ends when its body returns.
     */
    protected boolean completesOnCancel() {
        return true;
    }

    /**
     * Cancels the job with cause: it moves to a Finishing state and its CancelHandlers run. A job
     * that is already being cancelled or has ended is left alone.
     */
    public void start(Throwable cause) {
        while (true) {
            Object state = _state;
            if (!isIncomplete(state) || state instanceof Finishing) {
                return;
            }
            NodeList list = state instanceof Node ? ((Node) state).getList() : null;
            boolean swapped;
            if (list == null) {
                list = new NodeList();
                if (state instanceof CompletionHandler) {
                    list.add((CompletionHandler) state);
                }
                swapped = STATE_UPDATER.compareAndSet(this, state, new Finishing(list, cause));
            } else {
                synchronized (list) {
                    swapped = STATE_UPDATER.compareAndSet(this, state, new Finishing(list, cause));
                }
            }
            if (!swapped) {
                continue;
            }
            for (CompletionHandler handler : list) {
                if (handler instanceof CancelHandler) {
                    handler.invoke(cause);
                }
            }
            if (completesOnCancel()) {
                complete(null);
            }
            return;
        }
    }

    /**
     * Ends the job with result and runs every handler with the cause (null after a normal end). A
     * job being cancelled ends with its cancellation cause unless result is itself a
     * CompletedExceptionally. False if the job had already ended.
     */
    public boolean complete(Object result) {
        while (true) {
            Object state = _state;
            if (!isIncomplete(state)) {
                return false;
            }
            Object finalState = result;
            if (state instanceof Finishing) {
                Finishing finishing = (Finishing) state;
                finishing.seal();
                if (!(result instanceof CompletedExceptionally)) {
                    finalState = new CompletedExceptionally(finishing.rootCause(), false);
                }
            }
            NodeList list = state instanceof Node ? ((Node) state).getList() : null;
            boolean swapped;
            if (list == null) {
                swapped = STATE_UPDATER.compareAndSet(this, state, finalState);
            } else {
                synchronized (list) {
                    swapped = STATE_UPDATER.compareAndSet(this, state, finalState);
                }
            }
            if (!swapped) {
                continue;
            }
            Throwable cause = finalState instanceof CompletedExceptionally ? ((CompletedExceptionally) finalState).cause : null;
            if (state instanceof CompletionHandler) {
                ((CompletionHandler) state).invoke(cause);
            } else if (list != null) {
                for (CompletionHandler handler : list) {
                    handler.invoke(cause);
                }
            }
            return true;
        }
    }

    /**
     * Takes node, the job's only handler, out of the state slot into a new list that replaces it,
     * so further handlers can join it. Does nothing if the state has changed meanwhile.
     */
    public void removeNode(CompletionHandler node) {
        NodeList list = new NodeList();
        list.add(node);
        STATE_UPDATER.compareAndSet(this, node, list);
    }

    /**
     * Adds node to list, the list of state expect, if the job is still in that state.
     */
    public boolean tryPromote(Node expect, NodeList list, CompletionHandler node) {
        synchronized (list) {
            if (_state != expect) {
                return false;
            }
            list.add(node);
            return true;
        }
    }

    /**
     * Takes handler off the job, so it no longer runs.
     */
    public void removeHandler(CompletionHandler handler) {
        while (true) {
            Object state = _state;
            if (state != handler) {
                NodeList list = state instanceof Node ? ((Node) state).getList() : null;
                if (list != null) {
                    list.remove(handler);
                }
                return;
            }
            if (STATE_UPDATER.compareAndSet(this, state, Incomplete.ACTIVE)) {
                return;
            }
        }
    }

    /**
     * Why the job is being cancelled or has ended, as a CancellationException. Throws
     * IllegalStateException while the job is neither cancelled nor ended.
     */
    public CancellationException getCancellationException() {
        Object state = _state;
        Throwable cause;
        if (state instanceof Finishing) {
            cause = ((Finishing) state).rootCause();
        } else if (state instanceof CompletedExceptionally) {
            cause = ((CompletedExceptionally) state).cause;
        } else if (isIncomplete(state)) {
            throw new IllegalStateException("Job is still new or active: " + this);
        } else {
            return new StartOperation(getClass().getSimpleName() + " has completed normally", null, this);
        }
        return cause instanceof CancellationException ? (CancellationException) cause : new StartOperation(getRoot(), cause, this);
    }
}
