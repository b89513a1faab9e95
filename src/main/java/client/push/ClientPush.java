package client.push;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ClientPush {
    public static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0016push/client_push.proto\u0012\u000bclient.push\"?\n\fSubscribeReq\u0012\u000f\n\u0007user_id\u0018\u0001 \u0001(\u0007\u0012\r\n\u0005topic\u0018\u0002 \u0003(\t\u0012\u000f\n\u0007refresh\u0018\u0003 \u0001(\b\"!\n\fSubscribeRsp\u0012\u0011\n\tsuc_count\u0018\u0001 \u0001(\u0005\"0\n\u000eUnSubscribeReq\u0012\u000f\n\u0007user_id\u0018\u0001 \u0001(\u0007\u0012\r\n\u0005topic\u0018\u0002 \u0003(\t\"#\n\u000eUnSubscribeRsp\u0012\u0011\n\tsuc_count\u0018\u0001 \u0001(\u0005\"-\n\u000bPushMessage\u0012\r\n\u0005topic\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007content\u0018\u0002 \u0001(\fb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
    public static final Descriptors.Descriptor internal_static_client_push_SubscribeReq_descriptor = getFileDescriptor().getMessageTypes().get(0);
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_client_push_SubscribeReq_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_client_push_SubscribeRsp_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_client_push_SubscribeRsp_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_client_push_UnSubscribeReq_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_client_push_UnSubscribeReq_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_client_push_UnSubscribeRsp_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_client_push_UnSubscribeRsp_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_client_push_PushMessage_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_client_push_PushMessage_fieldAccessorTable;

    static {
        internal_static_client_push_SubscribeReq_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_client_push_SubscribeReq_descriptor, new String[]{"UserId", "Topic", "Refresh"});
        internal_static_client_push_SubscribeRsp_descriptor = getFileDescriptor().getMessageTypes().get(1);
        internal_static_client_push_SubscribeRsp_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_client_push_SubscribeRsp_descriptor, new String[]{"SucCount"});
        internal_static_client_push_UnSubscribeReq_descriptor = getFileDescriptor().getMessageTypes().get(2);
        internal_static_client_push_UnSubscribeReq_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_client_push_UnSubscribeReq_descriptor, new String[]{"UserId", "Topic"});
        internal_static_client_push_UnSubscribeRsp_descriptor = getFileDescriptor().getMessageTypes().get(3);
        internal_static_client_push_UnSubscribeRsp_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_client_push_UnSubscribeRsp_descriptor, new String[]{"SucCount"});
        internal_static_client_push_PushMessage_descriptor = getFileDescriptor().getMessageTypes().get(4);
        internal_static_client_push_PushMessage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_client_push_PushMessage_descriptor, new String[]{"Topic", "Content"});
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.Descriptor getSubscribeReqDescriptor() {
        return internal_static_client_push_SubscribeReq_descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static GeneratedMessageV3.FieldAccessorTable getSubscribeReqFieldAccessorTable() {
        return internal_static_client_push_SubscribeReq_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSubscribeRspDescriptor() {
        return internal_static_client_push_SubscribeRsp_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSubscribeRspFieldAccessorTable() {
        return internal_static_client_push_SubscribeRsp_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getUnSubscribeReqDescriptor() {
        return internal_static_client_push_UnSubscribeReq_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getUnSubscribeReqFieldAccessorTable() {
        return internal_static_client_push_UnSubscribeReq_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getUnSubscribeRspDescriptor() {
        return internal_static_client_push_UnSubscribeRsp_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getUnSubscribeRspFieldAccessorTable() {
        return internal_static_client_push_UnSubscribeRsp_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getPushMessageDescriptor() {
        return internal_static_client_push_PushMessage_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getPushMessageFieldAccessorTable() {
        return internal_static_client_push_PushMessage_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public interface PushMessageOrBuilder extends MessageOrBuilder {
        ByteString getContent();

        String getTopic();

        ByteString getTopicBytes();
    }

    public interface SubscribeReqOrBuilder extends MessageOrBuilder {
        boolean getRefresh();

        String getTopic(int index);

        ByteString getTopicBytes(int index);

        int getTopicCount();

        List<String> getTopicList();

        int getUserId();
    }

    public interface UnSubscribeReqOrBuilder extends MessageOrBuilder {
        String getTopic(int index);

        ByteString getTopicBytes(int index);

        int getTopicCount();

        List<String> getTopicList();

        int getUserId();
    }

    public interface UnSubscribeRspOrBuilder extends MessageOrBuilder {
        int getSucCount();
    }

    public interface SubscribeRspOrBuilder extends MessageOrBuilder {
        int getSucCount();
    }

    public static final class PushMessage extends GeneratedMessageV3 implements PushMessageOrBuilder {
        public static final int CONTENT_FIELD_NUMBER = 2;
        private static final PushMessage DEFAULT_INSTANCE = new PushMessage();
        private static final Parser<PushMessage> PARSER = new AbstractParser<PushMessage>() {
            @Override
            public PushMessage parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PushMessage(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int TOPIC_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private ByteString content_;
        private byte memoizedIsInitialized;
        private volatile Object topic_;

        private PushMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PushMessage() {
            this.memoizedIsInitialized = -1;
            this.topic_ = "";
            this.content_ = ByteString.EMPTY;
        }

        private PushMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Reads until the end of input or until an unknown field ends the message.
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                this.topic_ = codedInputStream.readStringRequireUtf8();
                                continue;
                            }
                            if (readTag == 18) {
                                this.content_ = codedInputStream.readBytes();
                                continue;
                            }
                            if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static PushMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClientPush.getPushMessageDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<PushMessage> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PushMessage)) {
                return super.equals(obj);
            }
            PushMessage pushMessage = (PushMessage) obj;
            return getTopic().equals(pushMessage.getTopic()) && getContent().equals(pushMessage.getContent()) && this.unknownFields.equals(pushMessage.unknownFields);
        }

        @Override
        public PushMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public ByteString getContent() {
            return this.content_;
        }

        @Override
        public Parser<PushMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int computeStringSize = !getTopicBytes().isEmpty() ? GeneratedMessageV3.computeStringSize(1, this.topic_) : 0;
            if (!this.content_.isEmpty()) {
                computeStringSize += CodedOutputStream.computeBytesSize(2, this.content_);
            }
            int serializedSize = computeStringSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int descriptor = (((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getTopic().hashCode()) * 37) + 2) * 53;
            int hashCode = ((descriptor + getContent().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ClientPush.getPushMessageFieldAccessorTable().ensureFieldAccessorsInitialized(PushMessage.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new PushMessage();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!getTopicBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.topic_);
            }
            if (!this.content_.isEmpty()) {
                codedOutputStream.writeBytes(2, this.content_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public String getTopic() {
            Object obj = this.topic_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            this.topic_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getTopicBytes() {
            Object obj = this.topic_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.topic_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public static PushMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static PushMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PushMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static PushMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PushMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static PushMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PushMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PushMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PushMessage parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PushMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PushMessage parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PushMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PushMessageOrBuilder {
            private ByteString content_;
            private Object topic_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClientPush.getPushMessageDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public PushMessage build() {
                PushMessage buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw GeneratedMessageV3.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public PushMessage buildPartial() {
                PushMessage pushMessage = new PushMessage(this);
                pushMessage.topic_ = this.topic_;
                pushMessage.content_ = this.content_;
                onBuilt();
                return pushMessage;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.topic_ = "";
                this.content_ = ByteString.EMPTY;
                return this;
            }

            public Builder clearContent() {
                this.content_ = PushMessage.getDefaultInstance().getContent();
                onChanged();
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder clearTopic() {
                this.topic_ = PushMessage.getDefaultInstance().getTopic();
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public PushMessage getDefaultInstanceForType() {
                return PushMessage.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ClientPush.getPushMessageDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ClientPush.getPushMessageFieldAccessorTable().ensureFieldAccessorsInitialized(PushMessage.class, Builder.class);
            }

            @Override
            public ByteString getContent() {
                return this.content_;
            }

            @Override
            public String getTopic() {
                Object obj = this.topic_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.topic_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getTopicBytes() {
                Object obj = this.topic_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.topic_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = PushMessage.alwaysUseFieldBuilders;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof PushMessage) {
                    return mergeFrom((PushMessage) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            private Builder() {
                this.topic_ = "";
                this.content_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            public Builder mergeFrom(PushMessage pushMessage) {
                if (pushMessage == PushMessage.getDefaultInstance()) {
                    return this;
                }
                if (!pushMessage.getTopic().isEmpty()) {
                    this.topic_ = pushMessage.topic_;
                    onChanged();
                }
                if (pushMessage.getContent() != ByteString.EMPTY) {
                    setContent(pushMessage.getContent());
                }
                mergeUnknownFields(pushMessage.unknownFields);
                onChanged();
                return this;
            }

            public Builder setContent(ByteString byteString) {
                byteString.getClass();
                this.content_ = byteString;
                onChanged();
                return this;
            }

            public Builder setTopic(String value) {
                value.getClass();
                this.topic_ = value;
                onChanged();
                return this;
            }

            public Builder setTopicBytes(ByteString byteString) {
                byteString.getClass();
                GeneratedMessageV3.checkByteStringIsUtf8(byteString);
                this.topic_ = byteString;
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PushMessage pushMessage = null;
                try {
                    try {
                        PushMessage parsePartialFrom = PushMessage.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsePartialFrom != null) {
                            mergeFrom(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        pushMessage = (PushMessage) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (pushMessage != null) {
                        mergeFrom(pushMessage);
                    }
                    throw t;
                }
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.topic_ = "";
                this.content_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }
        }

        public static Builder newBuilder(PushMessage pushMessage) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(pushMessage);
        }
    }

    public static final class SubscribeReq extends GeneratedMessageV3 implements SubscribeReqOrBuilder {
        public static final int REFRESH_FIELD_NUMBER = 3;
        public static final int TOPIC_FIELD_NUMBER = 2;
        public static final int USER_ID_FIELD_NUMBER = 1;
        private static final SubscribeReq DEFAULT_INSTANCE = new SubscribeReq();
        private static final Parser<SubscribeReq> PARSER = new AbstractParser<SubscribeReq>() {
            @Override
            public SubscribeReq parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new SubscribeReq(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private LazyStringList topic_;
        private boolean refresh_;
        private int userId_;

        private SubscribeReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private SubscribeReq() {
            this.memoizedIsInitialized = -1;
            this.topic_ = LazyStringArrayList.EMPTY;
        }

        private SubscribeReq(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit 1 is set once topic_ holds a fresh mutable list.
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 13) {
                                this.userId_ = codedInputStream.readFixed32();
                                continue;
                            }
                            if (readTag == 18) {
                                String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                if ((mutableBits & 1) == 0) {
                                    this.topic_ = new LazyStringArrayList();
                                    mutableBits |= 1;
                                }
                                this.topic_.add(readStringRequireUtf8);
                                continue;
                            }
                            if (readTag == 24) {
                                this.refresh_ = codedInputStream.readBool();
                                continue;
                            }
                            if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    if ((mutableBits & 1) != 0) {
                        this.topic_ = this.topic_.getUnmodifiableView();
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            if ((mutableBits & 1) != 0) {
                this.topic_ = this.topic_.getUnmodifiableView();
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static SubscribeReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClientPush.getSubscribeReqDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<SubscribeReq> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SubscribeReq)) {
                return super.equals(obj);
            }
            SubscribeReq subscribeReq = (SubscribeReq) obj;
            return getUserId() == subscribeReq.getUserId() && getTopicList().equals(subscribeReq.getTopicList()) && getRefresh() == subscribeReq.getRefresh() && this.unknownFields.equals(subscribeReq.unknownFields);
        }

        @Override
        public SubscribeReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<SubscribeReq> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean getRefresh() {
            return this.refresh_;
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int userId = this.userId_;
            int computeFixed32Size = userId != 0 ? CodedOutputStream.computeFixed32Size(1, userId) : 0;
            int dataSize = 0;
            for (int i = 0; i < this.topic_.size(); i++) {
                dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.topic_.getRaw(i));
            }
            int size = computeFixed32Size + dataSize + getTopicList().size();
            boolean refresh = this.refresh_;
            if (refresh) {
                size += CodedOutputStream.computeBoolSize(3, refresh);
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public String getTopic(int index) {
            return this.topic_.get(index);
        }

        public ByteString getTopicBytes(int index) {
            return this.topic_.getByteString(index);
        }

        public int getTopicCount() {
            return this.topic_.size();
        }

        public ProtocolStringList getTopicList() {
            return this.topic_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int getUserId() {
            return this.userId_;
        }

        @Override
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int descriptor = ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getUserId();
            if (getTopicCount() > 0) {
                descriptor = (((descriptor * 37) + 2) * 53) + getTopicList().hashCode();
            }
            int hashCode = this.unknownFields.hashCode() + (((((descriptor * 37) + 3) * 53) + Internal.hashBoolean(getRefresh())) * 29);
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ClientPush.getSubscribeReqFieldAccessorTable().ensureFieldAccessorsInitialized(SubscribeReq.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new SubscribeReq();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int userId = this.userId_;
            if (userId != 0) {
                codedOutputStream.writeFixed32(1, userId);
            }
            for (int i = 0; i < this.topic_.size(); i++) {
                GeneratedMessageV3.writeString(codedOutputStream, 2, this.topic_.getRaw(i));
            }
            boolean refresh = this.refresh_;
            if (refresh) {
                codedOutputStream.writeBool(3, refresh);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static SubscribeReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static SubscribeReq parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static SubscribeReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static SubscribeReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static SubscribeReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static SubscribeReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SubscribeReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static SubscribeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SubscribeReq parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static SubscribeReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SubscribeReq parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static SubscribeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SubscribeReqOrBuilder {
            private int bitField0_;
            private boolean refresh_;
            private LazyStringList topic_;
            private int userId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClientPush.getSubscribeReqDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            public Builder addAllTopic(Iterable<String> iterable) {
                ensureTopicIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, this.topic_);
                onChanged();
                return this;
            }

            public Builder addTopic(String value) {
                value.getClass();
                ensureTopicIsMutable();
                this.topic_.add(value);
                onChanged();
                return this;
            }

            public Builder addTopicBytes(ByteString byteString) {
                byteString.getClass();
                GeneratedMessageV3.checkByteStringIsUtf8(byteString);
                ensureTopicIsMutable();
                this.topic_.add(byteString);
                onChanged();
                return this;
            }

            @Override
            public SubscribeReq build() {
                SubscribeReq buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw GeneratedMessageV3.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public SubscribeReq buildPartial() {
                SubscribeReq subscribeReq = new SubscribeReq(this);
                subscribeReq.userId_ = this.userId_;
                if ((this.bitField0_ & 1) != 0) {
                    this.topic_ = this.topic_.getUnmodifiableView();
                    this.bitField0_ &= -2;
                }
                subscribeReq.topic_ = this.topic_;
                subscribeReq.refresh_ = this.refresh_;
                onBuilt();
                return subscribeReq;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.userId_ = 0;
                this.topic_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                this.refresh_ = false;
                return this;
            }

            public Builder clearRefresh() {
                this.refresh_ = false;
                onChanged();
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder clearTopic() {
                this.topic_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder clearUserId() {
                this.userId_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public SubscribeReq getDefaultInstanceForType() {
                return SubscribeReq.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ClientPush.getSubscribeReqDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ClientPush.getSubscribeReqFieldAccessorTable().ensureFieldAccessorsInitialized(SubscribeReq.class, Builder.class);
            }

            @Override
            public boolean getRefresh() {
                return this.refresh_;
            }

            public String getTopic(int index) {
                return this.topic_.get(index);
            }

            public ByteString getTopicBytes(int index) {
                return this.topic_.getByteString(index);
            }

            public int getTopicCount() {
                return this.topic_.size();
            }

            public ProtocolStringList getTopicList() {
                return this.topic_.getUnmodifiableView();
            }

            public int getUserId() {
                return this.userId_;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = SubscribeReq.alwaysUseFieldBuilders;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof SubscribeReq) {
                    return mergeFrom((SubscribeReq) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            private Builder() {
                this.topic_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            public Builder mergeFrom(SubscribeReq subscribeReq) {
                if (subscribeReq == SubscribeReq.getDefaultInstance()) {
                    return this;
                }
                if (subscribeReq.getUserId() != 0) {
                    setUserId(subscribeReq.getUserId());
                }
                if (!subscribeReq.topic_.isEmpty()) {
                    if (this.topic_.isEmpty()) {
                        this.topic_ = subscribeReq.topic_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureTopicIsMutable();
                        this.topic_.addAll(subscribeReq.topic_);
                    }
                    onChanged();
                }
                if (subscribeReq.getRefresh()) {
                    setRefresh(subscribeReq.getRefresh());
                }
                mergeUnknownFields(subscribeReq.unknownFields);
                onChanged();
                return this;
            }

            public Builder setRefresh(boolean value) {
                this.refresh_ = value;
                onChanged();
                return this;
            }

            public Builder setTopic(int index, String value) {
                value.getClass();
                ensureTopicIsMutable();
                this.topic_.set(index, value);
                onChanged();
                return this;
            }

            public Builder setUserId(int value) {
                this.userId_ = value;
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                SubscribeReq subscribeReq = null;
                try {
                    try {
                        SubscribeReq parsePartialFrom = SubscribeReq.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsePartialFrom != null) {
                            mergeFrom(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        subscribeReq = (SubscribeReq) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (subscribeReq != null) {
                        mergeFrom(subscribeReq);
                    }
                    throw t;
                }
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.topic_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void ensureTopicIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.topic_ = new LazyStringArrayList(this.topic_);
                    this.bitField0_ |= 1;
                }
            }
        }

        public static Builder newBuilder(SubscribeReq subscribeReq) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(subscribeReq);
        }
    }

    public static final class SubscribeRsp extends GeneratedMessageV3 implements SubscribeRspOrBuilder {
        private static final SubscribeRsp DEFAULT_INSTANCE = new SubscribeRsp();
        private static final Parser<SubscribeRsp> PARSER = new AbstractParser<SubscribeRsp>() {
            @Override
            public SubscribeRsp parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new SubscribeRsp(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int SUC_COUNT_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int sucCount_;

        private SubscribeRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private SubscribeRsp() {
            this.memoizedIsInitialized = -1;
        }

        private SubscribeRsp(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 8) {
                                this.sucCount_ = codedInputStream.readInt32();
                                continue;
                            }
                            if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static SubscribeRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClientPush.getSubscribeRspDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<SubscribeRsp> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SubscribeRsp)) {
                return super.equals(obj);
            }
            SubscribeRsp subscribeRsp = (SubscribeRsp) obj;
            return getSucCount() == subscribeRsp.getSucCount() && this.unknownFields.equals(subscribeRsp.unknownFields);
        }

        @Override
        public SubscribeRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<SubscribeRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int sucCount = this.sucCount_;
            int computeInt32Size = (sucCount != 0 ? CodedOutputStream.computeInt32Size(1, sucCount) : 0) + this.unknownFields.getSerializedSize();
            this.memoizedSize = computeInt32Size;
            return computeInt32Size;
        }

        public int getSucCount() {
            return this.sucCount_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int descriptor = 779 + getDescriptor().hashCode();
            int hashCode = this.unknownFields.hashCode() + (((((descriptor * 37) + 1) * 53) + getSucCount()) * 29);
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ClientPush.getSubscribeRspFieldAccessorTable().ensureFieldAccessorsInitialized(SubscribeRsp.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new SubscribeRsp();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int sucCount = this.sucCount_;
            if (sucCount != 0) {
                codedOutputStream.writeInt32(1, sucCount);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static SubscribeRsp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static SubscribeRsp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static SubscribeRsp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static SubscribeRsp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static SubscribeRsp parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static SubscribeRsp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SubscribeRsp parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static SubscribeRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SubscribeRsp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static SubscribeRsp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static SubscribeRsp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static SubscribeRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SubscribeRspOrBuilder {
            private int sucCount_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClientPush.getSubscribeRspDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public SubscribeRsp build() {
                SubscribeRsp buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw GeneratedMessageV3.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public SubscribeRsp buildPartial() {
                SubscribeRsp subscribeRsp = new SubscribeRsp(this);
                subscribeRsp.sucCount_ = this.sucCount_;
                onBuilt();
                return subscribeRsp;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.sucCount_ = 0;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder clearSucCount() {
                this.sucCount_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public SubscribeRsp getDefaultInstanceForType() {
                return SubscribeRsp.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ClientPush.getSubscribeRspDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ClientPush.getSubscribeRspFieldAccessorTable().ensureFieldAccessorsInitialized(SubscribeRsp.class, Builder.class);
            }

            @Override
            public int getSucCount() {
                return this.sucCount_;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = SubscribeRsp.alwaysUseFieldBuilders;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof SubscribeRsp) {
                    return mergeFrom((SubscribeRsp) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder mergeFrom(SubscribeRsp subscribeRsp) {
                if (subscribeRsp == SubscribeRsp.getDefaultInstance()) {
                    return this;
                }
                if (subscribeRsp.getSucCount() != 0) {
                    setSucCount(subscribeRsp.getSucCount());
                }
                mergeUnknownFields(subscribeRsp.unknownFields);
                onChanged();
                return this;
            }

            public Builder setSucCount(int value) {
                this.sucCount_ = value;
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                SubscribeRsp subscribeRsp = null;
                try {
                    try {
                        SubscribeRsp parsePartialFrom = SubscribeRsp.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsePartialFrom != null) {
                            mergeFrom(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        subscribeRsp = (SubscribeRsp) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (subscribeRsp != null) {
                        mergeFrom(subscribeRsp);
                    }
                    throw t;
                }
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }
        }

        public static Builder newBuilder(SubscribeRsp subscribeRsp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(subscribeRsp);
        }
    }

    public static final class UnSubscribeReq extends GeneratedMessageV3 implements UnSubscribeReqOrBuilder {
        public static final int TOPIC_FIELD_NUMBER = 2;
        public static final int USER_ID_FIELD_NUMBER = 1;
        private static final UnSubscribeReq DEFAULT_INSTANCE = new UnSubscribeReq();
        private static final Parser<UnSubscribeReq> PARSER = new AbstractParser<UnSubscribeReq>() {
            @Override
            public UnSubscribeReq parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new UnSubscribeReq(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private LazyStringList topic_;
        private int userId_;

        private UnSubscribeReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private UnSubscribeReq() {
            this.memoizedIsInitialized = -1;
            this.topic_ = LazyStringArrayList.EMPTY;
        }

        private UnSubscribeReq(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit 1 is set once topic_ holds a fresh mutable list.
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 13) {
                                this.userId_ = codedInputStream.readFixed32();
                                continue;
                            }
                            if (readTag == 18) {
                                String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                if ((mutableBits & 1) == 0) {
                                    this.topic_ = new LazyStringArrayList();
                                    mutableBits |= 1;
                                }
                                this.topic_.add(readStringRequireUtf8);
                                continue;
                            }
                            if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    if ((mutableBits & 1) != 0) {
                        this.topic_ = this.topic_.getUnmodifiableView();
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            if ((mutableBits & 1) != 0) {
                this.topic_ = this.topic_.getUnmodifiableView();
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static UnSubscribeReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClientPush.getUnSubscribeReqDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<UnSubscribeReq> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UnSubscribeReq)) {
                return super.equals(obj);
            }
            UnSubscribeReq unSubscribeReq = (UnSubscribeReq) obj;
            return getUserId() == unSubscribeReq.getUserId() && getTopicList().equals(unSubscribeReq.getTopicList()) && this.unknownFields.equals(unSubscribeReq.unknownFields);
        }

        @Override
        public UnSubscribeReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<UnSubscribeReq> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int userId = this.userId_;
            int computeFixed32Size = userId != 0 ? CodedOutputStream.computeFixed32Size(1, userId) : 0;
            int dataSize = 0;
            for (int i = 0; i < this.topic_.size(); i++) {
                dataSize += computeStringSizeNoTag(this.topic_.getRaw(i));
            }
            int serializedSize = computeFixed32Size + dataSize + getTopicList().size() + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public String getTopic(int index) {
            return this.topic_.get(index);
        }

        public ByteString getTopicBytes(int index) {
            return this.topic_.getByteString(index);
        }

        public int getTopicCount() {
            return this.topic_.size();
        }

        public ProtocolStringList getTopicList() {
            return this.topic_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int getUserId() {
            return this.userId_;
        }

        @Override
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int descriptor = ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getUserId();
            if (getTopicCount() > 0) {
                descriptor = (((descriptor * 37) + 2) * 53) + getTopicList().hashCode();
            }
            int hashCode = (descriptor * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ClientPush.getUnSubscribeReqFieldAccessorTable().ensureFieldAccessorsInitialized(UnSubscribeReq.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new UnSubscribeReq();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int userId = this.userId_;
            if (userId != 0) {
                codedOutputStream.writeFixed32(1, userId);
            }
            for (int i = 0; i < this.topic_.size(); i++) {
                GeneratedMessageV3.writeString(codedOutputStream, 2, this.topic_.getRaw(i));
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static UnSubscribeReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static UnSubscribeReq parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static UnSubscribeReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static UnSubscribeReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static UnSubscribeReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static UnSubscribeReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static UnSubscribeReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static UnSubscribeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnSubscribeReq parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static UnSubscribeReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static UnSubscribeReq parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static UnSubscribeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UnSubscribeReqOrBuilder {
            private int bitField0_;
            private LazyStringList topic_;
            private int userId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClientPush.getUnSubscribeReqDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            public Builder addAllTopic(Iterable<String> iterable) {
                ensureTopicIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, this.topic_);
                onChanged();
                return this;
            }

            public Builder addTopic(String value) {
                value.getClass();
                ensureTopicIsMutable();
                this.topic_.add(value);
                onChanged();
                return this;
            }

            public Builder addTopicBytes(ByteString byteString) {
                byteString.getClass();
                GeneratedMessageV3.checkByteStringIsUtf8(byteString);
                ensureTopicIsMutable();
                this.topic_.add(byteString);
                onChanged();
                return this;
            }

            @Override
            public UnSubscribeReq build() {
                UnSubscribeReq buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw GeneratedMessageV3.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public UnSubscribeReq buildPartial() {
                UnSubscribeReq unSubscribeReq = new UnSubscribeReq(this);
                unSubscribeReq.userId_ = this.userId_;
                if ((this.bitField0_ & 1) != 0) {
                    this.topic_ = this.topic_.getUnmodifiableView();
                    this.bitField0_ &= -2;
                }
                unSubscribeReq.topic_ = this.topic_;
                onBuilt();
                return unSubscribeReq;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.userId_ = 0;
                this.topic_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder clearTopic() {
                this.topic_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder clearUserId() {
                this.userId_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public UnSubscribeReq getDefaultInstanceForType() {
                return UnSubscribeReq.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ClientPush.getUnSubscribeReqDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ClientPush.getUnSubscribeReqFieldAccessorTable().ensureFieldAccessorsInitialized(UnSubscribeReq.class, Builder.class);
            }

            public String getTopic(int index) {
                return this.topic_.get(index);
            }

            public ByteString getTopicBytes(int index) {
                return this.topic_.getByteString(index);
            }

            public int getTopicCount() {
                return this.topic_.size();
            }

            public ProtocolStringList getTopicList() {
                return this.topic_.getUnmodifiableView();
            }

            public int getUserId() {
                return this.userId_;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = UnSubscribeReq.alwaysUseFieldBuilders;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof UnSubscribeReq) {
                    return mergeFrom((UnSubscribeReq) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            private Builder() {
                this.topic_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            public Builder mergeFrom(UnSubscribeReq unSubscribeReq) {
                if (unSubscribeReq == UnSubscribeReq.getDefaultInstance()) {
                    return this;
                }
                if (unSubscribeReq.getUserId() != 0) {
                    setUserId(unSubscribeReq.getUserId());
                }
                if (!unSubscribeReq.topic_.isEmpty()) {
                    if (this.topic_.isEmpty()) {
                        this.topic_ = unSubscribeReq.topic_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureTopicIsMutable();
                        this.topic_.addAll(unSubscribeReq.topic_);
                    }
                    onChanged();
                }
                mergeUnknownFields(unSubscribeReq.unknownFields);
                onChanged();
                return this;
            }

            public Builder setTopic(int index, String value) {
                value.getClass();
                ensureTopicIsMutable();
                this.topic_.set(index, value);
                onChanged();
                return this;
            }

            public Builder setUserId(int value) {
                this.userId_ = value;
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                UnSubscribeReq unSubscribeReq = null;
                try {
                    try {
                        UnSubscribeReq parsePartialFrom = UnSubscribeReq.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsePartialFrom != null) {
                            mergeFrom(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        unSubscribeReq = (UnSubscribeReq) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (unSubscribeReq != null) {
                        mergeFrom(unSubscribeReq);
                    }
                    throw t;
                }
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.topic_ = LazyStringArrayList.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void ensureTopicIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.topic_ = new LazyStringArrayList(this.topic_);
                    this.bitField0_ |= 1;
                }
            }
        }

        public static Builder newBuilder(UnSubscribeReq unSubscribeReq) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(unSubscribeReq);
        }
    }

    public static final class UnSubscribeRsp extends GeneratedMessageV3 implements UnSubscribeRspOrBuilder {
        private static final UnSubscribeRsp DEFAULT_INSTANCE = new UnSubscribeRsp();
        private static final Parser<UnSubscribeRsp> PARSER = new AbstractParser<UnSubscribeRsp>() {
            @Override
            public UnSubscribeRsp parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new UnSubscribeRsp(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int SUC_COUNT_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int sucCount_;

        private UnSubscribeRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private UnSubscribeRsp() {
            this.memoizedIsInitialized = -1;
        }

        private UnSubscribeRsp(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 8) {
                                this.sucCount_ = codedInputStream.readInt32();
                                continue;
                            }
                            if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static UnSubscribeRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ClientPush.getUnSubscribeRspDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<UnSubscribeRsp> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UnSubscribeRsp)) {
                return super.equals(obj);
            }
            UnSubscribeRsp unSubscribeRsp = (UnSubscribeRsp) obj;
            return getSucCount() == unSubscribeRsp.getSucCount() && this.unknownFields.equals(unSubscribeRsp.unknownFields);
        }

        @Override
        public UnSubscribeRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<UnSubscribeRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int sucCount = this.sucCount_;
            int computeInt32Size = (sucCount != 0 ? CodedOutputStream.computeInt32Size(1, sucCount) : 0) + this.unknownFields.getSerializedSize();
            this.memoizedSize = computeInt32Size;
            return computeInt32Size;
        }

        public int getSucCount() {
            return this.sucCount_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int descriptor = 779 + getDescriptor().hashCode();
            int hashCode = this.unknownFields.hashCode() + (((((descriptor * 37) + 1) * 53) + getSucCount()) * 29);
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ClientPush.getUnSubscribeRspFieldAccessorTable().ensureFieldAccessorsInitialized(UnSubscribeRsp.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new UnSubscribeRsp();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int sucCount = this.sucCount_;
            if (sucCount != 0) {
                codedOutputStream.writeInt32(1, sucCount);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static UnSubscribeRsp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static UnSubscribeRsp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static UnSubscribeRsp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static UnSubscribeRsp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static UnSubscribeRsp parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static UnSubscribeRsp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static UnSubscribeRsp parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static UnSubscribeRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnSubscribeRsp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static UnSubscribeRsp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static UnSubscribeRsp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static UnSubscribeRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UnSubscribeRspOrBuilder {
            private int sucCount_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ClientPush.getUnSubscribeRspDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public UnSubscribeRsp build() {
                UnSubscribeRsp buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw GeneratedMessageV3.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public UnSubscribeRsp buildPartial() {
                UnSubscribeRsp unSubscribeRsp = new UnSubscribeRsp(this);
                unSubscribeRsp.sucCount_ = this.sucCount_;
                onBuilt();
                return unSubscribeRsp;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.sucCount_ = 0;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder clearSucCount() {
                this.sucCount_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public UnSubscribeRsp getDefaultInstanceForType() {
                return UnSubscribeRsp.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ClientPush.getUnSubscribeRspDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ClientPush.getUnSubscribeRspFieldAccessorTable().ensureFieldAccessorsInitialized(UnSubscribeRsp.class, Builder.class);
            }

            @Override
            public int getSucCount() {
                return this.sucCount_;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = UnSubscribeRsp.alwaysUseFieldBuilders;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof UnSubscribeRsp) {
                    return mergeFrom((UnSubscribeRsp) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder mergeFrom(UnSubscribeRsp unSubscribeRsp) {
                if (unSubscribeRsp == UnSubscribeRsp.getDefaultInstance()) {
                    return this;
                }
                if (unSubscribeRsp.getSucCount() != 0) {
                    setSucCount(unSubscribeRsp.getSucCount());
                }
                mergeUnknownFields(unSubscribeRsp.unknownFields);
                onChanged();
                return this;
            }

            public Builder setSucCount(int value) {
                this.sucCount_ = value;
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                UnSubscribeRsp unSubscribeRsp = null;
                try {
                    try {
                        UnSubscribeRsp parsePartialFrom = UnSubscribeRsp.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsePartialFrom != null) {
                            mergeFrom(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        unSubscribeRsp = (UnSubscribeRsp) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (unSubscribeRsp != null) {
                        mergeFrom(unSubscribeRsp);
                    }
                    throw t;
                }
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }
        }

        public static Builder newBuilder(UnSubscribeRsp unSubscribeRsp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(unSubscribeRsp);
        }
    }
}
