/*
 * Packs several two-argument callbacks into one class, selected by kind, with two captured values
 * given at construction. Kind 0 stores an element into an array at a shared counter, and kind 1
 * turns a key code on a home-screen card into a section or card focus move. Kind 2 forwards two
 * values to a strip handler along with section data, and any other kind fills a byte buffer from
 * an input while throttling progress callbacks. Every throwable raised inside is rethrown
 * unchanged.
 */
package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeRecyclerView;

import java.io.EOFException;

public final class TaskInvoker implements BinaryFunction {
    public final int kind;
    public final Object arg0;
    public final Object arg1;

    /**
     * arg0 and arg1 are cast to different types for each kind inside invoke, so a mismatch
     * surfaces as ClassCastException only when the callback is invoked.
     */
    public TaskInvoker(Object arg0, int kind, Object arg1) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            int i = this.kind;
            // Kinds 0 to 2 return Unit2.INSTANCE, and the default kind returns a Boolean.
            Unit2 unit = Unit2.INSTANCE;
            Object obj3 = this.arg1;
            Object obj4 = this.arg0;
            switch (i) {
                case 0:
                    {
                        // Stores each element in the next free slot of the array
                        ContextElement[] result = (ContextElement[]) obj4;
                        IntHolder destination = (IntHolder) obj3;
                        ContextElement element = (ContextElement) obj2;
                        // The post-increment writes the slot first; for example, a value of 2
                        // stores into result[2] and leaves 3, and the array must have room or
                        // ArrayIndexOutOfBoundsException is thrown.
                        result[destination.value++] = element;
                        return unit;
                    }
                case 1:
                    {
                        ValueSource sectionSource = (ValueSource) obj4;
                        NativeMovieHomeAdapter sourceAdapter = (NativeMovieHomeAdapter) obj3;
                        int cardIndex = (Integer) obj;
                        int keyCode = (Integer) obj2;
                        // obj is the card index and obj2 the key code; a null section from
                        // sectionSource makes the whole call do nothing.
                        Number section = sectionSource.value();
                        if (section != null) {
                            int sectionIndex = section.intValue();
                            NativeMovieHomeActivity activity =
                                    sourceAdapter.activity;
                            NativeMovieHomeAdapter currentAdapter = activity.homeAdapter;
                            // The throw null ensures the branch cannot continue past an unset
                            // homeAdapter, and the same pattern guards each later property read.
                            if (currentAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                                throw null;
                            }
                            SectionItem current =
                                    (SectionItem) CollectionUtils.getOrNull(sectionIndex, currentAdapter.pages);
                            // A section index outside pages gives a size of 0, so the left and
                            // right keys then do nothing.
                            int size = current != null ? current.items.size() : 0;
                            switch (keyCode) {
                                case 19: // D-pad up: nearest section at or above that is not "continue"
                                    {
                                        NativeMovieHomeAdapter searchAdapter = activity.homeAdapter;
                                        if (searchAdapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                                            throw null;
                                        }
                                        // Candidates come from a descending range that starts at
                                        // sectionIndex itself, with step -1 and 0 as the bound;
                                        // missing pages are skipped and the first id that is not
                                        // "continue" wins, so from 3, with 3 and 2 being
                                        // "continue", the target is 1.
                                        int last = RuntimeSupport.progressionLastElement(sectionIndex, 0, -1);
                                        RangeIterator iterator = new RangeIterator(sectionIndex, last, -1);
                                        Object target = null;
                                        while (iterator.hasNext) {
                                            Object candidate = iterator.next();
                                            SectionItem candidateSection = (SectionItem) CollectionUtils.getOrNull(
                                                    ((Number) candidate).intValue(), searchAdapter.pages);
                                            if (candidateSection == null) {
                                                continue;
                                            }
                                            if (!candidateSection.id.equals("continue")) {
                                                target = candidate;
                                                break;
                                            }
                                        }
                                        Integer targetIndex = (Integer) target;
                                        if (targetIndex != null) {
                                            NativeMovieHomeAdapter homeAdapter = activity.homeAdapter;
                                            if (homeAdapter == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                                                throw null;
                                            }
                                            NativeMovieHomeRecyclerView recycler = activity.homeRecycler;
                                            if (recycler == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                                                throw null;
                                            }
                                            homeAdapter.focusSection(recycler, targetIndex);
                                            break;
                                        }
                                        // If no such section exists, the activity scrolls to the
                                        // top and then runs a DeferredAction built with kind 6.
                                        activity.scrollToTopThen(new DeferredAction(activity, 6));
                                        break;
                                    }
                                case 20: // D-pad down: next section, if any
                                    {
                                        // For example, at section 4 with five pages, next is 5 and
                                        // nothing moves, because the down key never wraps.
                                        int next = sectionIndex + 1;
                                        NativeMovieHomeAdapter sizeAdapter = activity.homeAdapter;
                                        if (sizeAdapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                                            throw null;
                                        }
                                        if (next < sizeAdapter.pages.size()) {
                                            NativeMovieHomeAdapter homeAdapter = activity.homeAdapter;
                                            if (homeAdapter == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                                                throw null;
                                            }
                                            NativeMovieHomeRecyclerView recycler = activity.homeRecycler;
                                            if (recycler == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                                                throw null;
                                            }
                                            homeAdapter.focusSection(recycler, next);
                                        }
                                        break;
                                    }
                                case 21: // D-pad left
                                case 22: // D-pad right
                                    {
                                        Integer targetCard = null;
                                        // Moves stay within the section: with size 5, right from 4
                                        // gives 5, which is not below the size, and left from 0
                                        // gives -1, so neither scrolls, and an index outside 0 to
                                        // size - 1 never moves.
                                        if (cardIndex >= 0 && cardIndex < size) {
                                            if (keyCode == 21) {
                                                int previous = cardIndex - 1;
                                                targetCard = previous >= 0 ? previous : null;
                                            } else if (keyCode == 22) {
                                                int following = cardIndex + 1;
                                                targetCard = following < size ? following : null;
                                            }
                                        }
                                        if (targetCard != null) {
                                            int cardTarget = targetCard.intValue();
                                            NativeMovieHomeAdapter homeAdapter = activity.homeAdapter;
                                            if (homeAdapter == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                                                throw null;
                                            }
                                            NativeMovieHomeRecyclerView recycler = activity.homeRecycler;
                                            if (recycler == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                                                throw null;
                                            }
                                            homeAdapter.scrollToItem(recycler, sectionIndex, cardTarget);
                                        }
                                        break;
                                    }
                                // Other key codes are ignored.
                                default:
                                    break;
                            }
                        }
                        return unit;
                    }
                case 2:
                    {
                        // arg0 supplies the section id and the cast adapter, and arg1 the handler;
                        // obj and obj2 are passed on as boxed Integers.
                        SectionHolder owner = (SectionHolder) obj4;
                        StripCardDirectionHandler onKey = (StripCardDirectionHandler) obj3;
                        Integer first = (Integer) obj;
                        Integer second = (Integer) obj2;
                        // Passes the owner's section, first, the owner's cast count and second, in
                        // that order.
                        onKey.invoke(owner.sectionId, first, owner.castAdapter.items.size(), second);
                        return unit;
                    }
                default:
                    {
                        PlayerController playerController = (PlayerController) obj4;
                        PositionInput input = (PositionInput) obj3;
                        final byte[] buffer = (byte[]) obj;
                        final boolean allowEmpty = (Boolean) obj2;
                        // offset counts the bytes stored so far; a read of 0 leaves it unchanged
                        // and the loop tries again, and a zero-length buffer returns true without
                        // reading.
                        int offset = 0;
                        // Fills the buffer completely, reporting progress at most once per second
                        while (offset < buffer.length) {
                            int read = input.read(buffer, offset, buffer.length - offset);
                            if (read == -1) {
                                // End of input is accepted only before any byte is read and only
                                // when allowEmpty is true, in which case it returns false; a
                                // partly filled buffer throws EOFException.
                                if (offset != 0 || !allowEmpty) {
                                    throw new EOFException("Truncated SUP packet");
                                }
                                return false;
                            }
                            if (read > 0) {
                                offset += read;
                                // pending supplies the current time and lastPts holds the time of
                                // the last report, kept on the controller across calls; with last
                                // 5000, now 5600 skips and now 6000 reports, since the gap is not
                                // below 1000, and a null lastPts always reports.
                                long now = ((Number) playerController.pending.invoke()).longValue();
                                Long lastTime = playerController.lastPts;
                                if (lastTime != null && now - lastTime < 1000L) {
                                    continue;
                                }
                                playerController.lastPts = now;
                                playerController.onEnd.invoke();
                            }
                        }
                        // Returns true only once the buffer is completely filled.
                        return true;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrowing through sneakyThrow keeps the original throwable, so EOFException or
            // ClassCastException reach the caller as they are rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so any throwable passes through without a checked-exception
     * declaration, and the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
