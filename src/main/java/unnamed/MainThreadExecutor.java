/*
 * Executor that runs work on the Handler of a given Looper, plus callBlocking, which hands a
 * Callable's result back to the calling thread. When the caller is already on that looper, the
 * callable runs inline: a thrown Exception is printed and becomes null, and the result is stored
 * in this instance's own ResultExchanger. Otherwise an OverlayRunnable is posted with an exchanger
 * taken from exchangerPool. Either way, the caller then calls exchange on the chosen exchanger to
 * obtain the value.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Exchanger;
import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor
{
	public MainThreadExecutor(Looper looper)
	{
		this.resultExchanger = new ResultExchanger();
		looper.getClass();
		this.looper = looper;
		this.handler = new Handler(looper);
	}
	

    public final Object callBlocking(Callable callable)
    {
        Exchanger exchanger;
		
        try
        {
            if (Looper.myLooper() == looper)
            {
				Object result;
				try 
				{
					result = callable.call();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					result = null;
				}
				
				ResultExchanger resultExchanger = this.resultExchanger;
				exchanger = resultExchanger;
                resultExchanger.value = result; 
            }
			else
			{
				ResultExchanger pooled = (ResultExchanger)exchangerPool.get();
				exchanger = pooled;
				handler.post(new OverlayRunnable(this, callable, pooled));
			}
        }
        catch (Exception _ex)
        {
			_ex.printStackTrace();
			throw new UnknownError("UnknownError exchange error ");
        }
        
        try
		{
            // The caller offers the sentinel and receives the other side's value. If interrupted,
            // it restores the interrupt flag and returns null.
            return exchanger.exchange(sentinel);
		}
		catch (InterruptedException _ex) 
		{
			_ex.printStackTrace();
			Thread.currentThread().interrupt();
			return null;
		}
    }
	
	@Override
	public final void execute(Runnable runnable) 
	{
		handler.post(runnable);
	}
	
	public final ResultExchanger resultExchanger;
	public final Looper looper;
	public final Handler handler;
	public final static ThreadLocalFactory exchangerPool;
	public final static Object sentinel;

	static 
	{
		sentinel = new Object();
		exchangerPool = new ThreadLocalFactory(2);
	}
}
