/*
 * Holds the message types for a shell service protocol: box identifiers, box details and lists of
 * them, debug-upload requests and replies, and a two-string TV login record, together with two
 * enums for box status and link type. Shellapi's static block builds one file descriptor from its
 * two dependencies, takes each message descriptor out of it by index, and pairs it with a
 * field-accessor table. Each message class reaches its descriptor and table through Shellapi's
 * static getters, so that block must finish before any message is used. Every message is
 * immutable, with a shared default instance and a parser that fills a fresh Builder and returns
 * its partial build. Serialization, equality and hashing skip default-valued fields unless a field
 * tracks presence, and each Builder records touched fields in a bit mask that decides what is
 * copied into the built message.
 */
package com.lorrevex.app.hportal.grpc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AbstractBuilder;
import unnamed.AbstractMessageBuilder;
import unnamed.BaseParser;
import unnamed.BuilderParent;
import unnamed.ByteString2;
import unnamed.CharsetUtil;
import unnamed.CodedInput;
import unnamed.CodedOutput;
import unnamed.DependencyFileOne;
import unnamed.DependencyFileThree;
import unnamed.ExtensionRegistry2;
import unnamed.FieldAccessorTable;
import unnamed.FileDescriptor2;
import unnamed.GeneratedFile;
import unnamed.InvalidProtocolBufferException;
import unnamed.TaskDispatcher;
import unnamed.Message;
import unnamed.MessageDescriptor;
import unnamed.MessageLite;
import unnamed.NumberedEnum;
import unnamed.ObjectUtil;
import unnamed.Parser;
import unnamed.ProtoFlags;
import unnamed.ProtoMessageBuilder;
import unnamed.ProtoMessageOrBuilder;
import unnamed.ProtobufVersionCheck;
import unnamed.RepeatedFieldBuilder;
import unnamed.SingleFieldBuilder;
import unnamed.TimestampBuilder;
import unnamed.TimestampMessage;
import unnamed.UnfinishedMessageException;
import unnamed.ValueMap;

/**
 * Owns the file descriptor and one descriptor plus accessor table per message type; only its
 * static members are used, and the nested message classes call back into it for their metadata.
 */
public abstract class Shellapi extends GeneratedFile {
    /**
     * Each message type has a descriptor slot and an accessor-table slot, both final and assigned
     * exactly once in the static block below. BoxSetting_AuthInfo and
     * ShellCoreInfo_DebugExtrasEntry are taken from their parents' nested types rather than from
     * top-level indices.
     */
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_LoginRequest_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_LoginRequest_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_QueryOsStatusRequest_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_QueryOsStatusRequest_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_QueryOsStatusResponse_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_QueryOsStatusResponse_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_DialBoxServiceRequest_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_DialBoxServiceRequest_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_DialBoxServiceReply_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_DialBoxServiceReply_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_ConnectNearbyBoxRequest_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_ConnectNearbyBoxRequest_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_ConnectNearbyBoxReply_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_ConnectNearbyBoxReply_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_BoxID_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_BoxID_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_BoxSetting_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_BoxSetting_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_BoxSetting_AuthInfo_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_BoxSetting_AuthInfo_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_BoxInfo_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_BoxInfo_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_BoxList_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_BoxList_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_QueryShellCoreInfoRequest_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_QueryShellCoreInfoRequest_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_ShellCoreInfo_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_ShellCoreInfo_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_ShellCoreInfo_DebugExtrasEntry_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_ShellCoreInfo_DebugExtrasEntry_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_UploadDebugInfoRequest_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_UploadDebugInfoRequest_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_UploadDebugInfoResponse_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_UploadDebugInfoResponse_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_TVLoginInfo_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_TVLoginInfo_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_DeviceInfo_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_DeviceInfo_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_TFAData_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_TFAData_fieldAccessorTable;
    private static final MessageDescriptor internal_static_space_heiyu_hportal_shell_TFAList_descriptor;
    private static final FieldAccessorTable internal_static_space_heiyu_hportal_shell_TFAList_fieldAccessorTable;
    /**
     * Not final, but assigned only in the static block; getDescriptor returns it, and every
     * messageTypes lookup below reads from it.
     */
    private static FileDescriptor2 descriptor;

    static {
        // The same class-name-keyed check opens every static block in this file, so it runs before
        // any field it guards is assigned.
        ProtobufVersionCheck.checkVersionCheckDisabled("Shellapi");
        // The file descriptor is built from its serialized form plus the two dependency
        // descriptors it refers to; every lookup below reads from this object, so this assignment
        // has to come first.
        descriptor = FileDescriptor2
                .buildFrom(
                        new String[] {
                                "",
                        }, new FileDescriptor2[] {
                                DependencyFileOne.fileDescriptor, DependencyFileThree.fileDescriptor,
                        });
        // messageTypes is indexed by the order in which types are declared inside the file
        // descriptor, so the indices 0 to 18 used in this block must follow that order. A wrong
        // index would pair a class with another type's descriptor without any error here.
        internal_static_space_heiyu_hportal_shell_LoginRequest_descriptor =
                getDescriptor().messageTypes[0];
        // The names list one accessor per field, in the order the descriptor lists the fields; the
        // table is bound to concrete classes later, when internalGetFieldAccessorTable calls
        // initialize.
        internal_static_space_heiyu_hportal_shell_LoginRequest_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_LoginRequest_descriptor, new String[] {
                                "BoxNameOrId", "UserName", "UserPasswd", "AsDefaultBox", "MaxWaitSeconds", "",
                        });
        internal_static_space_heiyu_hportal_shell_QueryOsStatusRequest_descriptor =
                getDescriptor().messageTypes[1];
        internal_static_space_heiyu_hportal_shell_QueryOsStatusRequest_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_QueryOsStatusRequest_descriptor,
                        new String[] {
                                "BoxId",
                        });
        internal_static_space_heiyu_hportal_shell_QueryOsStatusResponse_descriptor =
                getDescriptor().messageTypes[2];
        internal_static_space_heiyu_hportal_shell_QueryOsStatusResponse_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_QueryOsStatusResponse_descriptor,
                        new String[] {
                                "Status", "ExceptionReason",
                        });
        internal_static_space_heiyu_hportal_shell_DialBoxServiceRequest_descriptor =
                getDescriptor().messageTypes[3];
        internal_static_space_heiyu_hportal_shell_DialBoxServiceRequest_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_DialBoxServiceRequest_descriptor,
                        new String[] {
                                "BoxId", "ServiceName",
                        });
        internal_static_space_heiyu_hportal_shell_DialBoxServiceReply_descriptor =
                getDescriptor().messageTypes[4];
        internal_static_space_heiyu_hportal_shell_DialBoxServiceReply_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_DialBoxServiceReply_descriptor,
                        new String[] {
                                "LocalProxyAddress",
                        });
        internal_static_space_heiyu_hportal_shell_ConnectNearbyBoxRequest_descriptor =
                getDescriptor().messageTypes[5];
        internal_static_space_heiyu_hportal_shell_ConnectNearbyBoxRequest_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_ConnectNearbyBoxRequest_descriptor,
                        new String[] {
                                "Pincode",
                        });
        internal_static_space_heiyu_hportal_shell_ConnectNearbyBoxReply_descriptor =
                getDescriptor().messageTypes[6];
        internal_static_space_heiyu_hportal_shell_ConnectNearbyBoxReply_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_ConnectNearbyBoxReply_descriptor,
                        new String[] {
                                "Status", "FailedReason", "BoxPeer", "ShouldEnableBle", "ShouldEnableWifidirect",
                                "IsInitialized",
                        });
        internal_static_space_heiyu_hportal_shell_BoxID_descriptor = getDescriptor().messageTypes[7];
        internal_static_space_heiyu_hportal_shell_BoxID_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_BoxID_descriptor, new String[] {
                                "",
                        });
        internal_static_space_heiyu_hportal_shell_BoxSetting_descriptor =
                getDescriptor().messageTypes[8];
        internal_static_space_heiyu_hportal_shell_BoxSetting_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_BoxSetting_descriptor, new String[] {
                                "", "Name", "Enabled",
                                "Auth", "SetAsDefaultBox", "",
                                "LastLoginTime",
                        });
        // Nested types are reached through the parent's descriptor, so BoxSetting's descriptor
        // must already be assigned when this line runs.
        internal_static_space_heiyu_hportal_shell_BoxSetting_AuthInfo_descriptor =
                internal_static_space_heiyu_hportal_shell_BoxSetting_descriptor.nestedTypes[0];
        internal_static_space_heiyu_hportal_shell_BoxSetting_AuthInfo_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_BoxSetting_AuthInfo_descriptor,
                        new String[] {
                                "User", "Password", "PasswordHash",
                        });
        // Fourteen names, one for each of BoxInfo's fourteen fields, which writeTo emits as field
        // numbers 1 to 14.
        internal_static_space_heiyu_hportal_shell_BoxInfo_descriptor = getDescriptor().messageTypes[9];
        internal_static_space_heiyu_hportal_shell_BoxInfo_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_BoxInfo_descriptor, new String[] {
                                "BoxId", "BoxName", "BoxHomeUrl",
                                "BoxDomain", "BoxVirtualIp", "Status",
                                "StatusReason", "FailedStatus", "LoginUser",
                                "IsAdminLogin", "IsDefaultBox", "ConnType",
                                "LastLoginTime", "BoxOnline",
                        });
        internal_static_space_heiyu_hportal_shell_BoxList_descriptor = getDescriptor().messageTypes[10];
        internal_static_space_heiyu_hportal_shell_BoxList_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_BoxList_descriptor, new String[] {
                                "Boxes",
                        });
        internal_static_space_heiyu_hportal_shell_QueryShellCoreInfoRequest_descriptor =
                getDescriptor().messageTypes[11];
        // The name array is empty because this request type has no fields to reach reflectively.
        internal_static_space_heiyu_hportal_shell_QueryShellCoreInfoRequest_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_QueryShellCoreInfoRequest_descriptor,
                        new String[] {});
        internal_static_space_heiyu_hportal_shell_ShellCoreInfo_descriptor =
                getDescriptor().messageTypes[12];
        internal_static_space_heiyu_hportal_shell_ShellCoreInfo_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_ShellCoreInfo_descriptor, new String[] {
                                "", "", "LocalIps",
                                "OriginServer", "DeviceDomain", "Version",
                                "", "ListenIps", "DeviceOs",
                                "StartTime", "DebugExtras",
                        });
        // The Key and Value pair is nested inside ShellCoreInfo and is read as nestedTypes[0] of
        // that parent, so the parent's slot must be filled first.
        internal_static_space_heiyu_hportal_shell_ShellCoreInfo_DebugExtrasEntry_descriptor =
                internal_static_space_heiyu_hportal_shell_ShellCoreInfo_descriptor.nestedTypes[0];
        internal_static_space_heiyu_hportal_shell_ShellCoreInfo_DebugExtrasEntry_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_ShellCoreInfo_DebugExtrasEntry_descriptor,
                        new String[] {
                                "Key", "Value",
                        });
        internal_static_space_heiyu_hportal_shell_UploadDebugInfoRequest_descriptor =
                getDescriptor().messageTypes[13];
        internal_static_space_heiyu_hportal_shell_UploadDebugInfoRequest_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_UploadDebugInfoRequest_descriptor,
                        new String[] {
                                "Url", "IssueContent", "Contact",
                                "Version", "BoxPeerId", "UseInstallerUpload",
                        });
        internal_static_space_heiyu_hportal_shell_UploadDebugInfoResponse_descriptor =
                getDescriptor().messageTypes[14];
        internal_static_space_heiyu_hportal_shell_UploadDebugInfoResponse_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_UploadDebugInfoResponse_descriptor,
                        new String[] {
                                "", "BoxId", "AppLogPath",
                        });
        // From index 15 on, the slots are filled in a different order than the fields are declared
        // above; only the index ties a slot to its type, not its position in this block.
        internal_static_space_heiyu_hportal_shell_TFAList_descriptor =
                getDescriptor().messageTypes[15];
        internal_static_space_heiyu_hportal_shell_TFAList_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_TFAList_descriptor,
                        new String[] {
                                "Data",
                        });
        internal_static_space_heiyu_hportal_shell_TFAData_descriptor =
                getDescriptor().messageTypes[16];
        internal_static_space_heiyu_hportal_shell_TFAData_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_TFAData_descriptor, new String[] {
                                "Code", "", "IpLocation", "Time", "DeviceInfo",});
        internal_static_space_heiyu_hportal_shell_DeviceInfo_descriptor =
                getDescriptor().messageTypes[17];
        internal_static_space_heiyu_hportal_shell_DeviceInfo_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_DeviceInfo_descriptor, new String[] {
                                "Name", "Model", ""});
        internal_static_space_heiyu_hportal_shell_TVLoginInfo_descriptor =
                getDescriptor().messageTypes[18];
        internal_static_space_heiyu_hportal_shell_TVLoginInfo_fieldAccessorTable =
                new FieldAccessorTable(
                        internal_static_space_heiyu_hportal_shell_TVLoginInfo_descriptor,
                        new String[] {
                                "AddrInfo", "Token",
                        });
        // Runs last, after every descriptor and accessor table of this file has been taken from
        // the descriptor.
        descriptor.finish();
    }

    /**
     * Static bridges used by BoxID and its Builder to reach their descriptor and table; the pairs
     * that follow serve BoxInfo, BoxList, TVLoginInfo and the two upload messages in the same way.
     */
    public static MessageDescriptor boxIdDescriptor() {
        return internal_static_space_heiyu_hportal_shell_BoxID_descriptor;
    }

    public static FieldAccessorTable boxIdFieldAccessorTable() {
        return internal_static_space_heiyu_hportal_shell_BoxID_fieldAccessorTable;
    }

    public static MessageDescriptor boxInfoDescriptor() {
        return internal_static_space_heiyu_hportal_shell_BoxInfo_descriptor;
    }

    public static FieldAccessorTable boxInfoFieldAccessorTable() {
        return internal_static_space_heiyu_hportal_shell_BoxInfo_fieldAccessorTable;
    }

    public static MessageDescriptor boxListDescriptor() {
        return internal_static_space_heiyu_hportal_shell_BoxList_descriptor;
    }

    public static FieldAccessorTable boxListFieldAccessorTable() {
        return internal_static_space_heiyu_hportal_shell_BoxList_fieldAccessorTable;
    }

    public static MessageDescriptor tvLoginInfoDescriptor() {
        return internal_static_space_heiyu_hportal_shell_TVLoginInfo_descriptor;
    }

    public static FieldAccessorTable tvLoginInfoFieldAccessorTable() {
        return internal_static_space_heiyu_hportal_shell_TVLoginInfo_fieldAccessorTable;
    }

    public static MessageDescriptor uploadDebugInfoRequestDescriptor() {
        return internal_static_space_heiyu_hportal_shell_UploadDebugInfoRequest_descriptor;
    }

    public static FieldAccessorTable uploadDebugInfoRequestFieldAccessorTable() {
        return internal_static_space_heiyu_hportal_shell_UploadDebugInfoRequest_fieldAccessorTable;
    }

    public static MessageDescriptor uploadDebugInfoResponseDescriptor() {
        return internal_static_space_heiyu_hportal_shell_UploadDebugInfoResponse_descriptor;
    }

    public static FieldAccessorTable uploadDebugInfoResponseFieldAccessorTable() {
        return internal_static_space_heiyu_hportal_shell_UploadDebugInfoResponse_fieldAccessorTable;
    }

    /**
     * Returns the file descriptor built in the static block; the first call from anywhere triggers
     * that block, since it is Shellapi's class initializer.
     */
    public static FileDescriptor2 getDescriptor() {
        return descriptor;
    }

    /**
     * Box state carried in BoxInfo.status_. The wire numbers come from the constructor arguments,
     * not from declaration order: ENABLED is declared second but numbered 4. BoxInfo compares
     * against DISABLED's 0 when it decides whether to write the field.
     */
    public enum BoxStatus implements NumberedEnum {
        DISABLED(0),
        ENABLED(4),
        CONNECTING(1),
        READY(2),
        FAILED(3),
        UNRECOGNIZED(-1);

        private static final ValueMap internalValueMap;
        private static final BoxStatus[] VALUES;
        private final int value;

        static {
            ProtobufVersionCheck.checkVersionCheckDisabled("BoxStatus");
            // The value map is an empty anonymous subclass, and VALUES is a snapshot of values()
            // that includes UNRECOGNIZED.
            internalValueMap = new ValueMap() {};
            VALUES = values();
        }

        private BoxStatus(int value) {
            this.value = value;
        }

        /**
         * Returns the wire number given at construction; READY gives 2 and ENABLED gives 4.
         * UNRECOGNIZED has no wire number, so it is reported through
         * TaskDispatcher.failIllegalArgument, and 0 is returned if that call comes back.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                TaskDispatcher.failIllegalArgument("Can't get the number of an unknown enum value.");
                return 0;
            }
            return value;
        }
    }

    /**
     * Link type used to reach a box, stored as a raw int in BoxInfo.connType_. The numbers are
     * spaced out (0, 100, 150, up to 420) and rise in declaration order, so comparing numbers
     * gives the same order as comparing declarations.
     */
    public enum LowNetworkConnType implements NumberedEnum {
        NOT_CONNECTED(0),
        BLE(100),
        HOTSPOT(150),
        RELAY(200),
        USBNET(250),
        NORMAL(300),
        DIRECT_PUNCHHOLE(400),
        DIRECT_PUBLIC(410),
        DIRECT_LAN(420),
        UNRECOGNIZED(-1);

        private static final ValueMap internalValueMap;
        private static final LowNetworkConnType[] VALUES;
        private final int value;

        static {
            ProtobufVersionCheck.checkVersionCheckDisabled("LowNetworkConnType");
            internalValueMap = new ValueMap() {};
            VALUES = values();
        }

        private LowNetworkConnType(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its constant and returns null for any other number, including -1.
         * For example, 410 gives DIRECT_PUBLIC and 405 gives null; BoxInfo.getConnType turns that
         * null into UNRECOGNIZED.
         */
        public static LowNetworkConnType forNumber(int value) {
            switch (value) {
                case 0:
                    return NOT_CONNECTED;
                case 100:
                    return BLE;
                case 150:
                    return HOTSPOT;
                case 200:
                    return RELAY;
                case 250:
                    return USBNET;
                case 300:
                    return NORMAL;
                case 400:
                    return DIRECT_PUNCHHOLE;
                case 410:
                    return DIRECT_PUBLIC;
                case 420:
                    return DIRECT_LAN;
                default:
                    return null;
            }
        }

        /**
         * Same rule as BoxStatus.getNumber: NORMAL gives 300, while UNRECOGNIZED has no number of
         * its own and goes through failIllegalArgument instead.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                TaskDispatcher.failIllegalArgument("Can't get the number of an unknown enum value.");
                return 0;
            }
            return value;
        }
    }

    /**
     * Immutable message with two strings, address info as field 1 and token as field 2. Neither
     * field tracks presence, so an empty string and a missing field look the same on the wire and
     * in equals.
     */
    public static final class TVLoginInfo extends ProtoFlags implements ProtoMessageOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty instance: newBuilder starts from it, toBuilder treats it specially, and
         * mergeFrom returns at once when it is passed in.
         */
        private static final TVLoginInfo DEFAULT_INSTANCE;
        /**
         * Parses by feeding a new Builder and returning its buildPartial result, so fields absent
         * from the input come out as empty strings rather than as errors.
         */
        private static final Parser PARSER;

        static {
            ProtobufVersionCheck.checkVersionCheckDisabled("TVLoginInfo");
            DEFAULT_INSTANCE = new TVLoginInfo();
            PARSER = new BaseParser() {
                // Every failure leaves as an InvalidProtocolBufferException. An
                // UnfinishedMessageException is converted, a plain IOException is wrapped with its
                // message and cause, and an InvalidProtocolBufferException passes through
                // unchanged; the builder's partial message is built before each rethrow but is not
                // returned.
                @Override
                public TVLoginInfo parsePartialFrom(CodedInput input,
                                                    ExtensionRegistry2 extensionRegistry) {
                    try {
                        Builder builder = TVLoginInfo.newBuilder();
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            builder.mergeFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            builder.buildPartial();
                            throw e;
                        } catch (UnfinishedMessageException e) {
                            InvalidProtocolBufferException invalid = e.toInvalidProtocolBufferException();
                            builder.buildPartial();
                            throw invalid;
                        } catch (IOException e) {
                            InvalidProtocolBufferException invalid =
                                    new InvalidProtocolBufferException(e.getMessage(), e);
                            builder.buildPartial();
                            throw invalid;
                        }
                        return builder.buildPartial();
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                // Rethrows a checked exception without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };
        }

        /**
         * Holds either a String or a ByteString2. The getter decodes bytes as UTF-8 on first read
         * and stores the String back, and volatile makes that stored String visible to other
         * threads.
         */
        private volatile Object addrInfo_ = "";
        private volatile Object token_ = "";
        /**
         * -1 means not yet computed and 1 means initialized; isInitialized fills it on its first
         * call.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used only for DEFAULT_INSTANCE, so both strings start empty.
         */
        private TVLoginInfo() {
            addrInfo_ = "";
            token_ = "";
        }

        /**
         * Used by Builder.buildPartial; buildPartial0 assigns the fields afterwards, before the
         * message is returned.
         */
        private TVLoginInfo(AbstractMessageBuilder builder) {
            super(builder);
        }

        /**
         * Static form of the descriptor lookup; it goes through Shellapi, so the file's static
         * block has run by the time it returns.
         */
        public static final MessageDescriptor getDescriptor() {
            return Shellapi.tvLoginInfoDescriptor();
        }

        public static TVLoginInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public TVLoginInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Binds the shared table to this class and its Builder; both sides hand over the same two
         * classes, so reflective access works from either one.
         */
        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Shellapi.tvLoginInfoFieldAccessorTable()
                    .initialize(
                            TVLoginInfo.class, Builder.class);
        }

        /**
         * Returns the cached String, or decodes the stored ByteString2 once and keeps the result
         * so later calls skip the decode. Two threads racing here may both decode, but both store
         * equal Strings.
         */
        public String getAddrInfo() {
            Object ref = addrInfo_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            addrInfo_ = s;
            return s;
        }

        public String getToken() {
            Object ref = token_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            token_ = s;
            return s;
        }

        /**
         * No field is required, so the first call records 1 and returns true, and later calls read
         * the cached 1.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes field 1 and then field 2, each only when non-empty, then the unknown fields kept
         * from parsing; a message with both strings empty writes only those unknown fields, if
         * any.
         */
        @Override
        public void writeTo(CodedOutput output)
                throws IOException {
            if (!isStringEmpty(addrInfo_)) {
                writeString(output, 1, addrInfo_);
            }
            if (!isStringEmpty(token_)) {
                writeString(output, 2, token_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Mirrors writeTo branch for branch and caches the sum in memoizedSize, where -1 means not
         * computed. The cache holds because fields are assigned only while the builder creates the
         * message.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!isStringEmpty(addrInfo_)) {
                size += computeStringSize(1, addrInfo_);
            }
            if (!isStringEmpty(token_)) {
                size += computeStringSize(2, token_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares decoded strings, so a String and a ByteString2 with the same UTF-8 content
         * count as equal. Objects of any other class fall back to the superclass's equals.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TVLoginInfo)) {
                return super.equals(obj);
            }
            TVLoginInfo other = (TVLoginInfo) obj;

            if (!getAddrInfo()
                    .equals(other.getAddrInfo())) {
                return false;
            }
            if (!getToken()
                    .equals(other.getToken())) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        /**
         * Caches the result in memoizedHashCode, where 0 means not computed, so a hash that
         * happens to be 0 is recomputed on every call. For each field, the hash is multiplied by
         * 37 and the field number added, then multiplied by 53 and the value's hash added; unknown
         * fields come last with factor 29.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + getAddrInfo().hashCode();
            hash = hash * 37 + 2;
            hash = hash * 53 + getToken().hashCode();
            hash = hash * 29 + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Goes through toBuilder on the default instance, which returns a plain new Builder
         * without merging.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * A non-default message is copied into a fresh Builder by mergeFrom; the default one skips
         * the merge, since mergeFrom would return at once anyway.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * The parent is passed to the superclass constructor of the new Builder; no field of this
         * message is copied into it.
         */
        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Mutable counterpart of TVLoginInfo. Bit 0x1 of bitField0_ marks addrInfo_ as set and 0x2
         * marks token_, and only marked fields are copied into a built message.
         */
        public static final class Builder extends AbstractMessageBuilder
                implements ProtoMessageOrBuilder {
            private int bitField0_;
            private Object addrInfo_ = "";
            private Object token_ = "";

            /**
             * Starts with both strings empty and no bit set, so buildPartial yields a message
             * equal to the default.
             */
            private Builder() {
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
            }

            @Override
            public MessageDescriptor getDescriptorForType() {
                return Shellapi.tvLoginInfoDescriptor();
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Shellapi.tvLoginInfoFieldAccessorTable()
                        .initialize(
                                TVLoginInfo.class, Builder.class);
            }

            /**
             * Returns the same shared default as getDefaultMessageInstance, typed as MessageLite.
             */
            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultMessageInstance();
            }

            @Override
            public TVLoginInfo getDefaultMessageInstance() {
                return TVLoginInfo.getDefaultInstance();
            }

            /**
             * Because isInitialized checks no fields, build returns the same message that
             * buildPartial would.
             */
            @Override
            public TVLoginInfo build() {
                TVLoginInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractBuilder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Skips the copy when no bit is set, which leaves the new message's own empty fields;
             * onBuilt runs after the copy either way.
             */
            @Override
            public TVLoginInfo buildPartial() {
                TVLoginInfo result = new TVLoginInfo(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Reads the mask once into a local and copies each marked field as it is, String or
             * ByteString2, without decoding.
             */
            private void buildPartial0(TVLoginInfo result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.addrInfo_ = addrInfo_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.token_ = token_;
                }
            }

            /**
             * Delegates to mergeFromMessage, which picks the typed merge for a TVLoginInfo and
             * hands anything else to the superclass's generic merge.
             */
            @Override
            public ProtoMessageBuilder mergeFrom(Message other) {
                return mergeFromMessage(other);
            }

            @Override
            public Builder mergeFromMessage(Message other) {
                if (other instanceof TVLoginInfo) {
                    return mergeFrom((TVLoginInfo) other);
                } else {
                    super.mergeFromMessage(other);
                    return this;
                }
            }

            /**
             * Only non-empty strings overwrite, so a merge cannot clear a field: with addrInfo "a"
             * here and "" in other, addrInfo stays "a". Unknown fields are merged as well, and
             * onChanged runs at the end even when nothing was copied.
             */
            public Builder mergeFrom(TVLoginInfo other) {
                if (other == TVLoginInfo.getDefaultInstance()) {
                    return this;
                }
                if (!other.getAddrInfo().isEmpty()) {
                    addrInfo_ = other.addrInfo_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (!other.getToken().isEmpty()) {
                    token_ = other.token_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * The builder has no required fields, so it reports itself initialized in every state.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Bridges the superclass entry point to the typed parse loop below.
             */
            @Override
            public AbstractBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
                return mergeFrom(input, extensionRegistry);
            }

            /**
             * Reads tags until tag 0, which marks the end of input, or until parseUnknownField
             * returns false. A tag is the field number times 8 plus the wire type, so 10 is field
             * 1 and 18 is field 2, both length-delimited; a field seen twice keeps the later
             * value.
             */
            @Override
            public Builder mergeFrom(
                    CodedInput input,
                    ExtensionRegistry2 extensionRegistry) {
                try {
                    // A null registry is rejected at the start with a NullPointerException, even
                    // though no extension is read in this loop.
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // Reads the next tag; any tag other than 10 or 18 goes to
                            // parseUnknownField, which keeps it for writeTo to emit again.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    addrInfo_ = input.readString();
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                case 18: {
                                    token_ = input.readString();
                                    bitField0_ |= 0x00000002;
                                    break;
                                }
                                default: {
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows the underlying IOException when the parse error wraps one, and
                        // otherwise the parse error itself.
                        throw e.unwrapIOException();
                    } finally {
                        // Runs in finally, so listeners hear of fields already read even when
                        // parsing stops with an error.
                        onChanged();
                    }
                    return this;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Reply with three strings: id as field 1, appLogPath as field 2 and boxId as field 3. The
     * declaration order (id, boxId, appLogPath) differs from the field numbers, and the builder's
     * mask bits follow the declaration order.
     */
    public static final class UploadDebugInfoResponse extends ProtoFlags implements ProtoMessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final UploadDebugInfoResponse DEFAULT_INSTANCE;
        private static final Parser PARSER;

        static {
            ProtobufVersionCheck.checkVersionCheckDisabled("UploadDebugInfoResponse");
            DEFAULT_INSTANCE = new UploadDebugInfoResponse();
            // Same parse path as TVLoginInfo's parser: errors leave as
            // InvalidProtocolBufferException, and a successful parse returns the builder's partial
            // message.
            PARSER = new BaseParser() {
                @Override
                public UploadDebugInfoResponse parsePartialFrom(
                        CodedInput input,
                        ExtensionRegistry2 extensionRegistry) {
                    try {
                        Builder builder = UploadDebugInfoResponse.newBuilder();
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            builder.mergeFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            builder.buildPartial();
                            throw e;
                        } catch (UnfinishedMessageException e) {
                            InvalidProtocolBufferException invalid = e.toInvalidProtocolBufferException();
                            builder.buildPartial();
                            throw invalid;
                        } catch (IOException e) {
                            InvalidProtocolBufferException invalid =
                                    new InvalidProtocolBufferException(e.getMessage(), e);
                            builder.buildPartial();
                            throw invalid;
                        }
                        return builder.buildPartial();
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                // Rethrows a checked exception without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };
        }

        /**
         * Each holds a String or a ByteString2, decoded and cached on first get; all three start
         * empty.
         */
        private volatile Object id_ = "";
        private volatile Object boxId_ = "";
        private volatile Object appLogPath_ = "";
        private byte memoizedIsInitialized = -1;

        private UploadDebugInfoResponse(AbstractMessageBuilder builder) {
            super(builder);
        }

        /**
         * Builds the empty default; the private builder-taking constructor is the only other way
         * to create an instance.
         */
        private UploadDebugInfoResponse() {
            id_ = "";
            boxId_ = "";
            appLogPath_ = "";
        }

        public static final MessageDescriptor getDescriptor() {
            return Shellapi.uploadDebugInfoResponseDescriptor();
        }

        public static UploadDebugInfoResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public UploadDebugInfoResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Shellapi.uploadDebugInfoResponseFieldAccessorTable()
                    .initialize(
                            UploadDebugInfoResponse.class, Builder.class);
        }

        /**
         * Same decode-once pattern as the other string getters: bytes are decoded as UTF-8 on the
         * first call, and the String replaces them in the field.
         */
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            id_ = s;
            return s;
        }

        public String getBoxId() {
            Object ref = boxId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            boxId_ = s;
            return s;
        }

        public String getAppLogPath() {
            Object ref = appLogPath_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            appLogPath_ = s;
            return s;
        }

        /**
         * No field is required, so the result is cached as 1 on the first call and every call
         * returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes in field-number order 1, 2, 3, which puts appLogPath before boxId; empty strings
         * are omitted, and unknown fields follow.
         */
        @Override
        public void writeTo(CodedOutput output)
                throws IOException {
            if (!isStringEmpty(id_)) {
                writeString(output, 1, id_);
            }
            if (!isStringEmpty(appLogPath_)) {
                writeString(output, 2, appLogPath_);
            }
            if (!isStringEmpty(boxId_)) {
                writeString(output, 3, boxId_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums the same three branches as writeTo, in the same order, and caches the total, where
         * -1 means not yet computed.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!isStringEmpty(id_)) {
                size += computeStringSize(1, id_);
            }
            if (!isStringEmpty(appLogPath_)) {
                size += computeStringSize(2, appLogPath_);
            }
            if (!isStringEmpty(boxId_)) {
                size += computeStringSize(3, boxId_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Fields are compared in declaration order, while writeTo follows field-number order; the
         * order does not change the result, since every field must match.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UploadDebugInfoResponse)) {
                return super.equals(obj);
            }
            UploadDebugInfoResponse other = (UploadDebugInfoResponse) obj;

            if (!getId()
                    .equals(other.getId())) {
                return false;
            }
            if (!getBoxId()
                    .equals(other.getBoxId())) {
                return false;
            }
            if (!getAppLogPath()
                    .equals(other.getAppLogPath())) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        /**
         * Mixes boxId under number 3 before appLogPath under number 2, following declaration
         * order; every field still contributes, and the hash is cached unless it is 0.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + getId().hashCode();
            hash = hash * 37 + 3;
            hash = hash * 53 + getBoxId().hashCode();
            hash = hash * 37 + 2;
            hash = hash * 53 + getAppLogPath().hashCode();
            hash = hash * 29 + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the default instance, so the Builder begins empty with no bits set.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Mask bits are 0x1 for id, 0x2 for boxId and 0x4 for appLogPath. Parsing tag 18 (field 2)
         * sets 0x4 and tag 26 (field 3) sets 0x2, so bit order and field-number order differ.
         */
        public static final class Builder extends AbstractMessageBuilder
                implements ProtoMessageOrBuilder {
            private int bitField0_;
            private Object id_ = "";
            private Object boxId_ = "";
            private Object appLogPath_ = "";

            private Builder() {
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
            }

            @Override
            public MessageDescriptor getDescriptorForType() {
                return Shellapi.uploadDebugInfoResponseDescriptor();
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Shellapi.uploadDebugInfoResponseFieldAccessorTable()
                        .initialize(
                                UploadDebugInfoResponse.class, Builder.class);
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultMessageInstance();
            }

            @Override
            public UploadDebugInfoResponse getDefaultMessageInstance() {
                return UploadDebugInfoResponse.getDefaultInstance();
            }

            /**
             * Never fails the initialization check here, because the message reports itself
             * initialized whatever its fields hold.
             */
            @Override
            public UploadDebugInfoResponse build() {
                UploadDebugInfoResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractBuilder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public UploadDebugInfoResponse buildPartial() {
                UploadDebugInfoResponse result = new UploadDebugInfoResponse(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Copies by mask bit, so a value read from tag 26 reaches result.boxId_ through bit
             * 0x2.
             */
            private void buildPartial0(UploadDebugInfoResponse result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.id_ = id_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.boxId_ = boxId_;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.appLogPath_ = appLogPath_;
                }
            }

            @Override
            public ProtoMessageBuilder mergeFrom(Message other) {
                return mergeFromMessage(other);
            }

            @Override
            public Builder mergeFromMessage(Message other) {
                if (other instanceof UploadDebugInfoResponse) {
                    return mergeFrom((UploadDebugInfoResponse) other);
                } else {
                    super.mergeFromMessage(other);
                    return this;
                }
            }

            /**
             * Merges in declaration order; an empty string in other leaves the builder's value
             * untouched, and the unknown fields of both are combined.
             */
            public Builder mergeFrom(UploadDebugInfoResponse other) {
                if (other == UploadDebugInfoResponse.getDefaultInstance()) {
                    return this;
                }
                if (!other.getId().isEmpty()) {
                    id_ = other.id_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (!other.getBoxId().isEmpty()) {
                    boxId_ = other.boxId_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                if (!other.getAppLogPath().isEmpty()) {
                    appLogPath_ = other.appLogPath_;
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Entry point used by the superclass; it forwards to the typed parse loop so the same
             * tag handling applies.
             */
            @Override
            public AbstractBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
                return mergeFrom(input, extensionRegistry);
            }

            /**
             * Tags 10, 18 and 26 are fields 1, 2 and 3 as length-delimited strings; any other tag
             * is kept as an unknown field. A null registry is rejected before reading.
             */
            @Override
            public Builder mergeFrom(
                    CodedInput input,
                    ExtensionRegistry2 extensionRegistry) {
                try {
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // A tag of 0 marks the end of input and stops the loop; repeated tags
                            // overwrite the earlier value.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    id_ = input.readString();
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                case 18: {
                                    appLogPath_ = input.readString();
                                    bitField0_ |= 0x00000004;
                                    break;
                                }
                                case 26: {
                                    boxId_ = input.readString();
                                    bitField0_ |= 0x00000002;
                                    break;
                                }
                                default: {
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    } finally {
                        onChanged();
                    }
                    return this;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Request with five strings and one flag. boxPeerId is the only field with explicit presence,
     * tracked by bit 0x1 of the message's bitField0_, so it is written and compared whenever set,
     * even when empty.
     */
    public static final class UploadDebugInfoRequest extends ProtoFlags implements ProtoMessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final UploadDebugInfoRequest DEFAULT_INSTANCE;
        private static final Parser PARSER;

        static {
            ProtobufVersionCheck.checkVersionCheckDisabled("UploadDebugInfoRequest");
            DEFAULT_INSTANCE = new UploadDebugInfoRequest();
            PARSER = new BaseParser() {
                @Override
                public UploadDebugInfoRequest parsePartialFrom(
                        CodedInput input,
                        ExtensionRegistry2 extensionRegistry) {
                    try {
                        Builder builder = UploadDebugInfoRequest.newBuilder();
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            builder.mergeFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            builder.buildPartial();
                            throw e;
                        } catch (UnfinishedMessageException e) {
                            InvalidProtocolBufferException invalid = e.toInvalidProtocolBufferException();
                            builder.buildPartial();
                            throw invalid;
                        } catch (IOException e) {
                            InvalidProtocolBufferException invalid =
                                    new InvalidProtocolBufferException(e.getMessage(), e);
                            builder.buildPartial();
                            throw invalid;
                        }
                        return builder.buildPartial();
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                // Rethrows a checked exception without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };
        }

        /**
         * Only bit 0x1 is used in the message, for boxPeerId; the other fields treat the empty
         * string or false as absent.
         */
        private int bitField0_;
        private volatile Object url_ = "";
        private volatile Object issueContent_ = "";
        private volatile Object contact_ = "";
        private volatile Object version_ = "";
        private volatile Object boxPeerId_ = "";
        /**
         * false also means absent: writeTo leaves it out, and mergeFrom ignores a false value in
         * other.
         */
        private boolean useInstallerUpload_ = false;
        private byte memoizedIsInitialized = -1;

        private UploadDebugInfoRequest(AbstractMessageBuilder builder) {
            super(builder);
        }

        /**
         * Default instance with every string empty and the flag false; bitField0_ starts at 0, so
         * hasBoxPeerId is false.
         */
        private UploadDebugInfoRequest() {
            url_ = "";
            issueContent_ = "";
            contact_ = "";
            version_ = "";
            boxPeerId_ = "";
        }

        public static final MessageDescriptor getDescriptor() {
            return Shellapi.uploadDebugInfoRequestDescriptor();
        }

        public static UploadDebugInfoRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public UploadDebugInfoRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Shellapi.uploadDebugInfoRequestFieldAccessorTable()
                    .initialize(
                            UploadDebugInfoRequest.class, Builder.class);
        }

        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            url_ = s;
            return s;
        }

        public String getIssueContent() {
            Object ref = issueContent_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            issueContent_ = s;
            return s;
        }

        public String getContact() {
            Object ref = contact_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            contact_ = s;
            return s;
        }

        public String getVersion() {
            Object ref = version_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            version_ = s;
            return s;
        }

        /**
         * True once boxPeerId was set through the builder or read from field 5, even if its value
         * is the empty string.
         */
        public boolean hasBoxPeerId() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * Returns "" when unset, the same as when set to an empty string; only hasBoxPeerId tells
         * those two apart.
         */
        public String getBoxPeerId() {
            Object ref = boxPeerId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            boxPeerId_ = s;
            return s;
        }

        /**
         * Plain boolean with no presence bit; false is both the default and the absent value.
         */
        public boolean getUseInstallerUpload() {
            return useInstallerUpload_;
        }

        /**
         * No required fields, so the memo moves from -1 to 1 on the first call and stays there.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields 1 to 4 and 6 are written only when non-default, while field 5 is written whenever
         * its presence bit is set. So a request with boxPeerId set to "" still emits field 5 with
         * a zero-length value.
         */
        @Override
        public void writeTo(CodedOutput output)
                throws IOException {
            if (!isStringEmpty(url_)) {
                writeString(output, 1, url_);
            }
            if (!isStringEmpty(issueContent_)) {
                writeString(output, 2, issueContent_);
            }
            if (!isStringEmpty(contact_)) {
                writeString(output, 3, contact_);
            }
            if (!isStringEmpty(version_)) {
                writeString(output, 4, version_);
            }
            // The bit, not the content, decides whether field 5 is written; isStringEmpty is not
            // consulted for it.
            if (((bitField0_ & 0x00000001) != 0)) {
                writeString(output, 5, boxPeerId_);
            }
            if (useInstallerUpload_ != false) {
                output.writeBool(6, useInstallerUpload_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Each branch matches one in writeTo; the sum is cached, with -1 meaning not computed, and
         * stays valid because the message is not changed after building.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!isStringEmpty(url_)) {
                size += computeStringSize(1, url_);
            }
            if (!isStringEmpty(issueContent_)) {
                size += computeStringSize(2, issueContent_);
            }
            if (!isStringEmpty(contact_)) {
                size += computeStringSize(3, contact_);
            }
            if (!isStringEmpty(version_)) {
                size += computeStringSize(4, version_);
            }
            if (((bitField0_ & 0x00000001) != 0)) {
                size += computeStringSize(5, boxPeerId_);
            }
            if (useInstallerUpload_ != false) {
                // computeBoolSize takes only the field number, since a bool always encodes as one
                // byte whatever its value.
                size += CodedOutput.computeBoolSize(6);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * All plain fields must match; boxPeerId is compared on presence first and on value only
         * when both have it, so an unset field and one set to "" differ.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UploadDebugInfoRequest)) {
                return super.equals(obj);
            }
            UploadDebugInfoRequest other = (UploadDebugInfoRequest) obj;

            if (!getUrl()
                    .equals(other.getUrl())) {
                return false;
            }
            if (!getIssueContent()
                    .equals(other.getIssueContent())) {
                return false;
            }
            if (!getContact()
                    .equals(other.getContact())) {
                return false;
            }
            if (!getVersion()
                    .equals(other.getVersion())) {
                return false;
            }
            // A mismatch in presence alone makes the messages unequal, even when both values read
            // as "".
            if (hasBoxPeerId() != other.hasBoxPeerId()) {
                return false;
            }
            if (hasBoxPeerId()) {
                if (!getBoxPeerId()
                        .equals(other.getBoxPeerId())) {
                    return false;
                }
            }
            if (getUseInstallerUpload()
                    != other.getUseInstallerUpload()) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        /**
         * The presence-tracked field is mixed in only when set, which keeps the hash consistent
         * with equals; useInstallerUpload is always mixed in through CharsetUtil.hashBoolean.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + getUrl().hashCode();
            hash = hash * 37 + 2;
            hash = hash * 53 + getIssueContent().hashCode();
            hash = hash * 37 + 3;
            hash = hash * 53 + getContact().hashCode();
            hash = hash * 37 + 4;
            hash = hash * 53 + getVersion().hashCode();
            if (hasBoxPeerId()) {
                // Skipped when boxPeerId is unset, so two requests that differ only in an unset
                // versus an empty boxPeerId usually hash differently, matching their inequality.
                hash = ObjectUtil.combineHash(hash, 37, 5, 53) + getBoxPeerId().hashCode();
            }
            hash = ObjectUtil.combineHash(hash, 37, 6, 53) + CharsetUtil.hashBoolean(getUseInstallerUpload());
            hash = hash * 29 + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Mask bits 0x1 to 0x20 follow fields 1 to 6 in order: url, issueContent, contact,
         * version, boxPeerId and useInstallerUpload.
         */
        public static final class Builder extends AbstractMessageBuilder
                implements ProtoMessageOrBuilder {
            private int bitField0_;
            private Object url_ = "";
            private Object issueContent_ = "";
            private Object contact_ = "";
            private Object version_ = "";
            private Object boxPeerId_ = "";
            private boolean useInstallerUpload_;

            private Builder() {
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
            }

            @Override
            public MessageDescriptor getDescriptorForType() {
                return Shellapi.uploadDebugInfoRequestDescriptor();
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Shellapi.uploadDebugInfoRequestFieldAccessorTable()
                        .initialize(
                                UploadDebugInfoRequest.class, Builder.class);
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultMessageInstance();
            }

            @Override
            public UploadDebugInfoRequest getDefaultMessageInstance() {
                return UploadDebugInfoRequest.getDefaultInstance();
            }

            /**
             * Returns the same message buildPartial gives, because the message's isInitialized is
             * unconditionally true.
             */
            @Override
            public UploadDebugInfoRequest build() {
                UploadDebugInfoRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractBuilder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Creates the message, then copies marked fields only if any bit is set; with a zero
             * mask the result equals the default in content.
             */
            @Override
            public UploadDebugInfoRequest buildPartial() {
                UploadDebugInfoRequest result = new UploadDebugInfoRequest(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Builder bit 0x10 for boxPeerId becomes message bit 0x1; the other bits only decide
             * what is copied, because the message tracks no presence for those fields.
             */
            private void buildPartial0(UploadDebugInfoRequest result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.url_ = url_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.issueContent_ = issueContent_;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.contact_ = contact_;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.version_ = version_;
                }
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.boxPeerId_ = boxPeerId_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.useInstallerUpload_ = useInstallerUpload_;
                }
                // ORs the translated bits into the new message, which starts at 0, so only
                // boxPeerId's presence can be set here.
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public ProtoMessageBuilder mergeFrom(Message other) {
                return mergeFromMessage(other);
            }

            @Override
            public Builder mergeFromMessage(Message other) {
                if (other instanceof UploadDebugInfoRequest) {
                    return mergeFrom((UploadDebugInfoRequest) other);
                } else {
                    super.mergeFromMessage(other);
                    return this;
                }
            }

            /**
             * boxPeerId is copied whenever other has it, even if empty, and useInstallerUpload is
             * copied only when true, so a merge cannot turn the flag back to false.
             */
            public Builder mergeFrom(UploadDebugInfoRequest other) {
                if (other == UploadDebugInfoRequest.getDefaultInstance()) {
                    return this;
                }
                if (!other.getUrl().isEmpty()) {
                    url_ = other.url_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (!other.getIssueContent().isEmpty()) {
                    issueContent_ = other.issueContent_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                if (!other.getContact().isEmpty()) {
                    contact_ = other.contact_;
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                if (!other.getVersion().isEmpty()) {
                    version_ = other.version_;
                    bitField0_ |= 0x00000008;
                    onChanged();
                }
                if (other.hasBoxPeerId()) {
                    boxPeerId_ = other.boxPeerId_;
                    bitField0_ |= 0x00000010;
                    onChanged();
                }
                // Goes through setUseInstallerUpload, so bit 0x20 is set and listeners are
                // notified the same way as for a direct call.
                if (other.getUseInstallerUpload() != false) {
                    setUseInstallerUpload(other.getUseInstallerUpload());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public AbstractBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
                return mergeFrom(input, extensionRegistry);
            }

            /**
             * Tags 10 to 34 are the four string fields 1 to 4, tag 42 is field 5 as a string, and
             * tag 48 is field 6 as a varint read as a bool. A null registry is rejected before
             * reading.
             */
            @Override
            public Builder mergeFrom(
                    CodedInput input,
                    ExtensionRegistry2 extensionRegistry) {
                try {
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    url_ = input.readString();
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                case 18: {
                                    issueContent_ = input.readString();
                                    bitField0_ |= 0x00000002;
                                    break;
                                }
                                case 26: {
                                    contact_ = input.readString();
                                    bitField0_ |= 0x00000004;
                                    break;
                                }
                                case 34: {
                                    version_ = input.readString();
                                    bitField0_ |= 0x00000008;
                                    break;
                                }
                                case 42: {
                                    boxPeerId_ = input.readString();
                                    bitField0_ |= 0x00000010;
                                    break;
                                }
                                // 48 is field 6 times 8 with wire type 0, the varint encoding that
                                // carries the bool.
                                case 48: {
                                    useInstallerUpload_ = input.readBool();
                                    bitField0_ |= 0x00000020;
                                    break;
                                }
                                default: {
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    } finally {
                        onChanged();
                    }
                    return this;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            /**
             * Rejects null with a NullPointerException before touching any state, then marks bit
             * 0x1 and notifies listeners; an empty string is accepted but writeTo will still omit
             * it.
             */
            public Builder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                url_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * Same null check and notification as setUrl, marking bit 0x2.
             */
            public Builder setIssueContent(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                issueContent_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            /**
             * Same null check as the other setters; bit 0x4 marks the contact as set for
             * buildPartial0.
             */
            public Builder setContact(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                contact_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            /**
             * Null is rejected; bit 0x8 marks the version for copying into the built message.
             */
            public Builder setVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                version_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            /**
             * Sets bit 0x20 even for false, so buildPartial0 copies false over the message's
             * default, which is also false.
             */
            public Builder setUseInstallerUpload(boolean value) {
                useInstallerUpload_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Message holding a repeated list of BoxInfo as field 1. A builder may share its list with the
     * message it builds until the builder needs to change that list.
     */
    public static final class BoxList extends ProtoFlags implements ProtoMessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final BoxList DEFAULT_INSTANCE;
        private static final Parser PARSER;

        static {
            ProtobufVersionCheck.checkVersionCheckDisabled("BoxList");
            DEFAULT_INSTANCE = new BoxList();
            PARSER = new BaseParser() {
                @Override
                public BoxList parsePartialFrom(
                        CodedInput input,
                        ExtensionRegistry2 extensionRegistry) {
                    try {
                        Builder builder = BoxList.newBuilder();
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            builder.mergeFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            builder.buildPartial();
                            throw e;
                        } catch (UnfinishedMessageException e) {
                            InvalidProtocolBufferException invalid = e.toInvalidProtocolBufferException();
                            builder.buildPartial();
                            throw invalid;
                        } catch (IOException e) {
                            InvalidProtocolBufferException invalid =
                                    new InvalidProtocolBufferException(e.getMessage(), e);
                            builder.buildPartial();
                            throw invalid;
                        }
                        return builder.buildPartial();
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                // Rethrows a checked exception without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };
        }

        private byte memoizedIsInitialized = -1;
        /**
         * Starts as an empty list in the default instance; built messages receive the builder's
         * list or the output of its field builder.
         */
        private List<BoxInfo> boxes_;

        private BoxList(AbstractMessageBuilder builder) {
            super(builder);
        }

        /**
         * The default instance gets Collections.emptyList, so its getBoxesList returns an empty
         * list that cannot be modified.
         */
        private BoxList() {
            boxes_ = Collections.emptyList();
        }

        public static final MessageDescriptor getDescriptor() {
            return Shellapi.boxListDescriptor();
        }

        public static BoxList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public BoxList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Shellapi.boxListFieldAccessorTable()
                    .initialize(
                            BoxList.class, Builder.class);
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<BoxInfo> getBoxesList() {
            return boxes_;
        }

        /**
         * Counts elements of the stored list; hashCode uses it to decide whether the list
         * contributes at all.
         */
        public int getBoxesCount() {
            return boxes_.size();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each BoxInfo as its own length-delimited field 1, in list order; an empty list
         * writes nothing for the field.
         */
        @Override
        public void writeTo(CodedOutput output)
                throws IOException {
            for (int i = 0; i < boxes_.size(); i++) {
                output.writeMessage(1, boxes_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums one entry per element in the same order as writeTo, then unknown fields, and caches
         * the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < boxes_.size(); i++) {
                size += CodedOutput.computeMessageSize(1, boxes_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares the lists element by element in order with BoxInfo.equals, so the same boxes in
         * a different order are unequal.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BoxList)) {
                return super.equals(obj);
            }
            BoxList other = (BoxList) obj;

            if (!getBoxesList()
                    .equals(other.getBoxesList())) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        /**
         * Adds the list only when it has elements, so an empty list contributes nothing beyond the
         * descriptor and the unknown fields.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            // The count check keeps an empty BoxList hashing the same whichever empty list
            // instance it holds.
            if (getBoxesCount() > 0) {
                hash = ObjectUtil.combineHash(hash, 37, 1, 53) + getBoxesList().hashCode();
            }
            hash = hash * 29 + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Keeps the list either in boxes_ or, once a field builder exists, in boxesBuilder_, with
         * boxes_ set to null. Bit 0x1 of bitField0_ means boxes_ is a private ArrayList this
         * builder may change.
         */
        public static final class Builder extends AbstractMessageBuilder
                implements ProtoMessageOrBuilder {
            private int bitField0_;
            private List<BoxInfo> boxes_ = Collections.emptyList();
            /**
             * Null until internalGetBoxesFieldBuilder creates it; every path that touches the list
             * checks it first.
             */
            private RepeatedFieldBuilder boxesBuilder_;

            private Builder() {
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
            }

            @Override
            public MessageDescriptor getDescriptorForType() {
                return Shellapi.boxListDescriptor();
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Shellapi.boxListFieldAccessorTable()
                        .initialize(
                                BoxList.class, Builder.class);
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultMessageInstance();
            }

            @Override
            public BoxList getDefaultMessageInstance() {
                return BoxList.getDefaultInstance();
            }

            @Override
            public BoxList build() {
                BoxList result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractBuilder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The list is moved into the result before the mask check, since bit 0x1 only
             * describes mutability and buildPartial0 has nothing to copy.
             */
            @Override
            public BoxList buildPartial() {
                BoxList result = new BoxList(this);
                // Must run on every build, not only when bits are set, or a builder whose list was
                // adopted by mergeFrom with bit 0x1 clear would produce an empty result.
                buildPartialRepeatedFields(result);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Freezes the private list, clears bit 0x1 and shares the same list with the result.
             * The next change in this builder first copies it through ensureBoxesIsMutable, so the
             * built message keeps its contents.
             */
            private void buildPartialRepeatedFields(BoxList result) {
                if (boxesBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        boxes_ = Collections.unmodifiableList(boxes_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.boxes_ = boxes_;
                } else {
                    result.boxes_ = boxesBuilder_.build();
                }
            }

            /**
             * Empty, because BoxList has no singular fields and the list has already been moved by
             * buildPartialRepeatedFields.
             */
            private void buildPartial0(BoxList result) {
            }

            @Override
            public ProtoMessageBuilder mergeFrom(Message other) {
                return mergeFromMessage(other);
            }

            @Override
            public Builder mergeFromMessage(Message other) {
                if (other instanceof BoxList) {
                    return mergeFrom((BoxList) other);
                } else {
                    super.mergeFromMessage(other);
                    return this;
                }
            }

            /**
             * When this builder's list is empty, it adopts other's list without copying and clears
             * bit 0x1; otherwise it copies into a private list and appends. Example: this holds []
             * and other holds [a, b], so boxes_ becomes other's list, and a later add first copies
             * it to a new ArrayList holding [a, b].
             */
            public Builder mergeFrom(BoxList other) {
                if (other == BoxList.getDefaultInstance()) {
                    return this;
                }
                if (boxesBuilder_ == null) {
                    if (!other.boxes_.isEmpty()) {
                        // Sharing is only done into an empty list, since appending to other's list
                        // would change the message it belongs to.
                        if (boxes_.isEmpty()) {
                            boxes_ = other.boxes_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureBoxesIsMutable();
                            boxes_.addAll(other.boxes_);
                        }
                        onChanged();
                    }
                } else {
                    // With a field builder that holds no messages, the builder is detached by
                    // clearing its parent and dropped so other's list can be shared; it is made
                    // again only when alwaysUseFieldBuilders is set.
                    if (!other.boxes_.isEmpty()) {
                        if (boxesBuilder_.messages.isEmpty()) {
                            boxesBuilder_.parent = null;
                            boxesBuilder_ = null;
                            boxes_ = other.boxes_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            boxesBuilder_ = ProtoFlags.alwaysUseFieldBuilders ? internalGetBoxesFieldBuilder() : null;
                        } else {
                            boxesBuilder_.addAllMessages(other.boxes_);
                        }
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public AbstractBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
                return mergeFrom(input, extensionRegistry);
            }

            /**
             * Tag 10 is field 1: each occurrence is parsed as a full BoxInfo with BoxInfo.parser()
             * and appended, so repeated entries accumulate rather than overwrite. A null registry
             * is rejected before reading.
             */
            @Override
            public Builder mergeFrom(
                    CodedInput input,
                    ExtensionRegistry2 extensionRegistry) {
                try {
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // readMessage reads one length-delimited BoxInfo; the same
                                    // parser is shared by every element.
                                    BoxInfo m = (BoxInfo) input.readMessage(
                                            BoxInfo.parser(),
                                            extensionRegistry);
                                    if (boxesBuilder_ == null) {
                                        ensureBoxesIsMutable();
                                        boxes_.add(m);
                                    } else {
                                        boxesBuilder_.addMessage(m);
                                    }
                                    break;
                                }
                                default: {
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    } finally {
                        onChanged();
                    }
                    return this;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            /**
             * Copies the current list into a new ArrayList once and sets bit 0x1, so later adds go
             * to a list this builder owns; a call with the bit already set changes nothing.
             */
            private void ensureBoxesIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    boxes_ = new ArrayList<>(boxes_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * On first call, moves the list into a RepeatedFieldBuilder and sets boxes_ to null,
             * so from then on every access must go through boxesBuilder_.
             */
            private RepeatedFieldBuilder internalGetBoxesFieldBuilder() {
                if (boxesBuilder_ == null) {
                    boxesBuilder_ =
                            new RepeatedFieldBuilder(
                                    boxes_,
                                    getParentForChildren(),
                                    isClean());
                    // Nulling boxes_ leaves the field builder as the only holder of the elements,
                    // so the two cannot drift apart.
                    boxes_ = null;
                }
                return boxesBuilder_;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Details of one box across fields 1 to 14. failedStatus, lastLoginTime and boxOnline have
     * explicit presence through bits 0x1, 0x2 and 0x4 of the message's bitField0_; every other
     * field treats its default as absent.
     */
    public static final class BoxInfo extends ProtoFlags implements ProtoMessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final BoxInfo DEFAULT_INSTANCE;
        private static final Parser PARSER;

        static {
            ProtobufVersionCheck.checkVersionCheckDisabled("BoxInfo");
            DEFAULT_INSTANCE = new BoxInfo();
            PARSER = new BaseParser() {
                @Override
                public BoxInfo parsePartialFrom(
                        CodedInput input,
                        ExtensionRegistry2 extensionRegistry) {
                    try {
                        Builder builder = BoxInfo.newBuilder();
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            builder.mergeFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            builder.buildPartial();
                            throw e;
                        } catch (UnfinishedMessageException e) {
                            InvalidProtocolBufferException invalid = e.toInvalidProtocolBufferException();
                            builder.buildPartial();
                            throw invalid;
                        } catch (IOException e) {
                            InvalidProtocolBufferException invalid =
                                    new InvalidProtocolBufferException(e.getMessage(), e);
                            builder.buildPartial();
                            throw invalid;
                        }
                        return builder.buildPartial();
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                // Rethrows a checked exception without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };
        }

        /**
         * Presence bits for the three optional fields only: 0x1 failedStatus, 0x2 lastLoginTime,
         * 0x4 boxOnline.
         */
        private int bitField0_;
        private volatile Object boxId_ = "";
        private volatile Object boxName_ = "";
        private volatile Object boxHomeUrl_ = "";
        private volatile Object boxDomain_ = "";
        private volatile Object boxVirtualIp_ = "";
        /**
         * Raw wire number, kept as an int so numbers outside BoxStatus survive parsing and
         * writing; 0 is BoxStatus.DISABLED.
         */
        private int status_ = 0;
        private volatile Object statusReason_ = "";
        private int failedStatus_ = 0;
        private volatile Object loginUser_ = "";
        private boolean isAdminLogin_ = false;
        private boolean isDefaultBox_ = false;
        /**
         * Raw number for LowNetworkConnType; getConnType maps it and gives UNRECOGNIZED for
         * unknown numbers, while getConnTypeValue returns it unchanged.
         */
        private int connType_ = 0;
        /**
         * Null until set; getLastLoginTime returns TimestampMessage.DEFAULT_INSTANCE in place of
         * null, so only hasLastLoginTime tells unset apart from a default timestamp.
         */
        private TimestampMessage lastLoginTime_;
        private boolean boxOnline_ = false;
        private byte memoizedIsInitialized = -1;

        private BoxInfo(AbstractMessageBuilder builder) {
            super(builder);
        }

        /**
         * status_ and connType_ start at 0, the wire numbers of DISABLED and NOT_CONNECTED, and
         * the three optional fields start without presence.
         */
        private BoxInfo() {
            boxId_ = "";
            boxName_ = "";
            boxHomeUrl_ = "";
            boxDomain_ = "";
            boxVirtualIp_ = "";
            status_ = 0;
            statusReason_ = "";
            failedStatus_ = 0;
            loginUser_ = "";
            connType_ = 0;
        }

        public static final MessageDescriptor getDescriptor() {
            return Shellapi.boxInfoDescriptor();
        }

        public static BoxInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Exposed so BoxList can parse each nested BoxInfo with this same parser.
         */
        public static Parser parser() {
            return PARSER;
        }

        @Override
        public BoxInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Shellapi.boxInfoFieldAccessorTable()
                    .initialize(
                            BoxInfo.class, Builder.class);
        }

        public String getBoxId() {
            Object ref = boxId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            boxId_ = s;
            return s;
        }

        public String getBoxName() {
            Object ref = boxName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            boxName_ = s;
            return s;
        }

        public String getBoxHomeUrl() {
            Object ref = boxHomeUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            boxHomeUrl_ = s;
            return s;
        }

        public String getBoxDomain() {
            Object ref = boxDomain_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            boxDomain_ = s;
            return s;
        }

        public String getBoxVirtualIp() {
            Object ref = boxVirtualIp_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            boxVirtualIp_ = s;
            return s;
        }

        /**
         * Returns the stored number, which may lie outside the numbers BoxStatus defines.
         */
        public int getStatusValue() {
            return status_;
        }

        public String getStatusReason() {
            Object ref = statusReason_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            statusReason_ = s;
            return s;
        }

        /**
         * Presence of field 8 is kept apart from its value, so a set failed status of 0 is still
         * written and compared.
         */
        public boolean hasFailedStatus() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public int getFailedStatusValue() {
            return failedStatus_;
        }

        public String getLoginUser() {
            Object ref = loginUser_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            loginUser_ = s;
            return s;
        }

        public boolean getIsAdminLogin() {
            return isAdminLogin_;
        }

        public boolean getIsDefaultBox() {
            return isDefaultBox_;
        }

        public int getConnTypeValue() {
            return connType_;
        }

        /**
         * Example: connType_ 420 gives DIRECT_LAN, while 999 makes forNumber return null, so
         * UNRECOGNIZED is returned instead.
         */
        public LowNetworkConnType getConnType() {
            LowNetworkConnType result = LowNetworkConnType.forNumber(connType_);
            return result == null ? LowNetworkConnType.UNRECOGNIZED : result;
        }

        public boolean hasLastLoginTime() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * Never returns null; the shared default timestamp is returned when no value was stored.
         */
        public TimestampMessage getLastLoginTime() {
            return lastLoginTime_ == null
                    ? TimestampMessage.DEFAULT_INSTANCE : lastLoginTime_;
        }

        /**
         * Lets callers tell a stored false apart from an unset field, which getBoxOnline alone
         * cannot do.
         */
        public boolean hasBoxOnline() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        public boolean getBoxOnline() {
            return boxOnline_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Strings, plain bools and the two enum numbers are written only when they differ from
         * their defaults, while fields 8, 13 and 14 are written whenever their presence bit is
         * set. For example, status 0 is omitted, but boxOnline set to false is still written as
         * field 14.
         */
        @Override
        public void writeTo(CodedOutput output)
                throws IOException {
            if (!isStringEmpty(boxId_)) {
                writeString(output, 1, boxId_);
            }
            if (!isStringEmpty(boxName_)) {
                writeString(output, 2, boxName_);
            }
            if (!isStringEmpty(boxHomeUrl_)) {
                writeString(output, 3, boxHomeUrl_);
            }
            if (!isStringEmpty(boxDomain_)) {
                writeString(output, 4, boxDomain_);
            }
            if (!isStringEmpty(boxVirtualIp_)) {
                writeString(output, 5, boxVirtualIp_);
            }
            // DISABLED's number is 0, so this check skips the same default that mergeFrom ignores.
            if (status_ != BoxStatus.DISABLED.getNumber()) {
                output.writeInt32(6, status_);
            }
            if (!isStringEmpty(statusReason_)) {
                writeString(output, 7, statusReason_);
            }
            // Written from the presence bit, so a failed status explicitly set to 0 still goes out
            // as field 8.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeInt32(8, failedStatus_);
            }
            if (!isStringEmpty(loginUser_)) {
                writeString(output, 9, loginUser_);
            }
            if (isAdminLogin_ != false) {
                output.writeBool(10, isAdminLogin_);
            }
            if (isDefaultBox_ != false) {
                output.writeBool(11, isDefaultBox_);
            }
            // NOT_CONNECTED's number is 0, so this check matches the 0 default used in mergeFrom.
            if (connType_ != LowNetworkConnType.NOT_CONNECTED.getNumber()) {
                output.writeInt32(12, connType_);
            }
            // getLastLoginTime returns the default timestamp if the stored one is null, so a set
            // presence bit always has a message to write.
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(13, getLastLoginTime());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeBool(14, boxOnline_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Kept in step with writeTo; a change to one branch must be made in the other, or the
         * cached size and the written bytes will disagree.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!isStringEmpty(boxId_)) {
                size += computeStringSize(1, boxId_);
            }
            if (!isStringEmpty(boxName_)) {
                size += computeStringSize(2, boxName_);
            }
            if (!isStringEmpty(boxHomeUrl_)) {
                size += computeStringSize(3, boxHomeUrl_);
            }
            if (!isStringEmpty(boxDomain_)) {
                size += computeStringSize(4, boxDomain_);
            }
            if (!isStringEmpty(boxVirtualIp_)) {
                size += computeStringSize(5, boxVirtualIp_);
            }
            if (status_ != BoxStatus.DISABLED.getNumber()) {
                size += CodedOutput.computeInt32Size(6, status_);
            }
            if (!isStringEmpty(statusReason_)) {
                size += computeStringSize(7, statusReason_);
            }
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutput.computeInt32Size(8, failedStatus_);
            }
            if (!isStringEmpty(loginUser_)) {
                size += computeStringSize(9, loginUser_);
            }
            if (isAdminLogin_ != false) {
                size += CodedOutput.computeBoolSize(10);
            }
            if (isDefaultBox_ != false) {
                size += CodedOutput.computeBoolSize(11);
            }
            if (connType_ != LowNetworkConnType.NOT_CONNECTED.getNumber()) {
                size += CodedOutput.computeInt32Size(12, connType_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutput.computeMessageSize(13, getLastLoginTime());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutput.computeBoolSize(14);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * For the three presence-tracked fields, presence must match before values are compared;
         * the enum fields compare raw numbers, so two unrecognized values are equal only when
         * their numbers match.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BoxInfo)) {
                return super.equals(obj);
            }
            BoxInfo other = (BoxInfo) obj;

            if (!getBoxId()
                    .equals(other.getBoxId())) {
                return false;
            }
            if (!getBoxName()
                    .equals(other.getBoxName())) {
                return false;
            }
            if (!getBoxHomeUrl()
                    .equals(other.getBoxHomeUrl())) {
                return false;
            }
            if (!getBoxDomain()
                    .equals(other.getBoxDomain())) {
                return false;
            }
            if (!getBoxVirtualIp()
                    .equals(other.getBoxVirtualIp())) {
                return false;
            }
            // Raw numbers are compared rather than mapped constants, so 7 and 8 differ even though
            // both would map to UNRECOGNIZED if BoxStatus were consulted.
            if (status_ != other.status_) {
                return false;
            }
            if (!getStatusReason()
                    .equals(other.getStatusReason())) {
                return false;
            }
            if (hasFailedStatus() != other.hasFailedStatus()) {
                return false;
            }
            if (hasFailedStatus()) {
                if (failedStatus_ != other.failedStatus_) {
                    return false;
                }
            }
            if (!getLoginUser()
                    .equals(other.getLoginUser())) {
                return false;
            }
            if (getIsAdminLogin()
                    != other.getIsAdminLogin()) {
                return false;
            }
            if (getIsDefaultBox()
                    != other.getIsDefaultBox()) {
                return false;
            }
            if (connType_ != other.connType_) {
                return false;
            }
            // A set default timestamp and an unset one differ here, even though getLastLoginTime
            // returns equal values for both.
            if (hasLastLoginTime() != other.hasLastLoginTime()) {
                return false;
            }
            if (hasLastLoginTime()) {
                if (!getLastLoginTime()
                        .equals(other.getLastLoginTime())) {
                    return false;
                }
            }
            if (hasBoxOnline() != other.hasBoxOnline()) {
                return false;
            }
            if (hasBoxOnline()) {
                if (getBoxOnline()
                        != other.getBoxOnline()) {
                    return false;
                }
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        /**
         * Skips fields 8, 13 and 14 when unset, in line with equals; the enum fields add their raw
         * numbers directly.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + getBoxId().hashCode();
            hash = hash * 37 + 2;
            hash = hash * 53 + getBoxName().hashCode();
            hash = hash * 37 + 3;
            hash = hash * 53 + getBoxHomeUrl().hashCode();
            hash = hash * 37 + 4;
            hash = hash * 53 + getBoxDomain().hashCode();
            hash = hash * 37 + 5;
            hash = hash * 53 + getBoxVirtualIp().hashCode();
            hash = hash * 37 + 6;
            hash = hash * 53 + status_;
            hash = hash * 37 + 7;
            hash = hash * 53 + getStatusReason().hashCode();
            // Mixed in only when present, so a failed status set to 0 changes the hash while an
            // unset one does not.
            if (hasFailedStatus()) {
                hash = ObjectUtil.combineHash(hash, 37, 8, 53) + failedStatus_;
            }
            hash = ObjectUtil.combineHash(hash, 37, 9, 53) + getLoginUser().hashCode();
            hash = hash * 37 + 10;
            hash = hash * 53 + CharsetUtil.hashBoolean(getIsAdminLogin());
            hash = hash * 37 + 11;
            hash = hash * 53 + CharsetUtil.hashBoolean(getIsDefaultBox());
            hash = hash * 37 + 12;
            hash = hash * 53 + connType_;
            if (hasLastLoginTime()) {
                hash = ObjectUtil.combineHash(hash, 37, 13, 53) + getLastLoginTime().hashCode();
            }
            if (hasBoxOnline()) {
                hash = ObjectUtil.combineHash(hash, 37, 14, 53) + CharsetUtil.hashBoolean(getBoxOnline());
            }
            hash = hash * 29 + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Mask bits 0x1 to 0x2000 follow fields 1 to 14 in order. The last-login time lives either
         * in lastLoginTime_ or, once a field builder is made, in lastLoginTimeBuilder_.
         */
        public static final class Builder extends AbstractMessageBuilder
                implements ProtoMessageOrBuilder {
            private int bitField0_;
            private Object boxId_ = "";
            private Object boxName_ = "";
            private Object boxHomeUrl_ = "";
            private Object boxDomain_ = "";
            private Object boxVirtualIp_ = "";
            private int status_;
            private Object statusReason_ = "";
            private int failedStatus_;
            private Object loginUser_ = "";
            private boolean isAdminLogin_;
            private boolean isDefaultBox_;
            private int connType_;
            private TimestampMessage lastLoginTime_;
            /**
             * Null until internalGetLastLoginTimeFieldBuilder creates it; while it exists,
             * lastLoginTime_ is null and the value lives here.
             */
            private SingleFieldBuilder lastLoginTimeBuilder_;
            private boolean boxOnline_;

            /**
             * Both constructors may create the timestamp field builder at once, depending on
             * ProtoFlags.alwaysUseFieldBuilders.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Creates the timestamp field builder up front only when
             * ProtoFlags.alwaysUseFieldBuilders is set; otherwise it is made on demand.
             */
            private void maybeForceBuilderInitialization() {
                if (ProtoFlags.alwaysUseFieldBuilders) {
                    internalGetLastLoginTimeFieldBuilder();
                }
            }

            @Override
            public MessageDescriptor getDescriptorForType() {
                return Shellapi.boxInfoDescriptor();
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Shellapi.boxInfoFieldAccessorTable()
                        .initialize(
                                BoxInfo.class, Builder.class);
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultMessageInstance();
            }

            @Override
            public BoxInfo getDefaultMessageInstance() {
                return BoxInfo.getDefaultInstance();
            }

            @Override
            public BoxInfo build() {
                BoxInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractBuilder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public BoxInfo buildPartial() {
                BoxInfo result = new BoxInfo(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Builder bits 0x80, 0x1000 and 0x2000 become message bits 0x1, 0x2 and 0x4; the other
             * bits only decide what is copied. For instance, a builder mask of 0x2001 copies boxId
             * and boxOnline and gives the message a mask of 0x4.
             */
            private void buildPartial0(BoxInfo result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.boxId_ = boxId_;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.boxName_ = boxName_;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.boxHomeUrl_ = boxHomeUrl_;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.boxDomain_ = boxDomain_;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.boxVirtualIp_ = boxVirtualIp_;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.status_ = status_;
                }
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    result.statusReason_ = statusReason_;
                }
                // Collects the translated presence bits separately, so the builder's thirteen-plus
                // bits never leak into the message's three.
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000080) != 0)) {
                    result.failedStatus_ = failedStatus_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000100) != 0)) {
                    result.loginUser_ = loginUser_;
                }
                if (((from_bitField0_ & 0x00000200) != 0)) {
                    result.isAdminLogin_ = isAdminLogin_;
                }
                if (((from_bitField0_ & 0x00000400) != 0)) {
                    result.isDefaultBox_ = isDefaultBox_;
                }
                if (((from_bitField0_ & 0x00000800) != 0)) {
                    result.connType_ = connType_;
                }
                if (((from_bitField0_ & 0x00001000) != 0)) {
                    // The timestamp comes from its field builder when one exists, otherwise from
                    // lastLoginTime_, which may be null; the message's getter covers that null.
                    result.lastLoginTime_ = lastLoginTimeBuilder_ == null
                            ? lastLoginTime_
                            : (TimestampMessage) lastLoginTimeBuilder_.build();
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00002000) != 0)) {
                    result.boxOnline_ = boxOnline_;
                    to_bitField0_ |= 0x00000004;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public ProtoMessageBuilder mergeFrom(Message other) {
                return mergeFromMessage(other);
            }

            @Override
            public Builder mergeFromMessage(Message other) {
                if (other instanceof BoxInfo) {
                    return mergeFrom((BoxInfo) other);
                } else {
                    super.mergeFromMessage(other);
                    return this;
                }
            }

            /**
             * Scalars and strings merge only when non-default, while failedStatus and boxOnline
             * merge whenever other has them, even as 0 or false. The timestamp is merged through
             * mergeLastLoginTime rather than replaced.
             */
            public Builder mergeFrom(BoxInfo other) {
                if (other == BoxInfo.getDefaultInstance()) {
                    return this;
                }
                if (!other.getBoxId().isEmpty()) {
                    boxId_ = other.boxId_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (!other.getBoxName().isEmpty()) {
                    boxName_ = other.boxName_;
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                if (!other.getBoxHomeUrl().isEmpty()) {
                    boxHomeUrl_ = other.boxHomeUrl_;
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                if (!other.getBoxDomain().isEmpty()) {
                    boxDomain_ = other.boxDomain_;
                    bitField0_ |= 0x00000008;
                    onChanged();
                }
                if (!other.getBoxVirtualIp().isEmpty()) {
                    boxVirtualIp_ = other.boxVirtualIp_;
                    bitField0_ |= 0x00000010;
                    onChanged();
                }
                // Goes through setStatusValue, which also sets bit 0x20 and notifies listeners.
                if (other.status_ != 0) {
                    setStatusValue(other.getStatusValue());
                }
                if (!other.getStatusReason().isEmpty()) {
                    statusReason_ = other.statusReason_;
                    bitField0_ |= 0x00000040;
                    onChanged();
                }
                // Presence, not value, decides the copy, so an explicit failed status of 0 in
                // other is carried over.
                if (other.hasFailedStatus()) {
                    setFailedStatusValue(other.getFailedStatusValue());
                }
                if (!other.getLoginUser().isEmpty()) {
                    loginUser_ = other.loginUser_;
                    bitField0_ |= 0x00000100;
                    onChanged();
                }
                // Only true is copied; a false flag in other leaves the builder's flag unchanged.
                if (other.getIsAdminLogin()) {
                    setIsAdminLogin(other.getIsAdminLogin());
                }
                if (other.getIsDefaultBox()) {
                    setIsDefaultBox(other.getIsDefaultBox());
                }
                if (other.connType_ != 0) {
                    setConnTypeValue(other.getConnTypeValue());
                }
                // Merges rather than overwrites, so with a non-default timestamp already held,
                // fields of other's timestamp are combined into it.
                if (other.hasLastLoginTime()) {
                    mergeLastLoginTime(other.getLastLoginTime());
                }
                if (other.hasBoxOnline()) {
                    setBoxOnline(other.getBoxOnline());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public AbstractBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
                return mergeFrom(input, extensionRegistry);
            }

            /**
             * Each tag is the field number times 8 plus the wire type: 48, 64 and 96 are the int
             * fields 6, 8 and 12; 80, 88 and 112 the bools 10, 11 and 14; 58 and 74 the strings 7
             * and 9; and 106 is field 13, a nested message.
             */
            @Override
            public Builder mergeFrom(
                    CodedInput input,
                    ExtensionRegistry2 extensionRegistry) {
                try {
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    boxId_ = input.readString();
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                case 18: {
                                    boxName_ = input.readString();
                                    bitField0_ |= 0x00000002;
                                    break;
                                }
                                case 26: {
                                    boxHomeUrl_ = input.readString();
                                    bitField0_ |= 0x00000004;
                                    break;
                                }
                                case 34: {
                                    boxDomain_ = input.readString();
                                    bitField0_ |= 0x00000008;
                                    break;
                                }
                                case 42: {
                                    boxVirtualIp_ = input.readString();
                                    bitField0_ |= 0x00000010;
                                    break;
                                }
                                case 48: {
                                    status_ = input.readInt32();
                                    bitField0_ |= 0x00000020;
                                    break;
                                }
                                case 58: {
                                    statusReason_ = input.readString();
                                    bitField0_ |= 0x00000040;
                                    break;
                                }
                                case 64: {
                                    failedStatus_ = input.readInt32();
                                    bitField0_ |= 0x00000080;
                                    break;
                                }
                                case 74: {
                                    loginUser_ = input.readString();
                                    bitField0_ |= 0x00000100;
                                    break;
                                }
                                case 80: {
                                    isAdminLogin_ = input.readBool();
                                    bitField0_ |= 0x00000200;
                                    break;
                                }
                                case 88: {
                                    isDefaultBox_ = input.readBool();
                                    bitField0_ |= 0x00000400;
                                    break;
                                }
                                case 96: {
                                    connType_ = input.readInt32();
                                    bitField0_ |= 0x00000800;
                                    break;
                                }
                                case 106: {
                                    // mergeMessage reads a length-delimited timestamp into the
                                    // builder from internalGetLastLoginTimeFieldBuilder, which
                                    // first moves any plain lastLoginTime_ into that builder, so a
                                    // repeated field 13 combines with the earlier one.
                                    input.mergeMessage(
                                            internalGetLastLoginTimeFieldBuilder().getBuilder(),
                                            extensionRegistry);
                                    bitField0_ |= 0x00001000;
                                    break;
                                }
                                case 112: {
                                    boxOnline_ = input.readBool();
                                    bitField0_ |= 0x00002000;
                                    break;
                                }
                                default: {
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    } finally {
                        onChanged();
                    }
                    return this;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            /**
             * Stores any int without checking it against BoxStatus, so unknown numbers can be set
             * and are written out as they are.
             */
            public Builder setStatusValue(int value) {
                status_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            /**
             * Marks bit 0x80, which buildPartial0 turns into the message's presence bit 0x1,
             * whatever the value.
             */
            public Builder setFailedStatusValue(int value) {
                failedStatus_ = value;
                bitField0_ |= 0x00000080;
                onChanged();
                return this;
            }

            /**
             * Sets bit 0x200 even for false, though the built message still omits a false flag
             * from the wire.
             */
            public Builder setIsAdminLogin(boolean value) {
                isAdminLogin_ = value;
                bitField0_ |= 0x00000200;
                onChanged();
                return this;
            }

            /**
             * Same as setIsAdminLogin for field 11, with bit 0x400.
             */
            public Builder setIsDefaultBox(boolean value) {
                isDefaultBox_ = value;
                bitField0_ |= 0x00000400;
                onChanged();
                return this;
            }

            /**
             * Accepts any number; getConnType on the built message maps numbers it does not know
             * to UNRECOGNIZED.
             */
            public Builder setConnTypeValue(int value) {
                connType_ = value;
                bitField0_ |= 0x00000800;
                onChanged();
                return this;
            }

            /**
             * Reads from the field builder once it exists, since lastLoginTime_ is null from then
             * on; otherwise the default timestamp is returned in place of null.
             */
            public TimestampMessage getLastLoginTime() {
                if (lastLoginTimeBuilder_ == null) {
                    return lastLoginTime_ == null ? TimestampMessage.DEFAULT_INSTANCE : lastLoginTime_;
                }
                return (TimestampMessage) lastLoginTimeBuilder_.getMessage();
            }

            /**
             * Marks the field set before returning the nested builder, so asking for the builder
             * alone makes the built message report hasLastLoginTime.
             */
            public TimestampBuilder getLastLoginTimeBuilder() {
                bitField0_ |= 0x00001000;
                onChanged();
                return (TimestampBuilder) internalGetLastLoginTimeFieldBuilder().getBuilder();
            }

            /**
             * If a non-default timestamp is already held, value is merged into it through the
             * nested builder; otherwise value replaces it. The presence bit is set, and listeners
             * notified, only when lastLoginTime_ is non-null afterwards.
             */
            public Builder mergeLastLoginTime(TimestampMessage value) {
                if (lastLoginTimeBuilder_ == null) {
                    // All three conditions must hold for a field-wise merge; an unset field, a
                    // null one or the shared default is simply replaced by value.
                    if (((bitField0_ & 0x00001000) != 0)
                            && lastLoginTime_ != null
                            && lastLoginTime_ != TimestampMessage.DEFAULT_INSTANCE) {
                        getLastLoginTimeBuilder().mergeFrom(value);
                    } else {
                        lastLoginTime_ = value;
                    }
                } else {
                    lastLoginTimeBuilder_.mergeFrom(value);
                }
                if (lastLoginTime_ != null) {
                    bitField0_ |= 0x00001000;
                    onChanged();
                }
                return this;
            }

            /**
             * On first call, creates the nested builder from the current value, or from the
             * default timestamp, and hands ownership of that value to the builder.
             */
            private SingleFieldBuilder internalGetLastLoginTimeFieldBuilder() {
                if (lastLoginTimeBuilder_ == null) {
                    lastLoginTimeBuilder_ = new SingleFieldBuilder(
                            getLastLoginTime(), getParentForChildren(),
                            isClean());
                    // Nulling the plain field leaves the field builder as the only place the
                    // timestamp is kept.
                    lastLoginTime_ = null;
                }
                return lastLoginTimeBuilder_;
            }

            /**
             * Sets bit 0x2000 even for false, so the built message reports hasBoxOnline and writes
             * field 14.
             */
            public Builder setBoxOnline(boolean value) {
                boxOnline_ = value;
                bitField0_ |= 0x00002000;
                onChanged();
                return this;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Message wrapping one string, id as field 1, with no presence tracking, so an empty id is
     * omitted on the wire and equals an unset one.
     */
    public static final class BoxID extends ProtoFlags implements ProtoMessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final BoxID DEFAULT_INSTANCE;
        private static final Parser PARSER;

        static {
            ProtobufVersionCheck.checkVersionCheckDisabled("BoxID");
            DEFAULT_INSTANCE = new BoxID();
            PARSER = new BaseParser() {
                @Override
                public BoxID parsePartialFrom(
                        CodedInput input,
                        ExtensionRegistry2 extensionRegistry) {
                    try {
                        Builder builder = BoxID.newBuilder();
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            builder.mergeFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            builder.buildPartial();
                            throw e;
                        } catch (UnfinishedMessageException e) {
                            InvalidProtocolBufferException invalid = e.toInvalidProtocolBufferException();
                            builder.buildPartial();
                            throw invalid;
                        } catch (IOException e) {
                            InvalidProtocolBufferException invalid =
                                    new InvalidProtocolBufferException(e.getMessage(), e);
                            builder.buildPartial();
                            throw invalid;
                        }
                        return builder.buildPartial();
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                // Rethrows a checked exception without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };
        }

        /**
         * Holds a String or a ByteString2; getId decodes and caches the String on first use.
         */
        private volatile Object id_ = "";
        private byte memoizedIsInitialized = -1;

        private BoxID(AbstractMessageBuilder builder) {
            super(builder);
        }

        /**
         * Default instance with an empty id; newBuilder and mergeFrom both treat this instance as
         * having nothing to copy.
         */
        private BoxID() {
            id_ = "";
        }

        public static final MessageDescriptor getDescriptor() {
            return Shellapi.boxIdDescriptor();
        }

        public static BoxID getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public BoxID getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return Shellapi.boxIdFieldAccessorTable()
                    .initialize(
                            BoxID.class, Builder.class);
        }

        /**
         * Decodes UTF-8 bytes once and stores the String back into the volatile field for later
         * calls.
         */
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString2 bs = (ByteString2) ref;
            String s = bs.toStringUtf8();
            id_ = s;
            return s;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes field 1 only when the id is non-empty, then the unknown fields; getSerializedSize
         * uses the same condition.
         */
        @Override
        public void writeTo(CodedOutput output)
                throws IOException {
            if (!isStringEmpty(id_)) {
                writeString(output, 1, id_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!isStringEmpty(id_)) {
                size += computeStringSize(1, id_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BoxID)) {
                return super.equals(obj);
            }
            BoxID other = (BoxID) obj;

            if (!getId()
                    .equals(other.getId())) {
                return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        /**
         * Cached unless it comes out 0; the id is mixed in under field number 1, then the unknown
         * fields with factor 29.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + getId().hashCode();
            hash = hash * 29 + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Bit 0x1 marks id_ as set; setId and parsing set it, and mergeFrom sets it only for a
         * non-empty id.
         */
        public static final class Builder extends AbstractMessageBuilder
                implements ProtoMessageOrBuilder {
            private int bitField0_;
            private Object id_ = "";

            private Builder() {
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
            }

            @Override
            public MessageDescriptor getDescriptorForType() {
                return Shellapi.boxIdDescriptor();
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return Shellapi.boxIdFieldAccessorTable()
                        .initialize(
                                BoxID.class, Builder.class);
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultMessageInstance();
            }

            @Override
            public BoxID getDefaultMessageInstance() {
                return BoxID.getDefaultInstance();
            }

            @Override
            public BoxID build() {
                BoxID result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractBuilder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public BoxID buildPartial() {
                BoxID result = new BoxID(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Copies the id only when bit 0x1 is set; otherwise the new message keeps its empty
             * id.
             */
            private void buildPartial0(BoxID result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.id_ = id_;
                }
            }

            @Override
            public ProtoMessageBuilder mergeFrom(Message other) {
                return mergeFromMessage(other);
            }

            @Override
            public Builder mergeFromMessage(Message other) {
                if (other instanceof BoxID) {
                    return mergeFrom((BoxID) other);
                } else {
                    super.mergeFromMessage(other);
                    return this;
                }
            }

            /**
             * Returns at once for the default instance; otherwise a non-empty id replaces this
             * builder's id, and unknown fields are merged.
             */
            public Builder mergeFrom(BoxID other) {
                if (other == BoxID.getDefaultInstance()) {
                    return this;
                }
                if (!other.getId().isEmpty()) {
                    id_ = other.id_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public AbstractBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
                return mergeFrom(input, extensionRegistry);
            }

            /**
             * Tag 10 is field 1 as a length-delimited string; a repeated tag keeps the last value,
             * and other tags are kept as unknown fields. A null registry is rejected before
             * reading.
             */
            @Override
            public Builder mergeFrom(
                    CodedInput input,
                    ExtensionRegistry2 extensionRegistry) {
                try {
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    id_ = input.readString();
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                default: {
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    } finally {
                        onChanged();
                    }
                    return this;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            /**
             * Null is rejected with a NullPointerException; an empty string is accepted and marked
             * set, but writeTo still omits it.
             */
            public Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                id_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
