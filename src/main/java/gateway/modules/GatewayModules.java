package gateway.modules;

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

public final class GatewayModules {
    public static final class GatewayNotify extends GeneratedMessageV3 implements GatewayNotifyOrBuilder {
        private static final GatewayModules.GatewayNotify DEFAULT_INSTANCE;
        private static final Parser<GatewayModules.GatewayNotify> PARSER;
        public static final int INVESTOR_ID_FIELD_NUMBER = 4;
        public static final int NOTIFY_TYPE_FIELD_NUMBER = 2;
        public static final int SOURCE_FIELD_NUMBER = 3;
        public static final int USER_ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private volatile Object investorId_;
        private byte memoizedIsInitialized;
        private int notifyType_;
        private volatile Object source_;
        private int userId_;

        private GatewayNotify() {
            memoizedIsInitialized = -1;
            notifyType_ = 0;
            source_ = "";
            investorId_ = "";
        }

        private GatewayNotify(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int readTag = input.readTag();
                    if (readTag != 0) {
                        if (readTag == 13) {
                            userId_ = input.readFixed32();
                        } else if (readTag != 16) {
                            if (readTag == 26) {
                                source_ = input.readStringRequireUtf8();
                            } else if (readTag != 34) {
                                if (!parseUnknownField(input, builder, extensionRegistry, readTag)) {
                                    done = true;
                                }
                            } else {
                                investorId_ = input.readStringRequireUtf8();
                            }
                        } else {
                            notifyType_ = input.readEnum();
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                unknownFields = builder.build();
                makeExtensionsImmutable();
            }
        }

        private GatewayNotify(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        public static GatewayNotify getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GatewayModules.getGatewayNotifyDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<GatewayNotify> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GatewayNotify)) {
                return super.equals(obj);
            }
            GatewayNotify other = (GatewayNotify) obj;
            return getUserId() == other.getUserId()
                    && notifyType_ == other.notifyType_
                    && getSource().equals(other.getSource())
                    && getInvestorId().equals(other.getInvestorId())
                    && unknownFields.equals(other.unknownFields);
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public Object newInstance(UnusedPrivateParameter unused) {
            return new GatewayNotify();
        }

        public GatewayNotify getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getInvestorId() {
            Object obj = investorId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            investorId_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getInvestorIdBytes() {
            Object obj = investorId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            investorId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public GwNotifyType getNotifyType() {
            GwNotifyType valueOf = GwNotifyType.valueOf(notifyType_);
            return valueOf == null ? GwNotifyType.UNRECOGNIZED : valueOf;
        }

        @Override
        public int getNotifyTypeValue() {
            return notifyType_;
        }

        @Override
        public Parser<GatewayNotify> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int i = memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeFixed32Size = userId_ != 0 ? CodedOutputStream.computeFixed32Size(1, userId_) : 0;
            if (notifyType_ != GwNotifyType.GwNotifyType_SessionEnd.getNumber()) {
                computeFixed32Size += CodedOutputStream.computeEnumSize(2, notifyType_);
            }
            if (!getSourceBytes().isEmpty()) {
                computeFixed32Size += GeneratedMessageV3.computeStringSize(3, source_);
            }
            if (!getInvestorIdBytes().isEmpty()) {
                computeFixed32Size += GeneratedMessageV3.computeStringSize(4, investorId_);
            }
            int serializedSize = computeFixed32Size + unknownFields.getSerializedSize();
            memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public String getSource() {
            Object obj = source_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            source_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getSourceBytes() {
            Object obj = source_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            source_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public int getUserId() {
            return userId_;
        }

        public int hashCode() {
            int i = memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            int hashCode2 = (((((((((hashCode * 37) + 1) * 53) + getUserId()) * 37) + 2) * 53) + notifyType_) * 37) + 3;
            int hashCode3 = (((((((hashCode2 * 53) + getSource().hashCode()) * 37) + 4) * 53) + getInvestorId().hashCode()) * 29) + unknownFields.hashCode();
            memoizedHashCode = hashCode3;
            return hashCode3;
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GatewayModules.getFieldAccessorTable().ensureFieldAccessorsInitialized(GatewayModules.GatewayNotify.class, Builder.class);
        }

        @Override // com.google.protobuf.MessageLiteOrBuilder
        public final boolean isInitialized() {
            byte b = memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int i = userId_;
            if (i != 0) {
                codedOutputStream.writeFixed32(1, i);
            }
            if (notifyType_ != GwNotifyType.GwNotifyType_SessionEnd.getNumber()) {
                codedOutputStream.writeEnum(2, notifyType_);
            }
            if (!getSourceBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 3, source_);
            }
            if (!getInvestorIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 4, investorId_);
            }
            unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static GatewayNotify parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static GatewayNotify parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static GatewayNotify parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static GatewayNotify parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static GatewayNotify parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static GatewayNotify parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static GatewayNotify parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static GatewayNotify parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Builder newBuilder(GatewayNotify gatewayNotify) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(gatewayNotify);
        }

        public static GatewayNotify parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GatewayNotify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static GatewayNotify parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static GatewayNotify parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GatewayModules.GatewayNotifyOrBuilder {
            private Object investorId_;
            private int notifyType_;
            private Object source_;
            private int userId_;

            private Builder() {
                notifyType_ = 0;
                source_ = "";
                investorId_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                notifyType_ = 0;
                source_ = "";
                investorId_ = "";
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GatewayModules.getGatewayNotifyDescriptor();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    // this message has no nested message fields to prepare
                }
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            public GatewayNotify build() {
                GatewayNotify buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            public GatewayNotify buildPartial() {
                GatewayNotify gatewayNotify = new GatewayNotify(this);
                gatewayNotify.userId_ = userId_;
                gatewayNotify.notifyType_ = notifyType_;
                gatewayNotify.source_ = source_;
                gatewayNotify.investorId_ = investorId_;
                onBuilt();
                return gatewayNotify;
            }

            public Builder clear() {
                super.clear();
                userId_ = 0;
                notifyType_ = 0;
                source_ = "";
                investorId_ = "";
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            public Builder clearInvestorId() {
                investorId_ = GatewayNotify.getDefaultInstance().getInvestorId();
                onChanged();
                return this;
            }

            public Builder clearNotifyType() {
                notifyType_ = 0;
                onChanged();
                return this;
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder clearSource() {
                source_ = GatewayNotify.getDefaultInstance().getSource();
                onChanged();
                return this;
            }

            public Builder clearUserId() {
                userId_ = 0;
                onChanged();
                return this;
            }

            public Builder clone() {
                return super.clone();
            }

            public GatewayNotify getDefaultInstanceForType() {
                return GatewayNotify.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GatewayModules.getGatewayNotifyDescriptor();
            }

            public String getInvestorId() {
                Object obj = investorId_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString)obj).toStringUtf8();
                    investorId_ = stringUtf8;
                    return stringUtf8;
                }

                return (String)obj;
            }

            public ByteString getInvestorIdBytes() {
                Object obj = investorId_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)obj);
                    investorId_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                return (ByteString)obj;
            }

            public GwNotifyType getNotifyType() {
                GwNotifyType valueOf = GwNotifyType.valueOf(notifyType_);
                return valueOf == null ? GwNotifyType.UNRECOGNIZED : valueOf;
            }

            public int getNotifyTypeValue() {
                return notifyType_;
            }

            public String getSource() {
                Object obj = source_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString)obj).toStringUtf8();
                    source_ = stringUtf8;
                    return stringUtf8;
                }

                return (String)obj;
            }

            public ByteString getSourceBytes() {
                Object obj = source_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)obj);
                    source_ = copyFromUtf8;
                    return copyFromUtf8;
                }

                return (ByteString)obj;
            }

            public int getUserId() {
                return userId_;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GatewayModules.getFieldAccessorTable().ensureFieldAccessorsInitialized(GatewayModules.GatewayNotify.class, Builder.class);
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof GatewayNotify) {
                    return mergeFrom((GatewayNotify) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(GatewayNotify gatewayNotify) {
                if (gatewayNotify == GatewayNotify.getDefaultInstance()) {
                    return this;
                }
                if (gatewayNotify.getUserId() != 0) {
                    setUserId(gatewayNotify.getUserId());
                }
                if (gatewayNotify.notifyType_ != 0) {
                    setNotifyTypeValue(gatewayNotify.getNotifyTypeValue());
                }
                if (!gatewayNotify.getSource().isEmpty()) {
                    source_ = gatewayNotify.source_;
                    onChanged();
                }
                if (!gatewayNotify.getInvestorId().isEmpty()) {
                    investorId_ = gatewayNotify.investorId_;
                    onChanged();
                }
                mergeUnknownFields(gatewayNotify.unknownFields);
                onChanged();
                return this;
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            public Builder setInvestorId(String str) {
                str.getClass();
                investorId_ = str;
                onChanged();
                return this;
            }

            public Builder setInvestorIdBytes(ByteString byteString) {
                byteString.getClass();
                GeneratedMessageV3.checkByteStringIsUtf8(byteString);
                investorId_ = byteString;
                onChanged();
                return this;
            }

            public Builder setNotifyType(GwNotifyType gwNotifyType) {
                gwNotifyType.getClass();
                notifyType_ = gwNotifyType.getNumber();
                onChanged();
                return this;
            }

            public Builder setNotifyTypeValue(int i) {
                notifyType_ = i;
                onChanged();
                return this;
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public Builder setSource(String str) {
                str.getClass();
                source_ = str;
                onChanged();
                return this;
            }

            public Builder setSourceBytes(ByteString byteString) {
                byteString.getClass();
                GeneratedMessageV3.checkByteStringIsUtf8(byteString);
                source_ = byteString;
                onChanged();
                return this;
            }

            public Builder setUserId(int i) {
                userId_ = i;
                onChanged();
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GatewayNotify parsedMessage = null;
                try {
                    parsedMessage = GatewayNotify.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    parsedMessage = (GatewayNotify) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE = new GatewayModules.GatewayNotify();
            PARSER = new AbstractParser<GatewayNotify>() {
                @Override
                public GatewayNotify parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new GatewayNotify(codedInputStream, extensionRegistryLite);
                }
            };
        }

    }

    public enum GwNotifyType implements ProtocolMessageEnum {
        GwNotifyType_SessionEnd(0),
        UNRECOGNIZED(-1);
        
        public static final int GwNotifyType_SessionEnd_VALUE = 0;
        private static final Internal.EnumLiteMap<GwNotifyType> internalValueMap;
        private static final GwNotifyType[] VALUES;
        private final int value;

        static {
            internalValueMap = new Internal.EnumLiteMap<GwNotifyType>() {
                @Override
                public GwNotifyType findValueByNumber(int i) {
                    return forNumber(i);
                }
            };
            VALUES = values();
        }

        private GwNotifyType(int i) {
            value = i;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) GatewayModules.getFileDescriptor().getEnumTypes().get(0);
        }

        public static GwNotifyType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (enumValueDescriptor.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[enumValueDescriptor.getIndex()];
            }
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        public static GwNotifyType forNumber(int i) {
            if (i != 0) {
                return null;
            }
            return GwNotifyType_SessionEnd;
        }

        @Deprecated
        public static GwNotifyType valueOf(int i) {
            return forNumber(i);
        }

        public static Internal.EnumLiteMap<GwNotifyType> internalGetValueMap() {
            return internalValueMap;
        }
    }

    public interface GatewayNotifyOrBuilder extends MessageOrBuilder {
        String getInvestorId();

        ByteString getInvestorIdBytes();

        GwNotifyType getNotifyType();

        int getNotifyTypeValue();

        String getSource();

        ByteString getSourceBytes();

        int getUserId();
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor gatewayNotifyDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        String[] descriptorData = new String[1];
        descriptorData[0] = "\n\u001ccommon/gateway_modules.proto\u0012\u000fgateway.modules\"y\n\rGatewayNotify\u0012\u000f\n\u0007user_id\u0018\u0001 \u0001(\u0007\u00122\n\u000bnotify_type\u0018\u0002 \u0001(\u000e2\u001d.gateway.modules.GwNotifyType\u0012\u000e\n\u0006source\u0018\u0003 \u0001(\t\u0012\u0013\n\u000binvestor_id\u0018\u0004 \u0001(\t*+\n\fGwNotifyType\u0012\u001b\n\u0017GwNotifyType_SessionEnd\u0010\u0000b\u0006proto3";
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        gatewayNotifyDescriptor = getFileDescriptor().getMessageTypes().get(0);
        String[] fieldNames = new String[4];
        fieldNames[0] = "UserId";
        fieldNames[1] = "NotifyType";
        fieldNames[2] = "Source";
        fieldNames[3] = "InvestorId";
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(gatewayNotifyDescriptor, fieldNames);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static Descriptors.Descriptor getGatewayNotifyDescriptor() {
        return gatewayNotifyDescriptor;
    }
}
