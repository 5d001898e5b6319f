/*
 * Walks a compiled AndroidManifest.xml with an XmlResourceParser and keeps the manifest tag's
 * package attribute. It also keeps one PermissionDeclaration per uses-permission tag, in document
 * order. All other tags and parser events are skipped.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The package name and declared permissions of a compiled AndroidManifest.xml, read from the
 * asset path given by its cookie (the debug checks of WifiDirectReceiver).
 */
public final class AndroidManifestInfo {
    /**
     * Namespace of the android: attributes; the manifest tag's package attribute is read without
     * one.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public String packageName;
    public final ArrayList<PermissionDeclaration> permissions = new ArrayList<>();

    public static AndroidManifestInfo parse(Context context, int cookie) throws IOException, XmlPullParserException {
        AndroidManifestInfo info = new AndroidManifestInfo();
        // The cookie picks which added asset path's AndroidManifest.xml is opened.
        XmlResourceParser parser = context.getAssets().openXmlResourceParser(cookie, "AndroidManifest.xml");
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("manifest".equals(parser.getName())) {
                    info.packageName = parser.getAttributeValue(null, "package");
                } else if ("uses-permission".equals(parser.getName())) {
                    // A missing maxSdkVersion reads as Integer.MAX_VALUE, so it sets no upper
                    // bound; a missing name is stored as null.
                    info.permissions.add(new PermissionDeclaration(parser.getAttributeValue(ANDROID_NS, "name"),
                            parser.getAttributeIntValue(ANDROID_NS, "maxSdkVersion", Integer.MAX_VALUE)));
                }
            }
        } finally {
            // Closed in finally, so a parse error still releases the parser.
            parser.close();
        }
        return info;
    }
}
