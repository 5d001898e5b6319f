package unnamed;

import java.util.List;

/** What the detail page's hero offers right now: its play button (null when hidden) and its visible actions, in order. */
public final class ActionContext {
    public final DetailFocusNode play;
    public final List<DetailFocusNode> actions;

    public ActionContext(DetailFocusNode play, List<DetailFocusNode> actions) {
        this.play = play;
        this.actions = actions;
    }
}
