package unnamed;

import android.view.Display;

/** What a display can show: whether it lists Dolby Vision among its HDR types (false without a display). */
public final class DisplayCaps {
    public static Boolean supportsDolbyVision(Display display) {
        if (display == null) {
            return Boolean.FALSE;
        }
        Display.HdrCapabilities capabilities = display.getHdrCapabilities();
        if (capabilities != null) {
            for (int type : capabilities.getSupportedHdrTypes()) {
                if (type == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                    return Boolean.TRUE;
                }
            }
        }
        return Boolean.FALSE;
    }
}
