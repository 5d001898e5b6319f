/*
 * Runnable that applies one of three actions to a Call, chosen by mode. Mode 0 marks the call
 * ready, mode 1 calls update, and any other mode passes the call to its callback's onContinue
 * unless it has been released.
 */
package unnamed;

public final class DelayedAction implements Runnable 
{
    public DelayedAction(Call target, int mode) 
	{
        this.mode = mode;
		this.target = target;
    }

    @Override
    public final void run() 
	{
        switch (this.mode) 
		{
            case 0:
			{
                this.target.ready = true;
                break;
            }
            case 1:
			{
                this.target.update();
				break;
            }
            default:
			{
                if (!this.target.released) 
				{
                    this.target.callback.onContinue(this.target);
                    break;
                }
            }
        }
    }
	
	public final int mode;
	public final Call target;
}
