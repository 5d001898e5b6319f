package unnamed;

/** One step an audio sink runs its PCM through before output (media3's AudioProcessor). */
public interface AudioProcessorStage {
}
