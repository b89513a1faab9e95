package stock.checkoff;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import stock.tag.StockEnum;

public final class StockCheckoff {

	/**
	 * Forwards to the lite overload, whose body is empty, so nothing is added to the registry.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
	}

	/**
	 * Protobuf type {@code stock.checkoff.ResetPwdRsp}
	 */
	public static final class ResetPwdRsp extends GeneratedMessageV3
			implements ResetPwdRspOrBuilder {
		private static final long serialVersionUID = 0L;

		// Use ResetPwdRsp.newBuilder() to construct.
		private ResetPwdRsp(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}
		private ResetPwdRsp() {
		}

		/**
		 * Lets the runtime create an empty instance without calling the private constructor
		 * directly.
		 */
		@Override
		@SuppressWarnings({"unused"})
		public Object newInstance(
				UnusedPrivateParameter unused) {
			return new ResetPwdRsp();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		/**
		 * Reads one message from the stream field by field; only the parser below calls it.
		 */
		private ResetPwdRsp(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			this();
			// An absent registry fails here, before any input is consumed, rather than deep inside
			// parseUnknownField.
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			UnknownFieldSet.Builder unknownFields =
					UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// readTag returns 0 once the input, or the current length limit, is used up;
					// that is the only normal way out of the loop besides an end-group tag.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// A tag packs the field number and the wire type as number * 8 + type: 13
						// = 1 * 8 + 5, which is field 1 as fixed32. A user_id sent with another
						// wire type does not match this case. It falls to the default branch and
						// is kept as an unknown field, so userId_ stays 0.
						case 13: {
							// The wire value is an unsigned 32-bit number read into a signed int.
							// 0xFFFFFFFF arrives as -1, and Integer.toUnsignedLong gives back
							// 4294967295. If the tag repeats in the input, each occurrence
							// overwrites the last, so the final one wins.
							userId_ = input.readFixed32();
							break;
						}
						default: {
							// Unrecognised tags are copied into unknownFields rather than dropped,
							// so writeTo sends them on unchanged. parseUnknownField returns false
							// only for an end-group tag, which ends this message.
							if (!parseUnknownField(
									input, unknownFields, extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// The partly filled message rides on the exception so Builder.mergeFrom can keep
				// the fields read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Plain I/O errors are wrapped so this constructor only ever throws
				// InvalidProtocolBufferException; the unfinished message is attached the same way.
				throw new InvalidProtocolBufferException(e)
						.setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure, so even the unfinished message handed out with
				// an exception has a non-null unknown field set.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return StockCheckoff.getResetPwdRspDescriptor();
		}

		@Override
		public FieldAccessorTable internalGetFieldAccessorTable() {
			// The accessor table is bound to this class and its Builder on first use, not at class
			// load.
			return StockCheckoff.getResetPwdRspFieldAccessorTable()
					.ensureFieldAccessorsInitialized(
							ResetPwdRsp.class, ResetPwdRsp.Builder.class);
		}

		public static final int USER_ID_FIELD_NUMBER = 1;
		private int userId_;
		/**
		 * <code>fixed32 user_id = 1;</code>
		 * @return The userId.
		 */
		@Override
		public int getUserId() {
			return userId_;
		}

		/**
		 * -1 means not yet checked, 0 means false, 1 means true. This type declares no required
		 * fields, so the check always ends at true and build never throws for it.
		 */
		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Zero is the proto3 default and is left off the wire. A receiver therefore cannot
			// tell a user_id of 0 from one that was never set. Keep this condition identical to
			// the one in getSerializedSize, or the declared length will not match the bytes
			// written.
			if (userId_ != 0) {
				output.writeFixed32(1, userId_);
			}
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			// memoizedSize stays -1 until the first call; the message never changes after
			// building, so the cached value stays valid. Example: userId 7 with no unknown fields
			// gives 1 tag byte plus 4 fixed bytes = 5.
			int size = memoizedSize;
			if (size != -1) return size;

			size = 0;
			if (userId_ != 0) {
				size += CodedOutputStream
						.computeFixed32Size(1, userId_);
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof ResetPwdRsp)) {
				// Any other type falls back to the base class comparison, which works by
				// descriptor and field values rather than by these fields directly.
				return super.equals(obj);
			}
			ResetPwdRsp other = (ResetPwdRsp) obj;

			if (getUserId()
					!= other.getUserId()) return false;
			// Unknown fields take part in equality, so two messages with the same userId differ if
			// only one of them carried extra data.
			if (!unknownFields.equals(other.unknownFields)) return false;
			return true;
		}

		@Override
		public int hashCode() {
			// 0 marks the hash as not computed. A hash that really comes out as 0 is simply
			// recomputed on every call, with the same result.
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			// Mixing in the field number makes the same value in different fields hash
			// differently.
			hash = (37 * hash) + USER_ID_FIELD_NUMBER;
			hash = (53 * hash) + getUserId();
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static ResetPwdRsp parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ResetPwdRsp parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ResetPwdRsp parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ResetPwdRsp parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ResetPwdRsp parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ResetPwdRsp parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ResetPwdRsp parseFrom(InputStream input)
				throws IOException {
			// Reads until the end of the stream, so the stream cannot hold a following message.
			// Use parseDelimitedFrom for several messages on one stream.
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}
		public static ResetPwdRsp parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static ResetPwdRsp parseDelimitedFrom(InputStream input)
				throws IOException {
			// Expects a varint length prefix before the message, and returns null when the stream
			// is already at its end instead of throwing.
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}
		public static ResetPwdRsp parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static ResetPwdRsp parseFrom(
				CodedInputStream input)
				throws IOException {
			// I/O failures surface as IOException here rather than being wrapped in
			// InvalidProtocolBufferException.
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}
		public static ResetPwdRsp parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@Override
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder() {
			// A builder taken from the default instance starts with every field at its default.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(ResetPwdRsp prototype) {
			// Copies only the prototype's non-default fields and its unknown fields, as mergeFrom
			// does.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}
		@Override
		public Builder toBuilder() {
			// The default instance has nothing to copy, so the merge is skipped for it.
			return this == DEFAULT_INSTANCE
					? new Builder() : new Builder().mergeFrom(this);
		}

		@Override
		public Builder newBuilderForType(
				BuilderParent parent) {
			// A builder with a parent reports its changes to that parent through onChanged.
			Builder builder = new Builder(parent);
			return builder;
		}
		/**
		 * Protobuf type {@code stock.checkoff.ResetPwdRsp}
		 */
		public static final class Builder extends
				GeneratedMessageV3.Builder<Builder> implements
				ResetPwdRspOrBuilder {
			public static final Descriptors.Descriptor
			getDescriptor() {
				return StockCheckoff.getResetPwdRspDescriptor();
			}

			@Override
			public FieldAccessorTable
			internalGetFieldAccessorTable() {
				return StockCheckoff.getResetPwdRspFieldAccessorTable()
						.ensureFieldAccessorsInitialized(
								ResetPwdRsp.class, ResetPwdRsp.Builder.class);
			}

			// Construct using stock.checkoff.StockCheckoff.ResetPwdRsp.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			/**
			 * The condition has an empty body: ResetPwdRsp has no message fields, so there are no
			 * nested builders to create.
			 */
			private void maybeForceBuilderInitialization() {
				if (GeneratedMessageV3
						.alwaysUseFieldBuilders) {
				}
			}
			@Override
			public Builder clear() {
				// super.clear also drops unknown fields; userId goes back to 0, the default left
				// off the wire.
				super.clear();
				userId_ = 0;

				return this;
			}

			@Override
			public Descriptors.Descriptor
			getDescriptorForType() {
				return StockCheckoff.getResetPwdRspDescriptor();
			}

			@Override
			public ResetPwdRsp getDefaultInstanceForType() {
				// The same shared instance the message class hands out.
				return ResetPwdRsp.getDefaultInstance();
			}

			@Override
			public ResetPwdRsp build() {
				// Throws only when isInitialized is false, which never happens for this type.
				ResetPwdRsp result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public ResetPwdRsp buildPartial() {
				// Does not validate. userId is a plain int copied by value, so later changes to
				// the builder do not reach the built message.
				ResetPwdRsp result = new ResetPwdRsp(this);
				result.userId_ = userId_;
				onBuilt();
				return result;
			}

			@Override
			public Builder clone() {
				return super.clone();
			}
			@Override
			public Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}
			@Override
			public Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			@Override
			public Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			@Override
			public Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			@Override
			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}
			@Override
			public Builder mergeFrom(Message other) {
				// Only a ResetPwdRsp takes the field-by-field path; other types are merged by
				// descriptor in the base class.
				if (other instanceof ResetPwdRsp) {
					return mergeFrom((ResetPwdRsp)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(ResetPwdRsp other) {
				// An identity check: merging the shared default instance changes nothing and
				// returns at once.
				if (other == ResetPwdRsp.getDefaultInstance()) return this;
				// Only a non-zero userId overwrites, so a merge can never reset this field to 0;
				// call clearUserId for that.
				if (other.getUserId() != 0) {
					setUserId(other.getUserId());
				}
				// The unknown fields of both messages are combined rather than replaced.
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			/**
			 * No field is required, so a builder is always ready to build.
			 */
			@Override
			public final boolean isInitialized() {
				return true;
			}

			@Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				ResetPwdRsp parsedMessage = null;
				try {
					// On malformed input, the part read so far is merged into this builder before
					// the exception leaves. The builder keeps those fields even though the call
					// failed.
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ResetPwdRsp) e.getUnfinishedMessage();
					// unwrapIOException rethrows the original IOException when the cause was an
					// I/O error rather than bad data.
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int userId_;
			/**
			 * <code>fixed32 user_id = 1;</code>
			 * @return The userId.
			 */
			@Override
			public int getUserId() {
				return userId_;
			}
			/**
			 * <code>fixed32 user_id = 1;</code>
			 * @param value The userId to set.
			 * @return This builder for chaining.
			 */
			public Builder setUserId(int value) {

				// Any int is accepted and sent as four bytes; negative values stand for unsigned
				// numbers above 2147483647.
				userId_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>fixed32 user_id = 1;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearUserId() {

				// 0 is also the value left off the wire, so clearing and setting 0 give the same
				// bytes.
				userId_ = 0;
				onChanged();
				return this;
			}
			@Override
			public final Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@Override
			public final Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}

		}

		private static final ResetPwdRsp DEFAULT_INSTANCE;
		static {
			// Built once with the no-argument constructor, so every field holds its default.
			// newBuilder, clear* and the merge checks all rely on this single instance.
			DEFAULT_INSTANCE = new ResetPwdRsp();
		}

		public static ResetPwdRsp getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * One stateless parser serves every parseFrom and parseDelimitedFrom overload of this
		 * type.
		 */
		private static final Parser<ResetPwdRsp>
				PARSER = new AbstractParser<ResetPwdRsp>() {
			@Override
			public ResetPwdRsp parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new ResetPwdRsp(input, extensionRegistry);
			}
		};

		public static Parser<ResetPwdRsp> parser() {
			return PARSER;
		}

		@Override
		public Parser<ResetPwdRsp> getParserForType() {
			return PARSER;
		}

		@Override
		public ResetPwdRsp getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	public interface ResetPwdRspOrBuilder extends MessageOrBuilder{

		/**
		 * <code>fixed32 user_id = 1;</code>
		 * @return The userId.
		 */
		int getUserId();
	}

	/**
	 * Protobuf type {@code stock.checkoff.ResetPwdReq}
	 */
	public static final class ResetPwdReq extends GeneratedMessageV3
			implements ResetPwdReqOrBuilder {
		private static final long serialVersionUID = 0L;

		// Use ResetPwdReq.newBuilder() to construct.
		private ResetPwdReq(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}
		/**
		 * Every string field starts as "", so the getters never return null. The int, enum and
		 * boolean fields rely on the Java defaults of 0 and false.
		 */
		private ResetPwdReq() {
			investorId_ = "";
			newPassword_ = "";
			verificationKey_ = "";
			clientType_ = 0;
			clientVersion_ = "";
			appName_ = "";
			clientIp_ = "";
			macinfo_ = "";
			hddinfo_ = "";
			clientPublicIp_ = "";
			serverIp_ = "";
			imei_ = "";
			imsi_ = "";
			udid_ = "";
			token_ = "";
			cpuinfo_ = "";
			mobileuser_ = "";
			osName_ = "";
			osVersion_ = "";
			uuid_ = "";
			idfv_ = "";
			iccid_ = "";
			clientIpV6_ = "";
			pi_ = "";
			vol_ = "";
			pcName_ = "";
		}

		@Override
		@SuppressWarnings({"unused"})
		public Object newInstance(
				UnusedPrivateParameter unused) {
			return new ResetPwdReq();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		private ResetPwdReq(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Starts from the no-argument constructor, so any field absent from the input keeps
			// its default.
			this();
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			UnknownFieldSet.Builder unknownFields =
					UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						case 13: {
							userId_ = input.readFixed32();
							break;
						}
						// 18 = 2 * 8 + 2: field 2 with the length-delimited wire type, which every
						// string field below also uses.
						case 18: {
							// Invalid UTF-8 fails the whole parse here, so a string field never
							// holds undecodable bytes.
							String s = input.readStringRequireUtf8();

							investorId_ = s;
							break;
						}
						case 26: {
							String s = input.readStringRequireUtf8();

							newPassword_ = s;
							break;
						}
						case 34: {
							String s = input.readStringRequireUtf8();

							verificationKey_ = s;
							break;
						}
						// 40 = 5 * 8 + 0, a varint. The raw number is stored even when it is not a
						// known ClientType, so it survives a re-send unchanged.
						case 40: {
							int rawValue = input.readEnum();

							clientType_ = rawValue;
							break;
						}
						case 50: {
							String s = input.readStringRequireUtf8();

							clientVersion_ = s;
							break;
						}
						case 58: {
							String s = input.readStringRequireUtf8();

							appName_ = s;
							break;
						}
						case 66: {
							String s = input.readStringRequireUtf8();

							clientIp_ = s;
							break;
						}
						case 74: {
							String s = input.readStringRequireUtf8();

							macinfo_ = s;
							break;
						}
						case 82: {
							String s = input.readStringRequireUtf8();

							hddinfo_ = s;
							break;
						}
						case 90: {
							String s = input.readStringRequireUtf8();

							clientPublicIp_ = s;
							break;
						}
						// 96 = 12 * 8 + 0, a varint. A negative port arrives as a ten-byte varint
						// and is read back to the same negative int.
						case 96: {

							clientPublicPort_ = input.readInt32();
							break;
						}
						case 106: {
							String s = input.readStringRequireUtf8();

							serverIp_ = s;
							break;
						}
						case 114: {
							String s = input.readStringRequireUtf8();

							imei_ = s;
							break;
						}
						case 122: {
							String s = input.readStringRequireUtf8();

							imsi_ = s;
							break;
						}
						// 130 = 16 * 8 + 2. From field 16 upward the tag no longer fits in one
						// byte and takes two on the wire.
						case 130: {
							String s = input.readStringRequireUtf8();

							udid_ = s;
							break;
						}
						case 138: {
							String s = input.readStringRequireUtf8();

							token_ = s;
							break;
						}
						case 146: {
							String s = input.readStringRequireUtf8();

							cpuinfo_ = s;
							break;
						}
						case 154: {
							String s = input.readStringRequireUtf8();

							mobileuser_ = s;
							break;
						}
						case 162: {
							String s = input.readStringRequireUtf8();

							osName_ = s;
							break;
						}
						case 170: {
							String s = input.readStringRequireUtf8();

							osVersion_ = s;
							break;
						}
						case 178: {
							String s = input.readStringRequireUtf8();

							uuid_ = s;
							break;
						}
						case 186: {
							String s = input.readStringRequireUtf8();

							idfv_ = s;
							break;
						}
						case 194: {
							String s = input.readStringRequireUtf8();

							iccid_ = s;
							break;
						}
						case 202: {
							String s = input.readStringRequireUtf8();

							clientIpV6_ = s;
							break;
						}
						case 210: {
							String s = input.readStringRequireUtf8();

							pi_ = s;
							break;
						}
						case 218: {
							String s = input.readStringRequireUtf8();

							vol_ = s;
							break;
						}
						case 226: {
							String s = input.readStringRequireUtf8();

							pcName_ = s;
							break;
						}
						// 232 = 29 * 8 + 0. readBool treats any non-zero varint as true.
						case 232: {

							isSslClient_ = input.readBool();
							break;
						}
						// Fields from a newer schema end up here and are kept in unknownFields.
						default: {
							if (!parseUnknownField(
									input, unknownFields, extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// The unfinished message carries every field read before the error, including
				// strings already decoded.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e)
						.setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		public static final Descriptors.Descriptor
		getDescriptor() {
			return StockCheckoff.getResetPwdReqDescriptor();
		}

		@Override
		public FieldAccessorTable
		internalGetFieldAccessorTable() {
			return StockCheckoff.getResetPwdReqFieldAccessorTable()
					.ensureFieldAccessorsInitialized(
							ResetPwdReq.class, ResetPwdReq.Builder.class);
		}

		public static final int USER_ID_FIELD_NUMBER = 1;
		private int userId_;
		/**
		 * <code>fixed32 user_id = 1;</code>
		 * @return The userId.
		 */
		@Override
		public int getUserId() {
			return userId_;
		}

		public static final int INVESTOR_ID_FIELD_NUMBER = 2;
		/**
		 * Holds either a String or its UTF-8 ByteString, whichever was asked for last. Both forms
		 * stand for the same text. The field is volatile so a converted value cached by one thread
		 * is seen by others.
		 */
		private volatile Object investorId_;
		/**
		 * <code>string investor_id = 2;</code>
		 * @return The investorId.
		 */
		@Override
		public String getInvestorId() {
			// The first String request decodes the bytes and caches the result; later calls return
			// that String directly.
			Object ref = investorId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				investorId_ = s;
				return s;
			}
		}
		/**
		 * <code>string investor_id = 2;</code>
		 * @return The bytes for investorId.
		 */
		@Override
		public ByteString
		getInvestorIdBytes() {
			// The first byte request encodes the String once and caches it, so writeTo and
			// getSerializedSize reuse the same ByteString.
			Object ref = investorId_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				investorId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int NEW_PASSWORD_FIELD_NUMBER = 3;
		private volatile Object newPassword_;
		/**
		 * <code>string new_password = 3;</code>
		 * @return The newPassword.
		 */
		@Override
		public String getNewPassword() {
			Object ref = newPassword_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				newPassword_ = s;
				return s;
			}
		}
		/**
		 * <code>string new_password = 3;</code>
		 * @return The bytes for newPassword.
		 */
		@Override
		public ByteString
		getNewPasswordBytes() {
			Object ref = newPassword_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				newPassword_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int VERIFICATION_KEY_FIELD_NUMBER = 4;
		private volatile Object verificationKey_;
		/**
		 * <code>string verification_key = 4;</code>
		 * @return The verificationKey.
		 */
		@Override
		public String getVerificationKey() {
			Object ref = verificationKey_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				verificationKey_ = s;
				return s;
			}
		}
		/**
		 * <code>string verification_key = 4;</code>
		 * @return The bytes for verificationKey.
		 */
		@Override
		public ByteString
		getVerificationKeyBytes() {
			Object ref = verificationKey_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				verificationKey_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CLIENT_TYPE_FIELD_NUMBER = 5;
		private int clientType_;
		/**
		 * <code>.stock.tag.ClientType client_type = 5;</code>
		 * @return The enum numeric value on the wire for clientType.
		 */
		@Override
		public int getClientTypeValue() {
			// The raw wire number, including values ClientType does not define.
			return clientType_;
		}
		/**
		 * <code>.stock.tag.ClientType client_type = 5;</code>
		 * @return The clientType.
		 */
		@Override
		public StockEnum.ClientType getClientType() {
			// valueOf returns null for numbers that ClientType does not define, and they are
			// reported as UNRECOGNIZED. getClientTypeValue still gives the exact number received.
			StockEnum.ClientType result = StockEnum.ClientType.valueOf(clientType_);
			return result == null ? StockEnum.ClientType.UNRECOGNIZED : result;
		}

		public static final int CLIENT_VERSION_FIELD_NUMBER = 6;
		private volatile Object clientVersion_;
		/**
		 * <code>string client_version = 6;</code>
		 * @return The clientVersion.
		 */
		@Override
		public String getClientVersion() {
			Object ref = clientVersion_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				clientVersion_ = s;
				return s;
			}
		}
		/**
		 * <code>string client_version = 6;</code>
		 * @return The bytes for clientVersion.
		 */
		@Override
		public ByteString
		getClientVersionBytes() {
			Object ref = clientVersion_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				clientVersion_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int APP_NAME_FIELD_NUMBER = 7;
		private volatile Object appName_;
		/**
		 * <code>string app_name = 7;</code>
		 * @return The appName.
		 */
		@Override
		public String getAppName() {
			Object ref = appName_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				appName_ = s;
				return s;
			}
		}
		/**
		 * <code>string app_name = 7;</code>
		 * @return The bytes for appName.
		 */
		@Override
		public ByteString
		getAppNameBytes() {
			Object ref = appName_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				appName_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CLIENT_IP_FIELD_NUMBER = 8;
		private volatile Object clientIp_;
		/**
		 * <code>string client_ip = 8;</code>
		 * @return The clientIp.
		 */
		@Override
		public String getClientIp() {
			Object ref = clientIp_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				clientIp_ = s;
				return s;
			}
		}
		/**
		 * <code>string client_ip = 8;</code>
		 * @return The bytes for clientIp.
		 */
		@Override
		public ByteString
		getClientIpBytes() {
			Object ref = clientIp_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				clientIp_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int MACINFO_FIELD_NUMBER = 9;
		private volatile Object macinfo_;
		/**
		 * <code>string macinfo = 9;</code>
		 * @return The macinfo.
		 */
		@Override
		public String getMacinfo() {
			Object ref = macinfo_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				macinfo_ = s;
				return s;
			}
		}
		/**
		 * <code>string macinfo = 9;</code>
		 * @return The bytes for macinfo.
		 */
		@Override
		public ByteString
		getMacinfoBytes() {
			Object ref = macinfo_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				macinfo_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int HDDINFO_FIELD_NUMBER = 10;
		private volatile Object hddinfo_;
		/**
		 * <code>string hddinfo = 10;</code>
		 * @return The hddinfo.
		 */
		@Override
		public String getHddinfo() {
			Object ref = hddinfo_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				hddinfo_ = s;
				return s;
			}
		}
		/**
		 * <code>string hddinfo = 10;</code>
		 * @return The bytes for hddinfo.
		 */
		@Override
		public ByteString
		getHddinfoBytes() {
			Object ref = hddinfo_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				hddinfo_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CLIENT_PUBLIC_IP_FIELD_NUMBER = 11;
		private volatile Object clientPublicIp_;
		/**
		 * <code>string client_public_ip = 11;</code>
		 * @return The clientPublicIp.
		 */
		@Override
		public String getClientPublicIp() {
			Object ref = clientPublicIp_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				clientPublicIp_ = s;
				return s;
			}
		}
		/**
		 * <code>string client_public_ip = 11;</code>
		 * @return The bytes for clientPublicIp.
		 */
		@Override
		public ByteString
		getClientPublicIpBytes() {
			Object ref = clientPublicIp_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				clientPublicIp_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CLIENT_PUBLIC_PORT_FIELD_NUMBER = 12;
		/**
		 * No range check is made. A negative value costs ten bytes on the wire, so
		 * computeInt32Size(12, -1) = 1 tag byte + 10 = 11.
		 */
		private int clientPublicPort_;
		/**
		 * <code>int32 client_public_port = 12;</code>
		 * @return The clientPublicPort.
		 */
		@Override
		public int getClientPublicPort() {
			return clientPublicPort_;
		}

		public static final int SERVER_IP_FIELD_NUMBER = 13;
		private volatile Object serverIp_;
		/**
		 * <code>string server_ip = 13;</code>
		 * @return The serverIp.
		 */
		@Override
		public String getServerIp() {
			Object ref = serverIp_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				serverIp_ = s;
				return s;
			}
		}
		/**
		 * <code>string server_ip = 13;</code>
		 * @return The bytes for serverIp.
		 */
		@Override
		public ByteString
		getServerIpBytes() {
			Object ref = serverIp_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				serverIp_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int IMEI_FIELD_NUMBER = 14;
		private volatile Object imei_;
		/**
		 * <code>string imei = 14;</code>
		 * @return The imei.
		 */
		@Override
		public String getImei() {
			Object ref = imei_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				imei_ = s;
				return s;
			}
		}
		/**
		 * <code>string imei = 14;</code>
		 * @return The bytes for imei.
		 */
		@Override
		public ByteString
		getImeiBytes() {
			Object ref = imei_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				imei_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int IMSI_FIELD_NUMBER = 15;
		private volatile Object imsi_;
		/**
		 * <code>string imsi = 15;</code>
		 * @return The imsi.
		 */
		@Override
		public String getImsi() {
			Object ref = imsi_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				imsi_ = s;
				return s;
			}
		}
		/**
		 * <code>string imsi = 15;</code>
		 * @return The bytes for imsi.
		 */
		@Override
		public ByteString
		getImsiBytes() {
			Object ref = imsi_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				imsi_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int UDID_FIELD_NUMBER = 16;
		private volatile Object udid_;
		/**
		 * <code>string udid = 16;</code>
		 * @return The udid.
		 */
		@Override
		public String getUdid() {
			Object ref = udid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				udid_ = s;
				return s;
			}
		}
		/**
		 * <code>string udid = 16;</code>
		 * @return The bytes for udid.
		 */
		@Override
		public ByteString
		getUdidBytes() {
			Object ref = udid_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				udid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int TOKEN_FIELD_NUMBER = 17;
		private volatile Object token_;
		/**
		 * <code>string token = 17;</code>
		 * @return The token.
		 */
		@Override
		public String getToken() {
			Object ref = token_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				token_ = s;
				return s;
			}
		}
		/**
		 * <code>string token = 17;</code>
		 * @return The bytes for token.
		 */
		@Override
		public ByteString
		getTokenBytes() {
			Object ref = token_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				token_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CPUINFO_FIELD_NUMBER = 18;
		private volatile Object cpuinfo_;
		/**
		 * <code>string cpuinfo = 18;</code>
		 * @return The cpuinfo.
		 */
		@Override
		public String getCpuinfo() {
			Object ref = cpuinfo_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				cpuinfo_ = s;
				return s;
			}
		}
		/**
		 * <code>string cpuinfo = 18;</code>
		 * @return The bytes for cpuinfo.
		 */
		@Override
		public ByteString
		getCpuinfoBytes() {
			Object ref = cpuinfo_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				cpuinfo_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int MOBILEUSER_FIELD_NUMBER = 19;
		private volatile Object mobileuser_;
		/**
		 * <code>string mobileuser = 19;</code>
		 * @return The mobileuser.
		 */
		@Override
		public String getMobileuser() {
			Object ref = mobileuser_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				mobileuser_ = s;
				return s;
			}
		}
		/**
		 * <code>string mobileuser = 19;</code>
		 * @return The bytes for mobileuser.
		 */
		@Override
		public ByteString
		getMobileuserBytes() {
			Object ref = mobileuser_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				mobileuser_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int OS_NAME_FIELD_NUMBER = 20;
		private volatile Object osName_;
		/**
		 * <code>string os_name = 20;</code>
		 * @return The osName.
		 */
		@Override
		public String getOsName() {
			Object ref = osName_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				osName_ = s;
				return s;
			}
		}
		/**
		 * <code>string os_name = 20;</code>
		 * @return The bytes for osName.
		 */
		@Override
		public ByteString
		getOsNameBytes() {
			Object ref = osName_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				osName_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int OS_VERSION_FIELD_NUMBER = 21;
		private volatile Object osVersion_;
		/**
		 * <code>string os_version = 21;</code>
		 * @return The osVersion.
		 */
		@Override
		public String getOsVersion() {
			Object ref = osVersion_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				osVersion_ = s;
				return s;
			}
		}
		/**
		 * <code>string os_version = 21;</code>
		 * @return The bytes for osVersion.
		 */
		@Override
		public ByteString
		getOsVersionBytes() {
			Object ref = osVersion_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				osVersion_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int UUID_FIELD_NUMBER = 22;
		private volatile Object uuid_;
		/**
		 * <code>string uuid = 22;</code>
		 * @return The uuid.
		 */
		@Override
		public String getUuid() {
			Object ref = uuid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				uuid_ = s;
				return s;
			}
		}
		/**
		 * <code>string uuid = 22;</code>
		 * @return The bytes for uuid.
		 */
		@Override
		public ByteString
		getUuidBytes() {
			Object ref = uuid_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				uuid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int IDFV_FIELD_NUMBER = 23;
		private volatile Object idfv_;
		/**
		 * <code>string idfv = 23;</code>
		 * @return The idfv.
		 */
		@Override
		public String getIdfv() {
			Object ref = idfv_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				idfv_ = s;
				return s;
			}
		}
		/**
		 * <code>string idfv = 23;</code>
		 * @return The bytes for idfv.
		 */
		@Override
		public ByteString
		getIdfvBytes() {
			Object ref = idfv_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				idfv_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int ICCID_FIELD_NUMBER = 24;
		private volatile Object iccid_;
		/**
		 * <code>string iccid = 24;</code>
		 * @return The iccid.
		 */
		@Override
		public String getIccid() {
			Object ref = iccid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				iccid_ = s;
				return s;
			}
		}
		/**
		 * <code>string iccid = 24;</code>
		 * @return The bytes for iccid.
		 */
		@Override
		public ByteString
		getIccidBytes() {
			Object ref = iccid_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				iccid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CLIENT_IP_V6_FIELD_NUMBER = 25;
		private volatile Object clientIpV6_;
		/**
		 * <code>string client_ip_v6 = 25;</code>
		 * @return The clientIpV6.
		 */
		@Override
		public String getClientIpV6() {
			Object ref = clientIpV6_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				clientIpV6_ = s;
				return s;
			}
		}
		/**
		 * <code>string client_ip_v6 = 25;</code>
		 * @return The bytes for clientIpV6.
		 */
		@Override
		public ByteString
		getClientIpV6Bytes() {
			Object ref = clientIpV6_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				clientIpV6_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int PI_FIELD_NUMBER = 26;
		private volatile Object pi_;
		/**
		 * <code>string pi = 26;</code>
		 * @return The pi.
		 */
		@Override
		public String getPi() {
			Object ref = pi_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				pi_ = s;
				return s;
			}
		}
		/**
		 * <code>string pi = 26;</code>
		 * @return The bytes for pi.
		 */
		@Override
		public ByteString
		getPiBytes() {
			Object ref = pi_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				pi_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int VOL_FIELD_NUMBER = 27;
		private volatile Object vol_;
		/**
		 * <code>string vol = 27;</code>
		 * @return The vol.
		 */
		@Override
		public String getVol() {
			Object ref = vol_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				vol_ = s;
				return s;
			}
		}
		/**
		 * <code>string vol = 27;</code>
		 * @return The bytes for vol.
		 */
		@Override
		public ByteString
		getVolBytes() {
			Object ref = vol_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				vol_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int PC_NAME_FIELD_NUMBER = 28;
		private volatile Object pcName_;
		/**
		 * <code>string pc_name = 28;</code>
		 * @return The pcName.
		 */
		@Override
		public String getPcName() {
			Object ref = pcName_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				pcName_ = s;
				return s;
			}
		}
		/**
		 * <code>string pc_name = 28;</code>
		 * @return The bytes for pcName.
		 */
		@Override
		public ByteString
		getPcNameBytes() {
			Object ref = pcName_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				pcName_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int IS_SSL_CLIENT_FIELD_NUMBER = 29;
		/**
		 * Written only when true; a false value leaves the field off the wire.
		 */
		private boolean isSslClient_;
		/**
		 * <code>bool is_ssl_client = 29;</code>
		 * @return The isSslClient.
		 */
		@Override
		public boolean getIsSslClient() {
			return isSslClient_;
		}

		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Each field is written only when it differs from its default, in field-number order.
			// Each check here must match the one for the same field in getSerializedSize.
			if (userId_ != 0) {
				output.writeFixed32(1, userId_);
			}
			// getInvestorIdBytes caches the encoded form, so writeString then writes that
			// ByteString without encoding again. An empty string is left off the wire like any
			// other default.
			if (!getInvestorIdBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 2, investorId_);
			}
			if (!getNewPasswordBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 3, newPassword_);
			}
			if (!getVerificationKeyBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 4, verificationKey_);
			}
			if (clientType_ != StockEnum.ClientType.ClientType_IOS.getNumber()) {
				output.writeEnum(5, clientType_);
			}
			if (!getClientVersionBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 6, clientVersion_);
			}
			if (!getAppNameBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 7, appName_);
			}
			if (!getClientIpBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 8, clientIp_);
			}
			if (!getMacinfoBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 9, macinfo_);
			}
			if (!getHddinfoBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 10, hddinfo_);
			}
			if (!getClientPublicIpBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 11, clientPublicIp_);
			}
			// Zero is left off the wire, so a port of 0 and an unset port look the same to the
			// receiver.
			if (clientPublicPort_ != 0) {
				output.writeInt32(12, clientPublicPort_);
			}
			if (!getServerIpBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 13, serverIp_);
			}
			if (!getImeiBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 14, imei_);
			}
			if (!getImsiBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 15, imsi_);
			}
			if (!getUdidBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 16, udid_);
			}
			if (!getTokenBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 17, token_);
			}
			if (!getCpuinfoBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 18, cpuinfo_);
			}
			if (!getMobileuserBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 19, mobileuser_);
			}
			if (!getOsNameBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 20, osName_);
			}
			if (!getOsVersionBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 21, osVersion_);
			}
			if (!getUuidBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 22, uuid_);
			}
			if (!getIdfvBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 23, idfv_);
			}
			if (!getIccidBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 24, iccid_);
			}
			if (!getClientIpV6Bytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 25, clientIpV6_);
			}
			if (!getPiBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 26, pi_);
			}
			if (!getVolBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 27, vol_);
			}
			if (!getPcNameBytes().isEmpty()) {
				GeneratedMessageV3.writeString(output, 28, pcName_);
			}
			if (isSslClient_ != false) {
				output.writeBool(29, isSslClient_);
			}
			// Unknown fields go last, so data this schema does not define passes through a parse
			// and re-send intact.
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			// Caches the size in memoizedSize as for ResetPwdRsp. Each condition below mirrors the
			// one in writeTo for the same field. Example: investorId "abc" alone adds 1 tag byte +
			// 1 length byte + 3 = 5.
			int size = memoizedSize;
			if (size != -1) return size;

			size = 0;
			if (userId_ != 0) {
				size += CodedOutputStream
						.computeFixed32Size(1, userId_);
			}
			if (!getInvestorIdBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(2, investorId_);
			}
			// Strings are measured in UTF-8 bytes, not chars: "é" adds a length of 2.
			if (!getNewPasswordBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(3, newPassword_);
			}
			if (!getVerificationKeyBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(4, verificationKey_);
			}
			if (clientType_ != StockEnum.ClientType.ClientType_IOS.getNumber()) {
				size += CodedOutputStream
						.computeEnumSize(5, clientType_);
			}
			if (!getClientVersionBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(6, clientVersion_);
			}
			if (!getAppNameBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(7, appName_);
			}
			if (!getClientIpBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(8, clientIp_);
			}
			if (!getMacinfoBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(9, macinfo_);
			}
			if (!getHddinfoBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(10, hddinfo_);
			}
			if (!getClientPublicIpBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(11, clientPublicIp_);
			}
			if (clientPublicPort_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(12, clientPublicPort_);
			}
			if (!getServerIpBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(13, serverIp_);
			}
			if (!getImeiBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(14, imei_);
			}
			if (!getImsiBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(15, imsi_);
			}
			if (!getUdidBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(16, udid_);
			}
			if (!getTokenBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(17, token_);
			}
			if (!getCpuinfoBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(18, cpuinfo_);
			}
			if (!getMobileuserBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(19, mobileuser_);
			}
			if (!getOsNameBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(20, osName_);
			}
			if (!getOsVersionBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(21, osVersion_);
			}
			if (!getUuidBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(22, uuid_);
			}
			if (!getIdfvBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(23, idfv_);
			}
			if (!getIccidBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(24, iccid_);
			}
			if (!getClientIpV6Bytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(25, clientIpV6_);
			}
			if (!getPiBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(26, pi_);
			}
			if (!getVolBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(27, vol_);
			}
			if (!getPcNameBytes().isEmpty()) {
				size += GeneratedMessageV3.computeStringSize(28, pcName_);
			}
			if (isSslClient_ != false) {
				size += CodedOutputStream
						.computeBoolSize(29, isSslClient_);
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			// Other types are compared by the base class through their descriptor and field
			// values.
			if (!(obj instanceof ResetPwdReq)) {
				return super.equals(obj);
			}
			ResetPwdReq other = (ResetPwdReq) obj;

			// Strings are compared by their decoded text, so a field stored as ByteString in one
			// message and as String in the other still matches.
			if (getUserId()
					!= other.getUserId()) return false;
			if (!getInvestorId()
					.equals(other.getInvestorId())) return false;
			if (!getNewPassword()
					.equals(other.getNewPassword())) return false;
			if (!getVerificationKey()
					.equals(other.getVerificationKey())) return false;
			// Compares the raw number, so two different undefined values are unequal even though
			// both read as UNRECOGNIZED.
			if (clientType_ != other.clientType_) return false;
			if (!getClientVersion()
					.equals(other.getClientVersion())) return false;
			if (!getAppName()
					.equals(other.getAppName())) return false;
			if (!getClientIp()
					.equals(other.getClientIp())) return false;
			if (!getMacinfo()
					.equals(other.getMacinfo())) return false;
			if (!getHddinfo()
					.equals(other.getHddinfo())) return false;
			if (!getClientPublicIp()
					.equals(other.getClientPublicIp())) return false;
			if (getClientPublicPort()
					!= other.getClientPublicPort()) return false;
			if (!getServerIp()
					.equals(other.getServerIp())) return false;
			if (!getImei()
					.equals(other.getImei())) return false;
			if (!getImsi()
					.equals(other.getImsi())) return false;
			if (!getUdid()
					.equals(other.getUdid())) return false;
			if (!getToken()
					.equals(other.getToken())) return false;
			if (!getCpuinfo()
					.equals(other.getCpuinfo())) return false;
			if (!getMobileuser()
					.equals(other.getMobileuser())) return false;
			if (!getOsName()
					.equals(other.getOsName())) return false;
			if (!getOsVersion()
					.equals(other.getOsVersion())) return false;
			if (!getUuid()
					.equals(other.getUuid())) return false;
			if (!getIdfv()
					.equals(other.getIdfv())) return false;
			if (!getIccid()
					.equals(other.getIccid())) return false;
			if (!getClientIpV6()
					.equals(other.getClientIpV6())) return false;
			if (!getPi()
					.equals(other.getPi())) return false;
			if (!getVol()
					.equals(other.getVol())) return false;
			if (!getPcName()
					.equals(other.getPcName())) return false;
			if (getIsSslClient()
					!= other.getIsSslClient()) return false;
			// Unknown fields count, so messages that differ only in data from a newer schema are
			// unequal.
			if (!unknownFields.equals(other.unknownFields)) return false;
			return true;
		}

		@Override
		public int hashCode() {
			// As for ResetPwdRsp, 0 means not yet computed and a real hash of 0 is simply
			// recomputed each time.
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			// Each field adds its number and then its value, so the same text in different fields
			// changes the hash differently.
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			hash = (37 * hash) + USER_ID_FIELD_NUMBER;
			hash = (53 * hash) + getUserId();
			hash = (37 * hash) + INVESTOR_ID_FIELD_NUMBER;
			hash = (53 * hash) + getInvestorId().hashCode();
			hash = (37 * hash) + NEW_PASSWORD_FIELD_NUMBER;
			hash = (53 * hash) + getNewPassword().hashCode();
			hash = (37 * hash) + VERIFICATION_KEY_FIELD_NUMBER;
			hash = (53 * hash) + getVerificationKey().hashCode();
			hash = (37 * hash) + CLIENT_TYPE_FIELD_NUMBER;
			hash = (53 * hash) + clientType_;
			hash = (37 * hash) + CLIENT_VERSION_FIELD_NUMBER;
			hash = (53 * hash) + getClientVersion().hashCode();
			hash = (37 * hash) + APP_NAME_FIELD_NUMBER;
			hash = (53 * hash) + getAppName().hashCode();
			hash = (37 * hash) + CLIENT_IP_FIELD_NUMBER;
			hash = (53 * hash) + getClientIp().hashCode();
			hash = (37 * hash) + MACINFO_FIELD_NUMBER;
			hash = (53 * hash) + getMacinfo().hashCode();
			hash = (37 * hash) + HDDINFO_FIELD_NUMBER;
			hash = (53 * hash) + getHddinfo().hashCode();
			hash = (37 * hash) + CLIENT_PUBLIC_IP_FIELD_NUMBER;
			hash = (53 * hash) + getClientPublicIp().hashCode();
			hash = (37 * hash) + CLIENT_PUBLIC_PORT_FIELD_NUMBER;
			hash = (53 * hash) + getClientPublicPort();
			hash = (37 * hash) + SERVER_IP_FIELD_NUMBER;
			hash = (53 * hash) + getServerIp().hashCode();
			hash = (37 * hash) + IMEI_FIELD_NUMBER;
			hash = (53 * hash) + getImei().hashCode();
			hash = (37 * hash) + IMSI_FIELD_NUMBER;
			hash = (53 * hash) + getImsi().hashCode();
			hash = (37 * hash) + UDID_FIELD_NUMBER;
			hash = (53 * hash) + getUdid().hashCode();
			hash = (37 * hash) + TOKEN_FIELD_NUMBER;
			hash = (53 * hash) + getToken().hashCode();
			hash = (37 * hash) + CPUINFO_FIELD_NUMBER;
			hash = (53 * hash) + getCpuinfo().hashCode();
			hash = (37 * hash) + MOBILEUSER_FIELD_NUMBER;
			hash = (53 * hash) + getMobileuser().hashCode();
			hash = (37 * hash) + OS_NAME_FIELD_NUMBER;
			hash = (53 * hash) + getOsName().hashCode();
			hash = (37 * hash) + OS_VERSION_FIELD_NUMBER;
			hash = (53 * hash) + getOsVersion().hashCode();
			hash = (37 * hash) + UUID_FIELD_NUMBER;
			hash = (53 * hash) + getUuid().hashCode();
			hash = (37 * hash) + IDFV_FIELD_NUMBER;
			hash = (53 * hash) + getIdfv().hashCode();
			hash = (37 * hash) + ICCID_FIELD_NUMBER;
			hash = (53 * hash) + getIccid().hashCode();
			hash = (37 * hash) + CLIENT_IP_V6_FIELD_NUMBER;
			hash = (53 * hash) + getClientIpV6().hashCode();
			hash = (37 * hash) + PI_FIELD_NUMBER;
			hash = (53 * hash) + getPi().hashCode();
			hash = (37 * hash) + VOL_FIELD_NUMBER;
			hash = (53 * hash) + getVol().hashCode();
			hash = (37 * hash) + PC_NAME_FIELD_NUMBER;
			hash = (53 * hash) + getPcName().hashCode();
			hash = (37 * hash) + IS_SSL_CLIENT_FIELD_NUMBER;
			// A boolean has no int value of its own, so it is mapped to a fixed int before mixing.
			hash = (53 * hash) + Internal.hashBoolean(
					getIsSslClient());
			// Unknown fields go in last, matching their part in equals.
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static ResetPwdReq parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ResetPwdReq parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ResetPwdReq parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ResetPwdReq parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ResetPwdReq parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ResetPwdReq parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ResetPwdReq parseFrom(InputStream input)
				throws IOException {
			// Consumes the stream to its end; use parseDelimitedFrom when more data follows.
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}
		public static ResetPwdReq parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static ResetPwdReq parseDelimitedFrom(InputStream input)
				throws IOException {
			// Reads a varint length first and returns null if the stream is already exhausted.
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}
		public static ResetPwdReq parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static ResetPwdReq parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}
		public static ResetPwdReq parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@Override
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder() {
			// Starts from the shared default instance, so all fields begin at "", 0 or false.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(ResetPwdReq prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}
		@Override
		public Builder toBuilder() {
			// The default instance has nothing to copy, so a fresh builder is returned for it.
			return this == DEFAULT_INSTANCE
					? new Builder() : new Builder().mergeFrom(this);
		}

		@Override
		public Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}
		/**
		 * Protobuf type {@code stock.checkoff.ResetPwdReq}
		 */
		public static final class Builder extends
				GeneratedMessageV3.Builder<Builder> implements
				ResetPwdReqOrBuilder {
			public static final Descriptors.Descriptor
			getDescriptor() {
				return StockCheckoff.getResetPwdReqDescriptor();
			}

			@Override
			public FieldAccessorTable
			internalGetFieldAccessorTable() {
				return StockCheckoff.getResetPwdReqFieldAccessorTable()
						.ensureFieldAccessorsInitialized(
								ResetPwdReq.class, ResetPwdReq.Builder.class);
			}

			// Construct using stock.checkoff.StockCheckoff.ResetPwdReq.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			/**
			 * ResetPwdReq has no message fields either, so this has nothing to create.
			 */
			private void maybeForceBuilderInitialization() {
				if (GeneratedMessageV3
						.alwaysUseFieldBuilders) {
				}
			}
			/**
			 * Resets every field to the value the no-argument constructor gives it. A field added
			 * to this type needs a line here, in buildPartial, in mergeFrom and in the parse
			 * switch.
			 */
			@Override
			public Builder clear() {
				super.clear();
				userId_ = 0;

				investorId_ = "";

				newPassword_ = "";

				verificationKey_ = "";

				// 0 is the lowest ClientType number and the same default the message constructor
				// sets.
				clientType_ = 0;

				clientVersion_ = "";

				appName_ = "";

				clientIp_ = "";

				macinfo_ = "";

				hddinfo_ = "";

				clientPublicIp_ = "";

				clientPublicPort_ = 0;

				serverIp_ = "";

				imei_ = "";

				imsi_ = "";

				udid_ = "";

				token_ = "";

				cpuinfo_ = "";

				mobileuser_ = "";

				osName_ = "";

				osVersion_ = "";

				uuid_ = "";

				idfv_ = "";

				iccid_ = "";

				clientIpV6_ = "";

				pi_ = "";

				vol_ = "";

				pcName_ = "";

				isSslClient_ = false;

				return this;
			}

			@Override
			public Descriptors.Descriptor
			getDescriptorForType() {
				return StockCheckoff.getResetPwdReqDescriptor();
			}

			@Override
			public ResetPwdReq getDefaultInstanceForType() {
				return ResetPwdReq.getDefaultInstance();
			}

			@Override
			public ResetPwdReq build() {
				// Never throws for this type, since isInitialized always returns true.
				ResetPwdReq result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public ResetPwdReq buildPartial() {
				// Copies references. Strings and ByteStrings do not change, so the built message
				// and this builder share no state either can alter, and the builder may be reused.
				ResetPwdReq result = new ResetPwdReq(this);
				result.userId_ = userId_;
				result.investorId_ = investorId_;
				result.newPassword_ = newPassword_;
				result.verificationKey_ = verificationKey_;
				result.clientType_ = clientType_;
				result.clientVersion_ = clientVersion_;
				result.appName_ = appName_;
				result.clientIp_ = clientIp_;
				result.macinfo_ = macinfo_;
				result.hddinfo_ = hddinfo_;
				result.clientPublicIp_ = clientPublicIp_;
				result.clientPublicPort_ = clientPublicPort_;
				result.serverIp_ = serverIp_;
				result.imei_ = imei_;
				result.imsi_ = imsi_;
				result.udid_ = udid_;
				result.token_ = token_;
				result.cpuinfo_ = cpuinfo_;
				result.mobileuser_ = mobileuser_;
				result.osName_ = osName_;
				result.osVersion_ = osVersion_;
				result.uuid_ = uuid_;
				result.idfv_ = idfv_;
				result.iccid_ = iccid_;
				result.clientIpV6_ = clientIpV6_;
				result.pi_ = pi_;
				result.vol_ = vol_;
				result.pcName_ = pcName_;
				result.isSslClient_ = isSslClient_;
				onBuilt();
				return result;
			}

			@Override
			public Builder clone() {
				return super.clone();
			}
			@Override
			public Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}
			@Override
			public Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			@Override
			public Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			@Override
			public Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			@Override
			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}
			@Override
			public Builder mergeFrom(Message other) {
				// Any other message type goes through the base class, which matches fields by
				// descriptor.
				if (other instanceof ResetPwdReq) {
					return mergeFrom((ResetPwdReq)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(ResetPwdReq other) {
				// Merging the default instance is a no-op, so it returns before touching any
				// field.
				if (other == ResetPwdReq.getDefaultInstance()) return this;
				if (other.getUserId() != 0) {
					setUserId(other.getUserId());
				}
				// Only a non-empty value overwrites, so a merge can set a string but never clear
				// it. getInvestorId first decodes the other's value if needed, so the stored
				// object copied next is a String.
				if (!other.getInvestorId().isEmpty()) {
					investorId_ = other.investorId_;
					onChanged();
				}
				if (!other.getNewPassword().isEmpty()) {
					newPassword_ = other.newPassword_;
					onChanged();
				}
				if (!other.getVerificationKey().isEmpty()) {
					verificationKey_ = other.verificationKey_;
					onChanged();
				}
				// A clientType of 0 is not copied, so a merge cannot reset this field to its
				// lowest value.
				if (other.clientType_ != 0) {
					setClientTypeValue(other.getClientTypeValue());
				}
				if (!other.getClientVersion().isEmpty()) {
					clientVersion_ = other.clientVersion_;
					onChanged();
				}
				if (!other.getAppName().isEmpty()) {
					appName_ = other.appName_;
					onChanged();
				}
				if (!other.getClientIp().isEmpty()) {
					clientIp_ = other.clientIp_;
					onChanged();
				}
				if (!other.getMacinfo().isEmpty()) {
					macinfo_ = other.macinfo_;
					onChanged();
				}
				if (!other.getHddinfo().isEmpty()) {
					hddinfo_ = other.hddinfo_;
					onChanged();
				}
				if (!other.getClientPublicIp().isEmpty()) {
					clientPublicIp_ = other.clientPublicIp_;
					onChanged();
				}
				// A port of 0 is not copied, the same rule as the other numeric fields.
				if (other.getClientPublicPort() != 0) {
					setClientPublicPort(other.getClientPublicPort());
				}
				if (!other.getServerIp().isEmpty()) {
					serverIp_ = other.serverIp_;
					onChanged();
				}
				if (!other.getImei().isEmpty()) {
					imei_ = other.imei_;
					onChanged();
				}
				if (!other.getImsi().isEmpty()) {
					imsi_ = other.imsi_;
					onChanged();
				}
				if (!other.getUdid().isEmpty()) {
					udid_ = other.udid_;
					onChanged();
				}
				if (!other.getToken().isEmpty()) {
					token_ = other.token_;
					onChanged();
				}
				if (!other.getCpuinfo().isEmpty()) {
					cpuinfo_ = other.cpuinfo_;
					onChanged();
				}
				if (!other.getMobileuser().isEmpty()) {
					mobileuser_ = other.mobileuser_;
					onChanged();
				}
				if (!other.getOsName().isEmpty()) {
					osName_ = other.osName_;
					onChanged();
				}
				if (!other.getOsVersion().isEmpty()) {
					osVersion_ = other.osVersion_;
					onChanged();
				}
				if (!other.getUuid().isEmpty()) {
					uuid_ = other.uuid_;
					onChanged();
				}
				if (!other.getIdfv().isEmpty()) {
					idfv_ = other.idfv_;
					onChanged();
				}
				if (!other.getIccid().isEmpty()) {
					iccid_ = other.iccid_;
					onChanged();
				}
				if (!other.getClientIpV6().isEmpty()) {
					clientIpV6_ = other.clientIpV6_;
					onChanged();
				}
				if (!other.getPi().isEmpty()) {
					pi_ = other.pi_;
					onChanged();
				}
				if (!other.getVol().isEmpty()) {
					vol_ = other.vol_;
					onChanged();
				}
				if (!other.getPcName().isEmpty()) {
					pcName_ = other.pcName_;
					onChanged();
				}
				// Only true is copied; a merge cannot turn this flag back to false.
				if (other.getIsSslClient() != false) {
					setIsSslClient(other.getIsSslClient());
				}
				// Unknown fields of both messages are combined.
				this.mergeUnknownFields(other.unknownFields);
				// Called even when nothing was copied, so a parent builder is told of a change in
				// every case.
				onChanged();
				return this;
			}

			/**
			 * No field is required, so a builder is always ready to build.
			 */
			@Override
			public final boolean isInitialized() {
				return true;
			}

			@Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				ResetPwdReq parsedMessage = null;
				try {
					// A failed parse still leaves the fields read before the error merged into
					// this builder.
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ResetPwdReq) e.getUnfinishedMessage();
					// The original IOException is rethrown when the failure was not malformed
					// data.
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int userId_;
			/**
			 * <code>fixed32 user_id = 1;</code>
			 * @return The userId.
			 */
			@Override
			public int getUserId() {
				return userId_;
			}
			/**
			 * <code>fixed32 user_id = 1;</code>
			 * @param value The userId to set.
			 * @return This builder for chaining.
			 */
			public Builder setUserId(int value) {

				// Any int is stored; it is sent as four unsigned bytes.
				userId_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>fixed32 user_id = 1;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearUserId() {

				userId_ = 0;
				onChanged();
				return this;
			}

			private Object investorId_ = "";
			/**
			 * <code>string investor_id = 2;</code>
			 * @return The investorId.
			 */
			@Override
			public String getInvestorId() {
				Object ref = investorId_;
				// Same caching as the message getter: bytes are decoded once and the String
				// replaces them.
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					investorId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string investor_id = 2;</code>
			 * @return The bytes for investorId.
			 */
			@Override
			public ByteString
			getInvestorIdBytes() {
				Object ref = investorId_;
				// The encoded form replaces the String, so repeated serialization does not
				// re-encode.
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					investorId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string investor_id = 2;</code>
			 * @param value The investorId to set.
			 * @return This builder for chaining.
			 */
			public Builder setInvestorId(
					String value) {
				// A null value is refused; clearInvestorId is the way back to "".
				if (value == null) {
					throw new NullPointerException();
				}

				investorId_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string investor_id = 2;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearInvestorId() {

				// Restores the default instance's value, which is "".
				investorId_ = getDefaultInstance().getInvestorId();
				onChanged();
				return this;
			}
			/**
			 * <code>string investor_id = 2;</code>
			 * @param value The bytes for investorId to set.
			 * @return This builder for chaining.
			 */
			public Builder setInvestorIdBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				// Bytes that are not valid UTF-8 are refused here, so the field always decodes to
				// text and a later parse of the output also succeeds.
				checkByteStringIsUtf8(value);

				// The ByteString is stored as given and decoded only when the String form is first
				// requested.
				investorId_ = value;
				onChanged();
				return this;
			}

			private Object newPassword_ = "";
			/**
			 * <code>string new_password = 3;</code>
			 * @return The newPassword.
			 */
			@Override
			public String getNewPassword() {
				Object ref = newPassword_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					newPassword_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string new_password = 3;</code>
			 * @return The bytes for newPassword.
			 */
			@Override
			public ByteString
			getNewPasswordBytes() {
				Object ref = newPassword_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					newPassword_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string new_password = 3;</code>
			 * @param value The newPassword to set.
			 * @return This builder for chaining.
			 */
			public Builder setNewPassword(
					String value) {
				// Null is refused, as for every string setter here.
				if (value == null) {
					throw new NullPointerException();
				}

				newPassword_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string new_password = 3;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearNewPassword() {

				newPassword_ = getDefaultInstance().getNewPassword();
				onChanged();
				return this;
			}
			/**
			 * <code>string new_password = 3;</code>
			 * @param value The bytes for newPassword to set.
			 * @return This builder for chaining.
			 */
			public Builder setNewPasswordBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				// The same UTF-8 check as setInvestorIdBytes.
				checkByteStringIsUtf8(value);

				newPassword_ = value;
				onChanged();
				return this;
			}

			private Object verificationKey_ = "";
			/**
			 * <code>string verification_key = 4;</code>
			 * @return The verificationKey.
			 */
			@Override
			public String getVerificationKey() {
				Object ref = verificationKey_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					verificationKey_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string verification_key = 4;</code>
			 * @return The bytes for verificationKey.
			 */
			@Override
			public ByteString
			getVerificationKeyBytes() {
				Object ref = verificationKey_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					verificationKey_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string verification_key = 4;</code>
			 * @param value The verificationKey to set.
			 * @return This builder for chaining.
			 */
			public Builder setVerificationKey(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				verificationKey_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string verification_key = 4;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearVerificationKey() {

				verificationKey_ = getDefaultInstance().getVerificationKey();
				onChanged();
				return this;
			}
			/**
			 * <code>string verification_key = 4;</code>
			 * @param value The bytes for verificationKey to set.
			 * @return This builder for chaining.
			 */
			public Builder setVerificationKeyBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				verificationKey_ = value;
				onChanged();
				return this;
			}

			private int clientType_ = 0;
			/**
			 * <code>.stock.tag.ClientType client_type = 5;</code>
			 * @return The enum numeric value on the wire for clientType.
			 */
			@Override
			public int getClientTypeValue() {
				return clientType_;
			}
			/**
			 * <code>.stock.tag.ClientType client_type = 5;</code>
			 * @param value The enum numeric value on the wire for clientType to set.
			 * @return This builder for chaining.
			 */
			public Builder setClientTypeValue(int value) {

				// Any int is accepted without checking it against ClientType. An undefined number
				// is sent as is and reads back as UNRECOGNIZED.
				clientType_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>.stock.tag.ClientType client_type = 5;</code>
			 * @return The clientType.
			 */
			@Override
			public StockEnum.ClientType getClientType() {
				// Numbers that ClientType does not define read as UNRECOGNIZED; getClientTypeValue
				// keeps the exact number.
				StockEnum.ClientType result = StockEnum.ClientType.valueOf(clientType_);
				return result == null ? StockEnum.ClientType.UNRECOGNIZED : result;
			}
			/**
			 * <code>.stock.tag.ClientType client_type = 5;</code>
			 * @param value The clientType to set.
			 * @return This builder for chaining.
			 */
			public Builder setClientType(StockEnum.ClientType value) {
				// Null is refused; clearClientType sets the number back to 0.
				if (value == null) {
					throw new NullPointerException();
				}

				// Only the number is kept, so getClientType later maps it back through valueOf.
				clientType_ = value.getNumber();
				onChanged();
				return this;
			}
			/**
			 * <code>.stock.tag.ClientType client_type = 5;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearClientType() {

				// 0, matching the default instance.
				clientType_ = 0;
				onChanged();
				return this;
			}

			private Object clientVersion_ = "";
			/**
			 * <code>string client_version = 6;</code>
			 * @return The clientVersion.
			 */
			@Override
			public String getClientVersion() {
				Object ref = clientVersion_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					clientVersion_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string client_version = 6;</code>
			 * @return The bytes for clientVersion.
			 */
			@Override
			public ByteString
			getClientVersionBytes() {
				Object ref = clientVersion_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					clientVersion_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string client_version = 6;</code>
			 * @param value The clientVersion to set.
			 * @return This builder for chaining.
			 */
			public Builder setClientVersion(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				clientVersion_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string client_version = 6;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearClientVersion() {

				clientVersion_ = getDefaultInstance().getClientVersion();
				onChanged();
				return this;
			}
			/**
			 * <code>string client_version = 6;</code>
			 * @param value The bytes for clientVersion to set.
			 * @return This builder for chaining.
			 */
			public Builder setClientVersionBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				clientVersion_ = value;
				onChanged();
				return this;
			}

			private Object appName_ = "";
			/**
			 * <code>string app_name = 7;</code>
			 * @return The appName.
			 */
			@Override
			public String getAppName() {
				Object ref = appName_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					appName_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string app_name = 7;</code>
			 * @return The bytes for appName.
			 */
			@Override
			public ByteString
			getAppNameBytes() {
				Object ref = appName_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					appName_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string app_name = 7;</code>
			 * @param value The appName to set.
			 * @return This builder for chaining.
			 */
			public Builder setAppName(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				appName_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string app_name = 7;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearAppName() {

				appName_ = getDefaultInstance().getAppName();
				onChanged();
				return this;
			}
			/**
			 * <code>string app_name = 7;</code>
			 * @param value The bytes for appName to set.
			 * @return This builder for chaining.
			 */
			public Builder setAppNameBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				appName_ = value;
				onChanged();
				return this;
			}

			private Object clientIp_ = "";
			/**
			 * <code>string client_ip = 8;</code>
			 * @return The clientIp.
			 */
			@Override
			public String getClientIp() {
				Object ref = clientIp_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					clientIp_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string client_ip = 8;</code>
			 * @return The bytes for clientIp.
			 */
			@Override
			public ByteString
			getClientIpBytes() {
				Object ref = clientIp_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					clientIp_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string client_ip = 8;</code>
			 * @param value The clientIp to set.
			 * @return This builder for chaining.
			 */
			public Builder setClientIp(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				clientIp_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string client_ip = 8;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearClientIp() {

				clientIp_ = getDefaultInstance().getClientIp();
				onChanged();
				return this;
			}
			/**
			 * <code>string client_ip = 8;</code>
			 * @param value The bytes for clientIp to set.
			 * @return This builder for chaining.
			 */
			public Builder setClientIpBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				clientIp_ = value;
				onChanged();
				return this;
			}

			private Object macinfo_ = "";
			/**
			 * <code>string macinfo = 9;</code>
			 * @return The macinfo.
			 */
			@Override
			public String getMacinfo() {
				Object ref = macinfo_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					macinfo_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string macinfo = 9;</code>
			 * @return The bytes for macinfo.
			 */
			@Override
			public ByteString
			getMacinfoBytes() {
				Object ref = macinfo_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					macinfo_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string macinfo = 9;</code>
			 * @param value The macinfo to set.
			 * @return This builder for chaining.
			 */
			public Builder setMacinfo(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				macinfo_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string macinfo = 9;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearMacinfo() {

				macinfo_ = getDefaultInstance().getMacinfo();
				onChanged();
				return this;
			}
			/**
			 * <code>string macinfo = 9;</code>
			 * @param value The bytes for macinfo to set.
			 * @return This builder for chaining.
			 */
			public Builder setMacinfoBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				macinfo_ = value;
				onChanged();
				return this;
			}

			private Object hddinfo_ = "";
			/**
			 * <code>string hddinfo = 10;</code>
			 * @return The hddinfo.
			 */
			@Override
			public String getHddinfo() {
				Object ref = hddinfo_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					hddinfo_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string hddinfo = 10;</code>
			 * @return The bytes for hddinfo.
			 */
			@Override
			public ByteString
			getHddinfoBytes() {
				Object ref = hddinfo_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					hddinfo_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string hddinfo = 10;</code>
			 * @param value The hddinfo to set.
			 * @return This builder for chaining.
			 */
			public Builder setHddinfo(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				hddinfo_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string hddinfo = 10;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearHddinfo() {

				hddinfo_ = getDefaultInstance().getHddinfo();
				onChanged();
				return this;
			}
			/**
			 * <code>string hddinfo = 10;</code>
			 * @param value The bytes for hddinfo to set.
			 * @return This builder for chaining.
			 */
			public Builder setHddinfoBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				hddinfo_ = value;
				onChanged();
				return this;
			}

			private Object clientPublicIp_ = "";
			/**
			 * <code>string client_public_ip = 11;</code>
			 * @return The clientPublicIp.
			 */
			@Override
			public String getClientPublicIp() {
				Object ref = clientPublicIp_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					clientPublicIp_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string client_public_ip = 11;</code>
			 * @return The bytes for clientPublicIp.
			 */
			@Override
			public ByteString
			getClientPublicIpBytes() {
				Object ref = clientPublicIp_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					clientPublicIp_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string client_public_ip = 11;</code>
			 * @param value The clientPublicIp to set.
			 * @return This builder for chaining.
			 */
			public Builder setClientPublicIp(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				clientPublicIp_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string client_public_ip = 11;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearClientPublicIp() {

				clientPublicIp_ = getDefaultInstance().getClientPublicIp();
				onChanged();
				return this;
			}
			/**
			 * <code>string client_public_ip = 11;</code>
			 * @param value The bytes for clientPublicIp to set.
			 * @return This builder for chaining.
			 */
			public Builder setClientPublicIpBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				clientPublicIp_ = value;
				onChanged();
				return this;
			}

			private int clientPublicPort_;
			/**
			 * <code>int32 client_public_port = 12;</code>
			 * @return The clientPublicPort.
			 */
			@Override
			public int getClientPublicPort() {
				return clientPublicPort_;
			}
			/**
			 * <code>int32 client_public_port = 12;</code>
			 * @param value The clientPublicPort to set.
			 * @return This builder for chaining.
			 */
			public Builder setClientPublicPort(int value) {

				// No range check: any int, negative included, is stored and sent.
				clientPublicPort_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>int32 client_public_port = 12;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearClientPublicPort() {

				// 0 is also the value left off the wire, so clearing and setting 0 give the same
				// bytes.
				clientPublicPort_ = 0;
				onChanged();
				return this;
			}

			private Object serverIp_ = "";
			/**
			 * <code>string server_ip = 13;</code>
			 * @return The serverIp.
			 */
			@Override
			public String getServerIp() {
				Object ref = serverIp_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					serverIp_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string server_ip = 13;</code>
			 * @return The bytes for serverIp.
			 */
			@Override
			public ByteString
			getServerIpBytes() {
				Object ref = serverIp_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					serverIp_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string server_ip = 13;</code>
			 * @param value The serverIp to set.
			 * @return This builder for chaining.
			 */
			public Builder setServerIp(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				serverIp_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string server_ip = 13;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearServerIp() {

				serverIp_ = getDefaultInstance().getServerIp();
				onChanged();
				return this;
			}
			/**
			 * <code>string server_ip = 13;</code>
			 * @param value The bytes for serverIp to set.
			 * @return This builder for chaining.
			 */
			public Builder setServerIpBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				serverIp_ = value;
				onChanged();
				return this;
			}

			private Object imei_ = "";
			/**
			 * <code>string imei = 14;</code>
			 * @return The imei.
			 */
			@Override
			public String getImei() {
				Object ref = imei_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					imei_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string imei = 14;</code>
			 * @return The bytes for imei.
			 */
			@Override
			public ByteString
			getImeiBytes() {
				Object ref = imei_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					imei_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string imei = 14;</code>
			 * @param value The imei to set.
			 * @return This builder for chaining.
			 */
			public Builder setImei(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				imei_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string imei = 14;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearImei() {

				imei_ = getDefaultInstance().getImei();
				onChanged();
				return this;
			}
			/**
			 * <code>string imei = 14;</code>
			 * @param value The bytes for imei to set.
			 * @return This builder for chaining.
			 */
			public Builder setImeiBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				imei_ = value;
				onChanged();
				return this;
			}

			private Object imsi_ = "";
			/**
			 * <code>string imsi = 15;</code>
			 * @return The imsi.
			 */
			@Override
			public String getImsi() {
				Object ref = imsi_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					imsi_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string imsi = 15;</code>
			 * @return The bytes for imsi.
			 */
			@Override
			public ByteString
			getImsiBytes() {
				Object ref = imsi_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					imsi_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string imsi = 15;</code>
			 * @param value The imsi to set.
			 * @return This builder for chaining.
			 */
			public Builder setImsi(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				imsi_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string imsi = 15;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearImsi() {

				imsi_ = getDefaultInstance().getImsi();
				onChanged();
				return this;
			}
			/**
			 * <code>string imsi = 15;</code>
			 * @param value The bytes for imsi to set.
			 * @return This builder for chaining.
			 */
			public Builder setImsiBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				imsi_ = value;
				onChanged();
				return this;
			}

			private Object udid_ = "";
			/**
			 * <code>string udid = 16;</code>
			 * @return The udid.
			 */
			@Override
			public String getUdid() {
				Object ref = udid_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					udid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string udid = 16;</code>
			 * @return The bytes for udid.
			 */
			@Override
			public ByteString
			getUdidBytes() {
				Object ref = udid_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					udid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string udid = 16;</code>
			 * @param value The udid to set.
			 * @return This builder for chaining.
			 */
			public Builder setUdid(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				udid_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string udid = 16;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearUdid() {

				udid_ = getDefaultInstance().getUdid();
				onChanged();
				return this;
			}
			/**
			 * <code>string udid = 16;</code>
			 * @param value The bytes for udid to set.
			 * @return This builder for chaining.
			 */
			public Builder setUdidBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				udid_ = value;
				onChanged();
				return this;
			}

			private Object token_ = "";
			/**
			 * <code>string token = 17;</code>
			 * @return The token.
			 */
			@Override
			public String getToken() {
				Object ref = token_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					token_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string token = 17;</code>
			 * @return The bytes for token.
			 */
			@Override
			public ByteString
			getTokenBytes() {
				Object ref = token_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					token_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string token = 17;</code>
			 * @param value The token to set.
			 * @return This builder for chaining.
			 */
			public Builder setToken(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				token_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string token = 17;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearToken() {

				token_ = getDefaultInstance().getToken();
				onChanged();
				return this;
			}
			/**
			 * <code>string token = 17;</code>
			 * @param value The bytes for token to set.
			 * @return This builder for chaining.
			 */
			public Builder setTokenBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				token_ = value;
				onChanged();
				return this;
			}

			private Object cpuinfo_ = "";
			/**
			 * <code>string cpuinfo = 18;</code>
			 * @return The cpuinfo.
			 */
			@Override
			public String getCpuinfo() {
				Object ref = cpuinfo_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					cpuinfo_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string cpuinfo = 18;</code>
			 * @return The bytes for cpuinfo.
			 */
			@Override
			public ByteString
			getCpuinfoBytes() {
				Object ref = cpuinfo_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					cpuinfo_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string cpuinfo = 18;</code>
			 * @param value The cpuinfo to set.
			 * @return This builder for chaining.
			 */
			public Builder setCpuinfo(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				cpuinfo_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string cpuinfo = 18;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearCpuinfo() {

				cpuinfo_ = getDefaultInstance().getCpuinfo();
				onChanged();
				return this;
			}
			/**
			 * <code>string cpuinfo = 18;</code>
			 * @param value The bytes for cpuinfo to set.
			 * @return This builder for chaining.
			 */
			public Builder setCpuinfoBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				cpuinfo_ = value;
				onChanged();
				return this;
			}

			private Object mobileuser_ = "";
			/**
			 * <code>string mobileuser = 19;</code>
			 * @return The mobileuser.
			 */
			@Override
			public String getMobileuser() {
				Object ref = mobileuser_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					mobileuser_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string mobileuser = 19;</code>
			 * @return The bytes for mobileuser.
			 */
			@Override
			public ByteString
			getMobileuserBytes() {
				Object ref = mobileuser_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					mobileuser_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string mobileuser = 19;</code>
			 * @param value The mobileuser to set.
			 * @return This builder for chaining.
			 */
			public Builder setMobileuser(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				mobileuser_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string mobileuser = 19;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearMobileuser() {

				mobileuser_ = getDefaultInstance().getMobileuser();
				onChanged();
				return this;
			}
			/**
			 * <code>string mobileuser = 19;</code>
			 * @param value The bytes for mobileuser to set.
			 * @return This builder for chaining.
			 */
			public Builder setMobileuserBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				mobileuser_ = value;
				onChanged();
				return this;
			}

			private Object osName_ = "";
			/**
			 * <code>string os_name = 20;</code>
			 * @return The osName.
			 */
			@Override
			public String getOsName() {
				Object ref = osName_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					osName_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string os_name = 20;</code>
			 * @return The bytes for osName.
			 */
			@Override
			public ByteString
			getOsNameBytes() {
				Object ref = osName_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					osName_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string os_name = 20;</code>
			 * @param value The osName to set.
			 * @return This builder for chaining.
			 */
			public Builder setOsName(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				osName_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string os_name = 20;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearOsName() {

				osName_ = getDefaultInstance().getOsName();
				onChanged();
				return this;
			}
			/**
			 * <code>string os_name = 20;</code>
			 * @param value The bytes for osName to set.
			 * @return This builder for chaining.
			 */
			public Builder setOsNameBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				osName_ = value;
				onChanged();
				return this;
			}

			private Object osVersion_ = "";
			/**
			 * <code>string os_version = 21;</code>
			 * @return The osVersion.
			 */
			@Override
			public String getOsVersion() {
				Object ref = osVersion_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					osVersion_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string os_version = 21;</code>
			 * @return The bytes for osVersion.
			 */
			@Override
			public ByteString
			getOsVersionBytes() {
				Object ref = osVersion_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					osVersion_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string os_version = 21;</code>
			 * @param value The osVersion to set.
			 * @return This builder for chaining.
			 */
			public Builder setOsVersion(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				osVersion_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string os_version = 21;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearOsVersion() {

				osVersion_ = getDefaultInstance().getOsVersion();
				onChanged();
				return this;
			}
			/**
			 * <code>string os_version = 21;</code>
			 * @param value The bytes for osVersion to set.
			 * @return This builder for chaining.
			 */
			public Builder setOsVersionBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				osVersion_ = value;
				onChanged();
				return this;
			}

			private Object uuid_ = "";
			/**
			 * <code>string uuid = 22;</code>
			 * @return The uuid.
			 */
			@Override
			public String getUuid() {
				Object ref = uuid_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					uuid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string uuid = 22;</code>
			 * @return The bytes for uuid.
			 */
			@Override
			public ByteString
			getUuidBytes() {
				Object ref = uuid_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					uuid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string uuid = 22;</code>
			 * @param value The uuid to set.
			 * @return This builder for chaining.
			 */
			public Builder setUuid(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				uuid_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string uuid = 22;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearUuid() {

				uuid_ = getDefaultInstance().getUuid();
				onChanged();
				return this;
			}
			/**
			 * <code>string uuid = 22;</code>
			 * @param value The bytes for uuid to set.
			 * @return This builder for chaining.
			 */
			public Builder setUuidBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				uuid_ = value;
				onChanged();
				return this;
			}

			private Object idfv_ = "";
			/**
			 * <code>string idfv = 23;</code>
			 * @return The idfv.
			 */
			@Override
			public String getIdfv() {
				Object ref = idfv_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					idfv_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string idfv = 23;</code>
			 * @return The bytes for idfv.
			 */
			@Override
			public ByteString
			getIdfvBytes() {
				Object ref = idfv_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					idfv_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string idfv = 23;</code>
			 * @param value The idfv to set.
			 * @return This builder for chaining.
			 */
			public Builder setIdfv(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				idfv_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string idfv = 23;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearIdfv() {

				idfv_ = getDefaultInstance().getIdfv();
				onChanged();
				return this;
			}
			/**
			 * <code>string idfv = 23;</code>
			 * @param value The bytes for idfv to set.
			 * @return This builder for chaining.
			 */
			public Builder setIdfvBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				idfv_ = value;
				onChanged();
				return this;
			}

			private Object iccid_ = "";
			/**
			 * <code>string iccid = 24;</code>
			 * @return The iccid.
			 */
			@Override
			public String getIccid() {
				Object ref = iccid_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					iccid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string iccid = 24;</code>
			 * @return The bytes for iccid.
			 */
			@Override
			public ByteString
			getIccidBytes() {
				Object ref = iccid_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					iccid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string iccid = 24;</code>
			 * @param value The iccid to set.
			 * @return This builder for chaining.
			 */
			public Builder setIccid(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				iccid_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string iccid = 24;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearIccid() {

				iccid_ = getDefaultInstance().getIccid();
				onChanged();
				return this;
			}
			/**
			 * <code>string iccid = 24;</code>
			 * @param value The bytes for iccid to set.
			 * @return This builder for chaining.
			 */
			public Builder setIccidBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				iccid_ = value;
				onChanged();
				return this;
			}

			private Object clientIpV6_ = "";
			/**
			 * <code>string client_ip_v6 = 25;</code>
			 * @return The clientIpV6.
			 */
			@Override
			public String getClientIpV6() {
				Object ref = clientIpV6_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					clientIpV6_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string client_ip_v6 = 25;</code>
			 * @return The bytes for clientIpV6.
			 */
			@Override
			public ByteString
			getClientIpV6Bytes() {
				Object ref = clientIpV6_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					clientIpV6_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string client_ip_v6 = 25;</code>
			 * @param value The clientIpV6 to set.
			 * @return This builder for chaining.
			 */
			public Builder setClientIpV6(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				clientIpV6_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string client_ip_v6 = 25;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearClientIpV6() {

				clientIpV6_ = getDefaultInstance().getClientIpV6();
				onChanged();
				return this;
			}
			/**
			 * <code>string client_ip_v6 = 25;</code>
			 * @param value The bytes for clientIpV6 to set.
			 * @return This builder for chaining.
			 */
			public Builder setClientIpV6Bytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				clientIpV6_ = value;
				onChanged();
				return this;
			}

			private Object pi_ = "";
			/**
			 * <code>string pi = 26;</code>
			 * @return The pi.
			 */
			@Override
			public String getPi() {
				Object ref = pi_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					pi_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string pi = 26;</code>
			 * @return The bytes for pi.
			 */
			@Override
			public ByteString
			getPiBytes() {
				Object ref = pi_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					pi_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string pi = 26;</code>
			 * @param value The pi to set.
			 * @return This builder for chaining.
			 */
			public Builder setPi(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				pi_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string pi = 26;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearPi() {

				pi_ = getDefaultInstance().getPi();
				onChanged();
				return this;
			}
			/**
			 * <code>string pi = 26;</code>
			 * @param value The bytes for pi to set.
			 * @return This builder for chaining.
			 */
			public Builder setPiBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				pi_ = value;
				onChanged();
				return this;
			}

			private Object vol_ = "";
			/**
			 * <code>string vol = 27;</code>
			 * @return The vol.
			 */
			@Override
			public String getVol() {
				Object ref = vol_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					vol_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string vol = 27;</code>
			 * @return The bytes for vol.
			 */
			@Override
			public ByteString
			getVolBytes() {
				Object ref = vol_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					vol_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string vol = 27;</code>
			 * @param value The vol to set.
			 * @return This builder for chaining.
			 */
			public Builder setVol(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				vol_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string vol = 27;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearVol() {

				vol_ = getDefaultInstance().getVol();
				onChanged();
				return this;
			}
			/**
			 * <code>string vol = 27;</code>
			 * @param value The bytes for vol to set.
			 * @return This builder for chaining.
			 */
			public Builder setVolBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				vol_ = value;
				onChanged();
				return this;
			}

			private Object pcName_ = "";
			/**
			 * <code>string pc_name = 28;</code>
			 * @return The pcName.
			 */
			@Override
			public String getPcName() {
				Object ref = pcName_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					pcName_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>string pc_name = 28;</code>
			 * @return The bytes for pcName.
			 */
			@Override
			public ByteString
			getPcNameBytes() {
				Object ref = pcName_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8(
									(String) ref);
					pcName_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * <code>string pc_name = 28;</code>
			 * @param value The pcName to set.
			 * @return This builder for chaining.
			 */
			public Builder setPcName(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				pcName_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>string pc_name = 28;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearPcName() {

				pcName_ = getDefaultInstance().getPcName();
				onChanged();
				return this;
			}
			/**
			 * <code>string pc_name = 28;</code>
			 * @param value The bytes for pcName to set.
			 * @return This builder for chaining.
			 */
			public Builder setPcNameBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				checkByteStringIsUtf8(value);

				pcName_ = value;
				onChanged();
				return this;
			}

			private boolean isSslClient_;
			/**
			 * <code>bool is_ssl_client = 29;</code>
			 * @return The isSslClient.
			 */
			@Override
			public boolean getIsSslClient() {
				return isSslClient_;
			}
			/**
			 * <code>bool is_ssl_client = 29;</code>
			 * @param value The isSslClient to set.
			 * @return This builder for chaining.
			 */
			public Builder setIsSslClient(boolean value) {

				// Only true reaches the wire; false equals the default.
				isSslClient_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>bool is_ssl_client = 29;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearIsSslClient() {

				isSslClient_ = false;
				onChanged();
				return this;
			}
			@Override
			public final Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@Override
			public final Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}

		}

		/**
		 * The shared empty instance returned by getDefaultInstance; the clear* methods for strings
		 * read their default from it.
		 */
		private static final ResetPwdReq DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new ResetPwdReq();
		}

		public static ResetPwdReq getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * One stateless parser shared by every parse method of this type.
		 */
		private static final Parser<ResetPwdReq>
				PARSER = new AbstractParser<ResetPwdReq>() {
			@Override
			public ResetPwdReq parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Each parse builds a new message through the stream constructor, which also
				// attaches any partial result to a thrown exception.
				return new ResetPwdReq(input, extensionRegistry);
			}
		};

		public static Parser<ResetPwdReq> parser() {
			return PARSER;
		}

		@Override
		public Parser<ResetPwdReq> getParserForType() {
			return PARSER;
		}

		@Override
		public ResetPwdReq getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	public interface ResetPwdReqOrBuilder extends MessageOrBuilder{

		/**
		 * <code>fixed32 user_id = 1;</code>
		 * @return The userId.
		 */
		int getUserId();

		/**
		 * <code>string investor_id = 2;</code>
		 * @return The investorId.
		 */
		String getInvestorId();
		/**
		 * <code>string investor_id = 2;</code>
		 * @return The bytes for investorId.
		 */
		ByteString
		getInvestorIdBytes();

		/**
		 * <code>string new_password = 3;</code>
		 * @return The newPassword.
		 */
		String getNewPassword();
		/**
		 * <code>string new_password = 3;</code>
		 * @return The bytes for newPassword.
		 */
		ByteString
		getNewPasswordBytes();

		/**
		 * <code>string verification_key = 4;</code>
		 * @return The verificationKey.
		 */
		String getVerificationKey();
		/**
		 * <code>string verification_key = 4;</code>
		 * @return The bytes for verificationKey.
		 */
		ByteString
		getVerificationKeyBytes();

		/**
		 * <code>.stock.tag.ClientType client_type = 5;</code>
		 * @return The enum numeric value on the wire for clientType.
		 */
		int getClientTypeValue();
		/**
		 * <code>.stock.tag.ClientType client_type = 5;</code>
		 * @return The clientType.
		 */
		StockEnum.ClientType getClientType();

		/**
		 * <code>string client_version = 6;</code>
		 * @return The clientVersion.
		 */
		String getClientVersion();
		/**
		 * <code>string client_version = 6;</code>
		 * @return The bytes for clientVersion.
		 */
		ByteString
		getClientVersionBytes();

		/**
		 * <code>string app_name = 7;</code>
		 * @return The appName.
		 */
		String getAppName();
		/**
		 * <code>string app_name = 7;</code>
		 * @return The bytes for appName.
		 */
		ByteString
		getAppNameBytes();

		/**
		 * <code>string client_ip = 8;</code>
		 * @return The clientIp.
		 */
		String getClientIp();
		/**
		 * <code>string client_ip = 8;</code>
		 * @return The bytes for clientIp.
		 */
		ByteString
		getClientIpBytes();

		/**
		 * <code>string macinfo = 9;</code>
		 * @return The macinfo.
		 */
		String getMacinfo();
		/**
		 * <code>string macinfo = 9;</code>
		 * @return The bytes for macinfo.
		 */
		ByteString
		getMacinfoBytes();

		/**
		 * <code>string hddinfo = 10;</code>
		 * @return The hddinfo.
		 */
		String getHddinfo();
		/**
		 * <code>string hddinfo = 10;</code>
		 * @return The bytes for hddinfo.
		 */
		ByteString
		getHddinfoBytes();

		/**
		 * <code>string client_public_ip = 11;</code>
		 * @return The clientPublicIp.
		 */
		String getClientPublicIp();
		/**
		 * <code>string client_public_ip = 11;</code>
		 * @return The bytes for clientPublicIp.
		 */
		ByteString
		getClientPublicIpBytes();

		/**
		 * <code>int32 client_public_port = 12;</code>
		 * @return The clientPublicPort.
		 */
		int getClientPublicPort();

		/**
		 * <code>string server_ip = 13;</code>
		 * @return The serverIp.
		 */
		String getServerIp();
		/**
		 * <code>string server_ip = 13;</code>
		 * @return The bytes for serverIp.
		 */
		ByteString
		getServerIpBytes();

		/**
		 * <code>string imei = 14;</code>
		 * @return The imei.
		 */
		String getImei();
		/**
		 * <code>string imei = 14;</code>
		 * @return The bytes for imei.
		 */
		ByteString
		getImeiBytes();

		/**
		 * <code>string imsi = 15;</code>
		 * @return The imsi.
		 */
		String getImsi();
		/**
		 * <code>string imsi = 15;</code>
		 * @return The bytes for imsi.
		 */
		ByteString
		getImsiBytes();

		/**
		 * <code>string udid = 16;</code>
		 * @return The udid.
		 */
		String getUdid();
		/**
		 * <code>string udid = 16;</code>
		 * @return The bytes for udid.
		 */
		ByteString
		getUdidBytes();

		/**
		 * <code>string token = 17;</code>
		 * @return The token.
		 */
		String getToken();
		/**
		 * <code>string token = 17;</code>
		 * @return The bytes for token.
		 */
		ByteString
		getTokenBytes();

		/**
		 * <code>string cpuinfo = 18;</code>
		 * @return The cpuinfo.
		 */
		String getCpuinfo();
		/**
		 * <code>string cpuinfo = 18;</code>
		 * @return The bytes for cpuinfo.
		 */
		ByteString
		getCpuinfoBytes();

		/**
		 * <code>string mobileuser = 19;</code>
		 * @return The mobileuser.
		 */
		String getMobileuser();
		/**
		 * <code>string mobileuser = 19;</code>
		 * @return The bytes for mobileuser.
		 */
		ByteString
		getMobileuserBytes();

		/**
		 * <code>string os_name = 20;</code>
		 * @return The osName.
		 */
		String getOsName();
		/**
		 * <code>string os_name = 20;</code>
		 * @return The bytes for osName.
		 */
		ByteString
		getOsNameBytes();

		/**
		 * <code>string os_version = 21;</code>
		 * @return The osVersion.
		 */
		String getOsVersion();
		/**
		 * <code>string os_version = 21;</code>
		 * @return The bytes for osVersion.
		 */
		ByteString
		getOsVersionBytes();

		/**
		 * <code>string uuid = 22;</code>
		 * @return The uuid.
		 */
		String getUuid();
		/**
		 * <code>string uuid = 22;</code>
		 * @return The bytes for uuid.
		 */
		ByteString
		getUuidBytes();

		/**
		 * <code>string idfv = 23;</code>
		 * @return The idfv.
		 */
		String getIdfv();
		/**
		 * <code>string idfv = 23;</code>
		 * @return The bytes for idfv.
		 */
		ByteString
		getIdfvBytes();

		/**
		 * <code>string iccid = 24;</code>
		 * @return The iccid.
		 */
		String getIccid();
		/**
		 * <code>string iccid = 24;</code>
		 * @return The bytes for iccid.
		 */
		ByteString
		getIccidBytes();

		/**
		 * <code>string client_ip_v6 = 25;</code>
		 * @return The clientIpV6.
		 */
		String getClientIpV6();
		/**
		 * <code>string client_ip_v6 = 25;</code>
		 * @return The bytes for clientIpV6.
		 */
		ByteString
		getClientIpV6Bytes();

		/**
		 * <code>string pi = 26;</code>
		 * @return The pi.
		 */
		String getPi();
		/**
		 * <code>string pi = 26;</code>
		 * @return The bytes for pi.
		 */
		ByteString
		getPiBytes();

		/**
		 * <code>string vol = 27;</code>
		 * @return The vol.
		 */
		String getVol();
		/**
		 * <code>string vol = 27;</code>
		 * @return The bytes for vol.
		 */
		ByteString
		getVolBytes();

		/**
		 * <code>string pc_name = 28;</code>
		 * @return The pcName.
		 */
		String getPcName();
		/**
		 * <code>string pc_name = 28;</code>
		 * @return The bytes for pcName.
		 */
		ByteString
		getPcNameBytes();

		/**
		 * <code>bool is_ssl_client = 29;</code>
		 * @return The isSslClient.
		 */
		boolean getIsSslClient();
	}

	/**
	 * Set exactly once by the static block below and read through the getters that follow.
	 */
	public static final Descriptors.Descriptor
			internal_static_stock_checkoff_ResetPwdReq_descriptor;
	public static final
	GeneratedMessageV3.FieldAccessorTable
			internal_static_stock_checkoff_ResetPwdReq_fieldAccessorTable;
	public static final Descriptors.Descriptor
			internal_static_stock_checkoff_ResetPwdRsp_descriptor;
	public static final
	GeneratedMessageV3.FieldAccessorTable
			internal_static_stock_checkoff_ResetPwdRsp_fieldAccessorTable;

	/**
	 * Returns the descriptor set in the static block; it is null if called before that block has
	 * run.
	 */
	public static Descriptors.Descriptor getResetPwdReqDescriptor() {
		return internal_static_stock_checkoff_ResetPwdReq_descriptor;
	}

	public static GeneratedMessageV3.FieldAccessorTable getResetPwdReqFieldAccessorTable() {
		return internal_static_stock_checkoff_ResetPwdReq_fieldAccessorTable;
	}

	public static Descriptors.Descriptor getResetPwdRspDescriptor() {
		return internal_static_stock_checkoff_ResetPwdRsp_descriptor;
	}

	public static GeneratedMessageV3.FieldAccessorTable getResetPwdRspFieldAccessorTable() {
		return internal_static_stock_checkoff_ResetPwdRsp_fieldAccessorTable;
	}

	/**
	 * Available only after the static block has run, which happens when this class is first used.
	 */
	public static Descriptors.FileDescriptor
	getDescriptor() {
		return descriptor;
	}
	public static Descriptors.FileDescriptor
			descriptor;
	static {
		// The file descriptor in serialized form, split into string pieces only to keep each
		// literal short. The fields it declares must agree with the field numbers and types the
		// classes above read and write.
		String[] descriptorData = {
				"\n\032stock/stock_checkoff.proto\022\016stock.che" +
						"ckoff\032\026stock/stock_enum.proto\"\274\004\n\013Reset" +
						"PwdReq\022\017\n\007user_id\030\001 \001(\007\022\023\n\013investor_id" +
						"\030\002 \001(\t\022\024\n\014new_password\030\003 \001(\t\022\030\n\020verific" +
						"ation_key\030\004 \001(\t\022*\n\013client_type\030\005 \001(\0162\025." +
						"stock.tag.ClientType\022\026\n\016client_version\030" +
						"\006 \001(\t\022\020\n\010app_name\030\007 \001(\t\022\021\n\tclient_ip\030\010 \001" +
						"(\t\022\017\n\007macinfo\030\t \001(\t\022\017\n\007hddinfo\030\n \001(\t\022\030\n\020" +
						"client_public_ip\030\013 \001(\t\022\032\n\022client_publi" +
						"c_port\030\014 \001(\005\022\021\n\tserver_ip\030\r \001(\t\022\014\n\004imei" +
						"\030\016 \001(\t\022\014\n\004imsi\030\017 \001(\t\022\014\n\004udid\030\020 \001(\t\022\r\n\005t" +
						"oken\030\021 \001(\t\022\017\n\007cpuinfo\030\022 \001(\t\022\022\n\nmobileus" +
						"er\030\023 \001(\t\022\017\n\007os_name\030\024 \001(\t\022\022\n\nos_version" +
						"\030\025 \001(\t\022\014\n\004uuid\030\026 \001(\t\022\014\n\004idfv\030\027 \001(\t\022\r\n\005ic" +
						"cid\030\030 \001(\t\022\024\n\014client_ip_v6\030\031 \001(\t\022\n\n\002pi\030\032" +
						" \001(\t\022\013\n\003vol\030\033 \001(\t\022\017\n\007pc_name\030\034 \001(\t\022\025\n\ris" +
						"_ssl_client\030\035 \001(\b\"\036\n\013ResetPwdRsp\022\017\n\007us" +
						"er_id\030\001 \001(\007b\006proto3"
		};
		// Built against StockEnum's file descriptor because client_type refers to a type declared
		// there; the dependency array must list it for that reference to resolve.
		descriptor = Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new Descriptors.FileDescriptor[] {
								StockEnum.getDescriptor(),
						});
		// Index 0 is the first message declared in descriptorData. If that order changes, this
		// index and the one for ResetPwdRsp must change with it.
		internal_static_stock_checkoff_ResetPwdReq_descriptor =
				getDescriptor().getMessageTypes().get(0);
		// The names follow field-number order and are the suffixes of the accessor methods, such
		// as getUserId and setUserId, found by reflection. A name with no matching methods fails
		// when ensureFieldAccessorsInitialized first binds the table.
		internal_static_stock_checkoff_ResetPwdReq_fieldAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				internal_static_stock_checkoff_ResetPwdReq_descriptor,
				new String[] { "UserId", "InvestorId", "NewPassword", "VerificationKey", "ClientType", "ClientVersion", "AppName", "ClientIp", "Macinfo", "Hddinfo", "ClientPublicIp", "ClientPublicPort", "ServerIp", "Imei", "Imsi", "Udid", "Token", "Cpuinfo", "Mobileuser", "OsName", "OsVersion", "Uuid", "Idfv", "Iccid", "ClientIpV6", "Pi", "Vol", "PcName", "IsSslClient", });
		// Index 1 is the second message declared in descriptorData.
		internal_static_stock_checkoff_ResetPwdRsp_descriptor =
				getDescriptor().getMessageTypes().get(1);
		// The single name matches the accessor pair getUserId and setUserId.
		internal_static_stock_checkoff_ResetPwdRsp_fieldAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				internal_static_stock_checkoff_ResetPwdRsp_descriptor,
				new String[] { "UserId", });
		// Makes sure StockEnum's static initialization has run before any descriptor from this
		// file is used.
		StockEnum.getDescriptor();
	}

}
