/*
 * Forwards one of four host events to a FragmentManager, with kind choosing the event:
 * configuration change (0), a low-memory signal (1), multi-window mode (2) or picture-in-picture
 * mode (any other kind). Each case casts the incoming object to its expected type and forwards
 * only while owner.isParentAdded() is true, always passing false as the second argument.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigChangeListener implements ChangeConsumer {
    /**
     * Fixed at construction; it decides both the cast applied to accept's argument and the
     * dispatch method called.
     */
    public final int kind;
    public final FragmentManager owner;

    public ConfigChangeListener(FragmentManager owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Configuration it = (Configuration) obj;
                if (this.owner.isParentAdded()) {
                    FragmentManager host = this.owner;
                    host.dispatchConfigurationChanged(it, false);
                    return;
                }
                return;
            case 1:
                Integer overrideRotation = (Integer) obj;
                // Only the value 80 triggers dispatchLowMemory; any other integer is ignored.
                if (this.owner.isParentAdded() && overrideRotation.intValue() == 80) {
                    FragmentManager host2 = this.owner;
                    host2.dispatchLowMemory(false);
                    return;
                }
                return;
            case 2:
                MultiWindowModeInfo it2 = (MultiWindowModeInfo) obj;
                if (this.owner.isParentAdded()) {
                    FragmentManager host3 = this.owner;
                    boolean booleanValue = it2.inMultiWindowMode;
                    host3.dispatchMultiWindowModeChanged(booleanValue, false);
                    return;
                }
                return;
            default:
                // Every kind other than 0, 1 and 2 lands here, so an argument of the wrong type
                // throws ClassCastException rather than being ignored.
                PictureInPictureModeInfo it3 = (PictureInPictureModeInfo) obj;
                if (this.owner.isParentAdded()) {
                    FragmentManager host4 = this.owner;
                    boolean booleanValue2 = it3.inPictureInPictureMode;
                    host4.dispatchPictureInPictureModeChanged(booleanValue2, false);
                    return;
                }
                return;
        }
    }
}
