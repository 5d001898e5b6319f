/*
 * When invoked, removes callback from the owner's handler and returns Unit2.INSTANCE. The argument
 * must be a Throwable or null, or the cast throws.
 */
package unnamed;

public final class RemoveCallbackAction extends FunctionBase implements Transform
{
    public final HandlerHolder owner;
    public final OverlayRunnable callback;

    public RemoveCallbackAction(HandlerHolder owner, OverlayRunnable callback)
    {
        super(1);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o)
    {
        Throwable cause = (Throwable) o;
        this.owner.handler.removeCallbacks(this.callback);
        return Unit2.INSTANCE;
    }
}
