/*
 * Immutable value naming one quality choice by a required id, with an optional source name, width,
 * height and bitrate. equals compares id with String.equals and the other fields through
 * StringUtils.areEqual. hashCode folds the same five fields with a factor of 31, with null
 * counting as 0, and toString lists them in declaration order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeVideoQualitySeed {
    @NotNull
    public final String id;
    @Nullable
    public final String sourceName;
    @Nullable
    public final Integer width;
    @Nullable
    public final Integer height;
    @Nullable
    public final Integer bitrate;

    public NativeVideoQualitySeed(@NotNull String id, @Nullable String sourceName, @Nullable Integer width, @Nullable Integer height, @Nullable Integer bitrate) {

        this.id = id;
        this.sourceName = sourceName;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NativeVideoQualitySeed) {
                NativeVideoQualitySeed seed = (NativeVideoQualitySeed) other;
                // id is read without a null check, so an instance built with a null id throws
                // NullPointerException here and in hashCode.
                if (id.equals(seed.id) && StringUtils.areEqual(sourceName, seed.sourceName) && StringUtils.areEqual(width, seed.width) && StringUtils.areEqual(height, seed.height) && StringUtils.areEqual(bitrate, seed.bitrate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With id "a" (hash 97) and every other field null, the result is 97 × 31⁴ = 89,581,537.
        int result = id.hashCode() * 31;
        result = (result + (sourceName == null ? 0 : sourceName.hashCode())) * 31;
        result = (result + (width == null ? 0 : width.hashCode())) * 31;
        result = (result + (height == null ? 0 : height.hashCode())) * 31;
        return result + (bitrate != null ? bitrate.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return StringPadder.builderOf("NativeVideoQualitySeed(id=", id, ", sourceName=", sourceName, ", width=").append(width).append(", height=")
                .append(height).append(", bitrate=").append(bitrate).append(")").toString();
    }
}
