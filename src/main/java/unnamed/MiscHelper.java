package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Base of small value classes that were merged into one class; kind is the merged variant's number
 * (ClosedState passes 25).
 */
public class MiscHelper {
    public final int kind;

    public static final MiscHelper INSTANCE = new MiscHelper(0);

    /** The detail page's play button as a focus target, or null when it is hidden. */
    public final DetailFocusNode buildPlayAction(ActionContext context) {
        return context.play;
    }

    /** target when there is one; else the first visible hero action; else where focus is now. */
    public final DetailFocusNode nextAction(DetailFocusNode target, ActionContext context, DetailFocusNode current) {
        if (target != null) {
            return target;
        }
        return context.actions.isEmpty() ? current : context.actions.get(0);
    }

    /** Hero targets show the full hero; others scroll the content; no target keeps fallback. */
    public static ViewportMode contentHeroKind(DetailFocusNode node, ViewportMode fallback) {
        if (node == null) {
            return fallback;
        }
        return node.hero ? ViewportMode.HERO_FULL : ViewportMode.CONTENT;
    }

    public MiscHelper(int kind) {
        this.kind = kind;
    }

    /**
     * The log-upload outcome dialog: title and message, a button with positiveText (left out when
     * blank) that runs onPositive, and one with negativeText that closes the dialog. defaults is
     * the callers' mask of arguments they left to their defaults.
     */
    public static void showUploadLogDialog(Context context, String title, String message, String positiveText, String negativeText, Task onPositive, int defaults) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, null);
        if (!StringUtils.isBlank(positiveText)) {
            builder.setPositiveButton(positiveText, (dialog, which) -> onPositive.invoke());
        }
        builder.show();
    }
}
