package unnamed;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A build the update server offers. The server keeps, per package and channel ("stable",
 * "testing"), <updateServer>/update/<package>/<channel>/latest.json and <versionName>.json:
 * {"versionName", "versionCode", "changelog" ('|'-separated), "apkSize", "apkMd5", "apkUrl"}; the
 * APK must match the size and MD5.
 */
public final class UpdateCandidate {
    /** The update server's origin. */
    public static String updateServer = "https://update.box-portal.example";

    /** A release version name such as "2.1.0". */
    public static final Pattern VERSION_PATTERN = Pattern.compile("\\d+(\\.\\d+){1,3}");

    public final String packageName;
    public final boolean testing;
    public final String versionName;
    public final long versionCode;
    public final long size;
    public final String md5;
    public final String changelog;
    public final String url;

    public UpdateCandidate(String packageName, boolean testing, String versionName, long versionCode, long size, String md5, String changelog, String url) {
        this.packageName = packageName;
        this.testing = testing;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.size = size;
        this.md5 = md5;
        this.changelog = changelog;
        this.url = url;
    }

    /** The channel folder of packageName, ending in '/'. */
    public static String baseUrlFor(String packageName, boolean testing) {
        return updateServer + "/update/" + packageName + "/" + (testing ? "testing" : "stable") + "/";
    }

    /** The metadata of one stable release; the server answers 404 when there is none. */
    public static String metadataUrl(String packageName, String versionName) {
        return baseUrlFor(packageName, false) + versionName + ".json";
    }

    public static UpdateCandidate parse(String body, String packageName, boolean testing) throws JSONException {
        JSONObject json = new JSONObject(body);
        return new UpdateCandidate(packageName, testing, json.getString("versionName"), json.getLong("versionCode"),
                json.getLong("apkSize"), json.getString("apkMd5"), json.optString("changelog", ""), json.getString("apkUrl"));
    }

    /** Where the APK is: the metadata's apkUrl, resolved against the channel folder when relative. */
    public String apkUrl() {
        return url.contains("://") ? url : baseUrlFor(packageName, testing) + url;
    }
}
