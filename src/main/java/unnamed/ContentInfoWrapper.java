/*
 * Wraps one of three platform objects in a single field, chosen by the constructor: a
 * ContentInfo.Builder made from a clip and source, a finished ContentInfo, or a LogSessionId that
 * starts at LOG_SESSION_ID_NONE. Each method casts wrapped to the type it expects, so a builder
 * method called on a ContentInfo wrapper, or the reverse, throws ClassCastException. build turns
 * the builder into a ContentInfo and returns it inside a new kind-1 wrapper held by
 * ContentInfoData.
 */
package unnamed;

import android.content.ClipData;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoWrapper implements ContentInfoBuilder, ContentInfoAccess {

    // 0: wraps a ContentInfo.Builder, 1: a ContentInfo, 2: a LogSessionId
    public final int kind;

    public Object wrapped;

    public ContentInfoWrapper() {
        this.kind = 2;
        this.wrapped = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public ContentInfoWrapper(ContentInfo contentInfo) {
        this.kind = 1;
        // getClass throws NullPointerException here if contentInfo is null, before it is stored.
        contentInfo.getClass();
        this.wrapped = contentInfo;
    }

    public ContentInfoWrapper(ClipData clip, int source) {
        this.kind = 0;
        this.wrapped = new ContentInfo.Builder(clip, source);
    }

    @Override
    public ContentInfo unwrap() {
        return (ContentInfo) this.wrapped;
    }

    @Override
    public ContentInfoData build() {
        return new ContentInfoData(new ContentInfoWrapper(((ContentInfo.Builder) this.wrapped).build()));
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.wrapped).getClip();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.wrapped).getFlags();
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.wrapped).getSource();
    }

    public void setLogSessionId(LogSessionId logSessionId) {
        // The state check requires the current id to still equal LOG_SESSION_ID_NONE, so a second
        // non-default id is rejected.
        CoreHelpers.checkStateTrue(((LogSessionId) this.wrapped).equals(LogSessionId.LOG_SESSION_ID_NONE));
        this.wrapped = logSessionId;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.wrapped).setExtras(bundle);
    }

    @Override
    public void setFlags2(int flags) {
        ((ContentInfo.Builder) this.wrapped).setFlags(flags);
    }

    @Override
    public void setLinkUri2(Uri linkUri) {
        ((ContentInfo.Builder) this.wrapped).setLinkUri(linkUri);
    }

    @Override
    public String toString() {
        // Only kind 1 prints the wrapped ContentInfo; the other kinds fall back to
        // Object.toString.
        switch (this.kind) {
            case 1:
                return "ContentInfoCompat{" + (ContentInfo) this.wrapped + "}";
            default:
                return super.toString();
        }
    }
}
