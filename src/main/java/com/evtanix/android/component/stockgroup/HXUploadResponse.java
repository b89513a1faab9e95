package com.evtanix.android.component.stockgroup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class HXUploadResponse {
    public static Descriptors.FileDescriptor fileDescriptor;
    public static GeneratedMessage.FieldAccessorTable fieldAccessorTable;
    public static Descriptors.Descriptor descriptor;

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor value) {
        fileDescriptor = value;
        return value;
    }

    public static GeneratedMessage.FieldAccessorTable setFieldAccessorTable(GeneratedMessage.FieldAccessorTable value) {
        fieldAccessorTable = value;
        return value;
    }

    public static Descriptors.Descriptor setDescriptor(Descriptors.Descriptor value) {
        descriptor = value;
        return value;
    }

    public static Descriptors.Descriptor getUploadResponseDescriptor() {
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getFieldAccessorTable() {
        return fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n\u0016HXUploadResponse.proto\"/\n\u000eUploadResponse\u0012\f\n\u0004code\u0018\u0001 \u0002(\u0005\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\u0003B:\n&com.hexin.android.component.stockgroupB\u0010HXUploadResponse"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                HXUploadResponse.setFileDescriptor(root);
                HXUploadResponse.setDescriptor(HXUploadResponse.getFileDescriptor().getMessageTypes().get(0));
                HXUploadResponse.setFieldAccessorTable(new GeneratedMessage.FieldAccessorTable(HXUploadResponse.getUploadResponseDescriptor(), new String[]{"Code", "Version"}));
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }

    public interface UploadResponseOrBuilder extends MessageOrBuilder {
        boolean hasCode();

        int getCode();

        boolean hasVersion();

        long getVersion();
    }

    public static final class UploadResponse
            extends GeneratedMessage
            implements UploadResponseOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int VERSION_FIELD_NUMBER = 2;
        private long version_;
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        public static Parser<UploadResponse> PARSER = new AbstractParser<UploadResponse>() {

            @Override
            public UploadResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UploadResponse(input, extensionRegistry);
            }
        };
        private static final UploadResponse defaultInstance = new UploadResponse(true);

        static {
            defaultInstance.initFields();
        }

        private UploadResponse(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private UploadResponse(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static UploadResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public UploadResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private UploadResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            this.bitField0_ |= 1;
                            this.code_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            this.bitField0_ |= 2;
                            this.version_ = input.readInt64();
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e2) {
                throw e2.setUnfinishedMessage(this);
            }
            catch (IOException e3) {
                throw new InvalidProtocolBufferException(e3.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HXUploadResponse.getUploadResponseDescriptor();
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return HXUploadResponse.getFieldAccessorTable().ensureFieldAccessorsInitialized(UploadResponse.class, UploadResponse.Builder.class);
        }

        @Override
        public Parser<UploadResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getCode() {
            return this.code_;
        }

        @Override
        public boolean hasVersion() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public long getVersion() {
            return this.version_;
        }

        private void initFields() {
            this.code_ = 0;
            this.version_ = 0L;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!this.hasCode()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int ignore = this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt64(2, this.version_);
            }
            this.getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt64Size(2, this.version_);
            }
            this.memoizedSerializedSize = size += this.getUnknownFields().getSerializedSize();
            return size;
        }

        public static UploadResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UploadResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UploadResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UploadResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UploadResponse parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UploadResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static UploadResponse parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UploadResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UploadResponse parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UploadResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return UploadResponse.newBuilder();
        }

        public static Builder newBuilder(UploadResponse prototype) {
            return UploadResponse.newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return UploadResponse.newBuilder(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class Builder
                extends GeneratedMessage.Builder<Builder>
                implements UploadResponseOrBuilder {
            private int bitField0_;
            private int code_;
            private long version_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HXUploadResponse.getUploadResponseDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return HXUploadResponse.getFieldAccessorTable().ensureFieldAccessorsInitialized(UploadResponse.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.code_ = 0;
                this.version_ = 0L;
                this.bitField0_ &= -4;
                return this;
            }

            @Override
            public Builder clone() {
                return Builder.create().mergeFrom(this.buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HXUploadResponse.getUploadResponseDescriptor();
            }

            @Override
            public UploadResponse getDefaultInstanceForType() {
                return UploadResponse.getDefaultInstance();
            }

            @Override
            public UploadResponse build() {
                UploadResponse result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public UploadResponse buildPartial() {
                UploadResponse result = new UploadResponse(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.code_ = this.code_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.version_ = this.version_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof UploadResponse) {
                    return this.mergeFrom((UploadResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(UploadResponse other) {
                if (other == UploadResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCode()) {
                    this.setCode(other.getCode());
                }
                if (other.hasVersion()) {
                    this.setVersion(other.getVersion());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!this.hasCode()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UploadResponse parsedMessage = null;
                try {
                    parsedMessage = UploadResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e2) {
                    parsedMessage = (UploadResponse) e2.getUnfinishedMessage();
                    throw e2;
                }
                finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasCode() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public int getCode() {
                return this.code_;
            }

            public Builder setCode(int value) {
                this.bitField0_ |= 1;
                this.code_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearCode() {
                this.bitField0_ &= -2;
                this.code_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasVersion() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public long getVersion() {
                return this.version_;
            }

            public Builder setVersion(long value) {
                this.bitField0_ |= 2;
                this.version_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearVersion() {
                this.bitField0_ &= -3;
                this.version_ = 0L;
                this.onChanged();
                return this;
            }
        }

    }

}
