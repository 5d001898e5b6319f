package androidx.media3.effect;

public class SingleInputVideoGraph$Factory {
}
