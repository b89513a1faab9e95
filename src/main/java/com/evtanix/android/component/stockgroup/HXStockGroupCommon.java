/*
 * Defines a protocol buffer message that carries three optional string fields (a sort group ID
 * list, a delete group ID list and a group location) as an immutable message class, with a mutable
 * builder beside it. Incoming bytes go through PARSER into a stream-reading constructor, and
 * writeTo and getSerializedSize turn the message back into bytes, covering only the fields whose
 * presence bit is set. The builder collects values and buildPartial copies them into a new
 * message. The static block at the end builds the file descriptor when the class loads and fills
 * the shared static descriptor and field accessor table, which every reflection-based accessor in
 * both classes reads. Each string field is held as an Object that is either a String or a
 * ByteString and is converted lazily by whichever getter runs.
 */
package com.evtanix.android.component.stockgroup;

import com.google.protobuf.AbstractParser;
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

public final class HXStockGroupCommon {

	/**
	 * Null until the static initializer's assigner stores message type 0 of the built file
	 * descriptor here; the getDescriptor methods of both the message and the builder read it.
	 */
	public static Descriptors.Descriptor descriptor;
	/**
	 * Reflection accessors for the three fields; the message and builder call
	 * ensureFieldAccessorsInitialized on it lazily, each time passing their own class pair.
	 */
	public static GeneratedMessage.FieldAccessorTable fieldAccessorTable;

	/**
	 * The message declares no extensions, so there is nothing to register.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) { }

	/**
	 * Read-only view shared by StockGroupFile and its Builder, so callers can read a finished
	 * message or a builder in progress through one type.
	 */
	public interface StockGroupFileOrBuilder
			extends MessageOrBuilder {

		// optional string sortGroupIDList = 1;
		/**
		 * <code>optional string sortGroupIDList = 1;</code>
		 */
		boolean hasSortGroupIDList();

		/**
		 * <code>optional string sortGroupIDList = 1;</code>
		 */
		String getSortGroupIDList();

		/**
		 * <code>optional string sortGroupIDList = 1;</code>
		 */
		com.google.protobuf.ByteString
		getSortGroupIDListBytes();

		// optional string deleteGroupIDList = 2;
		/**
		 * <code>optional string deleteGroupIDList = 2;</code>
		 */
		boolean hasDeleteGroupIDList();

		/**
		 * <code>optional string deleteGroupIDList = 2;</code>
		 */
		String getDeleteGroupIDList();

		/**
		 * <code>optional string deleteGroupIDList = 2;</code>
		 */
		com.google.protobuf.ByteString
		getDeleteGroupIDListBytes();

		// optional string ccgGroupLocation = 3;
		/**
		 * <code>optional string ccgGroupLocation = 3;</code>
		 */
		boolean hasCcgGroupLocation();

		/**
		 * <code>optional string ccgGroupLocation = 3;</code>
		 */
		String getCcgGroupLocation();

		/**
		 * <code>optional string ccgGroupLocation = 3;</code>
		 */
		com.google.protobuf.ByteString getCcgGroupLocationBytes();
	}

	/**
	 * Protobuf type {@code StockGroupFile}
	 */
	public static final class StockGroupFile extends
			GeneratedMessage implements StockGroupFileOrBuilder {
		// Use StockGroupFile.newBuilder() to construct.
		private StockGroupFile(GeneratedMessage.Builder<?> builder) {
			// The builder's unknown fields are carried into the message, so data the schema does
			// not know survives a build.
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only to create defaultInstance; its string fields stay null until the static block
		 * at the end of the class calls initFields.
		 */
		private StockGroupFile(boolean noInit) {
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Shared empty message; Builder.mergeFrom compares against it by identity and returns
		 * early.
		 */
		private static final StockGroupFile defaultInstance = new StockGroupFile(
				true);

		public static StockGroupFile getDefaultInstance() {
			return defaultInstance;
		}

		public StockGroupFile getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns
		 * false on an end-group tag. A tag is the field number shifted left by 3 ORed with wire
		 * type 2 for length-delimited data, so field 1 reads as 10, field 2 as 18 and field 3 as
		 * 26.
		 */
		private StockGroupFile(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Sets the fields to "" first, so a field missing from the input reads as empty
			// instead of null.
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					// The default case sits before the numbered cases, but Java matches case
					// labels by value, so this order does not change which branch runs.
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 10: {
						// The raw bytes are stored without a UTF-8 check; the String getter
						// decodes them later. If a field number repeats in the input, the last
						// value wins.
						bitField0_ |= 0x00000001;
						sortGroupIDList_ = input.readBytes();
						break;
					}
					case 18: {
						bitField0_ |= 0x00000002;
						deleteGroupIDList_ = input.readBytes();
						break;
					}
					case 26: {
						bitField0_ |= 0x00000004;
						ccgGroupLocation_ = input.readBytes();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the fields read so far, so Builder.mergeFrom can recover them from the
				// exception.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O failures are wrapped so callers only see
				// InvalidProtocolBufferException, with the partial message attached.
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike, so a partial message still has its unknown
				// fields.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return HXStockGroupCommon.descriptor;
		}

		public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return HXStockGroupCommon.fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							StockGroupFile.class, Builder.class);
		}

		/**
		 * Every static parseFrom and parseDelimitedFrom overload delegates here; parsePartialFrom
		 * itself runs only the stream constructor.
		 */
		public static Parser<StockGroupFile> PARSER = new AbstractParser<StockGroupFile>() {
			public StockGroupFile parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new StockGroupFile(input, extensionRegistry);
			}
		};

		@Override
		public Parser<StockGroupFile> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits: 0x1 for sortGroupIDList, 0x2 for deleteGroupIDList, 0x4 for
		 * ccgGroupLocation. Presence is kept apart from the value, so a field explicitly set to ""
		 * still has its bit and is still written.
		 */
		private int bitField0_;
		// optional string sortGroupIDList = 1;
		public static final int SORTGROUPIDLIST_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString; the two getters below switch it between the
		 * forms.
		 */
		private Object sortGroupIDList_;

		/**
		 * <code>optional string sortGroupIDList = 1;</code>
		 */
		public boolean hasSortGroupIDList() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional string sortGroupIDList = 1;</code>
		 */
		public String getSortGroupIDList() {
			// Decodes a ByteString, but caches the String only when the bytes are valid UTF-8.
			// When they are not, the original bytes stay in place, so getSortGroupIDListBytes
			// still returns them unchanged while this method returns the lossy decoding.
			Object ref = sortGroupIDList_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					sortGroupIDList_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string sortGroupIDList = 1;</code>
		 */
		public com.google.protobuf.ByteString getSortGroupIDListBytes() {
			// Encodes a cached String to UTF-8 and caches the ByteString, so repeated writes do
			// not re-encode it.
			Object ref = sortGroupIDList_;
			if (ref instanceof String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((String) ref);
				sortGroupIDList_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional string deleteGroupIDList = 2;
		public static final int DELETEGROUPIDLIST_FIELD_NUMBER = 2;
		private Object deleteGroupIDList_;

		/**
		 * <code>optional string deleteGroupIDList = 2;</code>
		 */
		public boolean hasDeleteGroupIDList() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional string deleteGroupIDList = 2;</code>
		 */
		public String getDeleteGroupIDList() {
			// Same lazy decoding as getSortGroupIDList: the decoded String is cached only when the
			// bytes are valid UTF-8.
			Object ref = deleteGroupIDList_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					deleteGroupIDList_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string deleteGroupIDList = 2;</code>
		 */
		public com.google.protobuf.ByteString getDeleteGroupIDListBytes() {
			// Encodes and caches the UTF-8 bytes when the field currently holds a String.
			Object ref = deleteGroupIDList_;
			if (ref instanceof String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((String) ref);
				deleteGroupIDList_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// optional string ccgGroupLocation = 3;
		public static final int CCGGROUPLOCATION_FIELD_NUMBER = 3;
		private Object ccgGroupLocation_;

		/**
		 * <code>optional string ccgGroupLocation = 3;</code>
		 */
		public boolean hasCcgGroupLocation() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <code>optional string ccgGroupLocation = 3;</code>
		 */
		public String getCcgGroupLocation() {
			// Same lazy decoding as the other string getters.
			Object ref = ccgGroupLocation_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					ccgGroupLocation_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string ccgGroupLocation = 3;</code>
		 */
		public com.google.protobuf.ByteString getCcgGroupLocationBytes() {
			// Encodes and caches the UTF-8 bytes when the field currently holds a String.
			Object ref = ccgGroupLocation_;
			if (ref instanceof String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((String) ref);
				ccgGroupLocation_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		/**
		 * Called by the parsing constructor and by the static block for the default instance; the
		 * builder-path constructor does not call it, because buildPartial assigns every field.
		 */
		private void initFields() {
			sortGroupIDList_ = "";
			deleteGroupIDList_ = "";
			ccgGroupLocation_ = "";
		}

		/**
		 * -1 means not yet computed and 1 means initialized. No required field exists, so the
		 * first call stores 1 and every call returns true.
		 */
		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			// Fills memoizedSerializedSize before writing, in case sizes are needed later for
			// length prefixes.
			getSerializedSize();
			// Fields are written in field-number order, and only when their presence bit is set;
			// an absent field produces no bytes at all.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getSortGroupIDListBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getDeleteGroupIDListBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(3, getCcgGroupLocationBytes());
			}
			// Unknown fields read at parse time go after the known ones, so they are written back
			// out.
			getUnknownFields().writeTo(output);
		}

		/**
		 * Caches the total size; the byte content of an immutable message never changes, even when
		 * the string fields switch form.
		 */
		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			// computeBytesSize counts the tag, the varint length and the bytes; a 5-byte value in
			// field 1 costs 1 + 1 + 5 = 7 bytes.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
						.computeBytesSize(1, getSortGroupIDListBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeBytesSize(2, getDeleteGroupIDListBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(3,
						getCcgGroupLocationBytes());
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@Override
		public Object writeReplace()
				throws java.io.ObjectStreamException {
			// Defers to GeneratedMessage, which replaces the object with a serialized-bytes form
			// for Java serialization.
			return super.writeReplace();
		}

		/**
		 * Every parseFrom overload forwards to PARSER with the same input and optional extension
		 * registry.
		 */
		public static StockGroupFile parseFrom(
				com.google.protobuf.ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static StockGroupFile parseFrom(
				com.google.protobuf.ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static StockGroupFile parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static StockGroupFile parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static StockGroupFile parseFrom(
				java.io.InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static StockGroupFile parseFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix first, then parses exactly that many bytes, so several
		 * messages can share one stream.
		 */
		public static StockGroupFile parseDelimitedFrom(
				java.io.InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static StockGroupFile parseDelimitedFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static StockGroupFile parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static StockGroupFile parseFrom(
				com.google.protobuf.CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(
				HXStockGroupCommon.StockGroupFile prototype) {
			// Starts from an empty builder and merges the prototype's present fields and unknown
			// fields into it.
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * A builder made with a parent reports its changes to that parent through onChanged.
		 */
		@Override
		public Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Protobuf type {@code StockGroupFile}
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder> implements
				HXStockGroupCommon.StockGroupFileOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return HXStockGroupCommon.descriptor;
			}

			public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return HXStockGroupCommon.fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								HXStockGroupCommon.StockGroupFile.class,
								HXStockGroupCommon.StockGroupFile.Builder.class);
			}

			// Construct using HXStockGroupCommon.StockGroupFile.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets each value to "" and clears its presence bit, so all three has methods return
			 * false afterwards.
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

			/**
			 * Takes a snapshot through buildPartial and merges it into a fresh builder; the two
			 * builders then change independently.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return HXStockGroupCommon.descriptor;
			}

			public HXStockGroupCommon.StockGroupFile getDefaultInstanceForType() {
				return HXStockGroupCommon.StockGroupFile.getDefaultInstance();
			}

			/**
			 * The isInitialized check never fails here, since the message has no required fields,
			 * so build returns the same result as buildPartial.
			 */
			public HXStockGroupCommon.StockGroupFile build() {
				HXStockGroupCommon.StockGroupFile result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies presence bits bit for bit and copies every value reference whether or not its
			 * bit is set; a field that was never set carries "" into the message. String and
			 * ByteString values are immutable, so sharing them between builder and message is
			 * harmless.
			 */
			public HXStockGroupCommon.StockGroupFile buildPartial() {
				HXStockGroupCommon.StockGroupFile result = new HXStockGroupCommon.StockGroupFile(
						this);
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
				// Tells the base builder that a message has been built from its state.
				onBuilt();
				return result;
			}

			/**
			 * Uses the typed fast path when possible, and otherwise falls back to the generic
			 * reflection-based merge.
			 */
			public Builder mergeFrom(Message other) {
				if (other instanceof HXStockGroupCommon.StockGroupFile) {
					return mergeFrom((HXStockGroupCommon.StockGroupFile) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(
					HXStockGroupCommon.StockGroupFile other) {
				// Merging the default instance would change nothing, so the method returns at
				// once.
				if (other == HXStockGroupCommon.StockGroupFile
						.getDefaultInstance())
					return this;
				// Only fields present in other overwrite this builder's value. For example, with
				// this builder holding "a" and other holding "b", the result is "b"; if other
				// lacks the field, "a" stays.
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
				// Unknown fields are combined rather than replaced.
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * If parsing fails, the finally block still merges the partial message taken from the
			 * exception before rethrowing, so the builder keeps the fields read before the error.
			 */
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				HXStockGroupCommon.StockGroupFile parsedMessage = null;
				try {
					parsedMessage = HXStockGroupCommon.StockGroupFile.PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (HXStockGroupCommon.StockGroupFile) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Same bit layout as the message's bitField0_; buildPartial copies it across.
			 */
			private int bitField0_;

			// optional string sortGroupIDList = 1;
			private Object sortGroupIDList_ = "";

			/**
			 * <code>optional string sortGroupIDList = 1;</code>
			 */
			public boolean hasSortGroupIDList() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional string sortGroupIDList = 1;</code>
			 */
			public String getSortGroupIDList() {
				// Unlike the message getter, this always caches the decoded String, even when the
				// bytes are not valid UTF-8.
				Object ref = sortGroupIDList_;
				if (!(ref instanceof String)) {
					String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					sortGroupIDList_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string sortGroupIDList = 1;</code>
			 */
			public com.google.protobuf.ByteString getSortGroupIDListBytes() {
				Object ref = sortGroupIDList_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((String) ref);
					sortGroupIDList_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string sortGroupIDList = 1;</code>
			 */
			public Builder setSortGroupIDList(String value) {
				// Null is rejected before any state changes, so a failed call leaves the builder
				// untouched.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				sortGroupIDList_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string sortGroupIDList = 1;</code>
			 */
			public Builder clearSortGroupIDList() {
				// Clears the bit and restores the default instance's value, which is "".
				bitField0_ = (bitField0_ & ~0x00000001);
				sortGroupIDList_ = getDefaultInstance()
						.getSortGroupIDList();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string sortGroupIDList = 1;</code>
			 */
			public Builder setSortGroupIDListBytes(
					com.google.protobuf.ByteString value) {
				// Stores the bytes without a UTF-8 check; they are decoded only when the String
				// getter runs.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				sortGroupIDList_ = value;
				onChanged();
				return this;
			}

			// optional string deleteGroupIDList = 2;
			private Object deleteGroupIDList_ = "";

			/**
			 * <code>optional string deleteGroupIDList = 2;</code>
			 */
			public boolean hasDeleteGroupIDList() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional string deleteGroupIDList = 2;</code>
			 */
			public String getDeleteGroupIDList() {
				// Decodes and caches the String unconditionally, the same as getSortGroupIDList in
				// this builder.
				Object ref = deleteGroupIDList_;
				if (!(ref instanceof String)) {
					String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					deleteGroupIDList_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string deleteGroupIDList = 2;</code>
			 */
			public com.google.protobuf.ByteString getDeleteGroupIDListBytes() {
				Object ref = deleteGroupIDList_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((String) ref);
					deleteGroupIDList_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string deleteGroupIDList = 2;</code>
			 */
			public Builder setDeleteGroupIDList(String value) {
				// Rejects null before setting the presence bit.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				deleteGroupIDList_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string deleteGroupIDList = 2;</code>
			 */
			public Builder clearDeleteGroupIDList() {
				// Clears the bit and restores the default value "".
				bitField0_ = (bitField0_ & ~0x00000002);
				deleteGroupIDList_ = getDefaultInstance()
						.getDeleteGroupIDList();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string deleteGroupIDList = 2;</code>
			 */
			public Builder setDeleteGroupIDListBytes(
					com.google.protobuf.ByteString value) {
				// Stores the bytes unchecked.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				deleteGroupIDList_ = value;
				onChanged();
				return this;
			}

			// optional string ccgGroupLocation = 3;
			private Object ccgGroupLocation_ = "";

			/**
			 * <code>optional string ccgGroupLocation = 3;</code>
			 */
			public boolean hasCcgGroupLocation() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>optional string ccgGroupLocation = 3;</code>
			 */
			public String getCcgGroupLocation() {
				// Decodes and caches the String unconditionally.
				Object ref = ccgGroupLocation_;
				if (!(ref instanceof String)) {
					String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					ccgGroupLocation_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string ccgGroupLocation = 3;</code>
			 */
			public com.google.protobuf.ByteString getCcgGroupLocationBytes() {
				Object ref = ccgGroupLocation_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((String) ref);
					ccgGroupLocation_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string ccgGroupLocation = 3;</code>
			 */
			public Builder setCcgGroupLocation(String value) {
				// Rejects null before setting the presence bit.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				ccgGroupLocation_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string ccgGroupLocation = 3;</code>
			 */
			public Builder clearCcgGroupLocation() {
				// Clears the bit and restores the default value "".
				bitField0_ = (bitField0_ & ~0x00000004);
				ccgGroupLocation_ = getDefaultInstance()
						.getCcgGroupLocation();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string ccgGroupLocation = 3;</code>
			 */
			public Builder setCcgGroupLocationBytes(
					com.google.protobuf.ByteString value) {
				// Stores the bytes unchecked.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				ccgGroupLocation_ = value;
				onChanged();
				return this;
			}
		}

		static {
			// Static initializers run in textual order, so this runs after defaultInstance has
			// been constructed and gives it "" values instead of nulls.
			defaultInstance.initFields();
		}
	}

	public static Descriptors.Descriptor getStockGroupFileDescriptor() {
		return HXStockGroupCommon.descriptor;
	}

	/**
	 * Returns its argument, so the assigner can set and use the value in one expression.
	 */
	public static Descriptors.Descriptor setDescriptor(Descriptors.Descriptor descriptor) {
		HXStockGroupCommon.descriptor = descriptor;
		return descriptor;
	}

	public static GeneratedMessage.FieldAccessorTable getFieldAccessorTable() {
		return HXStockGroupCommon.fieldAccessorTable;
	}

	public static GeneratedMessage.FieldAccessorTable setFieldAccessorTable(GeneratedMessage.FieldAccessorTable fieldAccessorTable) {
		HXStockGroupCommon.fieldAccessorTable = fieldAccessorTable;
		return fieldAccessorTable;
	}

	/**
	 * Set by the assigner during the static initializer; getMessageTypes on it supplies the single
	 * message descriptor.
	 */
	public static Descriptors.FileDescriptor fileDescriptor;

	public static Descriptors.FileDescriptor getFileDescriptor() {
		return fileDescriptor;
	}

	public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
		HXStockGroupCommon.fileDescriptor = fileDescriptor;
		return fileDescriptor;
	}

	static {
		// The serialized descriptor of the proto file, split into string pieces that the library
		// joins and parses.
		String[] descriptorData = {
				"\n\030HXStockGroupCommon.proto\"^\n\016StockGroupFile\022\027\n"
						+ "\017sortGroupIDList\030\001 \001(\t\022\031\n\021deleteGroupIDList\030\002 \001("
						+ "\t\022\030\n\020ccgGroupLocation\030\003 \001(\t" };
		// The library calls this once the file descriptor is built. The order is required:
		// setDescriptor reads getFileDescriptor, and the accessor table reads
		// getStockGroupFileDescriptor, so each value must already be set.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				setFileDescriptor(root);
				setDescriptor(HXStockGroupCommon.getFileDescriptor()
						.getMessageTypes().get(0));
				// The library derives the get, set and has method names from these names, so they
				// must stay in the same order as the descriptor's fields and match the methods
				// defined above.
				setFieldAccessorTable(new GeneratedMessage.FieldAccessorTable(
						getStockGroupFileDescriptor(), new String[] {
								"SortGroupIDList", "DeleteGroupIDList",
								"CcgGroupLocation", }));
				// No extension registry is needed, because the file declares no extensions.
				return null;
			}
		};
		// The empty array means this proto file depends on no other files.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] {}, assigner);
	}

}
