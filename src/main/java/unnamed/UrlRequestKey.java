/*
 * A key made of a name, an optional variant and a url. equals and hashCode both use all three, and
 * both treat a null variant consistently.
 */
package unnamed;

import java.util.Objects;

public final class UrlRequestKey extends BaseKey {
    public final String variant;
    public final String url;

    public UrlRequestKey(String name, String variant, String url) {
        super(name);
        this.variant = variant;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        UrlRequestKey o = (UrlRequestKey) other;
        return name.equals(o.name) &&
               Objects.equals(variant, o.variant) &&
               url.equals(o.url);
    }

    @Override
    public int hashCode() {
        int result = ObjectUtil.addHash(name, 527, 31);
        // A null variant contributes 0, which matches the null-safe comparison in equals.
        result = (result + (variant != null ? variant.hashCode() : 0)) * 31;
        return url.hashCode() + result;
    }

    @Override
    public String toString() {
        // The variant is left out of the text, so two unequal keys can print the same way.
        return name + ": url=" + url;
    }
}
