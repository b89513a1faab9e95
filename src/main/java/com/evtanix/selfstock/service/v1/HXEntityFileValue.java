package com.evtanix.selfstock.service.v1;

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

public final class HXEntityFileValue {
    public static Descriptors.Descriptor entityFileValueDescriptor;
    public static GeneratedMessage.FieldAccessorTable fieldAccessorTable;
    public static Descriptors.FileDescriptor fileDescriptor;

    public static Descriptors.Descriptor getEntityFileValueDescriptor() {
        return entityFileValueDescriptor;
    }

    public static Descriptors.Descriptor setEntityFileValueDescriptor(Descriptors.Descriptor descriptor) {
        entityFileValueDescriptor = descriptor;
        return descriptor;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
        fileDescriptor = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setFieldAccessorTable(GeneratedMessage.FieldAccessorTable table) {
        fieldAccessorTable = table;
        return table;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public static GeneratedMessage.FieldAccessorTable getFieldAccessorTable() {
        return fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static final class EntityFileValue extends GeneratedMessage implements EntityFileValueOrBuilder {
        public static final int CONTEXT_FIELD_NUMBER = 3;
        public static final int LN_FIELD_NUMBER = 1;
        public static Parser<EntityFileValue> PARSER = new AbstractParser<EntityFileValue>() {
            @Override
            public EntityFileValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EntityFileValue(input, extensionRegistry);
            }
        };
        public static final int XN_FIELD_NUMBER = 2;
        private static final EntityFileValue defaultInstance = new EntityFileValue(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Object context_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object ln_;
        private Object xn_;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        private EntityFileValue(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private EntityFileValue(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private EntityFileValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            this.bitField0_ |= 1;
                            this.ln_ = input.readBytes();
                        } else if (tag == 18) {
                            this.bitField0_ |= 2;
                            this.xn_ = input.readBytes();
                        } else if (tag != 26) {
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            this.bitField0_ |= 4;
                            this.context_ = input.readBytes();
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HXEntityFileValue.getEntityFileValueDescriptor();
        }

        public static EntityFileValue getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(EntityFileValue prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static EntityFileValue parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static EntityFileValue parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static EntityFileValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EntityFileValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EntityFileValue parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static EntityFileValue parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static EntityFileValue parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static EntityFileValue parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static EntityFileValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EntityFileValue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        private void initFields() {
            this.ln_ = "";
            this.xn_ = "";
            this.context_ = "";
        }

        @Override
        public EntityFileValue getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public String getContext() {
            Object ref = this.context_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.context_ = s;
            }
            return s;
        }

        @Override
        public ByteString getContextBytes() {
            Object ref = this.context_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.context_ = b;
            return b;
        }

        @Override
        public Parser<EntityFileValue> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, getLnBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getXnBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getContextBytes());
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public String getLn() {
            Object ref = this.ln_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.ln_ = s;
            }
            return s;
        }

        @Override
        public ByteString getLnBytes() {
            Object ref = this.ln_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.ln_ = b;
            return b;
        }

        @Override
        public String getXn() {
            Object ref = this.xn_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.xn_ = s;
            }
            return s;
        }

        @Override
        public ByteString getXnBytes() {
            Object ref = this.xn_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.xn_ = b;
            return b;
        }

        @Override
        public boolean hasContext() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasLn() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasXn() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return HXEntityFileValue.fieldAccessorTable.ensureFieldAccessorsInitialized(EntityFileValue.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                this.memoizedIsInitialized = 1;
                return true;
            } else if (isInitialized == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getLnBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getXnBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getContextBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements EntityFileValueOrBuilder {
            private int bitField0_;
            private Object context_;
            private Object ln_;
            private Object xn_;

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.ln_ = "";
                this.xn_ = "";
                this.context_ = "";
                maybeForceBuilderInitialization();
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private static Builder create() {
                return new Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return HXEntityFileValue.getEntityFileValueDescriptor();
            }

            private void maybeForceBuilderInitialization() {
                // The message has only string fields, so there are no nested field builders to create.
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return HXEntityFileValue.getEntityFileValueDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return HXEntityFileValue.fieldAccessorTable.ensureFieldAccessorsInitialized(EntityFileValue.class, Builder.class);
            }

            private Builder() {
                this.ln_ = "";
                this.xn_ = "";
                this.context_ = "";
                maybeForceBuilderInitialization();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.ln_ = "";
                this.bitField0_ &= -2;
                this.xn_ = "";
                this.bitField0_ &= -3;
                this.context_ = "";
                this.bitField0_ &= -5;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public EntityFileValue getDefaultInstanceForType() {
                return EntityFileValue.getDefaultInstance();
            }

            @Override
            public String getContext() {
                Object ref = this.context_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.context_ = s;
                return s;
            }

            @Override
            public ByteString getContextBytes() {
                Object ref = this.context_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.context_ = b;
                return b;
            }

            @Override
            public String getLn() {
                Object ref = this.ln_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.ln_ = s;
                return s;
            }

            @Override
            public ByteString getLnBytes() {
                Object ref = this.ln_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.ln_ = b;
                return b;
            }

            @Override
            public String getXn() {
                Object ref = this.xn_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.xn_ = s;
                return s;
            }

            @Override
            public ByteString getXnBytes() {
                Object ref = this.xn_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.xn_ = b;
                return b;
            }

            @Override
            public boolean hasContext() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasLn() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasXn() {
                return (this.bitField0_ & 2) == 2;
            }

            public Builder setContext(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.context_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setContextBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.context_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setLn(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.ln_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setLnBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.ln_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setXn(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.xn_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setXnBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.xn_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearContext() {
                this.bitField0_ &= -5;
                this.context_ = EntityFileValue.getDefaultInstance().getContext();
                onChanged();
                return this;
            }

            public Builder clearLn() {
                this.bitField0_ &= -2;
                this.ln_ = EntityFileValue.getDefaultInstance().getLn();
                onChanged();
                return this;
            }

            public Builder clearXn() {
                this.bitField0_ &= -3;
                this.xn_ = EntityFileValue.getDefaultInstance().getXn();
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EntityFileValue parsedMessage = null;
                try {
                    parsedMessage = EntityFileValue.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was read before the failure.
                    parsedMessage = (EntityFileValue) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EntityFileValue) {
                    return mergeFrom((EntityFileValue) other);
                }
                super.mergeFrom(other);
                return this;
            }

            @Override
            public EntityFileValue build() {
                EntityFileValue result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            @Override
            public EntityFileValue buildPartial() {
                EntityFileValue result = new EntityFileValue(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.ln_ = this.ln_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.xn_ = this.xn_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.context_ = this.context_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(EntityFileValue other) {
                if (other == EntityFileValue.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLn()) {
                    this.bitField0_ |= 1;
                    this.ln_ = other.ln_;
                    onChanged();
                }
                if (other.hasXn()) {
                    this.bitField0_ |= 2;
                    this.xn_ = other.xn_;
                    onChanged();
                }
                if (other.hasContext()) {
                    this.bitField0_ |= 4;
                    this.context_ = other.context_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
    }

    public interface EntityFileValueOrBuilder extends MessageOrBuilder {
        String getContext();

        ByteString getContextBytes();

        String getLn();

        ByteString getLnBytes();

        String getXn();

        ByteString getXnBytes();

        boolean hasContext();

        boolean hasLn();

        boolean hasXn();
    }

    static {
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0017HXEntityFileValue.proto\":\n\u000fEntityFileValue\u0012\n\n\u0002ln\u0018\u0001 \u0001(\t\u0012\n\n\u0002xn\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007context\u0018\u0003 \u0001(\tB;\n&com.hexin.android.component.stockgroupB\u0011HXEntityFileValue"}, new Descriptors.FileDescriptor[0], new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                HXEntityFileValue.setFileDescriptor(root);
                HXEntityFileValue.setEntityFileValueDescriptor(HXEntityFileValue.getDescriptor().getMessageTypes().get(0));
                HXEntityFileValue.setFieldAccessorTable(new GeneratedMessage.FieldAccessorTable(HXEntityFileValue.getEntityFileValueDescriptor(), new String[]{"Ln", "Xn", "Context"}));
                return null;
            }
        });
    }
}
