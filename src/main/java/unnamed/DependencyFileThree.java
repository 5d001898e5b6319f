package unnamed;

/**
 * Generated holder of one of the .proto files Shellapi imports. Its embedded serialized
 * descriptor, like that of every generated file in this tree, is not present, so the file is
 * built from empty data.
 */
public final class DependencyFileThree {
    public static final FileDescriptor2 fileDescriptor = FileDescriptor2.buildFrom(new String[] {""}, new FileDescriptor2[0]);

    private DependencyFileThree() {
    }
}
