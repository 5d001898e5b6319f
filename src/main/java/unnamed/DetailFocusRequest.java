/*
 * Immutable value describing a detail-view focus: an optional node, a viewport mode, a scroll
 * anchor and whether to animate. Equality, hashing and the text form cover all four.
 */
package unnamed;

public final class DetailFocusRequest {
    public final DetailFocusNode node;

    public final ViewportMode viewportMode;

    public final ImageAnchor scrollIntent;

    public final boolean animated;

    public DetailFocusRequest(DetailFocusNode node, ImageAnchor scrollIntent, ViewportMode viewportMode, boolean animated) {
        this.node = node;
        this.viewportMode = viewportMode;
        this.scrollIntent = scrollIntent;
        this.animated = animated;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DetailFocusRequest)) return false;
        DetailFocusRequest detailFocusRequest = (DetailFocusRequest) other;
        // node is compared by value and may be null, while viewportMode and scrollIntent are
        // compared by reference.
        return Intrinsics.areEqual(node, detailFocusRequest.node) && viewportMode == detailFocusRequest.viewportMode && scrollIntent == detailFocusRequest.scrollIntent && animated == detailFocusRequest.animated;
    }

    @Override
    public final int hashCode() {
        DetailFocusNode detailFocusNode = node;
        // viewportMode and scrollIntent must be non-null here, while a null node contributes 0.
        // The flag adds 1231 or 1237, the values Boolean.hashCode uses.
        return (this.scrollIntent.hashCode() + ((this.viewportMode.hashCode() + ((detailFocusNode == null ? 0 : detailFocusNode.hashCode()) * 31)) * 31)) * 31 + (animated ? 1231 : 1237);
    }

    public final String toString() {
        return "DetailFocusRequest(node=" + node + ", viewportMode=" + viewportMode + ", scrollIntent=" + scrollIntent + ", animated=" + animated + ")";
    }

    /**
     * The int argument is ignored; the result has no node, the TOP anchor, HERO_FULL mode and no
     * animation.
     */
    public DetailFocusRequest(int i) {
        this(null, ImageAnchor.TOP, ViewportMode.HERO_FULL, false);
    }
}
