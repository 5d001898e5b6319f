/*
 * Click listener whose index picks which of the header's navigation callbacks runs. 0 calls
 * downNavigation, 1 calls backNavigation unless refreshLoading is set, and any other index calls
 * upNavigation. Several listeners can share one header, each with its own index.
 */
package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieHeader;

public final class HeaderClickListener implements View.OnClickListener {
    public final int index;
    public final NativeMovieHeader header;

    public HeaderClickListener(NativeMovieHeader header, int index) {
        this.index = index;
        this.header = header;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                NativeMovieHeader this$0 = this.header;
                this$0.downNavigation.invoke();
                return;
            case 1:
                NativeMovieHeader this$02 = this.header;
                // During a refresh the click is swallowed and nothing runs.
                if (!this$02.refreshLoading) {
                    this$02.backNavigation.invoke();
                    return;
                }
                return;
            default:
                NativeMovieHeader this$03 = this.header;
                this$03.upNavigation.invoke();
                return;
        }
    }
}
