/*
 * Switches on variant to fold two values. Variant 0 joins context elements into a comma list, and
 * variant 1 merges an element into a context. Every other variant only null-checks its casts
 * through getClass() and returns Unit2.INSTANCE.
 */
package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

public final class ContextFoldFunction implements BinaryFunction {
   public final int variant;

   public ContextFoldFunction(int variant){
      this.variant = variant;
   }

	@Override
   public final Object invoke(Object a, Object b) {
      switch(this.variant){
         case 0:{
            String acc = (String)a; 
            ContextElement ctx = (ContextElement) b;
            acc.getClass();
            ctx.getClass();
            // An empty accumulator starts the list, so folding elements A then B from "" yields
            // "A, B".
            return acc.length() == 0 ? ctx.toString() : acc + ", " + ctx;
         }
         case 1: {
            // Adds the element to the context, keeping the interceptor element outermost.
            ElementContext  acc = (ElementContext)a; ContextElement ele = (ContextElement) b;
            acc.getClass();
            ele.getClass();
            // Removing the element's key first means an element with a duplicate key is replaced,
            // not stacked.
            ElementContext  merged = acc.minusKey(ele.getKey());
            // If nothing else is left, the element alone is the whole context.
            if (merged == EmptyContext.INSTANCE) {
               return ele;
            }
            // Looks up the element keyed by ByteBufferCodec.MODE_TWO. When it is absent, the plain
            // pair of merged and ele is enough.
            ContextElement interceptor = merged.get(ByteBufferCodec.MODE_TWO);
            if (interceptor == null) {
               return new CombinedContext2(merged, ele);
            }
            ElementContext rest = merged.minusKey(ByteBufferCodec.MODE_TWO);
            return rest == EmptyContext.INSTANCE
               ? new CombinedContext2(ele, interceptor)
               : new CombinedContext2(new CombinedContext2(rest, ele), interceptor);
         }
         case 2:{
            ((Integer)a).getClass();
            ((Integer)b).getClass();
            int defaultIndex = NativeMovieDetailActivity.DEFAULT_INDEX;
            return Unit2.INSTANCE;
         }
         case 3:{
            ((Integer)a).getClass();
            ((Integer)b).getClass();
            return Unit2.INSTANCE;
         }
         case 4:{
            PlaybackItem item = (PlaybackItem) a; String str = (String) b;

            item.getClass();
            str.getClass();
            return Unit2.INSTANCE;
         }
         default:{
            PlaybackItem item = (PlaybackItem) a; String str = (String) b;

            item.getClass();
            str.getClass();
            return Unit2.INSTANCE;
         }
      }

	}
}
