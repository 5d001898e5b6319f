package unnamed;

/** The steps an audio sink runs its PCM through, in order (media3's DefaultAudioProcessorChain). */
public final class AudioProcessorChain {
    public final AudioProcessorStage[] stages;

    public AudioProcessorChain(AudioProcessorStage[] stages) {
        this.stages = stages;
    }
}
