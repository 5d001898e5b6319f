package unnamed;

/**
 * Generated holder of one of the .proto files AppDescriptors imports. Its embedded serialized
 * descriptor, like that of every generated file in this tree, is not present, so the file is
 * built from empty data.
 */
public final class UserListHolder {
    public static final FileDescriptor2 descriptor = FileDescriptor2.buildFrom(new String[] {""}, new FileDescriptor2[0]);

    private UserListHolder() {
    }
}
