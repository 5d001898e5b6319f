package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives events sent between processes (action intent.action.ACTION_LEB_IPC): the intent names
 * the key (leb_ipc_key) and the type of its value (leb_ipc_value_type, as BundleValueReader reads
 * it), and the value is posted on the registry's channel for that key, made when missing.
 */
public final class IpcEventReceiver extends BroadcastReceiver {
    public final IpcReceiverRegistry registry;

    public IpcEventReceiver(IpcReceiverRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getStringExtra("leb_ipc_key");
        if (!"intent.action.ACTION_LEB_IPC".equals(intent.getAction()) || key == null || intent.getExtras() == null) {
            return;
        }
        Object value = new BundleValueReader(intent.getIntExtra("leb_ipc_value_type", -1)).readValue(intent.getExtras());
        EventChannel channel;
        synchronized (registry.handlers) {
            channel = (EventChannel) registry.handlers.get(key);
            if (channel == null) {
                channel = new EventChannel(registry, key);
                registry.handlers.put(key, channel);
            }
        }
        channel.post(value);
    }
}
