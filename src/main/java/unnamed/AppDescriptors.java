/*
 * Builds a descriptor for a set of message types once, when the class is loaded, and exposes five
 * of those types through public static final fields, each paired with an accessor table keyed by
 * field names. The static initializer first builds the file descriptor against four dependency
 * descriptors taken from holder classes. It then walks the top-level message types by index from 0
 * to 40, plus the first nested type of index 18. It creates local accessor arrays for most indices
 * and builds named tables only for indices 6, 7, 11, 19 and 20. Last, it serializes the
 * descriptor's proto, parses it again with a registry holding one extension, and installs the
 * result on the descriptor. Callers only read the fields, so class loading is the only ordering
 * involved.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;

/**
 * Abstract and made only of static members, so it cannot be instantiated directly; the public
 * fields are its whole interface, and they can be read only once the static block below has
 * completed without throwing.
 */
public abstract class AppDescriptors {
  /**
   * Each descriptor and table pair below is a blank final, so the static block must assign it
   * exactly once; the compiler enforces this. This descriptor is message index 6 of the built
   * file.
   */
  public static final MessageDescriptor      progressDescriptor;
  public static final FieldAccessorTable    progressFieldAccessorTable;
  /**
   * Message index 7 of the built file, with its table on the next line.
   */
  public static final MessageDescriptor      appInfoDescriptor;
  public static final FieldAccessorTable    appInfoFieldAccessorTable;
  /**
   * Message index 11 of the built file, with its table on the next line.
   */
  public static final MessageDescriptor      domainEntryDescriptor;
  public static final FieldAccessorTable    domainEntryFieldAccessorTable;
  /**
   * Message index 19 of the built file, with its table on the next line.
   */
  public static final MessageDescriptor      deployRequestDescriptor;
  public static final FieldAccessorTable    deployRequestFieldAccessorTable;
  /**
   * Message index 20 of the built file, the last type given a public table.
   */
  public static final MessageDescriptor      infoListDescriptor;
  public static final FieldAccessorTable    infoListFieldAccessorTable;

  static {
    // Working locals for the initializer; only the descriptors and tables taken from the file
    // descriptor are kept in fields.
    FileDescriptor2                    fileDescriptor;
    final ExtensionRegistry            extensionRegistry;
    ByteString2                         descriptorBytes;

    // Reading each holder's descriptor field runs that holder's static initialization first, so
    // the dependencies are fully built before this descriptor is assembled against them. If any of
    // them fails to initialize, this class fails to initialize too.
    fileDescriptor  = FileDescriptor2.buildFrom(new String[] { "" }, new FileDescriptor2[] {
                                                                                               StoreOptionsHolder.descriptor,
                                                                                               AuthOptionsHolder.descriptor,
                                                                                               UserListHolder.descriptor,
                                                                                               NsFolderInfoHolder.descriptor });

    // Accessor slots sized to each message type's fields and oneofs
    MessageDescriptor type0            = fileDescriptor.getMessageTypes().get(0);
    // The same three-line pattern repeats for every index that gets no public table, in ascending
    // order. A type with no oneofs simply gets a zero-length second array.
    FieldAccessor[]   fieldAccessors0  = new FieldAccessor[type0.fields.length];
    OneofAccessor[]   oneofAccessors0  = new OneofAccessor[type0.oneofs.length];
    MessageDescriptor type1            = fileDescriptor.getMessageTypes().get(1);
    FieldAccessor[]   fieldAccessors1  = new FieldAccessor[type1.fields.length];
    OneofAccessor[]   oneofAccessors1  = new OneofAccessor[type1.oneofs.length];
    MessageDescriptor type2            = fileDescriptor.getMessageTypes().get(2);
    FieldAccessor[]   fieldAccessors2  = new FieldAccessor[type2.fields.length];
    OneofAccessor[]   oneofAccessors2  = new OneofAccessor[type2.oneofs.length];
    MessageDescriptor type3            = fileDescriptor.getMessageTypes().get(3);
    FieldAccessor[]   fieldAccessors3  = new FieldAccessor[type3.fields.length];
    OneofAccessor[]   oneofAccessors3  = new OneofAccessor[type3.oneofs.length];
    MessageDescriptor type4            = fileDescriptor.getMessageTypes().get(4);
    FieldAccessor[]   fieldAccessors4  = new FieldAccessor[type4.fields.length];
    OneofAccessor[]   oneofAccessors4  = new OneofAccessor[type4.oneofs.length];
    MessageDescriptor type5            = fileDescriptor.getMessageTypes().get(5);
    FieldAccessor[]   fieldAccessors5  = new FieldAccessor[type5.fields.length];
    OneofAccessor[]   oneofAccessors5  = new OneofAccessor[type5.oneofs.length];

    // Types are fetched by position, so the order of message types inside the built descriptor
    // decides which type each field receives. Inserting or reordering a type there shifts every
    // index used in this block.
    progressDescriptor         = fileDescriptor.getMessageTypes().get(6);
    
    // The table takes the descriptor it belongs to together with the name list, so each table is
    // built right after its descriptor field is set, never before.
    progressFieldAccessorTable = new FieldAccessorTable( progressDescriptor, 
                                                          new String[] { "Current", 
                                                                         "Total" });
    // Index 7 directly follows the progress type, so nothing is fetched between the two public
    // assignments.
    appInfoDescriptor         = fileDescriptor.getMessageTypes().get(7);
    
    // This is the longest name list in the block, with 29 entries, all handed to the table built
    // over the index 7 descriptor.
    appInfoFieldAccessorTable = new FieldAccessorTable( appInfoDescriptor, 
                                                         new String[] { "Appid",
                                                                        "Status",
                                                                        "InstanceStatus",
                                                                        "Version",
                                                                        "Title", 
                                                                        "Description",
                                                                        "Icon",
                                                                        "Domain",
                                                                        "DownloadProgress",
                                                                        "Builtin",
                                                                        "ErrorReason",
                                                                        "UnsupportedPlatforms",
                                                                        "MultiInstance",
                                                                        "DeployId",
                                                                        "Subdomain",
                                                                        "Owner",
                                                                        "SupportDeployParams",
                                                                        "Entries",
                                                                        "ResourceOnly",
                                                                        "HiddenFromLauncher",
                                                                        "InstanceStatus",
                                                                        "Version",
                                                                        "Title",
                                                                        "Description",
                                                                        "Icon",
                                                                        "Domain",
                                                                        "DownloadProgress",
                                                                        "Builtin",
                                                                        "ErrorReason" });

    // Types 8 to 10 sit between the public types at indices 7 and 11 and receive only local
    // accessor arrays.
    MessageDescriptor type8            = fileDescriptor.getMessageTypes().get(8);
    FieldAccessor[]   fieldAccessors8  = new FieldAccessor[type8.fields.length];
    OneofAccessor[]   oneofAccessors8  = new OneofAccessor[type8.oneofs.length];
    MessageDescriptor type9            = fileDescriptor.getMessageTypes().get(9);
    FieldAccessor[]   fieldAccessors9  = new FieldAccessor[type9.fields.length];
    OneofAccessor[]   oneofAccessors9  = new OneofAccessor[type9.oneofs.length];
    MessageDescriptor type10           = fileDescriptor.getMessageTypes().get(10);
    FieldAccessor[]   fieldAccessors10 = new FieldAccessor[type10.fields.length];
    OneofAccessor[]   oneofAccessors10 = new OneofAccessor[type10.oneofs.length];

    // Index 11 is reached only after indices 8 to 10 have been fetched, so the descriptor must
    // hold at least 12 types by this point.
    domainEntryDescriptor         = fileDescriptor.getMessageTypes().get(11);
    
    // The five-entry list is paired with the index 11 descriptor, following the same
    // assign-then-build order as the other tables.
    domainEntryFieldAccessorTable = new FieldAccessorTable( domainEntryDescriptor, 
                                                             new String[] { "", 
                                                                            "Title", 
                                                                            "Path",
                                                                            "PrefixDomain", 
                                                                            "PrefixDomain" });

    // Types 12 through 18 follow the same local pattern before the nested lookup below.
    MessageDescriptor type12           = fileDescriptor.getMessageTypes().get(12);
    FieldAccessor[]   fieldAccessors12 = new FieldAccessor[type12.fields.length];
    OneofAccessor[]   oneofAccessors12 = new OneofAccessor[type12.oneofs.length];
    MessageDescriptor type13           = fileDescriptor.getMessageTypes().get(13);
    FieldAccessor[]   fieldAccessors13 = new FieldAccessor[type13.fields.length];
    OneofAccessor[]   oneofAccessors13 = new OneofAccessor[type13.oneofs.length];
    MessageDescriptor type14           = fileDescriptor.getMessageTypes().get(14);
    FieldAccessor[]   fieldAccessors14 = new FieldAccessor[type14.fields.length];
    OneofAccessor[]   oneofAccessors14 = new OneofAccessor[type14.oneofs.length];
    MessageDescriptor type15           = fileDescriptor.getMessageTypes().get(15);
    FieldAccessor[]   fieldAccessors15 = new FieldAccessor[type15.fields.length];
    OneofAccessor[]   oneofAccessors15 = new OneofAccessor[type15.oneofs.length];
    MessageDescriptor type16           = fileDescriptor.getMessageTypes().get(16);
    FieldAccessor[]   fieldAccessors16 = new FieldAccessor[type16.fields.length];
    OneofAccessor[]   oneofAccessors16 = new OneofAccessor[type16.oneofs.length];
    MessageDescriptor type17           = fileDescriptor.getMessageTypes().get(17);
    FieldAccessor[]   fieldAccessors17 = new FieldAccessor[type17.fields.length];
    OneofAccessor[]   oneofAccessors17 = new OneofAccessor[type17.oneofs.length];
    MessageDescriptor type18           = fileDescriptor.getMessageTypes().get(18);
    FieldAccessor[]   fieldAccessors18 = new FieldAccessor[type18.fields.length];
    OneofAccessor[]   oneofAccessors18 = new OneofAccessor[type18.oneofs.length];
    // The nested-type array is wrapped as a read-only list and its first element is taken.
    // Arrays.asList on an empty array yields an empty list, so if type 18 had no nested types,
    // get(0) would throw IndexOutOfBoundsException and abort class initialization.
    MessageDescriptor type18Nested           = Collections.unmodifiableList(Arrays.asList(type18.nestedTypes)).get(0);
    FieldAccessor[]   fieldAccessors18Nested = new FieldAccessor[type18Nested.fields.length];
    OneofAccessor[]   oneofAccessors18Nested = new OneofAccessor[type18Nested.oneofs.length];

    // Index 19 comes right after type 18 and its nested type have been handled.
    deployRequestDescriptor  = fileDescriptor.getMessageTypes().get(19);
    
    // Eleven names are passed here for the index 19 descriptor.
    deployRequestFieldAccessorTable  = new FieldAccessorTable( deployRequestDescriptor,
                                                                new String[] { "DeployIds", 
                                                                               "OtherUid", 
                                                                               "OnlyOwner",
                                                                               "IgnorePendingPkg",
                                                                               "Filter", 
                                                                               "IncludeResourceOnly",
                                                                               "OtherUid",
                                                                               "OnlyOwner",
                                                                               "IgnorePendingPkg",
                                                                               "Filter",
                                                                               "IncludeResourceOnly" });
    // Index 20 is the last type given a public descriptor and table.
    infoListDescriptor           = fileDescriptor.getMessageTypes().get(20);
    
    // A single-name list, for a type reached through one accessor.
    infoListFieldAccessorTable   = new FieldAccessorTable( infoListDescriptor,
                                                            new String[] { "InfoList" });

    // The remaining indices 21 through 40 are walked in order, so the built descriptor must hold
    // at least 41 top-level message types. With exactly 41, index 40 is the last valid position.
    MessageDescriptor type21           = fileDescriptor.getMessageTypes().get(21);
    FieldAccessor[]   fieldAccessors21 = new FieldAccessor[type21.fields.length];
    OneofAccessor[]   oneofAccessors21 = new OneofAccessor[type21.oneofs.length];
    MessageDescriptor type22           = fileDescriptor.getMessageTypes().get(22);
    FieldAccessor[]   fieldAccessors22 = new FieldAccessor[type22.fields.length];
    OneofAccessor[]   oneofAccessors22 = new OneofAccessor[type22.oneofs.length];
    MessageDescriptor type23           = fileDescriptor.getMessageTypes().get(23);
    FieldAccessor[]   fieldAccessors23 = new FieldAccessor[type23.fields.length];
    OneofAccessor[]   oneofAccessors23 = new OneofAccessor[type23.oneofs.length];
    MessageDescriptor type24           = fileDescriptor.getMessageTypes().get(24);
    FieldAccessor[]   fieldAccessors24 = new FieldAccessor[type24.fields.length];
    OneofAccessor[]   oneofAccessors24 = new OneofAccessor[type24.oneofs.length];
    MessageDescriptor type25           = fileDescriptor.getMessageTypes().get(25);
    FieldAccessor[]   fieldAccessors25 = new FieldAccessor[type25.fields.length];
    OneofAccessor[]   oneofAccessors25 = new OneofAccessor[type25.oneofs.length];
    MessageDescriptor type26           = fileDescriptor.getMessageTypes().get(26);
    FieldAccessor[]   fieldAccessors26 = new FieldAccessor[type26.fields.length];
    OneofAccessor[]   oneofAccessors26 = new OneofAccessor[type26.oneofs.length];
    MessageDescriptor type27           = fileDescriptor.getMessageTypes().get(27);
    FieldAccessor[]   fieldAccessors27 = new FieldAccessor[type27.fields.length];
    OneofAccessor[]   oneofAccessors27 = new OneofAccessor[type27.oneofs.length];
    MessageDescriptor type28           = fileDescriptor.getMessageTypes().get(28);
    FieldAccessor[]   fieldAccessors28 = new FieldAccessor[type28.fields.length];
    OneofAccessor[]   oneofAccessors28 = new OneofAccessor[type28.oneofs.length];
    MessageDescriptor type29           = fileDescriptor.getMessageTypes().get(29);
    FieldAccessor[]   fieldAccessors29 = new FieldAccessor[type29.fields.length];
    OneofAccessor[]   oneofAccessors29 = new OneofAccessor[type29.oneofs.length];
    MessageDescriptor type30           = fileDescriptor.getMessageTypes().get(30);
    FieldAccessor[]   fieldAccessors30 = new FieldAccessor[type30.fields.length];
    OneofAccessor[]   oneofAccessors30 = new OneofAccessor[type30.oneofs.length];
    MessageDescriptor type31           = fileDescriptor.getMessageTypes().get(31);
    FieldAccessor[]   fieldAccessors31 = new FieldAccessor[type31.fields.length];
    OneofAccessor[]   oneofAccessors31 = new OneofAccessor[type31.oneofs.length];
    MessageDescriptor type32           = fileDescriptor.getMessageTypes().get(32);
    FieldAccessor[]   fieldAccessors32 = new FieldAccessor[type32.fields.length];
    OneofAccessor[]   oneofAccessors32 = new OneofAccessor[type32.oneofs.length];
    MessageDescriptor type33           = fileDescriptor.getMessageTypes().get(33);
    FieldAccessor[]   fieldAccessors33 = new FieldAccessor[type33.fields.length];
    OneofAccessor[]   oneofAccessors33 = new OneofAccessor[type33.oneofs.length];
    MessageDescriptor type34           = fileDescriptor.getMessageTypes().get(34);
    FieldAccessor[]   fieldAccessors34 = new FieldAccessor[type34.fields.length];
    OneofAccessor[]   oneofAccessors34 = new OneofAccessor[type34.oneofs.length];
    MessageDescriptor type35           = fileDescriptor.getMessageTypes().get(35);
    FieldAccessor[]   fieldAccessors35 = new FieldAccessor[type35.fields.length];
    OneofAccessor[]   oneofAccessors35 = new OneofAccessor[type35.oneofs.length];
    MessageDescriptor type36           = fileDescriptor.getMessageTypes().get(36);
    FieldAccessor[]   fieldAccessors36 = new FieldAccessor[type36.fields.length];
    OneofAccessor[]   oneofAccessors36 = new OneofAccessor[type36.oneofs.length];
    MessageDescriptor type37           = fileDescriptor.getMessageTypes().get(37);
    FieldAccessor[]   fieldAccessors37 = new FieldAccessor[type37.fields.length];
    OneofAccessor[]   oneofAccessors37 = new OneofAccessor[type37.oneofs.length];
    MessageDescriptor type38           = fileDescriptor.getMessageTypes().get(38);
    FieldAccessor[]   fieldAccessors38 = new FieldAccessor[type38.fields.length];
    OneofAccessor[]   oneofAccessors38 = new OneofAccessor[type38.oneofs.length];
    MessageDescriptor type39           = fileDescriptor.getMessageTypes().get(39);
    FieldAccessor[]   fieldAccessors39 = new FieldAccessor[type39.fields.length];
    OneofAccessor[]   oneofAccessors39 = new OneofAccessor[type39.oneofs.length];
    MessageDescriptor type40           = fileDescriptor.getMessageTypes().get(40);
    FieldAccessor[]   fieldAccessors40 = new FieldAccessor[type40.fields.length];
    OneofAccessor[]   oneofAccessors40 = new OneofAccessor[type40.oneofs.length];

    // The registry is filled before the re-parse below, because only extensions registered at the
    // moment parseFrom runs can be recognised during that parse.
    extensionRegistry  = new ExtensionRegistry();
    // Only this single extension is registered. Reading the field also triggers
    // AuthOptionsHolder's initialization if it has not already run, though the dependency list
    // above has already done so.
    extensionRegistry.add(AuthOptionsHolder.authExtension);

    // Re-parse the descriptor with the registered extensions
    descriptorBytes    = fileDescriptor.proto.toByteString();

    // The round trip runs after every table is built, so the tables are made against the
    // descriptor as first built. The re-parsed proto is swapped in only at the end.
    try {
      // The input bytes are the descriptor's own proto, serialized just above. The proto parsed
      // through the registry then replaces the one the descriptor held, so later readers of that
      // proto see data parsed with the extension known.
      fileDescriptor.setProto(FileDescriptorProto.PARSER.parseFrom(descriptorBytes, extensionRegistry));
    } catch( InvalidProtocolBufferException e ) {
      // An unchecked exception leaving a static initializer is wrapped by the JVM in
      // ExceptionInInitializerError, with this exception kept as the cause. The first access to
      // the class fails that way, and every later access throws NoClassDefFoundError.
      throw new IllegalArgumentException("Failed to parse protocol buffer descriptor for generated code.", e);
    }
  }
}
