package unnamed;

import android.view.View;

/** Swallows clicks on an overlay's panel so they do not reach the dimmed backdrop behind it. */
public final class NoopClickListener implements View.OnClickListener {
    public final int kind;

    public NoopClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
