/*
 * Immutable value describing one audio track, addressed by a group index and a track index within
 * that group, with an optional stable id, a label, optional language and format strings, and the
 * input Format. Equality, hashing and the text form all cover exactly these seven fields.
 */
package unnamed;

public final class AudioTrackInfo {
    public final int groupIndex;
    public final int trackIndex;
    public final String stableId;
    public final String label;
    public final String language;
    public final String format;
    public final Format inputFormat;

    public AudioTrackInfo(
            int groupIndex,
            int trackIndex,
            String stableId,
            String label,
            String language,
            String format,
            Format inputFormat
    ) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.stableId = stableId;
        this.label = label;
        this.language = language;
        this.format = format;
        this.inputFormat = inputFormat;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AudioTrackInfo)) return false;
        AudioTrackInfo audioTrackInfo = (AudioTrackInfo) obj;
        if (this.groupIndex != audioTrackInfo.groupIndex) return false;
        if (this.trackIndex != audioTrackInfo.trackIndex) return false;
        // stableId, language and format may be null and are compared null-safely, but label and
        // inputFormat are dereferenced directly, so equals and hashCode expect them to be
        // non-null.
        if (!Intrinsics.areEqual(this.stableId, audioTrackInfo.stableId)) return false;
        if (!this.label.equals(audioTrackInfo.label)) return false;
        if (!Intrinsics.areEqual(this.language, audioTrackInfo.language)) return false;
        if (!Intrinsics.areEqual(this.format, audioTrackInfo.format)) return false;
        if (!this.inputFormat.equals(audioTrackInfo.inputFormat)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash: for groupIndex 1 and trackIndex 2 the seed is (1*31+2)*31 =
        // 1023, and each null optional field adds 0 before the next multiply.
        int result = (this.groupIndex * 31 + this.trackIndex) * 31;
        result = (result + (this.stableId == null ? 0 : this.stableId.hashCode())) * 31;
        result = ObjectUtil.addHash(this.label, result, 31);
        result = (result + (this.language == null ? 0 : this.language.hashCode())) * 31;
        result = (result + (this.format != null ? this.format.hashCode() : 0)) * 31;
        return this.inputFormat.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The helpers append field labels and values in declaration order, and the last step adds
        // inputFormat and a closing parenthesis.
        StringBuilder builder = ObjectUtil.beginToString(this.groupIndex, "AudioTrackInfo(groupIndex=", this.trackIndex, ", trackIndex=", ", stableId=");
        StringPadder.appendFields(builder, this.stableId, ", label=", this.label, ", language=");
        StringPadder.appendFields(builder, this.language, ", format=", this.format, ", inputFormat=");
        return builder.append(this.inputFormat).append(")").toString();
    }
}
