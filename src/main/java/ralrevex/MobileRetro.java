package ralrevex;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MobileRetro {

    public static final Descriptors.Descriptor oldMobileReqDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable oldMobileReqFieldAccessorTable;

    public static final Descriptors.Descriptor oldMobileRspDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable oldMobileRspFieldAccessorTable;

    public static final Descriptors.Descriptor moduleReqDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable moduleReqFieldAccessorTable;

    public static final Descriptors.Descriptor moduleRspDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable moduleRspFieldAccessorTable;

    public static final Descriptors.Descriptor logSwitchReqDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable logSwitchReqFieldAccessorTable;

    public static final Descriptors.Descriptor logSwitchRspDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable logSwitchRspFieldAccessorTable;

    public static Descriptors.FileDescriptor fileDescriptor;

    static {
        String[] descriptorData = {"\n\u0019mobile/mobile_retro.proto\u0012\tralrevex\"T\n" +
                "\fOldMobileReq\u0012\u000f\n" +
                "\u0007user_id\u0018\u0001 \u0001(\u0007\u0012\u001d\n" +
                "\u0015serialize_sdk_collect\u0018\u0002 \u0001(\f\u0012\u0014\n" +
                "\frequest_data\u0018\u0003 \u0001(\f\"6\n" +
                "\fOldMobileRsp\u0012\u000f\n" +
                "\u0007user_id\u0018\u0001 \u0001(\r\u0012\u0015\n" +
                "\rresponse_data\u0018\u0002 \u0001(\f\"2\n" +
                "\tModuleReq\u0012\u000f\n" +
                "\u0007user_id\u0018\u0001 \u0001(\u0007\u0012\u0014\n" +
                "\frequest_data\u0018\u0002 \u0001(\f\"3\n" +
                "\tModuleRsp\u0012\u000f\n" +
                "\u0007user_id\u0018\u0001 \u0001(\r\u0012\u0015\n" +
                "\rresponse_data\u0018\u0002 \u0001(\f\"e\n" +
                "\fLogSwitchReq\u0012\u000f\n" +
                "\u0007user_id\u0018\u0001 \u0001(\r\u0012\u0013\n" +
                "\u000bis_open_log\u0018\u0002 \u0001(\b\u0012/\n" +
                "\u000elog_level_type\u0018\u0003 \u0001(\u000e2\u0017.mobiretro.LogLevelType\"T\n" +
                "\fLogSwitchRsp\u0012\u0013\n" +
                "\u000bis_open_log\u0018\u0001 \u0001(\b\u0012/\n" +
                "\u000elog_level_type\u0018\u0002 \u0001(\u000e2\u0017.mobiretro.LogLevelType*\u009b\u0002\n" +
                "\fLogLevelType\u0012\u0019\n" +
                "\u0015LogLevelType_UNDEFINE\u0010\u0000\u0012\u0017\n" +
                "\u0013LogLevelType_STATUS\u0010\u0001\u0012\u0016\n" +
                "\u0012LogLevelType_ERROR\u0010\u0002\u0012\u0018\n" +
                "\u0014LogLevelType_WARNING\u0010\u0003\u0012\u0016\n" +
                "\u0012LogLevelType_INFO1\u0010\u0004\u0012\u0016\n" +
                "\u0012LogLevelType_CSTAT\u0010\u0005\u0012\u0016\n" +
                "\u0012LogLevelType_INFO2\u0010\u0006\u0012\u0016\n" +
                "\u0012LogLevelType_INFO3\u0010\u0007\u0012\u0016\n" +
                "\u0012LogLevelType_LOGIN\u0010\b\u0012\u0015\n" +
                "\u0011LogLevelType_CBAS\u0010\t\u0012\u0016\n" +
                "\u0012LogLevelType_TRACE\u0010\n" +
                "b\u0006proto3"};
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        oldMobileReqDescriptor = getFileDescriptor().getMessageTypes().get(0);
        oldMobileReqFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(oldMobileReqDescriptor, new String[]{"UserId", "SerializeSdkCollect", "RequestData"});
        oldMobileRspDescriptor = getFileDescriptor().getMessageTypes().get(1);
        oldMobileRspFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(oldMobileRspDescriptor, new String[]{"UserId", "ResponseData"});
        moduleReqDescriptor = getFileDescriptor().getMessageTypes().get(2);
        moduleReqFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(moduleReqDescriptor, new String[]{"UserId", "RequestData"});
        moduleRspDescriptor = getFileDescriptor().getMessageTypes().get(3);
        moduleRspFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(moduleRspDescriptor, new String[]{"UserId", "ResponseData"});
        logSwitchReqDescriptor = getFileDescriptor().getMessageTypes().get(4);
        logSwitchReqFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logSwitchReqDescriptor, new String[]{"UserId", "IsOpenLog", "LogLevelType"});
        logSwitchRspDescriptor = getFileDescriptor().getMessageTypes().get(5);
        logSwitchRspFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logSwitchRspDescriptor, new String[]{"IsOpenLog", "LogLevelType"});
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.Descriptor getOldMobileReqDescriptor() {
        return oldMobileReqDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getOldMobileReqFieldAccessorTable() {
        return oldMobileReqFieldAccessorTable;
    }

    public static Descriptors.Descriptor getOldMobileRspDescriptor() {
        return oldMobileRspDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getOldMobileRspFieldAccessorTable() {
        return oldMobileRspFieldAccessorTable;
    }

    public static Descriptors.Descriptor getModuleReqDescriptor() {
        return moduleReqDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getModuleReqFieldAccessorTable() {
        return moduleReqFieldAccessorTable;
    }

    public static Descriptors.Descriptor getModuleRspDescriptor() {
        return moduleRspDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getModuleRspFieldAccessorTable() {
        return moduleRspFieldAccessorTable;
    }

    public static Descriptors.Descriptor getLogSwitchReqDescriptor() {
        return logSwitchReqDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLogSwitchReqFieldAccessorTable() {
        return logSwitchReqFieldAccessorTable;
    }

    public static Descriptors.Descriptor getLogSwitchRspDescriptor() {
        return logSwitchRspDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLogSwitchRspFieldAccessorTable() {
        return logSwitchRspFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public interface OldMobileReqOrBuilder extends MessageOrBuilder {
        ByteString getRequestData();

        ByteString getSerializeSdkCollect();

        int getUserId();
    }

    public static final class OldMobileReq extends GeneratedMessageV3 implements OldMobileReqOrBuilder {
        public static final int REQUEST_DATA_FIELD_NUMBER = 3;
        public static final int SERIALIZE_SDK_COLLECT_FIELD_NUMBER = 2;
        public static final int USER_ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final OldMobileReq DEFAULT_INSTANCE = new OldMobileReq();
        private static final Parser<OldMobileReq> PARSER = new AbstractParser<OldMobileReq>() {
            public OldMobileReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new OldMobileReq(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private ByteString requestData_;
        private ByteString serializeSdkCollect_;
        private int userId_;

        private OldMobileReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private OldMobileReq() {
            this.memoizedIsInitialized = -1;
            this.serializeSdkCollect_ = ByteString.EMPTY;
            this.requestData_ = ByteString.EMPTY;
        }

        private OldMobileReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 13) {
                        this.userId_ = input.readFixed32();
                    } else if (tag == 18) {
                        this.serializeSdkCollect_ = input.readBytes();
                    } else if (tag == 26) {
                        this.requestData_ = input.readBytes();
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static OldMobileReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MobileRetro.getOldMobileReqDescriptor();
        }

        public static Parser<OldMobileReq> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OldMobileReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static OldMobileReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static OldMobileReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static OldMobileReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static OldMobileReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static OldMobileReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OldMobileReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OldMobileReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OldMobileReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OldMobileReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OldMobileReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OldMobileReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static OldMobileReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Parser<OldMobileReq> getParserForType() {
            return PARSER;
        }

        public OldMobileReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MobileRetro.getOldMobileReqFieldAccessorTable().ensureFieldAccessorsInitialized(OldMobileReq.class, Builder.class);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new OldMobileReq();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int userId = this.userId_;
            if (userId != 0) {
                output.writeFixed32(1, userId);
            }
            if (!this.serializeSdkCollect_.isEmpty()) {
                output.writeBytes(2, this.serializeSdkCollect_);
            }
            if (!this.requestData_.isEmpty()) {
                output.writeBytes(3, this.requestData_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            int userId = this.userId_;
            if (userId != 0) {
                fieldsSize = 0 + CodedOutputStream.computeFixed32Size(1, userId);
            }
            if (!this.serializeSdkCollect_.isEmpty()) {
                fieldsSize += CodedOutputStream.computeBytesSize(2, this.serializeSdkCollect_);
            }
            if (!this.requestData_.isEmpty()) {
                fieldsSize += CodedOutputStream.computeBytesSize(3, this.requestData_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof OldMobileReq)) {
                return super.equals(obj);
            }
            OldMobileReq other = (OldMobileReq) obj;
            if (getUserId() == other.getUserId() && getSerializeSdkCollect().equals(other.getSerializeSdkCollect()) && getRequestData().equals(other.getRequestData()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = ((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getUserId()) * 37) + 2) * 53) + getSerializeSdkCollect().hashCode()) * 37) + 3) * 53) + getRequestData().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public int getUserId() {
            return this.userId_;
        }

        public ByteString getSerializeSdkCollect() {
            return this.serializeSdkCollect_;
        }

        public ByteString getRequestData() {
            return this.requestData_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements OldMobileReqOrBuilder {
            private ByteString requestData_;
            private ByteString serializeSdkCollect_;
            private int userId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MobileRetro.getOldMobileReqDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MobileRetro.getOldMobileReqFieldAccessorTable().ensureFieldAccessorsInitialized(OldMobileReq.class, Builder.class);
            }

            private Builder() {
                this.serializeSdkCollect_ = ByteString.EMPTY;
                this.requestData_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.serializeSdkCollect_ = ByteString.EMPTY;
                this.requestData_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = OldMobileReq.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.userId_ = 0;
                this.serializeSdkCollect_ = ByteString.EMPTY;
                this.requestData_ = ByteString.EMPTY;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MobileRetro.getOldMobileReqDescriptor();
            }

            public OldMobileReq getDefaultInstanceForType() {
                return OldMobileReq.getDefaultInstance();
            }

            public OldMobileReq build() {
                OldMobileReq result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw GeneratedMessageV3.Builder.newUninitializedMessageException(result);
            }

            public OldMobileReq buildPartial() {
                OldMobileReq result = new OldMobileReq((GeneratedMessageV3.Builder<?>) this);
                result.userId_ = this.userId_;
                result.serializeSdkCollect_ = this.serializeSdkCollect_;
                result.requestData_ = this.requestData_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof OldMobileReq) {
                    return mergeFrom((OldMobileReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(OldMobileReq other) {
                if (other == OldMobileReq.getDefaultInstance()) {
                    return this;
                }
                if (other.getUserId() != 0) {
                    setUserId(other.getUserId());
                }
                if (other.getSerializeSdkCollect() != ByteString.EMPTY) {
                    setSerializeSdkCollect(other.getSerializeSdkCollect());
                }
                if (other.getRequestData() != ByteString.EMPTY) {
                    setRequestData(other.getRequestData());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                OldMobileReq parsedMessage = null;
                try {
                    try {
                        OldMobileReq parsed = (OldMobileReq) OldMobileReq.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (OldMobileReq) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
            }

            public int getUserId() {
                return this.userId_;
            }

            public Builder setUserId(int value) {
                this.userId_ = value;
                onChanged();
                return this;
            }

            public Builder clearUserId() {
                this.userId_ = 0;
                onChanged();
                return this;
            }

            public ByteString getSerializeSdkCollect() {
                return this.serializeSdkCollect_;
            }

            public Builder setSerializeSdkCollect(ByteString value) {
                if (value != null) {
                    this.serializeSdkCollect_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSerializeSdkCollect() {
                this.serializeSdkCollect_ = OldMobileReq.getDefaultInstance().getSerializeSdkCollect();
                onChanged();
                return this;
            }

            public ByteString getRequestData() {
                return this.requestData_;
            }

            public Builder setRequestData(ByteString value) {
                if (value != null) {
                    this.requestData_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearRequestData() {
                this.requestData_ = OldMobileReq.getDefaultInstance().getRequestData();
                onChanged();
                return this;
            }
        }
    }

    public interface OldMobileRspOrBuilder extends MessageOrBuilder {
        ByteString getResponseData();

        int getUserId();
    }

    public static final class OldMobileRsp extends GeneratedMessageV3 implements OldMobileRspOrBuilder {
        public static final int RESPONSE_DATA_FIELD_NUMBER = 2;
        public static final int USER_ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final OldMobileRsp DEFAULT_INSTANCE = new OldMobileRsp();
        private static final Parser<OldMobileRsp> PARSER = new AbstractParser<OldMobileRsp>() {
            public OldMobileRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new OldMobileRsp(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private ByteString responseData_;
        private int userId_;

        private OldMobileRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private OldMobileRsp() {
            this.memoizedIsInitialized = -1;
            this.responseData_ = ByteString.EMPTY;
        }

        private OldMobileRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.userId_ = input.readUInt32();
                    } else if (tag == 18) {
                        this.responseData_ = input.readBytes();
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static OldMobileRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MobileRetro.getOldMobileRspDescriptor();
        }

        public static Parser<OldMobileRsp> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OldMobileRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static OldMobileRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static OldMobileRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static OldMobileRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static OldMobileRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static OldMobileRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OldMobileRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OldMobileRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OldMobileRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OldMobileRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OldMobileRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OldMobileRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static OldMobileRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Parser<OldMobileRsp> getParserForType() {
            return PARSER;
        }

        public OldMobileRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MobileRetro.getOldMobileRspFieldAccessorTable().ensureFieldAccessorsInitialized(OldMobileRsp.class, Builder.class);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new OldMobileRsp();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int userId = this.userId_;
            if (userId != 0) {
                output.writeUInt32(1, userId);
            }
            if (!this.responseData_.isEmpty()) {
                output.writeBytes(2, this.responseData_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            int userId = this.userId_;
            if (userId != 0) {
                fieldsSize = 0 + CodedOutputStream.computeUInt32Size(1, userId);
            }
            if (!this.responseData_.isEmpty()) {
                fieldsSize += CodedOutputStream.computeBytesSize(2, this.responseData_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof OldMobileRsp)) {
                return super.equals(obj);
            }
            OldMobileRsp other = (OldMobileRsp) obj;
            if (getUserId() == other.getUserId() && getResponseData().equals(other.getResponseData()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getUserId()) * 37) + 2) * 53) + getResponseData().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public int getUserId() {
            return this.userId_;
        }

        public ByteString getResponseData() {
            return this.responseData_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements OldMobileRspOrBuilder {
            private ByteString responseData_;
            private int userId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MobileRetro.getOldMobileRspDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MobileRetro.getOldMobileRspFieldAccessorTable().ensureFieldAccessorsInitialized(OldMobileRsp.class, Builder.class);
            }

            private Builder() {
                this.responseData_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.responseData_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = OldMobileRsp.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.userId_ = 0;
                this.responseData_ = ByteString.EMPTY;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MobileRetro.getOldMobileRspDescriptor();
            }

            public OldMobileRsp getDefaultInstanceForType() {
                return OldMobileRsp.getDefaultInstance();
            }

            public OldMobileRsp build() {
                OldMobileRsp result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw GeneratedMessageV3.Builder.newUninitializedMessageException(result);
            }

            public OldMobileRsp buildPartial() {
                OldMobileRsp result = new OldMobileRsp((GeneratedMessageV3.Builder<?>) this);
                result.userId_ = this.userId_;
                result.responseData_ = this.responseData_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof OldMobileRsp) {
                    return mergeFrom((OldMobileRsp) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(OldMobileRsp other) {
                if (other == OldMobileRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.getUserId() != 0) {
                    setUserId(other.getUserId());
                }
                if (other.getResponseData() != ByteString.EMPTY) {
                    setResponseData(other.getResponseData());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                OldMobileRsp parsedMessage = null;
                try {
                    try {
                        OldMobileRsp parsed = (OldMobileRsp) OldMobileRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (OldMobileRsp) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
            }

            public int getUserId() {
                return this.userId_;
            }

            public Builder setUserId(int value) {
                this.userId_ = value;
                onChanged();
                return this;
            }

            public Builder clearUserId() {
                this.userId_ = 0;
                onChanged();
                return this;
            }

            public ByteString getResponseData() {
                return this.responseData_;
            }

            public Builder setResponseData(ByteString value) {
                if (value != null) {
                    this.responseData_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearResponseData() {
                this.responseData_ = OldMobileRsp.getDefaultInstance().getResponseData();
                onChanged();
                return this;
            }
        }
    }

    public interface ModuleReqOrBuilder extends MessageOrBuilder {
        ByteString getRequestData();

        int getUserId();
    }

    public static final class ModuleReq extends GeneratedMessageV3 implements ModuleReqOrBuilder {
        public static final int REQUEST_DATA_FIELD_NUMBER = 2;
        public static final int USER_ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final ModuleReq DEFAULT_INSTANCE = new ModuleReq();
        private static final Parser<ModuleReq> PARSER = new AbstractParser<ModuleReq>() {
            public ModuleReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ModuleReq(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private ByteString requestData_;
        private int userId_;

        private ModuleReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ModuleReq() {
            this.memoizedIsInitialized = -1;
            this.requestData_ = ByteString.EMPTY;
        }

        private ModuleReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 13) {
                        this.userId_ = input.readFixed32();
                    } else if (tag == 18) {
                        this.requestData_ = input.readBytes();
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static ModuleReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MobileRetro.getModuleReqDescriptor();
        }

        public static Parser<ModuleReq> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ModuleReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ModuleReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ModuleReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ModuleReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ModuleReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ModuleReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ModuleReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ModuleReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ModuleReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ModuleReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ModuleReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ModuleReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ModuleReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Parser<ModuleReq> getParserForType() {
            return PARSER;
        }

        public ModuleReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MobileRetro.getModuleReqFieldAccessorTable().ensureFieldAccessorsInitialized(ModuleReq.class, Builder.class);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ModuleReq();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int userId = this.userId_;
            if (userId != 0) {
                output.writeFixed32(1, userId);
            }
            if (!this.requestData_.isEmpty()) {
                output.writeBytes(2, this.requestData_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            int userId = this.userId_;
            if (userId != 0) {
                fieldsSize = 0 + CodedOutputStream.computeFixed32Size(1, userId);
            }
            if (!this.requestData_.isEmpty()) {
                fieldsSize += CodedOutputStream.computeBytesSize(2, this.requestData_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ModuleReq)) {
                return super.equals(obj);
            }
            ModuleReq other = (ModuleReq) obj;
            if (getUserId() == other.getUserId() && getRequestData().equals(other.getRequestData()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getUserId()) * 37) + 2) * 53) + getRequestData().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public int getUserId() {
            return this.userId_;
        }

        public ByteString getRequestData() {
            return this.requestData_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ModuleReqOrBuilder {
            private ByteString requestData_;
            private int userId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MobileRetro.getModuleReqDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MobileRetro.getModuleReqFieldAccessorTable().ensureFieldAccessorsInitialized(ModuleReq.class, Builder.class);
            }

            private Builder() {
                this.requestData_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.requestData_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = ModuleReq.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.userId_ = 0;
                this.requestData_ = ByteString.EMPTY;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MobileRetro.getModuleReqDescriptor();
            }

            public ModuleReq getDefaultInstanceForType() {
                return ModuleReq.getDefaultInstance();
            }

            public ModuleReq build() {
                ModuleReq result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw GeneratedMessageV3.Builder.newUninitializedMessageException(result);
            }

            public ModuleReq buildPartial() {
                ModuleReq result = new ModuleReq((GeneratedMessageV3.Builder<?>) this);
                result.userId_ = this.userId_;
                result.requestData_ = this.requestData_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ModuleReq) {
                    return mergeFrom((ModuleReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ModuleReq other) {
                if (other == ModuleReq.getDefaultInstance()) {
                    return this;
                }
                if (other.getUserId() != 0) {
                    setUserId(other.getUserId());
                }
                if (other.getRequestData() != ByteString.EMPTY) {
                    setRequestData(other.getRequestData());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ModuleReq parsedMessage = null;
                try {
                    try {
                        ModuleReq parsed = (ModuleReq) ModuleReq.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ModuleReq) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
            }

            public int getUserId() {
                return this.userId_;
            }

            public Builder setUserId(int value) {
                this.userId_ = value;
                onChanged();
                return this;
            }

            public Builder clearUserId() {
                this.userId_ = 0;
                onChanged();
                return this;
            }

            public ByteString getRequestData() {
                return this.requestData_;
            }

            public Builder setRequestData(ByteString value) {
                if (value != null) {
                    this.requestData_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearRequestData() {
                this.requestData_ = ModuleReq.getDefaultInstance().getRequestData();
                onChanged();
                return this;
            }
        }
    }

    public interface ModuleRspOrBuilder extends MessageOrBuilder {
        ByteString getResponseData();

        int getUserId();
    }

    public static final class ModuleRsp extends GeneratedMessageV3 implements ModuleRspOrBuilder {
        public static final int RESPONSE_DATA_FIELD_NUMBER = 2;
        public static final int USER_ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final ModuleRsp DEFAULT_INSTANCE = new ModuleRsp();
        private static final Parser<ModuleRsp> PARSER = new AbstractParser<ModuleRsp>() {
            public ModuleRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ModuleRsp(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private ByteString responseData_;
        private int userId_;

        private ModuleRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ModuleRsp() {
            this.memoizedIsInitialized = -1;
            this.responseData_ = ByteString.EMPTY;
        }

        private ModuleRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.userId_ = input.readUInt32();
                    } else if (tag == 18) {
                        this.responseData_ = input.readBytes();
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static ModuleRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MobileRetro.getModuleRspDescriptor();
        }

        public static Parser<ModuleRsp> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ModuleRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ModuleRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ModuleRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ModuleRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ModuleRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ModuleRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ModuleRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ModuleRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ModuleRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ModuleRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ModuleRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ModuleRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ModuleRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Parser<ModuleRsp> getParserForType() {
            return PARSER;
        }

        public ModuleRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MobileRetro.getModuleRspFieldAccessorTable().ensureFieldAccessorsInitialized(ModuleRsp.class, Builder.class);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ModuleRsp();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int userId = this.userId_;
            if (userId != 0) {
                output.writeUInt32(1, userId);
            }
            if (!this.responseData_.isEmpty()) {
                output.writeBytes(2, this.responseData_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            int userId = this.userId_;
            if (userId != 0) {
                fieldsSize = 0 + CodedOutputStream.computeUInt32Size(1, userId);
            }
            if (!this.responseData_.isEmpty()) {
                fieldsSize += CodedOutputStream.computeBytesSize(2, this.responseData_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ModuleRsp)) {
                return super.equals(obj);
            }
            ModuleRsp other = (ModuleRsp) obj;
            if (getUserId() == other.getUserId() && getResponseData().equals(other.getResponseData()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getUserId()) * 37) + 2) * 53) + getResponseData().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public int getUserId() {
            return this.userId_;
        }

        public ByteString getResponseData() {
            return this.responseData_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ModuleRspOrBuilder {
            private ByteString responseData_;
            private int userId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MobileRetro.getModuleRspDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MobileRetro.getModuleRspFieldAccessorTable().ensureFieldAccessorsInitialized(ModuleRsp.class, Builder.class);
            }

            private Builder() {
                this.responseData_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.responseData_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = ModuleRsp.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.userId_ = 0;
                this.responseData_ = ByteString.EMPTY;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MobileRetro.getModuleRspDescriptor();
            }

            public ModuleRsp getDefaultInstanceForType() {
                return ModuleRsp.getDefaultInstance();
            }

            public ModuleRsp build() {
                ModuleRsp result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw GeneratedMessageV3.Builder.newUninitializedMessageException(result);
            }

            public ModuleRsp buildPartial() {
                ModuleRsp result = new ModuleRsp((GeneratedMessageV3.Builder<?>) this);
                result.userId_ = this.userId_;
                result.responseData_ = this.responseData_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ModuleRsp) {
                    return mergeFrom((ModuleRsp) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ModuleRsp other) {
                if (other == ModuleRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.getUserId() != 0) {
                    setUserId(other.getUserId());
                }
                if (other.getResponseData() != ByteString.EMPTY) {
                    setResponseData(other.getResponseData());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ModuleRsp parsedMessage = null;
                try {
                    try {
                        ModuleRsp parsed = (ModuleRsp) ModuleRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ModuleRsp) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
            }

            public int getUserId() {
                return this.userId_;
            }

            public Builder setUserId(int value) {
                this.userId_ = value;
                onChanged();
                return this;
            }

            public Builder clearUserId() {
                this.userId_ = 0;
                onChanged();
                return this;
            }

            public ByteString getResponseData() {
                return this.responseData_;
            }

            public Builder setResponseData(ByteString value) {
                if (value != null) {
                    this.responseData_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearResponseData() {
                this.responseData_ = ModuleRsp.getDefaultInstance().getResponseData();
                onChanged();
                return this;
            }
        }
    }

    public enum LogLevelType implements ProtocolMessageEnum {
        LogLevelType_UNDEFINE(0),
        LogLevelType_STATUS(1),
        LogLevelType_ERROR(2),
        LogLevelType_WARNING(3),
        LogLevelType_INFO1(4),
        LogLevelType_CSTAT(5),
        LogLevelType_INFO2(6),
        LogLevelType_INFO3(7),
        LogLevelType_LOGIN(8),
        LogLevelType_CBAS(9),
        LogLevelType_TRACE(10),
        UNRECOGNIZED(-1);
        
        public static final int LogLevelType_CBAS_VALUE = 9;
        public static final int LogLevelType_CSTAT_VALUE = 5;
        public static final int LogLevelType_ERROR_VALUE = 2;
        public static final int LogLevelType_INFO1_VALUE = 4;
        public static final int LogLevelType_INFO2_VALUE = 6;
        public static final int LogLevelType_INFO3_VALUE = 7;
        public static final int LogLevelType_LOGIN_VALUE = 8;
        public static final int LogLevelType_STATUS_VALUE = 1;
        public static final int LogLevelType_TRACE_VALUE = 10;
        public static final int LogLevelType_UNDEFINE_VALUE = 0;
        public static final int LogLevelType_WARNING_VALUE = 3;
        private static final LogLevelType[] VALUES = values();
        private static final Internal.EnumLiteMap<LogLevelType> internalValueMap = new Internal.EnumLiteMap<LogLevelType>() {
            public LogLevelType findValueByNumber(int number) {
                return LogLevelType.forNumber(number);
            }
        };
        private final int value;

        private LogLevelType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static LogLevelType valueOf(int value) {
            return forNumber(value);
        }

        public static LogLevelType forNumber(int value) {
            if (value == 0) {
                return LogLevelType_UNDEFINE;
            }
            if (value == 1) {
                return LogLevelType_STATUS;
            }
            if (value == 2) {
                return LogLevelType_ERROR;
            }
            if (value == 3) {
                return LogLevelType_WARNING;
            }
            if (value == 4) {
                return LogLevelType_INFO1;
            }
            if (value == 5) {
                return LogLevelType_CSTAT;
            }
            if (value == 6) {
                return LogLevelType_INFO2;
            }
            if (value == 7) {
                return LogLevelType_INFO3;
            }
            if (value == 8) {
                return LogLevelType_LOGIN;
            }
            if (value == 9) {
                return LogLevelType_CBAS;
            }
            if (value != 10) {
                return null;
            }
            return LogLevelType_TRACE;
        }

        public static Internal.EnumLiteMap<LogLevelType> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) MobileRetro.getFileDescriptor().getEnumTypes().get(0);
        }

        public static LogLevelType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }
    }

    public interface LogSwitchReqOrBuilder extends MessageOrBuilder {
        boolean getIsOpenLog();

        LogLevelType getLogLevelType();

        int getLogLevelTypeValue();

        int getUserId();
    }

    public static final class LogSwitchReq extends GeneratedMessageV3 implements LogSwitchReqOrBuilder {
        public static final int IS_OPEN_LOG_FIELD_NUMBER = 2;
        public static final int LOG_LEVEL_TYPE_FIELD_NUMBER = 3;
        public static final int USER_ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final LogSwitchReq DEFAULT_INSTANCE = new LogSwitchReq();
        private static final Parser<LogSwitchReq> PARSER = new AbstractParser<LogSwitchReq>() {
            public LogSwitchReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LogSwitchReq(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private boolean isOpenLog_;
        private int logLevelType_;
        private int userId_;

        private LogSwitchReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private LogSwitchReq() {
            this.memoizedIsInitialized = -1;
            this.logLevelType_ = 0;
        }

        private LogSwitchReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.userId_ = input.readUInt32();
                    } else if (tag == 16) {
                        this.isOpenLog_ = input.readBool();
                    } else if (tag == 24) {
                        this.logLevelType_ = input.readEnum();
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static LogSwitchReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MobileRetro.getLogSwitchReqDescriptor();
        }

        public static Parser<LogSwitchReq> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(LogSwitchReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static LogSwitchReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static LogSwitchReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LogSwitchReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LogSwitchReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LogSwitchReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogSwitchReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogSwitchReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogSwitchReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogSwitchReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogSwitchReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogSwitchReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LogSwitchReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Parser<LogSwitchReq> getParserForType() {
            return PARSER;
        }

        public LogSwitchReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MobileRetro.getLogSwitchReqFieldAccessorTable().ensureFieldAccessorsInitialized(LogSwitchReq.class, Builder.class);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new LogSwitchReq();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int userId = this.userId_;
            if (userId != 0) {
                output.writeUInt32(1, userId);
            }
            boolean isOpenLog = this.isOpenLog_;
            if (isOpenLog) {
                output.writeBool(2, isOpenLog);
            }
            if (this.logLevelType_ != LogLevelType.LogLevelType_UNDEFINE.getNumber()) {
                output.writeEnum(3, this.logLevelType_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            int userId = this.userId_;
            if (userId != 0) {
                fieldsSize = 0 + CodedOutputStream.computeUInt32Size(1, userId);
            }
            boolean isOpenLog = this.isOpenLog_;
            if (isOpenLog) {
                fieldsSize += CodedOutputStream.computeBoolSize(2, isOpenLog);
            }
            if (this.logLevelType_ != LogLevelType.LogLevelType_UNDEFINE.getNumber()) {
                fieldsSize += CodedOutputStream.computeEnumSize(3, this.logLevelType_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LogSwitchReq)) {
                return super.equals(obj);
            }
            LogSwitchReq other = (LogSwitchReq) obj;
            if (getUserId() == other.getUserId() && getIsOpenLog() == other.getIsOpenLog() && this.logLevelType_ == other.logLevelType_ && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = ((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getUserId()) * 37) + 2) * 53) + Internal.hashBoolean(getIsOpenLog())) * 37) + 3) * 53) + this.logLevelType_) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public int getUserId() {
            return this.userId_;
        }

        public boolean getIsOpenLog() {
            return this.isOpenLog_;
        }

        public int getLogLevelTypeValue() {
            return this.logLevelType_;
        }

        public LogLevelType getLogLevelType() {
            LogLevelType result = LogLevelType.valueOf(this.logLevelType_);
            return result == null ? LogLevelType.UNRECOGNIZED : result;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LogSwitchReqOrBuilder {
            private boolean isOpenLog_;
            private int logLevelType_ = 0;
            private int userId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MobileRetro.getLogSwitchReqDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MobileRetro.getLogSwitchReqFieldAccessorTable().ensureFieldAccessorsInitialized(LogSwitchReq.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = LogSwitchReq.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.userId_ = 0;
                this.isOpenLog_ = false;
                this.logLevelType_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MobileRetro.getLogSwitchReqDescriptor();
            }

            public LogSwitchReq getDefaultInstanceForType() {
                return LogSwitchReq.getDefaultInstance();
            }

            public LogSwitchReq build() {
                LogSwitchReq result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw GeneratedMessageV3.Builder.newUninitializedMessageException(result);
            }

            public LogSwitchReq buildPartial() {
                LogSwitchReq result = new LogSwitchReq((GeneratedMessageV3.Builder<?>) this);
                result.userId_ = this.userId_;
                result.isOpenLog_ = this.isOpenLog_;
                result.logLevelType_ = this.logLevelType_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof LogSwitchReq) {
                    return mergeFrom((LogSwitchReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(LogSwitchReq other) {
                if (other == LogSwitchReq.getDefaultInstance()) {
                    return this;
                }
                if (other.getUserId() != 0) {
                    setUserId(other.getUserId());
                }
                if (other.getIsOpenLog()) {
                    setIsOpenLog(other.getIsOpenLog());
                }
                if (other.logLevelType_ != 0) {
                    setLogLevelTypeValue(other.getLogLevelTypeValue());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LogSwitchReq parsedMessage = null;
                try {
                    try {
                        LogSwitchReq parsed = (LogSwitchReq) LogSwitchReq.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (LogSwitchReq) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
            }

            public int getUserId() {
                return this.userId_;
            }

            public Builder setUserId(int value) {
                this.userId_ = value;
                onChanged();
                return this;
            }

            public Builder clearUserId() {
                this.userId_ = 0;
                onChanged();
                return this;
            }

            public boolean getIsOpenLog() {
                return this.isOpenLog_;
            }

            public Builder setIsOpenLog(boolean value) {
                this.isOpenLog_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsOpenLog() {
                this.isOpenLog_ = false;
                onChanged();
                return this;
            }

            public int getLogLevelTypeValue() {
                return this.logLevelType_;
            }

            public Builder setLogLevelTypeValue(int value) {
                this.logLevelType_ = value;
                onChanged();
                return this;
            }

            public LogLevelType getLogLevelType() {
                LogLevelType result = LogLevelType.valueOf(this.logLevelType_);
                return result == null ? LogLevelType.UNRECOGNIZED : result;
            }

            public Builder setLogLevelType(LogLevelType value) {
                if (value != null) {
                    this.logLevelType_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearLogLevelType() {
                this.logLevelType_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public interface LogSwitchRspOrBuilder extends MessageOrBuilder {
        boolean getIsOpenLog();

        LogLevelType getLogLevelType();

        int getLogLevelTypeValue();
    }

    public static final class LogSwitchRsp extends GeneratedMessageV3 implements LogSwitchRspOrBuilder {
        public static final int IS_OPEN_LOG_FIELD_NUMBER = 1;
        public static final int LOG_LEVEL_TYPE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final LogSwitchRsp DEFAULT_INSTANCE = new LogSwitchRsp();
        private static final Parser<LogSwitchRsp> PARSER = new AbstractParser<LogSwitchRsp>() {
            public LogSwitchRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LogSwitchRsp(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private boolean isOpenLog_;
        private int logLevelType_;

        private LogSwitchRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private LogSwitchRsp() {
            this.memoizedIsInitialized = -1;
            this.logLevelType_ = 0;
        }

        private LogSwitchRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.isOpenLog_ = input.readBool();
                    } else if (tag == 16) {
                        this.logLevelType_ = input.readEnum();
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static LogSwitchRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MobileRetro.getLogSwitchRspDescriptor();
        }

        public static Parser<LogSwitchRsp> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(LogSwitchRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static LogSwitchRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static LogSwitchRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LogSwitchRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LogSwitchRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LogSwitchRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogSwitchRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogSwitchRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogSwitchRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogSwitchRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LogSwitchRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LogSwitchRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LogSwitchRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Parser<LogSwitchRsp> getParserForType() {
            return PARSER;
        }

        public LogSwitchRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MobileRetro.getLogSwitchRspFieldAccessorTable().ensureFieldAccessorsInitialized(LogSwitchRsp.class, Builder.class);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new LogSwitchRsp();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            boolean isOpenLog = this.isOpenLog_;
            if (isOpenLog) {
                output.writeBool(1, isOpenLog);
            }
            if (this.logLevelType_ != LogLevelType.LogLevelType_UNDEFINE.getNumber()) {
                output.writeEnum(2, this.logLevelType_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            boolean isOpenLog = this.isOpenLog_;
            if (isOpenLog) {
                fieldsSize = 0 + CodedOutputStream.computeBoolSize(1, isOpenLog);
            }
            if (this.logLevelType_ != LogLevelType.LogLevelType_UNDEFINE.getNumber()) {
                fieldsSize += CodedOutputStream.computeEnumSize(2, this.logLevelType_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LogSwitchRsp)) {
                return super.equals(obj);
            }
            LogSwitchRsp other = (LogSwitchRsp) obj;
            if (getIsOpenLog() == other.getIsOpenLog() && this.logLevelType_ == other.logLevelType_ && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + Internal.hashBoolean(getIsOpenLog())) * 37) + 2) * 53) + this.logLevelType_) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public boolean getIsOpenLog() {
            return this.isOpenLog_;
        }

        public int getLogLevelTypeValue() {
            return this.logLevelType_;
        }

        public LogLevelType getLogLevelType() {
            LogLevelType result = LogLevelType.valueOf(this.logLevelType_);
            return result == null ? LogLevelType.UNRECOGNIZED : result;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LogSwitchRspOrBuilder {
            private boolean isOpenLog_;
            private int logLevelType_ = 0;

            public static final Descriptors.Descriptor getDescriptor() {
                return MobileRetro.getLogSwitchRspDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MobileRetro.getLogSwitchRspFieldAccessorTable().ensureFieldAccessorsInitialized(LogSwitchRsp.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = LogSwitchRsp.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.isOpenLog_ = false;
                this.logLevelType_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MobileRetro.getLogSwitchRspDescriptor();
            }

            public LogSwitchRsp getDefaultInstanceForType() {
                return LogSwitchRsp.getDefaultInstance();
            }

            public LogSwitchRsp build() {
                LogSwitchRsp result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw GeneratedMessageV3.Builder.newUninitializedMessageException(result);
            }

            public LogSwitchRsp buildPartial() {
                LogSwitchRsp result = new LogSwitchRsp((GeneratedMessageV3.Builder<?>) this);
                result.isOpenLog_ = this.isOpenLog_;
                result.logLevelType_ = this.logLevelType_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof LogSwitchRsp) {
                    return mergeFrom((LogSwitchRsp) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(LogSwitchRsp other) {
                if (other == LogSwitchRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.getIsOpenLog()) {
                    setIsOpenLog(other.getIsOpenLog());
                }
                if (other.logLevelType_ != 0) {
                    setLogLevelTypeValue(other.getLogLevelTypeValue());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LogSwitchRsp parsedMessage = null;
                try {
                    try {
                        LogSwitchRsp parsed = (LogSwitchRsp) LogSwitchRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (LogSwitchRsp) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
            }

            public boolean getIsOpenLog() {
                return this.isOpenLog_;
            }

            public Builder setIsOpenLog(boolean value) {
                this.isOpenLog_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsOpenLog() {
                this.isOpenLog_ = false;
                onChanged();
                return this;
            }

            public int getLogLevelTypeValue() {
                return this.logLevelType_;
            }

            public Builder setLogLevelTypeValue(int value) {
                this.logLevelType_ = value;
                onChanged();
                return this;
            }

            public LogLevelType getLogLevelType() {
                LogLevelType result = LogLevelType.valueOf(this.logLevelType_);
                return result == null ? LogLevelType.UNRECOGNIZED : result;
            }

            public Builder setLogLevelType(LogLevelType value) {
                if (value != null) {
                    this.logLevelType_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearLogLevelType() {
                this.logLevelType_ = 0;
                onChanged();
                return this;
            }
        }
    }
}
