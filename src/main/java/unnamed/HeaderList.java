package unnamed;

/** What a texture input is told about the frames that follow (FlowControlStream.onHeaders); it reads nothing of it. */
public final class HeaderList {
}
