package unnamed;

import java.util.concurrent.RejectedExecutionException;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieUpdateOverlay;

/**
 * An action the home screen hands to a view or runs later, chosen by kind: 1 starts the APK
 * download of the offered update (the update prompt's "Update now"), 2 closes the update prompt
 * ("Later"), 3 to 5 move focus back to the header tab once the page has scrolled to the top, 7
 * closes the settings overlay and 8 (Retry) runs the library check again as the first load does.
 * The five-argument form is a cascading menu's delayed hover action: it closes the submenu shown
 * after the hovered one and opens the hovered item's own submenu.
 */
public final class DeferredAction implements Task, Runnable {
    public final Object target;
    public final int kind;
    public final MenuPopupEntry next;
    public final MenuItemModel item;
    public final AttachTarget menu;

    public DeferredAction(NativeMovieHomeActivity activity, int kind) {
        this.target = activity;
        this.kind = kind;
        this.next = null;
        this.item = null;
        this.menu = null;
    }

    public DeferredAction(TaggedValue hoverListener, MenuPopupEntry next, MenuItemModel item, AttachTarget menu, int kind) {
        this.target = hoverListener;
        this.kind = kind;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        invoke();
    }

    @Override
    public Object invoke() {
        if (this.target instanceof TaggedValue) {
            MenuPopup popup = (MenuPopup) ((TaggedValue) this.target).value;
            if (this.next != null) {
                popup.closingSubmenu = true;
                this.next.menu.close(false);
                popup.closingSubmenu = false;
            }
            if (this.item.isEnabled() && this.item.hasSubMenu()) {
                this.menu.performItemAction(this.item, 4);
            }
            return Unit2.INSTANCE;
        }
        NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.target;
        switch (this.kind) {
            case 1:
                startDownload(activity);
                break;
            case 2:
                activity.closeUpdateOverlay();
                break;
            case 7:
                activity.closeSettingsOverlay();
                break;
            case 8:
                NativeMovieHomeActivity.requestHomeLoad(activity, 15);
                break;
            default:
                activity.focusCurrentTab();
                break;
        }
        return Unit2.INSTANCE;
    }

    /** One download at a time: a download already running is left to finish. */
    private static void startDownload(NativeMovieHomeActivity activity) {
        UpdateDownloader updater = activity.autoUpdater;
        UpdateInfo info = activity.updateInfo;
        if (updater == null || info == null) {
            return;
        }
        InsetsHider host = new InsetsHider();
        host.host = activity;
        ApkDownloadTask task = new ApkDownloadTask(updater, info.candidate, host);
        synchronized (updater.queueLock) {
            if (updater.pendingDownload != null) {
                return;
            }
            updater.pendingDownload = task;
        }
        NativeMovieUpdateOverlay overlay = activity.updateOverlay;
        if (overlay != null) {
            overlay.showDownloading();
        }
        try {
            updater.executor.execute(task);
        } catch (RejectedExecutionException e) {
            synchronized (updater.queueLock) {
                updater.pendingDownload = null;
            }
            updater.mainHandler.post(new TaskRunnable2(updater, 7, host));
        }
    }
}
