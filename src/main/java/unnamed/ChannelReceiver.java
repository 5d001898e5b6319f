/*
 * Implements the receive side of a segmented channel buffer. receiveImpl claims the next receive
 * index, maps it to a segment and cell, and asks the channel to update that cell, which either
 * hands over an element at once or makes the caller suspend. The receiver also acts as the waiter
 * that the channel stores in a cell, and while a receive is suspended pendingWaiter holds the
 * continuation that onCancellation forwards to. The taken element, or CLOSED, is left in result.
 * The return value is TRUE for an element, FALSE for a closed channel, or whatever the suspended
 * continuation's getResult yields.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelReceiver implements Waiter {
    public final ChannelBuffer channel;
    /** The element taken by the last receive, or a channel state symbol. */
    public Object result;

    /**
     * Continuation of the current receive. It is set before the channel is offered this receiver
     * as waiter and cleared inside receiveImpl once an element or close result resumes it. It
     * stays set while suspended so that onCancellation can reach it.
     */
    public CancellableContinuationImpl pendingWaiter;

    public ChannelReceiver(ChannelBuffer channel) {
        this.channel = channel;
        this.result = ChannelSymbols.EMPTY;
    }

    /**
     * Forwards a cell cancellation to the pending continuation and does nothing when no receive is
     * suspended. receiveImpl calls it right after the channel answers SUSPEND, passing the segment
     * and cell that now hold this receiver.
     */
    @Override
    public final void onCancellation(Segment segment, int index) {
        if (pendingWaiter != null) pendingWaiter.onCancellation(segment, index);
    }

    /**
     * Returns TRUE with the element in result, or FALSE with CLOSED in result, or the outcome of
     * cont.getResult() after suspending. A closed channel's receive exception is thrown instead of
     * returning FALSE, and checked throwables escape unchecked through sneakyThrow.
     */
    public Object receiveImpl(Continuation continuation) {
        try {
            ChannelBuffer channel = this.channel;
            // The walk starts at the channel's current receive segment and moves to later segments
            // as the claimed indices require.
            Segment segment = (Segment) ChannelBuffer.receiveSegmentUpdater.get(channel);
            while (true) {
                // Closure is checked before each index is claimed, so a receive that already sees
                // the channel closed claims no slot.
                if (channel.isClosed(ChannelBuffer.receiveCountUpdater.get(channel), true)) {
                    result = ChannelSymbols.CLOSED;
                    Throwable receiveException = channel.getReceiveException();
                    if (receiveException != null) throw receiveException;
                    return Boolean.FALSE;
                }
                // Claims a unique receive index atomically. For example, index k*SEGMENT_SIZE + 3
                // lands in cell 3 of segment k.
                long index = ChannelBuffer.receiveIndexUpdater.getAndIncrement(channel);
                long segmentId = index / ChannelSymbols.SEGMENT_SIZE;
                int cell = (int) (index % ChannelSymbols.SEGMENT_SIZE);
                Segment current;
                if (segment.id != segmentId) {
                    // A null segment abandons this index, and the loop claims the next one.
                    current = channel.findSegmentReceive(segmentId, segment);
                    if (current == null) {
                        continue;
                    }
                } else {
                    current = segment;
                }
                // This first attempt passes no waiter. The channel can hand over an element,
                // report FAILED, or answer SUSPEND_NO_WAITER when the caller would have to wait.
                Object o = channel.updateCellReceive(current, cell, index, null);
                if (o != ChannelSymbols.SUSPEND) {
                    if (o == ChannelSymbols.FAILED) {
                        // On FAILED, the segment is released only when index is below the senders
                        // counter. Either way the loop retries from this segment with a fresh
                        // index.
                        if (index < channel.getSendersCounter()) {
                            current.release();
                        }
                        segment = current;
                        continue;
                    }
                    if (o == ChannelSymbols.SUSPEND_NO_WAITER) {
                        // No element yet: suspend on a (possibly reused) cancellable waiter
                        Continuation intercepted = CoroutineIntrinsics.intercepted(continuation);
                        CancellableContinuationImpl cont;
                        if (intercepted instanceof ReusableContinuation) {
                            ReusableContinuation dispatched = (ReusableContinuation) intercepted;
                            Symbol claimed = DispatchedSymbols.REUSABLE_CLAIMED;
                            AtomicReferenceFieldUpdater updater = ReusableContinuation.reusableUpdater;
                            // Claims the reusable slot. A null slot is marked claimed and a fresh
                            // waiter is created. A cached waiter is taken by compare-and-set. A
                            // slot that is already claimed or holds a Throwable is re-read until
                            // it changes, and any other state is reported as illegal.
                            while (true) {
                                Object state = updater.get(dispatched);
                                claim: {
                                    if (state != null) {
                                        if (state instanceof CancellableContinuationImpl) {
                                            do {
                                                if (updater.compareAndSet(dispatched, state, claimed)) {
                                                    cont = (CancellableContinuationImpl) state;
                                                    break claim;
                                                }
                                            } while (updater.get(dispatched) == state);
                                            continue;
                                        }
                                        if (state != claimed && !(state instanceof Throwable)) {
                                            TaskDispatcher.failIllegalState("Inconsistent state " + state);
                                            return null;
                                        }
                                        continue;
                                    }
                                    updater.set(dispatched, claimed);
                                    cont = null;
                                }
                                if (cont != null) {
                                    AtomicReferenceFieldUpdater stateUpdater = CancellableContinuationImpl.stateUpdater;
                                    Object contState = stateUpdater.get(cont);
                                    // A cached waiter whose state is completed with a token is
                                    // detached and replaced by a new one. Otherwise its decision
                                    // and state are reset so it can suspend again.
                                    if (contState instanceof CompletedState && ((CompletedState) contState).token != null) {
                                        cont.detach();
                                        cont = null;
                                    } else {
                                        CancellableContinuationImpl.decisionUpdater.set(cont, 536870911);
                                        stateUpdater.set(cont, ActiveMarker.INSTANCE);
                                    }
                                    if (cont != null) {
                                        break;
                                    }
                                }
                                // Reached when the slot was empty or the cached waiter was
                                // unusable. Mode 2 is used here, against 1 for non-reusable
                                // continuations.
                                cont = new CancellableContinuationImpl(intercepted, 2);
                                break;
                            }
                        } else {
                            cont = new CancellableContinuationImpl(intercepted, 1);
                        }
                        waiting: {
                            try {
                                // Set before the second updateCellReceive, which passes this
                                // receiver as waiter; onCancellation and the resume paths below
                                // read it.
                                pendingWaiter = cont;
                                Object updateCellReceive = channel.updateCellReceive(current, cell, index, this);
                                if (updateCellReceive == ChannelSymbols.SUSPEND) {
                                    // The cell now holds this receiver, so the cancellation is
                                    // tied to that segment and cell, and the caller then suspends
                                    // through getResult.
                                    onCancellation(current, cell);
                                } else {
                                    Boolean hasElement;
                                    if (updateCellReceive == ChannelSymbols.FAILED) {
                                        if (index < channel.getSendersCounter()) {
                                            current.release();
                                        }
                                        // After FAILED, the claim loop is repeated with the waiter
                                        // already in place, so the same continuation is either
                                        // resumed here or left suspended on a new cell.
                                        Segment segment2 = (Segment) ChannelBuffer.receiveSegmentUpdater.get(channel);
                                        while (true) {
                                            // If the channel closes during the retries, the waiter
                                            // is resumed directly with FALSE, or with a failure
                                            // carrying the receive exception. The labelled break
                                            // skips the shared resumeImpl below.
                                            if (channel.isClosed(ChannelBuffer.receiveCountUpdater.get(channel), true)) {
                                                CancellableContinuationImpl waiter = pendingWaiter;
                                                pendingWaiter = null;
                                                result = ChannelSymbols.CLOSED;
                                                Throwable th2 = channel.getReceiveException();
                                                if (th2 == null) {
                                                    waiter.resumeWith(Boolean.FALSE);
                                                    break waiting;
                                                }
                                                waiter.resumeWith(new ResultFailure(th2));
                                                break waiting;
                                            }
                                            long index2 = ChannelBuffer.receiveIndexUpdater.getAndIncrement(channel);
                                            long segmentId2 = index2 / ChannelSymbols.SEGMENT_SIZE;
                                            int cell2 = (int) (index2 % ChannelSymbols.SEGMENT_SIZE);
                                            Segment segment3;
                                            if (segment2.id != segmentId2) {
                                                segment3 = channel.findSegmentReceive(segmentId2, segment2);
                                                if (segment3 == null) {
                                                    continue;
                                                }
                                            } else {
                                                segment3 = segment2;
                                            }
                                            Object updateCellReceive2 = channel.updateCellReceive(segment3, cell2, index2, this);
                                            if (updateCellReceive2 == ChannelSymbols.SUSPEND) {
                                                onCancellation(segment3, cell2);
                                                break waiting;
                                            }
                                            if (updateCellReceive2 == ChannelSymbols.FAILED) {
                                                if (index2 < channel.getSendersCounter()) {
                                                    segment3.release();
                                                }
                                                segment2 = segment3;
                                                continue;
                                            }
                                            // A waiter is passed here, so a SUSPEND_NO_WAITER
                                            // answer is treated as an error.
                                            if (updateCellReceive2 == ChannelSymbols.SUSPEND_NO_WAITER) {
                                                throw new IllegalStateException("unexpected");
                                            }
                                            // An element was taken: the segment is released, the
                                            // element is stored, and pendingWaiter is cleared
                                            // before resuming with TRUE.
                                            segment3.release();
                                            result = updateCellReceive2;
                                            pendingWaiter = null;
                                            hasElement = Boolean.TRUE;
                                            break;
                                        }
                                    } else {
                                        current.release();
                                        result = updateCellReceive;
                                        pendingWaiter = null;
                                        hasElement = Boolean.TRUE;
                                    }
                                    // Both element paths meet here, and the waiter is resumed with
                                    // TRUE in its own mode.
                                    cont.resumeImpl(hasElement, cont.mode, null);
                                }
                            } catch (Throwable th3) {
                                // Any throwable while the waiter is being set up or offered
                                // cancels that waiter before it is rethrown.
                                cont.cancel();
                                throw th3;
                            }
                        }
                        return cont.getResult();
                    }
                    // Fast path: the element was handed over without suspending.
                    current.release();
                    result = o;
                    return Boolean.TRUE;
                }
                // A SUSPEND answer to a request without a waiter is not expected here and is
                // reported as an illegal state.
                TaskDispatcher.failIllegalState("unreachable");
                return null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
