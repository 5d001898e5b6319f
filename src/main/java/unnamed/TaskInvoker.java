package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeRecyclerView;

import java.io.EOFException;

/**
 * kind selects the action that invoke runs. arg0 and arg1 are values captured when the object is
 * built; obj and obj2 are the call arguments.
 */
public final class TaskInvoker implements BinaryFunction {
    public final int kind;
    public final Object arg0;
    public final Object arg1;

    public TaskInvoker(Object arg0, int kind, Object arg1) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            int i = this.kind;
            Unit2 unit = Unit2.INSTANCE;
            Object obj3 = this.arg1;
            Object obj4 = this.arg0;
            switch (i) {
                case 0:
                    {
                        // Stores each element in the next free slot of the array
                        ContextBase[] result = (ContextBase[]) obj4;
                        IntHolder destination = (IntHolder) obj3;
                        ContextElement element = (ContextElement) obj2;
                        // Writes at the current index, then advances it: with value 2, result[2]
                        // is set and value becomes 3. A full array throws
                        // ArrayIndexOutOfBoundsException.
                        result[destination.value++] = element;
                        return unit;
                    }
                case 1:
                    {
                        ValueSource sectionSource = (ValueSource) obj4;
                        NativeMovieHomeAdapter sourceAdapter = (NativeMovieHomeAdapter) obj3;
                        int cardIndex = (Integer) obj;
                        int keyCode = (Integer) obj2;
                        // With no current section index, no key is handled.
                        Number section = sectionSource.value();
                        if (section != null) {
                            int sectionIndex = section.intValue();
                            NativeMovieHomeActivity activity =
                                    (NativeMovieHomeActivity) sourceAdapter.keyHandler.target;
                            NativeMovieHomeAdapter currentAdapter = activity.homeAdapter;
                            if (currentAdapter == null) {
                                RuntimeChecks.throwUninitializedProperty("homeAdapter");
                                throw null;
                            }
                            HomeSection current =
                                    (HomeSection) CollectionHelpers.getOrNull(sectionIndex, currentAdapter.sections);
                            // A missing section counts as size 0, so left and right then do
                            // nothing.
                            int size = current != null ? current.items.size() : 0;
                            switch (keyCode) {
                                case 19: // D-pad up: nearest section at or above that is not "continue"
                                    {
                                        NativeMovieHomeAdapter searchAdapter = activity.homeAdapter;
                                        if (searchAdapter == null) {
                                            RuntimeChecks.throwUninitializedProperty("homeAdapter");
                                            throw null;
                                        }
                                        // Walks from sectionIndex down to 0, skipping indexes with
                                        // no section and sections whose id is "continue".
                                        int last = RuntimeChecks.progressionLastElement(sectionIndex, 0, -1);
                                        IntStepIterator iterator = new IntStepIterator(sectionIndex, last, -1);
                                        Object target = null;
                                        while (iterator.hasMore) {
                                            Object candidate = iterator.next();
                                            HomeSection candidateSection = (HomeSection) CollectionHelpers.getOrNull(
                                                    ((Number) candidate).intValue(), searchAdapter.sections);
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
                                                RuntimeChecks.throwUninitializedProperty("homeAdapter");
                                                throw null;
                                            }
                                            NativeMovieHomeRecyclerView recycler = activity.homeRecycler;
                                            if (recycler == null) {
                                                RuntimeChecks.throwUninitializedProperty("homeRecycler");
                                                throw null;
                                            }
                                            homeAdapter.focusSection(recycler, targetIndex);
                                            break;
                                        }
                                        // Reached only when no section at or above qualifies.
                                        activity.runAction(new HomeActivityAction(activity, 6));
                                        break;
                                    }
                                case 20: // D-pad down: next section, if any
                                    {
                                        int next = sectionIndex + 1;
                                        NativeMovieHomeAdapter sizeAdapter = activity.homeAdapter;
                                        if (sizeAdapter == null) {
                                            RuntimeChecks.throwUninitializedProperty("homeAdapter");
                                            throw null;
                                        }
                                        // On the last section, down does nothing.
                                        if (next < sizeAdapter.sections.size()) {
                                            NativeMovieHomeAdapter homeAdapter = activity.homeAdapter;
                                            if (homeAdapter == null) {
                                                RuntimeChecks.throwUninitializedProperty("homeAdapter");
                                                throw null;
                                            }
                                            NativeMovieHomeRecyclerView recycler = activity.homeRecycler;
                                            if (recycler == null) {
                                                RuntimeChecks.throwUninitializedProperty("homeRecycler");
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
                                        // Out-of-range card indexes are ignored. Left on card 0
                                        // and right on the last card stay where they are.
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
                                                RuntimeChecks.throwUninitializedProperty("homeAdapter");
                                                throw null;
                                            }
                                            NativeMovieHomeRecyclerView recycler = activity.homeRecycler;
                                            if (recycler == null) {
                                                RuntimeChecks.throwUninitializedProperty("homeRecycler");
                                                throw null;
                                            }
                                            homeAdapter.focusCard(recycler, sectionIndex, cardTarget);
                                        }
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                        return unit;
                    }
                case 2:
                    {
                        SectionHolder owner = (SectionHolder) obj4;
                        SectionData container = (SectionData) obj3;
                        Integer first = (Integer) obj;
                        Integer second = (Integer) obj2;
                        // Passes the owner's position, first, the container's item count and
                        // second, in that order.
                        owner.listener.onUpdateItem(owner.position, first, container.items.size(), second);
                        return unit;
                    }
                default:
                    {
                        ElementContext playerController = (ElementContext) obj4;
                        NubySupport input = (NubySupport) obj3;
                        final byte[] buffer = (byte[]) obj;
                        final boolean allowEmpty = (Boolean) obj2;
                        // Returns true only once the buffer is full, and false only for end of
                        // input before any byte was read while allowEmpty is set.
                        int offset = 0;
                        // Fills the buffer completely, reporting progress at most once per second
                        while (offset < buffer.length) {
                            int read = input.read(buffer, offset, buffer.length - offset);
                            if (read == -1) {
                                // End of input partway through the buffer always throws, whatever
                                // allowEmpty says.
                                if (offset != 0 || !allowEmpty) {
                                    throw new EOFException("Truncated SUP packet");
                                }
                                return false;
                            }
                            // A read of 0 loops again without moving offset or reporting progress.
                            if (read > 0) {
                                offset += read;
                                long now = ((Number) playerController.clock.invoke()).longValue();
                                Long lastTime = playerController.lastProgressTime;
                                // With no earlier report, the first progress call happens at once;
                                // later ones need at least 1000 time units since the last.
                                if (lastTime != null && now - lastTime < 1000L) {
                                    continue;
                                }
                                playerController.lastProgressTime = now;
                                playerController.onProgress.invoke();
                            }
                        }
                        return true;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows any Throwable unwrapped, so the EOFException above reaches callers as it
            // is.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so checked exceptions can leave invoke, which cannot
     * declare them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
