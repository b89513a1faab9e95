/*
 * Defines a message type with one required 32-bit integer field, sn, along with the descriptor
 * state that reflection needs. Bytes reach EntityFileId through PARSER, whose constructor reads
 * tags until the input ends, storing sn and keeping every other field as unknown fields. Builder
 * sets, clears or merges sn, then produces immutable instances through build or buildPartial. Both
 * classes track whether sn is present with bit 0x1 of their own bitField0_. Both also read the
 * descriptor and field accessor table from static fields of the outer class, which its static
 * initializer fills from the embedded descriptor data.
 */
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

public final class HXEntityFileId {
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Read-only view implemented by both the message and its builder, so callers can read sn and
	 * its presence from either one.
	 */
	public interface EntityFileIdOrBuilder extends MessageOrBuilder {
		/**
		 * <code>required int32 sn = 1;</code>
		 */
		int getSn();

		/**
		 * <code>required int32 sn = 1;</code>
		 */
		boolean hasSn();
	}

	/**
	 * Protobuf type {@code EntityFileId}
	 */
	public static final class EntityFileId extends GeneratedMessage implements EntityFileIdOrBuilder {
		// Use EntityFileId.newBuilder() to construct.
		private EntityFileId(GeneratedMessage.Builder<?> builder) {
			super(builder);
			// Takes the builder's unknown fields so that fields this type does not know survive a
			// parse-and-reserialize round trip.
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only for the shared default instance: sn stays 0 and its presence bit stays clear,
		 * so hasSn is false and isInitialized is false.
		 */
		private EntityFileId(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final EntityFileId defaultInstance = new EntityFileId(true);

		public static EntityFileId getDefaultInstance() {
			return defaultInstance;
		}

		@Override
		public EntityFileId getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private EntityFileId(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// readTag returns 0 at the end of the input, which ends the loop through case
					// 0.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						// parseUnknownField returns false on an end-group tag, which also stops
						// reading; any other unrecognised field is stored in unknownFields.
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// Tag 8 is field number 1 shifted left by 3 and combined with varint wire type
					// 0. If sn appears more than once, the last value read wins.
					case 8: {
						this.bitField0_ |= 0x00000001;
						this.sn_ = input.readInt32();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partly filled message so that a caller such as Builder.mergeFrom
				// can still recover whatever was read before the error.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on both success and failure, so an unfinished message attached to an
				// exception still has its unknown fields set.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return HXEntityFileId.getDescriptor2();
		}

		@Override
		public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			// Binds the shared accessor table to these classes. This only works after the outer
			// static initializer has set fieldAccessorTable.
			return HXEntityFileId.getFieldAccessorTable()
					.ensureFieldAccessorsInitialized(EntityFileId.class, Builder.class);
		}

		public static Parser<EntityFileId> PARSER = new AbstractParser<EntityFileId>() {
			@Override
			public EntityFileId parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// parsePartialFrom does not check that sn is present; AbstractParser.parseFrom
				// performs that check afterwards and throws if sn is missing.
				return new EntityFileId(input, extensionRegistry);
			}
		};

		@Override
		public Parser<EntityFileId> getParserForType() {
			return PARSER;
		}

		/**
		 * Bit 0x1 records whether sn was set, because sn_ alone cannot tell an unset field from an
		 * explicit 0.
		 */
		private int bitField0_;
		// required int32 sn = 1;
		public static final int SN_FIELD_NUMBER = 1;
		private int sn_;

		/**
		 * <code>required int32 sn = 1;</code>
		 */
		public boolean hasSn() {
			return ((this.bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>required int32 sn = 1;</code>
		 */
		public int getSn() {
			return this.sn_;
		}

		private void initFields() {
			this.sn_ = 0;
		}

		/**
		 * Holds -1 until computed, then 0 for false or 1 for true. The fields it depends on do not
		 * change after construction, so the result is cached.
		 */
		private byte memoizedIsInitialized = -1;

		@Override
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}

			if (!hasSn()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			// Fills memoizedSerializedSize before any bytes are written.
			getSerializedSize();
			if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, this.sn_);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		@Override
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			}

			size = 0;
			if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
				// Example: sn = 5 costs 1 tag byte plus 1 value byte, 2 in all. A negative int32
				// is sign-extended to a 10-byte varint, so sn = -1 costs 11.
				size += CodedOutputStream.computeInt32Size(1, this.sn_);
			}
			// Unknown fields are written back out by writeTo, so they count toward the size.
			size += getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@Override
		public Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static EntityFileId parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static EntityFileId parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static EntityFileId parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static EntityFileId parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static EntityFileId parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static EntityFileId parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static EntityFileId parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static EntityFileId parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static EntityFileId parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static EntityFileId parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(EntityFileId prototype) {
			// Starts from an empty builder and copies in the prototype's set fields and unknown
			// fields.
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@Override
		public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Protobuf type {@code EntityFileId}
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder>
				implements EntityFileIdOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return HXEntityFileId.getDescriptor2();
			}

			@Override
			public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return HXEntityFileId.getFieldAccessorTable()
						.ensureFieldAccessorsInitialized(EntityFileId.class, Builder.class);
			}

			// Construct using HXEntityFileId.EntityFileId.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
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

			@Override
			public Builder clear() {
				super.clear();
				this.sn_ = 0;
				// Clears the presence bit together with the value, so hasSn turns false and build
				// will fail until sn is set again.
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				return this;
			}

			@Override
			public Builder clone() {
				// Goes through buildPartial, so cloning works even while sn is still unset.
				return create().mergeFrom(buildPartial());
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return HXEntityFileId.getDescriptor2();
			}

			@Override
			public EntityFileId getDefaultInstanceForType() {
				return EntityFileId.getDefaultInstance();
			}

			@Override
			public EntityFileId build() {
				EntityFileId result = buildPartial();
				// build rejects a message without sn; buildPartial returns it anyway.
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public EntityFileId buildPartial() {
				EntityFileId result = new EntityFileId(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				// Only the presence bit is conditional. sn_ is copied either way, and stays 0 when
				// it was never set.
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.sn_ = this.sn_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			@Override
			public Builder mergeFrom(Message other) {
				if (other instanceof EntityFileId) {
					return mergeFrom((EntityFileId) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(EntityFileId other) {
				// Merging the default instance would change nothing, so an identity check skips
				// the work.
				if (other == EntityFileId.getDefaultInstance()) {
					return this;
				}
				// Copies sn only when the other message has it, so an unset sn never overwrites a
				// value already in this builder.
				if (other.hasSn()) {
					setSn(other.getSn());
				}
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			@Override
			public final boolean isInitialized() {
				if (!hasSn()) {
					return false;
				}
				return true;
			}

			@Override
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
				EntityFileId parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// Keeps the partial message carried by the exception so that the finally block
					// merges what was read before the error is rethrown.
					parsedMessage = (EntityFileId) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			// required int32 sn = 1;
			private int sn_;

			/**
			 * <code>required int32 sn = 1;</code>
			 */
			public boolean hasSn() {
				return ((this.bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>required int32 sn = 1;</code>
			 */
			public int getSn() {
				return this.sn_;
			}

			/**
			 * <code>required int32 sn = 1;</code>
			 */
			public Builder setSn(int value) {
				// Sets the presence bit, so even setSn(0) counts as present and satisfies the
				// required check.
				this.bitField0_ |= 0x00000001;
				this.sn_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>required int32 sn = 1;</code>
			 */
			public Builder clearSn() {
				// Clears the bit before resetting the value, returning the builder to its unset
				// state for sn.
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.sn_ = 0;
				onChanged();
				return this;
			}

			// @@protoc_insertion_point(builder_scope:EntityFileId)
		}

		static {
			// Runs after defaultInstance is assigned above, because static initializers run in
			// textual order.
			defaultInstance.initFields();
		}

		// @@protoc_insertion_point(class_scope:EntityFileId)
	}

	// @@protoc_insertion_point(outer_class_scope)
	public static Descriptors.Descriptor getDescriptor2() {
		return descriptor;
	}

	public static Descriptors.Descriptor setDescriptor(Descriptors.Descriptor descriptor2) {
		descriptor = descriptor2;
		return descriptor2;
	}

	/**
	 * Stays null until the outer static initializer has run the assigner; every getDescriptor call
	 * depends on it.
	 */
	public static Descriptors.Descriptor descriptor;

	public static Descriptors.FileDescriptor fileDescriptor;

	public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor2) {
		fileDescriptor = fileDescriptor2;
		return fileDescriptor2;
	}
	
	public static Descriptors.FileDescriptor getFileDescriptor() {
		return fileDescriptor;
	}

	public static GeneratedMessage.FieldAccessorTable fieldAccessorTable;
	
	public static GeneratedMessage.FieldAccessorTable setFieldAccessorTable(GeneratedMessage.FieldAccessorTable fieldAccessorTable2) {
		fieldAccessorTable = fieldAccessorTable2;
		return fieldAccessorTable2;
	}
	
	public static GeneratedMessage.FieldAccessorTable getFieldAccessorTable() {
		return fieldAccessorTable;
	}
	
	static {
		// Serialized file descriptor passed whole to the protobuf runtime, with no dependency
		// files.
		String[] descriptorData = {
                "\n\024HXEntityFileId.proto\"\032\n\014EntityFileId\022\n" +
                        "\n\002sn\030\001 \002(\005B8\n&com.evtanix.android.componen" +
                        "t.stockgroupB\016HXEntityFileId" };

		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

			@Override
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				setFileDescriptor(root);
				// Takes the first message type in the file as the descriptor for EntityFileId.
				setDescriptor(getFileDescriptor().getMessageTypes().get(0));
				// "Sn" is the camel-case field name the accessor table uses to find getSn, hasSn
				// and setSn by reflection.
				setFieldAccessorTable(new GeneratedMessage.FieldAccessorTable(getDescriptor2(),
                        new String[] { "Sn" }));
				// Returning null means no extensions need registering for this file.
				return null;
			}
		};

		// Builds the file descriptor and calls the assigner during class initialization, so the
		// static fields are filled before any message code reads them.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
	}
}
