/*
 * Value object of the video, audio and subtitle choices plus the ready flag kept for restoring a
 * player. equals, hashCode and toString cover all five fields in declaration order.
 */
package unnamed;

public final class PlayerRestoreState {
  public final String requestedVideoQualityId;
  public final boolean videoQualitySelectionWasUserInitiated;
  public final String requestedAudioTrackId;
  public final CollectionUtils2 subtitleSelection;
  public final boolean readySent;

  public PlayerRestoreState(
      String requestedVideoQualityId,
      boolean videoQualitySelectionWasUserInitiated,
      String requestedAudioTrackId,
      CollectionUtils2 subtitleSelection,
      boolean readySent) {
    this.requestedVideoQualityId = requestedVideoQualityId;
    this.videoQualitySelectionWasUserInitiated = videoQualitySelectionWasUserInitiated;
    this.requestedAudioTrackId = requestedAudioTrackId;
    this.subtitleSelection = subtitleSelection;
    this.readySent = readySent;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PlayerRestoreState)) {
      return false;
    }

    PlayerRestoreState playerRestoreState = (PlayerRestoreState) o;
    // String ids are compared null-safely, so two null ids count as equal.
    if (!Intrinsics.areEqual(requestedVideoQualityId, playerRestoreState.requestedVideoQualityId)) {
      return false;
    }
    if (videoQualitySelectionWasUserInitiated != playerRestoreState.videoQualitySelectionWasUserInitiated) {
      return false;
    }
    if (!Intrinsics.areEqual(requestedAudioTrackId, playerRestoreState.requestedAudioTrackId)) {
      return false;
    }
    if (!Intrinsics.areEqual(subtitleSelection, playerRestoreState.subtitleSelection)) {
      return false;
    }
    return readySent == playerRestoreState.readySent;
  }

  @Override
  public int hashCode() {
    int i = 0;
    int hashCode = requestedVideoQualityId == null ? 0 : requestedVideoQualityId.hashCode();
    // Booleans hash as 1231 for true and 1237 for false, as Boolean.hashCode does, and a null id
    // hashes as 0.
    int result = (hashCode * 31) + (videoQualitySelectionWasUserInitiated ? 1231 : 1237);
    result = result * 31;
    if (requestedAudioTrackId != null) {
      i = requestedAudioTrackId.hashCode();
    }
    // subtitleSelection must be non-null here, although equals accepts null for it; e.g. null ids
    // with both flags false give ((((0*31+1237)*31+0)*31+s)*31)+1237 where s is the subtitle hash.
    return (((((result + i) * 31) + subtitleSelection.hashCode()) * 31) + (readySent ? 1231 : 1237));
  }

  public String toString() {
    return "PlayerRestoreState(requestedVideoQualityId=" + requestedVideoQualityId + ", videoQualitySelectionWasUserInitiated=" + videoQualitySelectionWasUserInitiated + ", requestedAudioTrackId=" + requestedAudioTrackId + ", subtitleSelection=" + subtitleSelection + ", readySent=" + readySent + ')';
  }
}
