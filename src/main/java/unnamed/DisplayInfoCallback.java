package unnamed;

import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

/**
 * On API 31 and up, tells 4G (5) from 5G NSA (10) by the display info the system reports once
 * for the network; when that cannot be asked for, the watcher gets 4G.
 */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final NetworkTypeObserver watcher;
    private final TelephonyManager telephony;

    private DisplayInfoCallback(NetworkTypeObserver watcher, TelephonyManager telephony) {
        this.watcher = watcher;
        this.telephony = telephony;
    }

    public static void a(Context context, NetworkTypeObserver watcher) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephony.registerTelephonyCallback(context.getMainExecutor(), new DisplayInfoCallback(watcher, telephony));
        } catch (RuntimeException e) {
            watcher.c(5);
        }
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        // 3 is NR_NSA, 4 NR_NSA_MMWAVE and 5 NR_ADVANCED.
        watcher.c(override == 3 || override == 4 || override == 5 ? 10 : 5);
        telephony.unregisterTelephonyCallback(this);
    }
}
