/*
 * Base for suspend lambdas restricted to an empty context: construction fails unless the
 * completion is null or has EmptyContext.INSTANCE, and getContext always returns that instance.
 */
package unnamed;

public abstract class RestrictedSuspendLambda extends ContinuationBase {
   public RestrictedSuspendLambda(Continuation completion) {
      super(completion);
      if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
         TaskDispatcher.failIllegalArgument("Coroutines with restricted suspension must have EmptyCoroutineContext");
         throw null;
      }
   }

   @Override
   public final ElementContext getContext() {
      return EmptyContext.INSTANCE;
   }
}
