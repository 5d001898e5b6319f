/*
 * Supplies a list-diffing callback with an old list and a new list. The type field picks how items
 * are read: 0 as NativeMovieItem, 1 as SectionItem, any other value as SidePanelPresentation. Two
 * positions count as the same entry when the id fields are equal under Intrinsics.areEqual. They
 * have the same contents when the whole items are equal. w and x report the sizes of the new and
 * old lists.
 */
package unnamed;

import java.util.List;

public final class DiffCallbackImpl extends ListDiffCallback
{
    public final int type;
    public final List oldList;
    public final List newList;

    public DiffCallbackImpl(int type, List oldList, List newList)
    {
        this.type = type;
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * Compares whole items with Intrinsics.areEqual. Every type branch does the same thing.
     */
    @Override
    public final boolean b(int oldPosition, int newPosition)
    {
        int type = this.type;
        List newList = this.newList;
        List oldList = this.oldList;
        switch (type)
        {
            case 0:
                return Intrinsics.areEqual(oldList.get(oldPosition), newList.get(newPosition));
            
            case 1:
                return Intrinsics.areEqual(oldList.get(oldPosition), newList.get(newPosition));
            
            default:
                return Intrinsics.areEqual(oldList.get(oldPosition), newList.get(newPosition));
        }
    }

    @Override
    public final boolean c(int oldPosition, int newPosition)
    {
        int type = this.type;
        List newList = this.newList;
        List oldList = this.oldList;
        // The cast follows type, so a list holding a different class for that type throws
        // ClassCastException. A position outside the list fails in List.get.
        switch (type)
        {
            case 0:
                return Intrinsics.areEqual(((NativeMovieItem)oldList.get(oldPosition)).id, ((NativeMovieItem)newList.get(newPosition)).id);
            
            case 1:
                return Intrinsics.areEqual(((SectionItem)oldList.get(oldPosition)).id, ((SectionItem)newList.get(newPosition)).id);
            
            default:
                return Intrinsics.areEqual(((SidePanelPresentation)oldList.get(oldPosition)).id, ((SidePanelPresentation)newList.get(newPosition)).id);
        }
    }

    @Override
    public final int w()
    {
        int type = this.type;
        List newList = this.newList;
        // Every branch returns the new list's size, so type does not change the count.
        switch (type)
        {
            case 0:
                return newList.size();
            
            case 1:
                return newList.size();
            
            default:
                return newList.size();
        }
    }

    @Override
    public final int x()
    {
        int type = this.type;
        List oldList = this.oldList;
        // The old list's size is returned for every type, matching the positions that b and c
        // accept as oldPosition.
        switch (type)
        {
            case 0:
                return oldList.size();
            
            case 1:
                return oldList.size();
            
            default:
                return oldList.size();
        }
    }
}
