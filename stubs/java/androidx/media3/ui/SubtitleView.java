// Stand-in for androidx.media3.ui.SubtitleView, the view of a PlayerView that shows the player's
// current cues over the video; here it shows the text of the text cues, one line each.
package androidx.media3.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

import unnamed.CaptionParams;

public class SubtitleView extends TextView {
    public SubtitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    public void setCues(List cues) {
        StringBuilder text = new StringBuilder();
        for (Object cue : cues) {
            CharSequence line = ((CaptionParams) cue).text;
            if (line != null) {
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
        }
        setText(text);
    }
}
