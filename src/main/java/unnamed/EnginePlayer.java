package unnamed;

public class EnginePlayer {
}
