package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.SequenceScope

internal class ViewTreeWalker(
    private val root: View
) {
    /**
     * Yields the root view followed by all of its descendants.
     */
    suspend fun SequenceScope<View>.walk() {
        // The root always comes first; a root that is not a ViewGroup yields only itself.
        yield(root)
        if (root is ViewGroup) {
            // Descendants are visited depth-first.
            yieldAll(root.descendants)
        }
    }
}
