/*
 * Defines a protobuf message with three optional string fields, numbered 1 to 3, together with its
 * builder and the static descriptor state that protobuf reflection needs. The outer class's static
 * block builds a file descriptor from a serialized schema, and its assigner stores the file
 * descriptor, the single message descriptor and a field accessor table in static fields that every
 * getDescriptor and internalGetFieldAccessorTable call reads. Messages come either from PARSER,
 * which runs the stream constructor, or from Builder.buildPartial. Once built, a message's values
 * do not change, though each string field caches whichever of its String or ByteString forms was
 * last requested. A presence bitmask records which fields were set, and only those fields are
 * written or counted in the serialized size.
 */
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

/**
 * Holds the descriptor state shared by the message and its builder. The state is filled by the
 * static block at the end of this class, which the JVM runs on first use of the class, for example
 * when StockGroupFile.getDescriptor calls getMessageDescriptor.
 */
public final class HXStockGroupCommon {
    /**
     * Null until the assigner in the static block sets it; read on every descriptor lookup by both
     * the message and the builder.
     */
    public static Descriptors.Descriptor messageDescriptor;
    public static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Binds the field names to the accessor methods for reflective access; built by the assigner
     * after the message descriptor exists, because its constructor needs that descriptor.
     */
    public static GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    /**
     * Immutable message value: after construction only the String/ByteString caching inside the
     * getters changes its fields, and the content they hold stays the same.
     */
    public static final class StockGroupFile extends GeneratedMessage implements StockGroupFileOrBuilder {
        private static final long serialVersionUID = 0;
        /**
         * Field numbers as they appear in wire tags: a tag is (number << 3) | wireType, so field 1
         * as a length-delimited value gives tag 10.
         */
        public static final int SORTGROUPIDLIST_FIELD_NUMBER = 1;
        public static final int DELETEGROUPIDLIST_FIELD_NUMBER = 2;
        public static final int CCGGROUPLOCATION_FIELD_NUMBER = 3;
        /**
         * Every static parse method delegates here; parsePartialFrom runs the stream constructor,
         * and the library's parseFrom wrappers then check isInitialized, which always passes for
         * this message.
         */
        public static Parser<StockGroupFile> PARSER = new AbstractParser<StockGroupFile>() {
            public StockGroupFile parsePartialFrom(CodedInputStream input,
                                                   ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StockGroupFile(input, extensionRegistry);
            }
        };

        /**
         * Built through the no-op constructor, so its fields stay null until the static block
         * below calls initFields; PARSER is declared first and is therefore already set when this
         * runs.
         */
        private static final StockGroupFile defaultInstance = new StockGroupFile(true);

        static {
            defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        /**
         * Presence bits: 0x1 for sortGroupIDList, 0x2 for deleteGroupIDList, 0x4 for
         * ccgGroupLocation. A field whose bit is clear is skipped by writeTo and
         * getSerializedSize, whatever value it holds.
         */
        private int bitField0_;
        /**
         * Each of these three fields holds either a String or a ByteString, and the getters swap
         * between the two forms on demand.
         */
        private Object sortGroupIDList_;
        private Object deleteGroupIDList_;
        private Object ccgGroupLocation_;
        /**
         * -1 means not yet computed; after the first call it becomes 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed; fixed after the first getSerializedSize call because the
         * field contents never change.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Used by Builder.buildPartial, which copies the field values and the bitmask onto the new
         * instance after this returns.
         */
        private StockGroupFile(GeneratedMessage.Builder<?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance; it leaves the fields unset so the static block can
         * initialise them.
         */
        private StockGroupFile(boolean noInit) {
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Parses one message from the stream, tag by tag, until end of input or an end-group tag.
         */
        private StockGroupFile(CodedInputStream input,
                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Start from "" so that fields absent from the input read as empty strings, not null.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 when the input is exhausted, which ends the loop below.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Case order inside a switch does not matter: this default branch is taken
                        // only for tags other than 0, 10, 18 and 26.
                        default: {
                            // Unrecognised fields are kept in the unknown-field set so that
                            // writeTo emits them again; a false return means an end-group tag was
                            // read, which also stops parsing.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // Raw bytes are stored as read; decoding to String is deferred until a
                            // getter asks for it.
                            bitField0_ |= 0x00000001;
                            sortGroupIDList_ = input.readBytes();
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2, the length-delimited form of field 2.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            deleteGroupIDList_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is (3 << 3) | 2, the length-delimited form of field 3.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            ccgGroupLocation_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets Builder.mergeFrom keep the fields read
                // before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is rethrown as a protobuf parse error that carries the
                // partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even a partial message carries the unknown
                // fields collected so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HXStockGroupCommon.getMessageDescriptor();
        }

        /**
         * ensureFieldAccessorsInitialized resolves the names in the shared table against methods
         * of these two classes, so renaming an accessor breaks reflective get, set and has.
         */
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return HXStockGroupCommon.getFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            StockGroupFile.class, Builder.class);
        }

        public static StockGroupFile getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * All parseFrom overloads hand off to PARSER and throw InvalidProtocolBufferException on
         * malformed input; the stream variants may also throw IOException.
         */
        public static StockGroupFile parseFrom(ByteString input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static StockGroupFile parseFrom(byte[] input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static StockGroupFile parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another on one stream; the library returns null if the stream is already at
         * its end.
         */
        public static StockGroupFile parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StockGroupFile parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static StockGroupFile parseFrom(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reports the presence bit, not whether the value is non-empty: a field explicitly set to
         * "" still returns true.
         */
        public boolean hasSortGroupIDList() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes stored bytes on first use. The decoded String is cached only when the bytes are
         * valid UTF-8, so invalid input keeps its original bytes for later serialization.
         */
        public String getSortGroupIDList() {
            Object ref = sortGroupIDList_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sortGroupIDList_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a cached String to UTF-8 once and keeps the ByteString, so repeated writeTo and
         * getSerializedSize calls do not re-encode.
         */
        public ByteString
        getSortGroupIDListBytes() {
            Object ref = sortGroupIDList_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sortGroupIDList_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Same presence pattern as field 1, using bit 0x2.
         */
        public boolean hasDeleteGroupIDList() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Same caching rule as getSortGroupIDList: only valid UTF-8 replaces the stored bytes with
         * a String.
         */
        public String getDeleteGroupIDList() {
            Object ref = deleteGroupIDList_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    deleteGroupIDList_ = s;
                }
                return s;
            }
        }

        public ByteString
        getDeleteGroupIDListBytes() {
            Object ref = deleteGroupIDList_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deleteGroupIDList_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Same presence pattern as field 1, using bit 0x4.
         */
        public boolean hasCcgGroupLocation() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Same caching rule as getSortGroupIDList: only valid UTF-8 replaces the stored bytes with
         * a String.
         */
        public String getCcgGroupLocation() {
            Object ref = ccgGroupLocation_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ccgGroupLocation_ = s;
                }
                return s;
            }
        }

        public ByteString
        getCcgGroupLocationBytes() {
            Object ref = ccgGroupLocation_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ccgGroupLocation_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Defaults are empty strings and the bitmask stays 0, so a fresh message reports every
         * field as absent and reads "".
         */
        private void initFields() {
            sortGroupIDList_ = "";
            deleteGroupIDList_ = "";
            ccgGroupLocation_ = "";
        }

        /**
         * No field is required, so the first call stores 1 and every later call returns true from
         * the cache.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields are written in ascending field-number order, and unknown fields last, after the
         * known ones.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getSortGroupIDListBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getDeleteGroupIDListBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getCcgGroupLocationBytes());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Each set field adds its tag size, a varint length and the bytes; for example, a 3-byte
         * sortGroupIDList costs 1 + 1 + 3 = 5 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getSortGroupIDListBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getDeleteGroupIDListBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getCcgGroupLocationBytes());
            }
            // Unknown fields kept from parsing count toward the size because writeTo emits them
            // too.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization writes the object that the superclass returns here in place of this
         * instance.
         */
        public Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * The new builder receives only the fields the prototype has set, plus its unknown fields.
         */
        public static Builder newBuilder(StockGroupFile prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * The parent is notified through onChanged whenever this builder is modified.
         */
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public Parser<StockGroupFile> getParserForType() {
            return PARSER;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public StockGroupFile getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static StockGroupFile parseDelimitedFrom(InputStream input,
                                                  ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static StockGroupFile parseFrom(ByteString input,
                                         ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static StockGroupFile parseFrom(byte[] input,
                                         ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static StockGroupFile parseFrom(InputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Mutable counterpart of the message, with its own bitmask and String/ByteString fields;
         * build and buildPartial turn its current state into a message.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder>
                implements StockGroupFileOrBuilder {
            private int bitField0_;
            /**
             * Starting at "" means the getters never see null even before any setter has been
             * called.
             */
            private Object sortGroupIDList_ = "";
            private Object deleteGroupIDList_ = "";
            private Object ccgGroupLocation_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return HXStockGroupCommon.getMessageDescriptor();
            }

            private static Builder create() {
                return new Builder();
            }

            public boolean hasSortGroupIDList() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Unlike the message getter, this caches the decoded String without a UTF-8 check, so
             * after this call the bytes getter returns the UTF-8 encoding of that String.
             */
            public String getSortGroupIDList() {
                Object ref = sortGroupIDList_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    sortGroupIDList_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getSortGroupIDListBytes() {
                Object ref = sortGroupIDList_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    sortGroupIDList_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null, marks the field present and notifies any parent builder; the method
             * returns this so calls can be chained.
             */
            public Builder setSortGroupIDList(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                sortGroupIDList_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears the presence bit and restores the default instance's value, which is "".
             */
            public Builder clearSortGroupIDList() {
                bitField0_ = (bitField0_ & ~0x00000001);
                sortGroupIDList_ = getDefaultInstance().getSortGroupIDList();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes without checking them as UTF-8; the message getter decides later
             * whether a String can be cached.
             */
            public Builder setSortGroupIDListBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                sortGroupIDList_ = value;
                onChanged();
                return this;
            }

            /**
             * Same presence pattern as field 1, using bit 0x2.
             */
            public boolean hasDeleteGroupIDList() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getDeleteGroupIDList() {
                Object ref = deleteGroupIDList_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    deleteGroupIDList_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getDeleteGroupIDListBytes() {
                Object ref = deleteGroupIDList_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    deleteGroupIDList_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Same rules as setSortGroupIDList, using bit 0x2.
             */
            public Builder setDeleteGroupIDList(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                deleteGroupIDList_ = value;
                onChanged();
                return this;
            }

            public Builder clearDeleteGroupIDList() {
                bitField0_ = (bitField0_ & ~0x00000002);
                deleteGroupIDList_ = getDefaultInstance().getDeleteGroupIDList();
                onChanged();
                return this;
            }

            /**
             * Same rules as setSortGroupIDListBytes, using bit 0x2.
             */
            public Builder setDeleteGroupIDListBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                deleteGroupIDList_ = value;
                onChanged();
                return this;
            }

            public boolean hasCcgGroupLocation() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getCcgGroupLocation() {
                Object ref = ccgGroupLocation_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    ccgGroupLocation_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getCcgGroupLocationBytes() {
                Object ref = ccgGroupLocation_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    ccgGroupLocation_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Same rules as setSortGroupIDList, using bit 0x4.
             */
            public Builder setCcgGroupLocation(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                ccgGroupLocation_ = value;
                onChanged();
                return this;
            }

            public Builder clearCcgGroupLocation() {
                bitField0_ = (bitField0_ & ~0x00000004);
                ccgGroupLocation_ = getDefaultInstance().getCcgGroupLocation();
                onChanged();
                return this;
            }

            /**
             * Same rules as setSortGroupIDListBytes, using bit 0x4.
             */
            public Builder setCcgGroupLocationBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                ccgGroupLocation_ = value;
                onChanged();
                return this;
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return HXStockGroupCommon.getFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                StockGroupFile.class, Builder.class);
            }

            /**
             * No required fields, so a builder is complete in any state.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * The uninitialized-message exception cannot occur here because isInitialized always
             * returns true.
             */
            public StockGroupFile build() {
                StockGroupFile result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether or not their bit is set, while only the set bits are
             * carried over, so an unset field still holds "" in the result and is skipped when
             * writing. Both value forms are immutable, so sharing references with the builder is
             * harmless.
             */
            public StockGroupFile buildPartial() {
                StockGroupFile result = new StockGroupFile(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.sortGroupIDList_ = sortGroupIDList_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.deleteGroupIDList_ = deleteGroupIDList_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.ccgGroupLocation_ = ccgGroupLocation_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Copies the state by building a partial message and merging it into a fresh builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * A StockGroupFile takes the typed path below; any other message type falls back to
             * the superclass's descriptor-driven merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof StockGroupFile) {
                    return mergeFrom((StockGroupFile) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Set fields in the other message overwrite this builder's values and unset ones leave
             * them alone; the identity check skips the default instance, which has no fields set.
             */
            public Builder mergeFrom(StockGroupFile other) {
                if (other == getDefaultInstance()) return this;
                if (other.hasSortGroupIDList()) {
                    bitField0_ |= 0x00000001;
                    sortGroupIDList_ = other.sortGroupIDList_;
                    onChanged();
                }
                if (other.hasDeleteGroupIDList()) {
                    bitField0_ |= 0x00000002;
                    deleteGroupIDList_ = other.deleteGroupIDList_;
                    onChanged();
                }
                if (other.hasCcgGroupLocation()) {
                    bitField0_ |= 0x00000004;
                    ccgGroupLocation_ = other.ccgGroupLocation_;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            /**
             * On a parse failure the fields read before the error are still merged into this
             * builder, and then the exception is rethrown.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                StockGroupFile parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StockGroupFile) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public StockGroupFile getDefaultInstanceForType() {
                return getDefaultInstance();
            }

            /**
             * Resets all three values to "" and clears their bits, after the superclass has
             * cleared the unknown fields.
             */
            public Builder clear() {
                super.clear();
                sortGroupIDList_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                deleteGroupIDList_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                ccgGroupLocation_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return HXStockGroupCommon.getMessageDescriptor();
            }

        }

    }
    /**
     * Read-only view shared by the message and its builder, so code can accept either one.
     */
    public interface StockGroupFileOrBuilder extends MessageOrBuilder {

        boolean hasSortGroupIDList();

        String getSortGroupIDList();

        ByteString
        getSortGroupIDListBytes();

        boolean hasDeleteGroupIDList();

        String getDeleteGroupIDList();

        ByteString
        getDeleteGroupIDListBytes();

        boolean hasCcgGroupLocation();

        String getCcgGroupLocation();

        ByteString
        getCcgGroupLocationBytes();
    }

    public static Descriptors.Descriptor getMessageDescriptor() {
        return messageDescriptor;
    }

    /**
     * These setters return their argument, which lets the assigner read the stored value straight
     * back.
     */
    public static Descriptors.Descriptor setMessageDescriptor(Descriptors.Descriptor messageDescriptor) {
        HXStockGroupCommon.messageDescriptor = messageDescriptor;
        return messageDescriptor;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        HXStockGroupCommon.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setFieldAccessorTable(GeneratedMessage.FieldAccessorTable fieldAccessorTable) {
        HXStockGroupCommon.fieldAccessorTable = fieldAccessorTable;
        return fieldAccessorTable;
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    public static GeneratedMessage.FieldAccessorTable getFieldAccessorTable() {
        return fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    static {
        // Serialized schema for this file, passed to the library, which parses it into the
        // FileDescriptor; the empty array below means it depends on no other files.
        String[] descriptorData = {
                "\n\030HXStockGroupCommon.proto\"^\n\016StockGr" +
                        "oupFile\022\027\n\017sortGroupIDList\030\001 \001(\t\022\031\n\021delet" +
                        "eGroupIDList\030\002 \001(\t\022\030\n\020ccgGroupLocation\030\003" +
                        " \001(\t"
        };
        // Called by the library once the file descriptor is built; the steps must run in this
        // order because each one reads what the step before it stored.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(
                    Descriptors.FileDescriptor root) {
                setFileDescriptor(root);
                // Index 0 is taken because the schema declares a single message type.
                setMessageDescriptor(getFileDescriptor().getMessageTypes().get(0));
                setFieldAccessorTable(new GeneratedMessage.FieldAccessorTable(
                        getMessageDescriptor(),
                        new String[]{"SortGroupIDList", "DeleteGroupIDList", "CcgGroupLocation"}));
                // Returning null tells the library that no extension registry needs to be filled
                // for this file.
                return null;
            }
        };
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
    }

}
