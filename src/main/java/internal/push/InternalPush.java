package internal.push;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InternalPush {

    public static final com.google.protobuf.Descriptors.Descriptor internalPushMessageDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable internalPushMessageFieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor multiInternalPushMessageDescriptor;
    public static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable multiInternalPushMessageFieldAccessorTable;
    public static Descriptors.FileDescriptor fileDescriptor;

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.Descriptor getInternalPushMessageDescriptor() {
        return InternalPush.internalPushMessageDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getInternalPushMessageFieldAccessorTable() {
        return InternalPush.internalPushMessageFieldAccessorTable;
    }

    public static Descriptors.Descriptor getMultiInternalPushMessageDescriptor() {
        return InternalPush.multiInternalPushMessageDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getMultiInternalPushMessageFieldAccessorTable() {
        return InternalPush.multiInternalPushMessageFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return InternalPush.fileDescriptor;
    }

    static {
        int i = 0;
        String[] descriptorData = new String[1];
        descriptorData[i++] = "\n\u0018push/internal_push.proto\u0012\ri"
                + "nternal.push\"7\n\u0013InternalPushMessage\u0012\u000f\n\u0007u"
                + "ser_id\u0018\u0001 \u0001(\u0007\u0012\u000f\n\u0007content\u0018\u0002 \u0001(\f\"]\n\u0018M"
                + "ultiInternalPushMessage\u0012A\n\u0015internal_push_me"
                + "ssage\u0018\u0001 \u0003(\u000b2\".internal.push.InternalPushMessag"
                + "eb\u0006proto3";
        InternalPush.fileDescriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        
        i = 0;
        String[] internalPushMessageFieldData = new String[2];
        internalPushMessageFieldData[i++] = "UserId";
        internalPushMessageFieldData[i++] = "Content";
        internalPushMessageDescriptor = 
            (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(0);
        internalPushMessageFieldAccessorTable = 
            new GeneratedMessageV3.FieldAccessorTable(internalPushMessageDescriptor, internalPushMessageFieldData);
        
        i = 0;
        String[] multiInternalPushMessageFieldData = new String[1];
        multiInternalPushMessageFieldData[i++] = "InternalPushMessage";
        multiInternalPushMessageDescriptor = 
            (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(1);
        multiInternalPushMessageFieldAccessorTable = 
            new GeneratedMessageV3.FieldAccessorTable(multiInternalPushMessageDescriptor, multiInternalPushMessageFieldData);
    }

    public interface MultiInternalPushMessageOrBuilder extends MessageOrBuilder {

        InternalPushMessage getInternalPushMessage(int index);

        int getInternalPushMessageCount();

        List<InternalPushMessage> getInternalPushMessageList();

        InternalPushMessageOrBuilder getInternalPushMessageOrBuilder(
                int index);

        List<? extends InternalPushMessageOrBuilder> getInternalPushMessageOrBuilderList();
    }

    public interface InternalPushMessageOrBuilder extends MessageOrBuilder {

        ByteString getContent();

        int getUserId();
    }

    public static final class MultiInternalPushMessage extends GeneratedMessageV3 implements InternalPush.MultiInternalPushMessageOrBuilder {

        private static final long serialVersionUID = 0L;
        public static final int INTERNAL_PUSH_MESSAGE_FIELD_NUMBER = 1;

        public static InternalPush.MultiInternalPushMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return InternalPush.MultiInternalPushMessage.PARSER.parseFrom(data);
        }

        public static InternalPush.MultiInternalPushMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return InternalPush.MultiInternalPushMessage.PARSER.parseFrom(data, extensionRegistry);
        }

        public static InternalPush.MultiInternalPushMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return InternalPush.MultiInternalPushMessage.PARSER.parseFrom(data);
        }

        public static InternalPush.MultiInternalPushMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return InternalPush.MultiInternalPushMessage.PARSER.parseFrom(data, extensionRegistry);
        }

        public static InternalPush.MultiInternalPushMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return InternalPush.MultiInternalPushMessage.PARSER.parseFrom(data);
        }

        public static InternalPush.MultiInternalPushMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return InternalPush.MultiInternalPushMessage.PARSER.parseFrom(data, extensionRegistry);
        }

        public static InternalPush.MultiInternalPushMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(InternalPush.MultiInternalPushMessage.PARSER, input);
        }

        public static InternalPush.MultiInternalPushMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(InternalPush.MultiInternalPushMessage.PARSER, input, extensionRegistry);
        }

        public static InternalPush.MultiInternalPushMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(InternalPush.MultiInternalPushMessage.PARSER, input);
        }

        public static InternalPush.MultiInternalPushMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(InternalPush.MultiInternalPushMessage.PARSER, input, extensionRegistry);
        }

        public static InternalPush.MultiInternalPushMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(InternalPush.MultiInternalPushMessage.PARSER, input);
        }

        public static InternalPush.MultiInternalPushMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(InternalPush.MultiInternalPushMessage.PARSER, input, extensionRegistry);
        }

        public static InternalPush.MultiInternalPushMessage getDefaultInstance() {
            return InternalPush.MultiInternalPushMessage.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return InternalPush.getMultiInternalPushMessageDescriptor();
        }

        public static InternalPush.MultiInternalPushMessage.Builder newBuilder() {
            return InternalPush.MultiInternalPushMessage.DEFAULT_INSTANCE.toBuilder();
        }

        public static InternalPush.MultiInternalPushMessage.Builder newBuilder(InternalPush.MultiInternalPushMessage prototype) {
            return InternalPush.MultiInternalPushMessage.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<MultiInternalPushMessage> parser() {
            return InternalPush.MultiInternalPushMessage.PARSER;
        }

        private static final InternalPush.MultiInternalPushMessage DEFAULT_INSTANCE = new InternalPush.MultiInternalPushMessage();
        private static final Parser<InternalPush.MultiInternalPushMessage> PARSER = 
                new AbstractParser<InternalPush.MultiInternalPushMessage>() {

            @Override
            public InternalPush.MultiInternalPushMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new InternalPush.MultiInternalPushMessage(input, extensionRegistry);
            }
        };

        private List<InternalPush.InternalPushMessage> internalPushMessage_;
        private byte memoizedIsInitialized = -1;

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof InternalPush.MultiInternalPushMessage)) {
                return super.equals(obj);
            }
            InternalPush.MultiInternalPushMessage other = 
                    (InternalPush.MultiInternalPushMessage) obj;

            if (!this.getInternalPushMessageList().equals(other.getInternalPushMessageList())) {
                return false;
            }
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public InternalPush.MultiInternalPushMessage getDefaultInstanceForType() {
            return InternalPush.MultiInternalPushMessage.DEFAULT_INSTANCE;
        }

        @Override
        public InternalPush.InternalPushMessage getInternalPushMessage(int index) {
            return this.internalPushMessage_.get(index);
        }

        @Override
        public int getInternalPushMessageCount() {
            return this.internalPushMessage_.size();
        }

        @Override
        public List<InternalPush.InternalPushMessage> getInternalPushMessageList() {
            return this.internalPushMessage_;
        }

        @Override
        public InternalPush.InternalPushMessageOrBuilder getInternalPushMessageOrBuilder(int index) {
            return this.internalPushMessage_.get(index);
        }

        @Override
        public List<? extends InternalPush.InternalPushMessageOrBuilder> getInternalPushMessageOrBuilderList() {
            return this.internalPushMessage_;
        }

        @Override
        public Parser<InternalPush.MultiInternalPushMessage> getParserForType() {
            return InternalPush.MultiInternalPushMessage.PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < this.internalPushMessage_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(1, this.internalPushMessage_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (this.getInternalPushMessageCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + this.getInternalPushMessageList().hashCode();
            }
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return InternalPush.getMultiInternalPushMessageFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(InternalPush.MultiInternalPushMessage.class,
                    InternalPush.MultiInternalPushMessage.Builder.class);
        }

        @Override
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

        @Override
        public InternalPush.MultiInternalPushMessage.Builder newBuilderForType() {
            return InternalPush.MultiInternalPushMessage.newBuilder();
        }

        @Override
        public InternalPush.MultiInternalPushMessage.Builder newBuilderForType(BuilderParent parent) {
            return new InternalPush.MultiInternalPushMessage.Builder(parent);
        }

        @Override
        public Object newInstance(UnusedPrivateParameter unused) {
            return new InternalPush.MultiInternalPushMessage();
        }

        @Override
        public InternalPush.MultiInternalPushMessage.Builder toBuilder() {
            return (this == InternalPush.MultiInternalPushMessage.DEFAULT_INSTANCE) ? 
                new InternalPush.MultiInternalPushMessage.Builder() : 
                new InternalPush.MultiInternalPushMessage.Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.internalPushMessage_.size(); ++i) {
                output.writeMessage(1, this.internalPushMessage_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        private MultiInternalPushMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private MultiInternalPushMessage() {
            this.internalPushMessage_ = Collections.emptyList();
        }

        private MultiInternalPushMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            if ((mutable_bitField0_ & 1) == 0) {
                                this.internalPushMessage_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }
                            this.internalPushMessage_.add(
                                    input.readMessage(InternalPush.InternalPushMessage.parser(), extensionRegistry));
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) != 0) {
                    this.internalPushMessage_ = 
                            (List<InternalPush.InternalPushMessage>) Collections.unmodifiableList((List<?>) this.internalPushMessage_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<InternalPush.MultiInternalPushMessage.Builder> implements InternalPush.MultiInternalPushMessageOrBuilder {

            private RepeatedFieldBuilderV3<InternalPush.InternalPushMessage,
            InternalPush.InternalPushMessage.Builder,
            InternalPush.InternalPushMessageOrBuilder> internalPushMessageBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return InternalPush.getMultiInternalPushMessageDescriptor();
            }

            private int bitField0_;

            private List<InternalPush.InternalPushMessage> internalPushMessage_;

            public InternalPush.MultiInternalPushMessage.Builder addAllInternalPushMessage(Iterable<? extends InternalPush.InternalPushMessage> values) {
                if (this.internalPushMessageBuilder_ == null) {
                    this.ensureInternalPushMessageIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.internalPushMessage_);
                    this.onChanged();
                } else {
                    this.internalPushMessageBuilder_.addAllMessages(values);
                }
                return this;
            }

            public InternalPush.MultiInternalPushMessage.Builder addInternalPushMessage(InternalPush.InternalPushMessage value) {
                if (this.internalPushMessageBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensureInternalPushMessageIsMutable();
                    this.internalPushMessage_.add(value);
                    this.onChanged();
                } else {
                    this.internalPushMessageBuilder_.addMessage(value);
                }
                return this;
            }

            public InternalPush.MultiInternalPushMessage.Builder addInternalPushMessage(int index, InternalPush.InternalPushMessage value) {
                if (this.internalPushMessageBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensureInternalPushMessageIsMutable();
                    this.internalPushMessage_.add(index, value);
                    this.onChanged();
                } else {
                    this.internalPushMessageBuilder_.addMessage(index, value);
                }
                return this;
            }

            public InternalPush.MultiInternalPushMessage.Builder addInternalPushMessage(InternalPush.InternalPushMessage.Builder builderForValue) {
                if (this.internalPushMessageBuilder_ == null) {
                    this.ensureInternalPushMessageIsMutable();
                    this.internalPushMessage_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.internalPushMessageBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public InternalPush.MultiInternalPushMessage.Builder addInternalPushMessage(int index, InternalPush.InternalPushMessage.Builder builderForValue) {
                if (this.internalPushMessageBuilder_ == null) {
                    this.ensureInternalPushMessageIsMutable();
                    this.internalPushMessage_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.internalPushMessageBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public InternalPush.InternalPushMessage.Builder addInternalPushMessageBuilder() {
                return this.getInternalPushMessageFieldBuilder().addBuilder(InternalPush.InternalPushMessage.getDefaultInstance());
            }

            public InternalPush.InternalPushMessage.Builder addInternalPushMessageBuilder(int index) {
                return this.getInternalPushMessageFieldBuilder().addBuilder(index,
                        InternalPush.InternalPushMessage.getDefaultInstance());
            }

            @Override
            public InternalPush.MultiInternalPushMessage.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (InternalPush.MultiInternalPushMessage.Builder) super.addRepeatedField(field, value);
            }

            @Override
            public InternalPush.MultiInternalPushMessage build() {
                InternalPush.MultiInternalPushMessage result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public InternalPush.MultiInternalPushMessage buildPartial() {
                InternalPush.MultiInternalPushMessage result = 
                        new InternalPush.MultiInternalPushMessage(this);
                int from_bitField0_ = this.bitField0_;
                if (this.internalPushMessageBuilder_ == null) {
                    if ((from_bitField0_ & 1) != 0) {
                        this.internalPushMessage_ = 
                                (List<InternalPush.InternalPushMessage>) Collections.unmodifiableList((List<?>) this.internalPushMessage_);
                        this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
                    }
                    result.internalPushMessage_ = this.internalPushMessage_;
                } else {
                    result.internalPushMessage_ = this.internalPushMessageBuilder_.build();
                }
                this.onBuilt();
                return result;
            }

            @Override
            public InternalPush.MultiInternalPushMessage.Builder clear() {
                super.clear();
                if (this.internalPushMessageBuilder_ == null) {
                    this.internalPushMessage_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
                } else {
                    this.internalPushMessageBuilder_.clear();
                }
                return this;
            }

            @Override
            public InternalPush.MultiInternalPushMessage.Builder clearField(Descriptors.FieldDescriptor field) {
                return (InternalPush.MultiInternalPushMessage.Builder) super.clearField(field);
            }

            public InternalPush.MultiInternalPushMessage.Builder clearInternalPushMessage() {
                if (this.internalPushMessageBuilder_ == null) {
                    this.internalPushMessage_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
                    this.onChanged();
                } else {
                    this.internalPushMessageBuilder_.clear();
                }
                return this;
            }

            @Override
            public InternalPush.MultiInternalPushMessage.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (InternalPush.MultiInternalPushMessage.Builder) super.clearOneof(oneof);
            }

            @Override
            public InternalPush.MultiInternalPushMessage.Builder clone() {
                return (InternalPush.MultiInternalPushMessage.Builder) super.clone();
            }

            @Override
            public InternalPush.MultiInternalPushMessage getDefaultInstanceForType() {
                return InternalPush.MultiInternalPushMessage.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return InternalPush.getMultiInternalPushMessageDescriptor();
            }

            @Override
            public InternalPush.InternalPushMessage getInternalPushMessage(int index) {
                if (this.internalPushMessageBuilder_ == null) {
                    return this.internalPushMessage_.get(index);
                }
                return this.internalPushMessageBuilder_.getMessage(index);
            }

            public InternalPush.InternalPushMessage.Builder getInternalPushMessageBuilder(int index) {
                return this.getInternalPushMessageFieldBuilder().getBuilder(index);
            }

            public List<InternalPush.InternalPushMessage.Builder> getInternalPushMessageBuilderList() {
                return this.getInternalPushMessageFieldBuilder().getBuilderList();
            }

            @Override
            public int getInternalPushMessageCount() {
                if (this.internalPushMessageBuilder_ == null) {
                    return this.internalPushMessage_.size();
                }
                return this.internalPushMessageBuilder_.getCount();
            }

            @Override
            public List<InternalPush.InternalPushMessage> getInternalPushMessageList() {
                if (this.internalPushMessageBuilder_ == null) {
                    return Collections.unmodifiableList(this.internalPushMessage_);
                }
                return this.internalPushMessageBuilder_.getMessageList();
            }

            @Override
            public InternalPush.InternalPushMessageOrBuilder getInternalPushMessageOrBuilder(int index) {
                if (this.internalPushMessageBuilder_ == null) {
                    return this.internalPushMessage_.get(index);
                }
                return this.internalPushMessageBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends InternalPush.InternalPushMessageOrBuilder> getInternalPushMessageOrBuilderList() {
                if (this.internalPushMessageBuilder_ != null) {
                    return this.internalPushMessageBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.internalPushMessage_);
            }

            private RepeatedFieldBuilderV3<InternalPush.InternalPushMessage,
            InternalPush.InternalPushMessage.Builder,
            InternalPush.InternalPushMessageOrBuilder> getInternalPushMessageFieldBuilder() {
                if (this.internalPushMessageBuilder_ == null) {
                    this.internalPushMessageBuilder_ = 
                        new RepeatedFieldBuilderV3<InternalPush.InternalPushMessage,
                            InternalPush.InternalPushMessage.Builder,
                            InternalPush.InternalPushMessageOrBuilder>(this.internalPushMessage_,
                                (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                    this.internalPushMessage_ = null;
                }
                return this.internalPushMessageBuilder_;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return InternalPush.getMultiInternalPushMessageFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(InternalPush.MultiInternalPushMessage.class,
                        InternalPush.MultiInternalPushMessage.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public MultiInternalPushMessage.Builder mergeFrom(InternalPush.MultiInternalPushMessage other) {
                if (other == InternalPush.MultiInternalPushMessage.getDefaultInstance()) {
                    return this;
                }
                if (this.internalPushMessageBuilder_ == null) {
                    if (!other.internalPushMessage_.isEmpty()) {
                        if (this.internalPushMessage_.isEmpty()) {
                            this.internalPushMessage_ = other.internalPushMessage_;
                            this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
                        } else {
                            this.ensureInternalPushMessageIsMutable();
                            this.internalPushMessage_.addAll(other.internalPushMessage_);
                        }
                        this.onChanged();
                    }
                } else if (!other.internalPushMessage_.isEmpty()) {
                    if (this.internalPushMessageBuilder_.isEmpty()) {
                        this.internalPushMessageBuilder_.dispose();
                        this.internalPushMessageBuilder_ = null;
                        this.internalPushMessage_ = other.internalPushMessage_;
                        this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
                        this.internalPushMessageBuilder_ = 
                            GeneratedMessageV3.alwaysUseFieldBuilders ? this.getInternalPushMessageFieldBuilder() : null;
                    } else {
                        this.internalPushMessageBuilder_.addAllMessages(other.internalPushMessage_);
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public MultiInternalPushMessage.Builder mergeFrom(Message other) {
                if (other instanceof InternalPush.MultiInternalPushMessage) {
                    return this.mergeFrom((InternalPush.MultiInternalPushMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            @Override
            public InternalPush.MultiInternalPushMessage.Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                InternalPush.MultiInternalPushMessage parseFrom = null;
                try {
                    parseFrom = InternalPush.MultiInternalPushMessage.PARSER.parsePartialFrom(input,
                            extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parseFrom = (InternalPush.MultiInternalPushMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parseFrom != null) {
                        this.mergeFrom(parseFrom);
                    }
                }
                return this;
            }

            @Override
            public final InternalPush.MultiInternalPushMessage.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (InternalPush.MultiInternalPushMessage.Builder) super.mergeUnknownFields(unknownFields);
            }

            public InternalPush.MultiInternalPushMessage.Builder removeInternalPushMessage(int index) {
                if (this.internalPushMessageBuilder_ == null) {
                    this.ensureInternalPushMessageIsMutable();
                    this.internalPushMessage_.remove(index);
                    this.onChanged();
                } else {
                    this.internalPushMessageBuilder_.remove(index);
                }
                return this;
            }

            @Override
            public InternalPush.MultiInternalPushMessage.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (InternalPush.MultiInternalPushMessage.Builder) super.setField(field, value);
            }

            public InternalPush.MultiInternalPushMessage.Builder setInternalPushMessage(int index, InternalPush.InternalPushMessage value) {
                if (this.internalPushMessageBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensureInternalPushMessageIsMutable();
                    this.internalPushMessage_.set(index, value);
                    this.onChanged();
                } else {
                    this.internalPushMessageBuilder_.setMessage(index, value);
                }
                return this;
            }

            public InternalPush.MultiInternalPushMessage.Builder setInternalPushMessage(int index, InternalPush.InternalPushMessage.Builder builderForValue) {
                if (this.internalPushMessageBuilder_ == null) {
                    this.ensureInternalPushMessageIsMutable();
                    this.internalPushMessage_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.internalPushMessageBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            @Override
            public InternalPush.MultiInternalPushMessage.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (InternalPush.MultiInternalPushMessage.Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public final InternalPush.MultiInternalPushMessage.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (InternalPush.MultiInternalPushMessage.Builder) super.setUnknownFields(unknownFields);
            }

            private void ensureInternalPushMessageIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.internalPushMessage_ = 
                        new ArrayList<InternalPush.InternalPushMessage>(this.internalPushMessage_);
                    this.bitField0_ |= 1;
                }
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getInternalPushMessageFieldBuilder();
                }
            }

            private Builder() {
                this.internalPushMessage_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.internalPushMessage_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }
        }
    }

    public static final class InternalPushMessage extends GeneratedMessageV3 implements InternalPush.InternalPushMessageOrBuilder {

        private static final long serialVersionUID = 0L;
        public static final int CONTENT_FIELD_NUMBER = 2;
        public static final int USER_ID_FIELD_NUMBER = 1;

        public static InternalPush.InternalPushMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return InternalPush.InternalPushMessage.PARSER.parseFrom(data);
        }

        public static InternalPush.InternalPushMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return InternalPush.InternalPushMessage.PARSER.parseFrom(data, extensionRegistry);
        }

        public static InternalPush.InternalPushMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return InternalPush.InternalPushMessage.PARSER.parseFrom(data);
        }

        public static InternalPush.InternalPushMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return InternalPush.InternalPushMessage.PARSER.parseFrom(data, extensionRegistry);
        }

        public static InternalPush.InternalPushMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return InternalPush.InternalPushMessage.PARSER.parseFrom(data);
        }

        public static InternalPush.InternalPushMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return InternalPush.InternalPushMessage.PARSER.parseFrom(data, extensionRegistry);
        }

        public static InternalPush.InternalPushMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(InternalPush.InternalPushMessage.PARSER, input);
        }

        public static InternalPush.InternalPushMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(InternalPush.InternalPushMessage.PARSER, input, extensionRegistry);
        }

        public static InternalPush.InternalPushMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(InternalPush.InternalPushMessage.PARSER, input);
        }

        public static InternalPush.InternalPushMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(InternalPush.InternalPushMessage.PARSER, input, extensionRegistry);
        }

        public static InternalPush.InternalPushMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(InternalPush.InternalPushMessage.PARSER, input);
        }

        public static InternalPush.InternalPushMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(InternalPush.InternalPushMessage.PARSER, input, extensionRegistry);
        }

        public static InternalPush.InternalPushMessage getDefaultInstance() {
            return InternalPush.InternalPushMessage.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return InternalPush.getInternalPushMessageDescriptor();
        }

        public static InternalPush.InternalPushMessage.Builder newBuilder() {
            return InternalPush.InternalPushMessage.DEFAULT_INSTANCE.toBuilder();
        }

        public static InternalPush.InternalPushMessage.Builder newBuilder(InternalPush.InternalPushMessage prototype) {
            return InternalPush.InternalPushMessage.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<InternalPushMessage> parser() {
            return InternalPush.InternalPushMessage.PARSER;
        }

        private static final InternalPush.InternalPushMessage DEFAULT_INSTANCE = new InternalPush.InternalPushMessage();
        private static final Parser<InternalPush.InternalPushMessage> PARSER = 
                new AbstractParser<InternalPush.InternalPushMessage>() {

            @Override
            public InternalPush.InternalPushMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new InternalPush.InternalPushMessage(input, extensionRegistry);
            }
        };

        private ByteString content_;
        private byte memoizedIsInitialized = -1;
        private int userId_;

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof InternalPush.InternalPushMessage)) {
                return super.equals(obj);
            }
            InternalPush.InternalPushMessage other = (InternalPush.InternalPushMessage) obj;

            if (this.getUserId() != other.getUserId()) {
                return false;
            }
            if (!this.getContent().equals(other.getContent())) {
                return false;
            }
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public InternalPush.InternalPushMessage getDefaultInstanceForType() {
            return InternalPush.InternalPushMessage.DEFAULT_INSTANCE;
        }

        @Override
        public ByteString getContent() {
            return this.content_;
        }

        @Override
        public Parser<InternalPush.InternalPushMessage> getParserForType() {
            return InternalPush.InternalPushMessage.PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (this.userId_ != 0) {
                size += CodedOutputStream.computeFixed32Size(1, this.userId_);
            }
            if (!this.content_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.content_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public int getUserId() {
            return this.userId_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + this.getUserId();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + this.getContent().hashCode();
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return InternalPush.getInternalPushMessageFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(InternalPush.InternalPushMessage.class,
                    InternalPush.InternalPushMessage.Builder.class);
        }

        @Override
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

        @Override
        public InternalPush.InternalPushMessage.Builder newBuilderForType() {
            return InternalPush.InternalPushMessage.newBuilder();
        }

        @Override
        public InternalPush.InternalPushMessage.Builder newBuilderForType(BuilderParent parent) {
            return new InternalPush.InternalPushMessage.Builder(parent);
        }

        @Override
        public Object newInstance(UnusedPrivateParameter unused) {
            return new InternalPush.InternalPushMessage();
        }

        @Override
        public InternalPush.InternalPushMessage.Builder toBuilder() {
            return (this == InternalPush.InternalPushMessage.DEFAULT_INSTANCE) ? 
                new InternalPush.InternalPushMessage.Builder() : 
                new InternalPush.InternalPushMessage.Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.userId_ != 0) {
                output.writeFixed32(1, this.userId_);
            }
            if (!this.content_.isEmpty()) {
                output.writeBytes(2, this.content_);
            }
            this.unknownFields.writeTo(output);
        }

        private InternalPushMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private InternalPushMessage() {
            this.content_ = ByteString.EMPTY;
        }

        private InternalPushMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 13: {
                            this.userId_ = input.readFixed32();
                            break;
                        }
                        case 18: {
                            this.content_ = input.readBytes();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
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

        public static final class Builder extends GeneratedMessageV3.Builder<InternalPush.InternalPushMessage.Builder> implements InternalPush.InternalPushMessageOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return InternalPush.getInternalPushMessageDescriptor();
            }

            private ByteString content_;
            private int userId_;

            @Override
            public InternalPush.InternalPushMessage.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (InternalPush.InternalPushMessage.Builder) super.addRepeatedField(field, value);
            }

            @Override
            public InternalPush.InternalPushMessage build() {
                InternalPush.InternalPushMessage result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public InternalPush.InternalPushMessage.Builder clear() {
                super.clear();
                this.userId_ = 0;
                this.content_ = ByteString.EMPTY;
                return this;
            }

            public InternalPush.InternalPushMessage.Builder clearContent() {
                this.content_ = InternalPush.InternalPushMessage.getDefaultInstance().getContent();
                this.onChanged();
                return this;
            }

            @Override
            public InternalPush.InternalPushMessage.Builder clearField(Descriptors.FieldDescriptor field) {
                return (InternalPush.InternalPushMessage.Builder) super.clearField(field);
            }

            public InternalPush.InternalPushMessage.Builder clearUserId() {
                this.userId_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public InternalPush.InternalPushMessage.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (InternalPush.InternalPushMessage.Builder) super.clearOneof(oneof);
            }

            @Override
            public InternalPush.InternalPushMessage.Builder clone() {
                return (InternalPush.InternalPushMessage.Builder) super.clone();
            }

            @Override
            public InternalPush.InternalPushMessage getDefaultInstanceForType() {
                return InternalPush.InternalPushMessage.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return InternalPush.getInternalPushMessageDescriptor();
            }

            @Override
            public ByteString getContent() {
                return this.content_;
            }

            @Override
            public int getUserId() {
                return this.userId_;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return InternalPush.getInternalPushMessageFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(InternalPush.InternalPushMessage.class,
                        InternalPush.InternalPushMessage.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public InternalPush.InternalPushMessage.Builder mergeFrom(InternalPush.InternalPushMessage other) {
                if (other == InternalPush.InternalPushMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.getUserId() != 0) {
                    this.setUserId(other.getUserId());
                }
                if (other.getContent() != ByteString.EMPTY) {
                    this.setContent(other.getContent());
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public InternalPush.InternalPushMessage.Builder mergeFrom(Message other) {
                if (other instanceof InternalPush.InternalPushMessage) {
                    return this.mergeFrom((InternalPush.InternalPushMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            @Override
            public InternalPush.InternalPushMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                InternalPush.InternalPushMessage parseFrom = null;
                try {
                    parseFrom = InternalPush.InternalPushMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parseFrom = (InternalPush.InternalPushMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parseFrom != null) {
                        this.mergeFrom(parseFrom);
                    }
                }
                return this;
            }

            @Override
            public final InternalPush.InternalPushMessage.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (InternalPush.InternalPushMessage.Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public InternalPush.InternalPushMessage.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (InternalPush.InternalPushMessage.Builder) super.setField(field, value);
            }

            @Override
            public InternalPush.InternalPushMessage.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (InternalPush.InternalPushMessage.Builder) super.setRepeatedField(field, index, value);
            }

            public InternalPush.InternalPushMessage.Builder setContent(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.content_ = value;
                this.onChanged();
                return this;
            }

            public InternalPush.InternalPushMessage.Builder setUserId(int value) {
                this.userId_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public final InternalPush.InternalPushMessage.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (InternalPush.InternalPushMessage.Builder) super.setUnknownFields(unknownFields);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            private Builder() {
                this.content_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.content_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            @Override
            public InternalPush.InternalPushMessage buildPartial() {
                InternalPush.InternalPushMessage result = 
                        new InternalPush.InternalPushMessage(this);
                result.userId_ = this.userId_;
                result.content_ = this.content_;
                this.onBuilt();
                return result;
            }
        }
    }
}
