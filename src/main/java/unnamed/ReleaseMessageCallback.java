/*
 * A Handler callback that recycles a Resource sent with message code 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class ReleaseMessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((Resource) message.obj).recycle();
            // Returning true marks the message handled. Returning false for any other code leaves
            // the message to the Handler's own handleMessage.
            return true;
        }
        return false;
    }
}
