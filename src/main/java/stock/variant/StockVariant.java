package stock.variant;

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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only static members and nested types live here: the file descriptor, one descriptor and field
 * accessor table per message, and the message, builder and enum classes that read them.
 */
public final class StockVariant {

    /**
     * Assigned once in the static block below; every descriptor getter, and
     * ValueType.getDescriptor, reads its types out of this object by index.
     */
    public static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Each Descriptor and FieldAccessorTable pair is filled in the static block. The descriptor
     * gives reflection the message layout, and the table maps each field to the accessor name stem
     * listed for it, so "Id" resolves to getId and setId on the message and its Builder.
     */
    public static final Descriptors.Descriptor columnDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable columnFieldAccessorTable;
    public static final Descriptors.Descriptor displayPropertyDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable displayPropertyFieldAccessorTable;
    public static final Descriptors.Descriptor extendMultiReplyDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable extendMultiReplyFieldAccessorTable;
    public static final Descriptors.Descriptor combineReqDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable combineReqFieldAccessorTable;
    public static final Descriptors.Descriptor singleRspDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable singleRspFieldAccessorTable;
    public static final Descriptors.Descriptor combineRspDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable combineRspFieldAccessorTable;

    static {
        // Serialized schema split into concatenated string pieces. internalBuildGeneratedFileFrom
        // joins and parses it, so its content must stay in step with the tag values, field numbers
        // and wire types hard-coded in the parsing constructors and writeTo methods below.
        String[] descriptorData = {
                "\n\031stock/stock_variant.proto\022\rstock.variant\"o\n\006Column"
                        + "\022\n\n\002id\030\001 \001(\005\022,\n\nvalue_type\030\002 \001(\0162\030.stoc"
                        + "k.variant.ValueType\022\014\n\004name\030\003 \001(\t\022\017\n\007dec"
                        + "imal\030\004 \001(\005\022\f\n\004dict\030\005 \003(\t\"8\n\017DisplayPrope"
                        + "rty\022%\n\006column\030\001 \003(\0132\025.stock.variant.Colu"
                        + "mn\"<\n\020ExtendMultiReply\022\016\n\006record\030\001 \003(\014\022\030"
                        + "\n\020display_property\030\002 \001(\014\"q\n\nCombineReq\022\017"
                        + "\n\007user_id\030\001 \001(\007\022\023\n\013investor_id\030\002 \001(\t\022\024\n"
                        + "\014fund_account\030\003 \001(\t\022\026\n\016trade_passwor"
                        + "d\030\004 \001(\t\022\017\n\007request\030\005 \003(\014\"<\n\tSingleRsp\022"
                        + "\020\n\010response\030\001 \001(\014\022\014\n\004code\030\002 \001(\021\022\017\n\007messa"
                        + "ge\030\003 \001(\014\"R\n\nCombineRsp\022%\n\003rsp\030\001 \003(\0132\030.st"
                        + "ock.variant.SingleRsp\022\014\n\004code\030\002 \001(\021\022\017\n\007m"
                        + "essage\030\003 \001(\014*\211\002\n\tValueType\022\023\n\017ValueType_"
                        + "INT32\020\000\022\023\n\017ValueType_INT64\020\001\022\024\n\020ValueTy"
                        + "pe_UINT32\020\002\022\024\n\020ValueType_UINT64\020\003\022\023\n\017Va"
                        + "lueType_FIX32\020\004\022\023\n\017ValueType_FIX64\020\005\022\023\n"
                        + "\017ValueType_FLOAT\020\006\022\024\n\020ValueType_DOUBLE\020\007"
                        + "\022\022\n\016ValueType_BOOL\020\010\022\024\n\020ValueType_STRING"
                        + "\020\t\022\023\n\017ValueType_BYTES\020\n\022\022\n\016ValueType_ENU"
                        + "M\020\013b\006proto3"
        };
        // The dependency array is empty, so every type the schema refers to, including the
        // ValueType enum used by Column, has to be declared within this one descriptor.
        fileDescriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        });
        // Message index 0 is bound to Column, and indices 1 to 5 follow in the order of the
        // message classes. If the schema's message order changed, a class would be bound to
        // another message's descriptor and its accessor table would name fields that do not exist
        // there.
        columnDescriptor = getFileDescriptor().getMessageTypes().get(0);
        // Accessor stems are listed in field-number order 1 to 5. ensureFieldAccessorsInitialized
        // later looks up methods such as getValueType, getValueTypeValue and getDictList by these
        // names, so renaming an accessor breaks reflective access.
        columnFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                columnDescriptor,
                new String[]{"Id", "ValueType", "Name", "Decimal", "Dict",});
        // DisplayProperty has one repeated message field, so its table has the single stem
        // "Column", which resolves to getColumnList, getColumnCount and the builder's addColumn
        // family.
        displayPropertyDescriptor = getFileDescriptor().getMessageTypes().get(1);
        displayPropertyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                displayPropertyDescriptor,
                new String[]{"Column",});
        // ExtendMultiReply's stems are Record (repeated bytes, field 1) and DisplayProperty
        // (single bytes, field 2), in field-number order.
        extendMultiReplyDescriptor = getFileDescriptor().getMessageTypes().get(2);
        extendMultiReplyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                extendMultiReplyDescriptor,
                new String[]{"Record", "DisplayProperty",});
        // CombineReq's five stems match fields 1 to 5 as read by its parsing constructor: user id,
        // investor id, fund account, trade password and the repeated request bytes.
        combineReqDescriptor = getFileDescriptor().getMessageTypes().get(3);
        combineReqFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                combineReqDescriptor,
                new String[]{"UserId", "InvestorId", "FundAccount", "TradePassword", "Request",});
        // SingleRsp's Response, Code and Message stems map to fields 1, 2 and 3.
        singleRspDescriptor = getFileDescriptor().getMessageTypes().get(4);
        singleRspFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                singleRspDescriptor,
                new String[]{"Response", "Code", "Message",});
        // CombineRsp reuses the Code and Message stems from SingleRsp, but its first stem, Rsp, is
        // a repeated message field rather than bytes.
        combineRspDescriptor = getFileDescriptor().getMessageTypes().get(5);
        combineRspFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                combineRspDescriptor,
                new String[]{"Rsp", "Code", "Message",});
    }

    /**
     * Forwards to the lite overload. The cast only widens, because ExtensionRegistry extends
     * ExtensionRegistryLite, so both overloads end in the same empty body.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Registers nothing because the body is empty, so the registry passed in is returned to the
     * caller unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The descriptor and table getters below return the same instances on every call. Those
     * instances are fixed when the static block finishes and are never reassigned afterwards.
     */
    public static Descriptors.Descriptor getColumnDescriptor() {
        return columnDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getColumnFieldAccessorTable() {
        return columnFieldAccessorTable;
    }

    public static Descriptors.Descriptor getDisplayPropertyDescriptor() {
        return displayPropertyDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getDisplayPropertyFieldAccessorTable() {
        return displayPropertyFieldAccessorTable;
    }

    public static Descriptors.Descriptor getExtendMultiReplyDescriptor() {
        return extendMultiReplyDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getExtendMultiReplyFieldAccessorTable() {
        return extendMultiReplyFieldAccessorTable;
    }

    public static Descriptors.Descriptor getCombineReqDescriptor() {
        return combineReqDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getCombineReqFieldAccessorTable() {
        return combineReqFieldAccessorTable;
    }

    public static Descriptors.Descriptor getSingleRspDescriptor() {
        return singleRspDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSingleRspFieldAccessorTable() {
        return singleRspFieldAccessorTable;
    }

    public static Descriptors.Descriptor getCombineRspDescriptor() {
        return combineRspDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getCombineRspFieldAccessorTable() {
        return combineRspFieldAccessorTable;
    }

    /**
     * The static block calls this right after fileDescriptor is assigned, so its per-message
     * lookups see the built descriptor rather than null.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * Read-only view shared by Column and Column.Builder, so code can read fields from either one
     * without building a message first.
     */
    public interface ColumnOrBuilder extends
            MessageOrBuilder {

        int getId();


        /**
         * Raw enum number as stored, which can be outside the range ValueType knows; getValueType
         * maps such numbers to UNRECOGNIZED, while this method keeps the exact value.
         */
        int getValueTypeValue();


        StockVariant.ValueType getValueType();


        String getName();


        /**
         * UTF-8 bytes of the name. Implementations cache whichever form, String or bytes, was last
         * requested.
         */
        ByteString getNameBytes();


        int getDecimal();


        /**
         * Entries of repeated string field 5 in wire order; duplicates are kept and no sorting is
         * done.
         */
        List<String> getDictList();


        int getDictCount();


        String getDict(int index);


        ByteString getDictBytes(int index);
    }

    /**
     * Enum for Column field 2, with numbers 0 to 11 plus UNRECOGNIZED (-1), which stands for any
     * number forNumber does not map. Declaration order must match the enum descriptor's value
     * order, because valueOf(EnumValueDescriptor) and getValueDescriptor index by position.
     */
    public enum ValueType
            implements ProtocolMessageEnum {
        ValueType_INT32(0),
        ValueType_INT64(1),
        ValueType_UINT32(2),
        ValueType_UINT64(3),
        ValueType_FIX32(4),
        ValueType_FIX64(5),
        ValueType_FLOAT(6),
        ValueType_DOUBLE(7),
        ValueType_BOOL(8),
        ValueType_STRING(9),
        ValueType_BYTES(10),
        ValueType_ENUM(11),
        /**
         * Must stay last. VALUES[desc.getIndex()] and getValues().get(ordinal()) rely on the first
         * twelve constants having ordinals 0 to 11 equal to their descriptor indices.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * Lookup the protobuf runtime uses to turn wire numbers into constants. It delegates to
         * forNumber, so unknown numbers come back as null here too.
         */
        private static final Internal.EnumLiteMap<ValueType>
                internalValueMap =
                new Internal.EnumLiteMap<ValueType>() {
                    public ValueType findValueByNumber(int number) {
                        return ValueType.forNumber(number);
                    }
                };
        /**
         * Compile-time int copies of the wire numbers, usable as case labels when switching on a
         * raw value such as getValueTypeValue().
         */
        public static final int ValueType_INT32_VALUE = 0;
        public static final int ValueType_INT64_VALUE = 1;
        public static final int ValueType_UINT32_VALUE = 2;
        public static final int ValueType_UINT64_VALUE = 3;
        public static final int ValueType_FIX32_VALUE = 4;
        public static final int ValueType_FIX64_VALUE = 5;
        public static final int ValueType_FLOAT_VALUE = 6;
        public static final int ValueType_DOUBLE_VALUE = 7;
        public static final int ValueType_BOOL_VALUE = 8;
        public static final int ValueType_STRING_VALUE = 9;
        public static final int ValueType_BYTES_VALUE = 10;
        public static final int ValueType_ENUM_VALUE = 11;
        /**
         * Cached result of values(), so valueOf(EnumValueDescriptor) does not allocate an array
         * per call. It holds thirteen entries, with UNRECOGNIZED at index 12.
         */
        private static final ValueType[] VALUES = values();
        private final int value;

        ValueType(int value) {
            this.value = value;
        }


        /**
         * Gives the same result as forNumber. Column.getValueType and Builder.getValueType still
         * call it, under a suppressed deprecation warning.
         */
        @Deprecated
        public static ValueType valueOf(int value) {
            return forNumber(value);
        }


        /**
         * Maps a wire number to its constant. Any number outside 0 to 11, including -1, returns
         * null rather than UNRECOGNIZED, so callers have to handle null; for example forNumber(11)
         * is ValueType_ENUM and forNumber(12) is null.
         */
        public static ValueType forNumber(int value) {
            switch (value) {
                case 0:
                    return ValueType_INT32;
                case 1:
                    return ValueType_INT64;
                case 2:
                    return ValueType_UINT32;
                case 3:
                    return ValueType_UINT64;
                case 4:
                    return ValueType_FIX32;
                case 5:
                    return ValueType_FIX64;
                case 6:
                    return ValueType_FLOAT;
                case 7:
                    return ValueType_DOUBLE;
                case 8:
                    return ValueType_BOOL;
                case 9:
                    return ValueType_STRING;
                case 10:
                    return ValueType_BYTES;
                case 11:
                    return ValueType_ENUM;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ValueType>
        internalGetValueMap() {
            return internalValueMap;
        }


        /**
         * Throws IllegalArgumentException for a value descriptor from another enum type. An index
         * of -1 yields UNRECOGNIZED; any other index selects the constant at that position in
         * VALUES.
         */
        public static ValueType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }


        /**
         * Looks up the descriptor by ordinal, which equals the descriptor index for the twelve
         * known constants. UNRECOGNIZED has no descriptor entry, so it throws
         * IllegalStateException instead.
         */
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }


        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }


        /**
         * Takes the first enum type of the file descriptor, the one ValueType's declaration order
         * is aligned with.
         */
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return StockVariant.getFileDescriptor().getEnumTypes().get(0);
        }


        /**
         * Throws IllegalArgumentException for UNRECOGNIZED. Code that must keep an unknown raw
         * number should therefore read getValueTypeValue rather than getValueType().getNumber().
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }
    }

    /**
     * Read view over repeated Column field 1. The OrBuilder accessors return live nested builders
     * when DisplayProperty.Builder has switched to its field-builder mode, and plain messages
     * otherwise.
     */
    public interface DisplayPropertyOrBuilder extends
            MessageOrBuilder {


        List<Column>
        getColumnList();


        Column getColumn(int index);


        int getColumnCount();


        List<? extends ColumnOrBuilder>
        getColumnOrBuilderList();


        ColumnOrBuilder getColumnOrBuilder(
                int index);
    }

    /**
     * Record is repeated bytes field 1 and DisplayProperty a single bytes field 2; both are opaque
     * ByteStrings that nothing here parses or interprets.
     */
    public interface ExtendMultiReplyOrBuilder extends
            MessageOrBuilder {


        List<ByteString> getRecordList();


        int getRecordCount();


        ByteString getRecord(int index);


        ByteString getDisplayProperty();
    }

    /**
     * A fixed32 user id, three UTF-8 string fields with String and bytes accessors, and repeated
     * opaque request bytes.
     */
    public interface CombineReqOrBuilder extends
            MessageOrBuilder {


        int getUserId();


        String getInvestorId();


        ByteString getInvestorIdBytes();


        String getFundAccount();


        ByteString getFundAccountBytes();


        String getTradePassword();


        ByteString getTradePasswordBytes();


        List<ByteString> getRequestList();


        int getRequestCount();


        ByteString getRequest(int index);
    }

    /**
     * Response and message are raw bytes with no UTF-8 check; code is a signed int encoded in
     * zigzag form on the wire.
     */
    public interface SingleRspOrBuilder extends
            MessageOrBuilder {


        ByteString getResponse();


        int getCode();


        ByteString getMessage();
    }

    /**
     * A list of SingleRsp entries plus one overall code and message, encoded the same way as
     * SingleRsp's fields 2 and 3.
     */
    public interface CombineRspOrBuilder extends
            MessageOrBuilder {


        List<SingleRsp>
        getRspList();


        SingleRsp getRsp(int index);


        int getRspCount();


        List<? extends SingleRspOrBuilder>
        getRspOrBuilderList();


        SingleRspOrBuilder getRspOrBuilder(
                int index);


        int getCode();


        ByteString getMessage();
    }

    /**
     * Immutable message for one column entry, with fields id, value type, name, decimal and dict.
     * Instances come only from the parsing constructor, buildPartial or the default constructor,
     * and they cache their size, hash and initialization result after first use.
     */
    public static final class Column extends
            GeneratedMessageV3 implements
            ColumnOrBuilder {

        /**
         * Wire field numbers. Each tag in the parser is the field number shifted left by 3, or-ed
         * with the wire type; for example field 3 as length-delimited (type 2) gives 3*8+2 = 26.
         */
        public static final int ID_FIELD_NUMBER = 1;
        public static final int VALUE_TYPE_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int DECIMAL_FIELD_NUMBER = 4;
        public static final int DICT_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        /**
         * Shared instance holding all defaults. newBuilder, toBuilder and Builder.mergeFrom
         * compare against it by reference to take shortcuts.
         */
        private static final StockVariant.Column DEFAULT_INSTANCE;
        /**
         * Sends every parse to the private stream constructor. The AbstractParser base supplies
         * the byte array, ByteString, ByteBuffer and stream entry points that the static parseFrom
         * methods call.
         */
        private static final Parser<Column>
                PARSER = new AbstractParser<Column>() {

            public StockVariant.Column parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StockVariant.Column(input, extensionRegistry);
            }
        };

        static {
            DEFAULT_INSTANCE = new StockVariant.Column();
        }

        /**
         * Field storage for the message. Field 2 keeps the raw enum number rather than a constant,
         * so numbers ValueType does not know survive a parse and re-serialize.
         */
        private int id_;
        private int valueType_;
        /**
         * Holds either a String or a UTF-8 ByteString and is swapped to whichever form was last
         * requested. It is volatile so a converted value stored by one thread is seen whole by
         * another.
         */
        private volatile Object name_;
        private int decimal_;
        /**
         * After construction this is either the shared empty LazyStringArrayList or an
         * unmodifiable view, so the message never exposes a list it could be changed through.
         */
        private LazyStringList dict_;
        /**
         * -1 means not yet checked and 1 means initialized. Nothing in this class stores 0, the
         * value that would mean not initialized.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used by buildPartial, which assigns every field directly after the base class has taken
         * the builder's unknown fields.
         */
        private Column(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets proto3 defaults: 0 for the ints, an empty name and an empty dict. It is used for
         * DEFAULT_INSTANCE, by newInstance, and as the first step of the parsing constructor.
         */
        private Column() {
            valueType_ = 0;
            name_ = "";
            dict_ = LazyStringArrayList.EMPTY;
        }

        /**
         * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end-group
         * tag. A scalar field seen twice keeps its last value, while dict entries are appended.
         * Any other tag goes into unknownFields, so it is written back unchanged by writeTo.
         */
        private Column(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected with NullPointerException before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0 records whether this parse has replaced dict_ with a fresh mutable list. The
            // shared empty list set by this() must never be added to.
            int mutable_bitField0_ = 0;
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
                        // Field 1 as varint: 1*8+0 = 8.
                        case 8: {

                            id_ = input.readInt32();
                            break;
                        }
                        // Field 2 as varint: 2*8+0 = 16. The raw number is stored even when
                        // ValueType has no constant for it.
                        case 16: {
                            int rawValue = input.readEnum();

                            valueType_ = rawValue;
                            break;
                        }
                        // Field 3, length-delimited: 3*8+2 = 26. Invalid UTF-8 makes
                        // readStringRequireUtf8 throw InvalidProtocolBufferException, which aborts
                        // the parse.
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            name_ = s;
                            break;
                        }
                        // Field 4 as varint: 4*8+0 = 32.
                        case 32: {

                            decimal_ = input.readInt32();
                            break;
                        }
                        // Field 5, length-delimited: 5*8+2 = 42. Each occurrence is one dict entry
                        // appended in order, and the first one allocates the list and sets bit 0.
                        case 42: {
                            String s = input.readStringRequireUtf8();
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                dict_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            dict_.add(s);
                            break;
                        }
                        // For an unknown tag, parseUnknownField stores the field and returns true.
                        // It returns false for an end-group tag, which ends the loop without
                        // reading further.
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception, so Builder.mergeFrom can
                // still merge the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other IO errors are wrapped, so callers of parsePartialFrom only ever see
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure. It freezes dict_ only if this parse allocated
                // it, leaving the shared empty list as it is, and it installs unknown fields even
                // on an unfinished message.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    dict_ = dict_.getUnmodifiableView();
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static StockVariant.Column getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return StockVariant.getColumnDescriptor();
        }

        /**
         * The parser used by Builder.mergeFrom and by DisplayProperty when it reads nested Column
         * values.
         */
        public static Parser<Column> parser() {
            return PARSER;
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload goes through PARSER and checks
         * initialization, which always passes for this type. Byte-based inputs throw
         * InvalidProtocolBufferException on malformed data.
         */
        public static StockVariant.Column
        parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.Column
        parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.Column
        parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.Column
        parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.Column parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.Column
        parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream variants go through parseWithIOException, which unwraps an IOException hidden
         * inside InvalidProtocolBufferException and rethrows it as the plain IOException.
         */
        public static StockVariant.Column parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.Column parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes as one Column, so several
         * messages can sit back to back in one stream. It returns null when the stream is already
         * at its end.
         */
        public static StockVariant.Column parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static StockVariant.Column parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads until the end of the CodedInputStream or an end-group tag; unlike the delimited
         * form, no length prefix is expected.
         */
        public static StockVariant.Column parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.Column parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * On the default instance, toBuilder takes the shortcut to a new empty Builder without
         * running a merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and merges the prototype, so only its non-default scalars,
         * its dict entries and its unknown fields are copied in.
         */
        public static Builder newBuilder(StockVariant.Column prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }


        public int getId() {
            return id_;
        }


        public int getValueTypeValue() {
            return valueType_;
        }


        /**
         * Goes through valueOf(int), that is forNumber. An unknown number such as 12 gives null,
         * which is turned into UNRECOGNIZED, while getValueTypeValue still returns 12.
         */
        public StockVariant.ValueType getValueType() {
            @SuppressWarnings("deprecation")
            StockVariant.ValueType result = StockVariant.ValueType.valueOf(valueType_);
            return result == null ? StockVariant.ValueType.UNRECOGNIZED : result;
        }


        /**
         * If name_ holds a ByteString, for example one cached by getNameBytes, it is decoded once
         * and the String is stored back, so later calls skip the decoding.
         */
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                name_ = s;
                return s;
            }
        }


        /**
         * Reverse of getName: it encodes once and caches the bytes. writeTo and getSerializedSize
         * call it before writing, so the encoding happens at most once per message until getName
         * swaps the form back.
         */
        public ByteString
        getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public int getDecimal() {
            return decimal_;
        }


        /**
         * Returns the stored list itself, which is already unmodifiable, so no extra wrapper is
         * needed.
         */
        public ProtocolStringList
        getDictList() {
            return dict_;
        }


        public int getDictCount() {
            return dict_.size();
        }


        public String getDict(int index) {
            return dict_.get(index);
        }


        public ByteString
        getDictBytes(int index) {
            // LazyStringList keeps each entry in the form it was added in and converts to bytes on
            // demand.
            return dict_.getByteString(index);
        }

        /**
         * No check runs between reading the cache and storing 1, so the result is always true. The
         * cache only saves the branch on repeated calls.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in number order 1 to 5, skipping each scalar equal to its default (0,
         * ValueType_INT32, or an empty name), then the unknown fields kept from parsing. The bytes
         * written match getSerializedSize, which tests the same conditions.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (id_ != 0) {
                output.writeInt32(1, id_);
            }
            if (valueType_ != StockVariant.ValueType.ValueType_INT32.getNumber()) {
                output.writeEnum(2, valueType_);
            }
            // getNameBytes swaps name_ to its encoded ByteString, so writeString finds bytes in
            // name_ and writes them without encoding again.
            if (!getNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, name_);
            }
            if (decimal_ != 0) {
                output.writeInt32(4, decimal_);
            }
            // Each entry gets its own tag 42. getRaw returns the stored String or ByteString
            // without converting it.
            for (int i = 0; i < dict_.size(); i++) {
                GeneratedMessageV3.writeString(output, 5, dict_.getRaw(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * Sums the bytes of the fields writeTo emits and caches the total in memoizedSize (-1
         * until the first call). The total stays valid because no field value changes after
         * construction; only the String or bytes form of the name changes.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // computeInt32Size counts the tag plus the varint. An id of 300 takes 1 + 2 = 3 bytes,
            // while a negative id takes 1 + 10 = 11, because negative int32 values are
            // sign-extended to 64 bits as varints.
            if (id_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(1, id_);
            }
            if (valueType_ != StockVariant.ValueType.ValueType_INT32.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(2, valueType_);
            }
            if (!getNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, name_);
            }
            if (decimal_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(4, decimal_);
            }
            {
                // Tag 42 fits in one varint byte, so each entry adds 1 for its tag plus its
                // length-prefixed bytes. For dict ["ab","c"] that is (1+2) + (1+1) = 5 data bytes
                // and 2 tag bytes, 7 in all.
                int dataSize = 0;
                for (int i = 0; i < dict_.size(); i++) {
                    dataSize += computeStringSizeNoTag(dict_.getRaw(i));
                }
                size += dataSize;
                size += 1 * getDictList().size();
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Another Column is compared field by field, with the enum compared by raw number, so 12
         * and 13 differ although both read as UNRECOGNIZED; unknown fields are compared too. A
         * non-Column falls through to the base class comparison.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StockVariant.Column)) {
                return super.equals(obj);
            }
            StockVariant.Column other = (StockVariant.Column) obj;

            if (getId()
                    != other.getId()) return false;
            if (valueType_ != other.valueType_) return false;
            if (!getName()
                    .equals(other.getName())) return false;
            if (getDecimal()
                    != other.getDecimal()) return false;
            if (!getDictList()
                    .equals(other.getDictList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * Folds the descriptor and then each field number and value, over the same fields equals
         * compares. The result is cached in memoizedHashCode, where 0 means not yet computed, so a
         * hash that happens to be 0 is recomputed on each call.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + ID_FIELD_NUMBER;
            hash = (53 * hash) + getId();
            hash = (37 * hash) + VALUE_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + valueType_;
            hash = (37 * hash) + NAME_FIELD_NUMBER;
            hash = (53 * hash) + getName().hashCode();
            hash = (37 * hash) + DECIMAL_FIELD_NUMBER;
            hash = (53 * hash) + getDecimal();
            // Dict contributes only when it has entries, so an empty dict hashes the same as an
            // absent one.
            if (getDictCount() > 0) {
                hash = (37 * hash) + DICT_FIELD_NUMBER;
                hash = (53 * hash) + getDictList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Creates a builder attached to a parent. DisplayProperty.Builder's field builder uses
         * this for nested Column editing, and changes are reported upward through onChanged.
         */
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Copies this message into a new Builder by merge. For the default instance the merge is
         * skipped, since there is nothing non-default to copy.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Reflection hook that returns a blank Column with default field values.
         */
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new Column();
        }

        public StockVariant.Column getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<Column> getParserForType() {
            return PARSER;
        }

        /**
         * Binds the static accessor table to this class and its Builder on first use. Reflective
         * get and set calls through the Message API go through it.
         */
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return StockVariant.getColumnFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            StockVariant.Column.class, Builder.class);
        }

        /**
         * Mutable counterpart of Column. Scalar setters overwrite their field, and dict_ is
         * copy-on-write: bit 0 of bitField0_ says whether dict_ is a private mutable list or one
         * that is shared with a built message or is the empty list.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements ColumnOrBuilder {
            /**
             * Only bit 0 is used. It is set after ensureDictIsMutable copies dict_, and cleared
             * whenever dict_ is replaced by a shared or frozen list.
             */
            private int bitField0_;
            private int id_;
            private int valueType_ = 0;
            private Object name_ = "";
            private int decimal_;
            private LazyStringList dict_ = LazyStringArrayList.EMPTY;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Used by newBuilderForType(parent), so edits reach the enclosing builder through
             * onChanged.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return StockVariant.getColumnDescriptor();
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return StockVariant.getColumnFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                StockVariant.Column.class, Builder.class);
            }

            /**
             * Column has no message-typed fields, so there are no nested field builders to create
             * and the branch is empty.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets every field to its default and points dict_ back at the shared empty list,
             * clearing bit 0 so the next add copies first.
             */
            public Builder clear() {
                super.clear();
                id_ = 0;

                valueType_ = 0;

                name_ = "";

                decimal_ = 0;

                dict_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return StockVariant.getColumnDescriptor();
            }

            public StockVariant.Column getDefaultInstanceForType() {
                return StockVariant.Column.getDefaultInstance();
            }

            /**
             * Column.isInitialized always returns true, so in practice this never throws and
             * returns the same message buildPartial would.
             */
            public StockVariant.Column build() {
                StockVariant.Column result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Moves the field values into a new Column. If the builder owns a mutable dict list,
             * the list is frozen into an unmodifiable view and bit 0 is cleared, so the message
             * and builder share it read-only and the next builder edit copies instead of changing
             * the built message.
             */
            public StockVariant.Column buildPartial() {
                StockVariant.Column result = new StockVariant.Column(this);
                result.id_ = id_;
                result.valueType_ = valueType_;
                result.name_ = name_;
                result.decimal_ = decimal_;
                if (((bitField0_ & 0x00000001) != 0)) {
                    dict_ = dict_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.dict_ = dict_;
                // Tells the base builder that a message was just built, so it counts as clean
                // toward its parent until the next change.
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * A Column takes the typed merge. Any other Message goes to the base reflective merge,
             * which matches fields by descriptor.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof StockVariant.Column) {
                    return mergeFrom((StockVariant.Column) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Proto3 merge: each scalar of other is copied only when it is non-default, so merging
             * can never reset a field to 0 or an empty name. For example, merging {id=0,
             * decimal=2} into {id=5, decimal=1} gives id 5, decimal 2.
             */
            public Builder mergeFrom(StockVariant.Column other) {
                // Merging the default instance would change nothing, so it returns before
                // onChanged is called.
                if (other == StockVariant.Column.getDefaultInstance()) return this;
                if (other.getId() != 0) {
                    setId(other.getId());
                }
                if (other.valueType_ != 0) {
                    setValueTypeValue(other.getValueTypeValue());
                }
                if (!other.getName().isEmpty()) {
                    // Copies the raw reference, which getName has just turned into a String,
                    // instead of encoding or decoding again.
                    name_ = other.name_;
                    onChanged();
                }
                if (other.getDecimal() != 0) {
                    setDecimal(other.getDecimal());
                }
                // Dict entries are appended. If this builder's dict is empty, it shares other's
                // unmodifiable list and clears bit 0; otherwise it copies into a private list and
                // appends. For example, [a] merged with [a,b] gives [a,a,b], with duplicates kept.
                if (!other.dict_.isEmpty()) {
                    if (dict_.isEmpty()) {
                        dict_ = other.dict_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureDictIsMutable();
                        dict_.addAll(other.dict_);
                    }
                    onChanged();
                }
                // Other's unknown fields are merged in as well, and listeners are notified even
                // when no field changed.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole Column from the stream and merges it in. On a parse error, the
             * finally block still merges the unfinished message taken from the exception, so
             * fields read before the error stay in the builder, and then the underlying
             * IOException, if any, is rethrown.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                StockVariant.Column parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StockVariant.Column) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }


            public int getId() {
                return id_;
            }


            /**
             * Any int is accepted; negative ids cost ten varint bytes on the wire.
             */
            public Builder setId(int value) {

                id_ = value;
                onChanged();
                return this;
            }


            public Builder clearId() {

                id_ = 0;
                onChanged();
                return this;
            }


            public int getValueTypeValue() {
                return valueType_;
            }


            /**
             * Accepts any number, including ones ValueType does not know. This is how mergeFrom
             * carries unrecognized values across.
             */
            public Builder setValueTypeValue(int value) {
                valueType_ = value;
                onChanged();
                return this;
            }


            public StockVariant.ValueType getValueType() {
                @SuppressWarnings("deprecation")
                StockVariant.ValueType result = StockVariant.ValueType.valueOf(valueType_);
                return result == null ? StockVariant.ValueType.UNRECOGNIZED : result;
            }


            /**
             * Rejects null. UNRECOGNIZED cannot be stored this way either, since its getNumber
             * throws IllegalArgumentException.
             */
            public Builder setValueType(StockVariant.ValueType value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                valueType_ = value.getNumber();
                onChanged();
                return this;
            }


            /**
             * Resets to 0, the number of ValueType_INT32, which writeTo then leaves off the wire.
             */
            public Builder clearValueType() {

                valueType_ = 0;
                onChanged();
                return this;
            }


            /**
             * Uses the same String and bytes caching as Column.getName, with the two branches
             * tested in the other order.
             */
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }


            public ByteString
            getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            /**
             * Null is rejected. Any String is accepted and only encoded to UTF-8 when bytes are
             * needed.
             */
            public Builder setName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                name_ = value;
                onChanged();
                return this;
            }


            /**
             * Takes the default from the default instance, which is the empty string, so writeTo
             * will skip field 3.
             */
            public Builder clearName() {

                name_ = getDefaultInstance().getName();
                onChanged();
                return this;
            }


            /**
             * checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 with
             * IllegalArgumentException, so a stored ByteString name always decodes without loss.
             */
            public Builder setNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                name_ = value;
                onChanged();
                return this;
            }


            public int getDecimal() {
                return decimal_;
            }


            public Builder setDecimal(int value) {

                decimal_ = value;
                onChanged();
                return this;
            }


            public Builder clearDecimal() {

                decimal_ = 0;
                onChanged();
                return this;
            }


            /**
             * Copy-on-write step. While bit 0 is clear, dict_ may be the shared empty list or a
             * list held by a built message, so it is copied into a new LazyStringArrayList before
             * any change.
             */
            private void ensureDictIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    dict_ = new LazyStringArrayList(dict_);
                    bitField0_ |= 0x00000001;
                }
            }


            /**
             * Returns a read-only view of the current list, so callers cannot bypass the
             * copy-on-write rule by editing the list directly.
             */
            public ProtocolStringList
            getDictList() {
                return dict_.getUnmodifiableView();
            }


            public int getDictCount() {
                return dict_.size();
            }


            public String getDict(int index) {
                return dict_.get(index);
            }


            public ByteString
            getDictBytes(int index) {
                return dict_.getByteString(index);
            }


            /**
             * The index must lie in 0 to count-1, or the list throws IndexOutOfBoundsException. A
             * null value is rejected before the list is copied.
             */
            public Builder setDict(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDictIsMutable();
                dict_.set(index, value);
                onChanged();
                return this;
            }


            /**
             * Null is rejected before ensureDictIsMutable, so a failed call leaves the list
             * unshared state untouched.
             */
            public Builder addDict(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDictIsMutable();
                dict_.add(value);
                onChanged();
                return this;
            }


            /**
             * Copies the list first if it is shared, then appends the values in iteration order
             * through the library's addAll helper.
             */
            public Builder addAllDict(
                    Iterable<String> values) {
                ensureDictIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, dict_);
                onChanged();
                return this;
            }


            /**
             * Points back at the shared empty list instead of clearing in place, because the
             * current list may be shared with a built message.
             */
            public Builder clearDict() {
                dict_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }


            /**
             * The bytes are checked as UTF-8 and then stored as a ByteString entry, which getDict
             * decodes on demand.
             */
            public Builder addDictBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                ensureDictIsMutable();
                dict_.add(value);
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Immutable message holding a list of Column messages as field 1, in wire order.
     */
    public static final class DisplayProperty extends
            GeneratedMessageV3 implements
            DisplayPropertyOrBuilder {


        public static final int COLUMN_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty instance; mergeFrom and toBuilder test against it by reference.
         */
        private static final StockVariant.DisplayProperty DEFAULT_INSTANCE;
        /**
         * Parses through the private stream constructor, which in turn uses Column.parser() for
         * each element.
         */
        private static final Parser<DisplayProperty>
                PARSER = new AbstractParser<DisplayProperty>() {

            public StockVariant.DisplayProperty parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DisplayProperty(input, extensionRegistry);
            }
        };

        static {
            DEFAULT_INSTANCE = new StockVariant.DisplayProperty();
        }

        /**
         * Either Collections.emptyList() or an unmodifiable list. Its elements are immutable
         * Column messages, so the message can hand the list out directly.
         */
        private List<Column> column_;
        private byte memoizedIsInitialized = -1;

        private DisplayProperty(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Default state: no columns. Used for DEFAULT_INSTANCE, newInstance and as the start of
         * parsing.
         */
        private DisplayProperty() {
            column_ = Collections.emptyList();
        }

        /**
         * Reads tags until the end of input or an end-group tag. Each column tag adds one nested
         * message, and everything else is kept as unknown fields.
         */
        private DisplayProperty(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0 marks that column_ has been replaced by a fresh ArrayList during this parse;
            // the empty list from this() cannot be added to.
            int mutable_bitField0_ = 0;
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
                        // Tag 10 is field 1, length-delimited (1*8+2). readMessage reads the
                        // length prefix and parses exactly that many bytes with Column's parser,
                        // so a nested column cannot read past its own bytes.
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                column_ = new ArrayList<Column>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            column_.add(
                                    input.readMessage(StockVariant.Column.parser(), extensionRegistry));
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The unfinished DisplayProperty, holding the columns read so far, travels with
                // the exception for Builder.mergeFrom.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Freezes the list on every exit, including a failed parse, so even an unfinished
                // message exposes only an unmodifiable list.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    column_ = Collections.unmodifiableList(column_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static StockVariant.DisplayProperty getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return StockVariant.getDisplayPropertyDescriptor();
        }

        public static Parser<DisplayProperty> parser() {
            return PARSER;
        }

        public static StockVariant.DisplayProperty
        parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.DisplayProperty
        parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.DisplayProperty
        parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.DisplayProperty
        parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Like the other parse entry points, this goes through PARSER, and malformed nested Column
         * bytes fail the whole parse.
         */
        public static StockVariant.DisplayProperty parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.DisplayProperty
        parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.DisplayProperty parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.DisplayProperty parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length then one DisplayProperty, and returns null if the stream is
         * already at its end.
         */
        public static StockVariant.DisplayProperty parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static StockVariant.DisplayProperty parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StockVariant.DisplayProperty parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.DisplayProperty parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StockVariant.DisplayProperty prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }


        /**
         * Returns the stored unmodifiable list. getColumnOrBuilderList returns the same list,
         * typed as the read interface.
         */
        public List<Column> getColumnList() {
            return column_;
        }


        public List<? extends ColumnOrBuilder>
        getColumnOrBuilderList() {
            return column_;
        }


        public int getColumnCount() {
            return column_.size();
        }


        public Column getColumn(int index) {
            return column_.get(index);
        }


        public ColumnOrBuilder getColumnOrBuilder(
                int index) {
            return column_.get(index);
        }

        /**
         * Always ends at true, because nothing is checked before caching 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Each Column is written as tag 10, its size as a varint, then its body. writeMessage
         * relies on the nested getSerializedSize, whose cache makes the second size lookup cheap.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < column_.size(); i++) {
                output.writeMessage(1, column_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * computeMessageSize counts the tag, the length prefix and the body, so a Column of 7
         * bytes adds 1 + 1 + 7 = 9.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < column_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, column_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * The lists compare element by element with Column.equals, so the same columns in another
         * order are not equal.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StockVariant.DisplayProperty)) {
                return super.equals(obj);
            }
            StockVariant.DisplayProperty other = (StockVariant.DisplayProperty) obj;

            if (!getColumnList()
                    .equals(other.getColumnList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * The column list contributes to the hash only when non-empty, matching how an empty list
         * and the default compare equal.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getColumnCount() > 0) {
                hash = (37 * hash) + COLUMN_FIELD_NUMBER;
                hash = (53 * hash) + getColumnList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Copies all columns by merge; the empty-list path in Builder.mergeFrom makes this share
         * the list rather than copy its elements.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new DisplayProperty();
        }

        public StockVariant.DisplayProperty getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<DisplayProperty> getParserForType() {
            return PARSER;
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return StockVariant.getDisplayPropertyFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            StockVariant.DisplayProperty.class, Builder.class);
        }

        /**
         * Keeps the column list in one of two modes: a plain List guarded by bit 0 of bitField0_,
         * or a RepeatedFieldBuilderV3 once nested Column builders are requested. After the switch
         * column_ is null and every accessor tests columnBuilder_ first, so the two fields are
         * never used together.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements DisplayPropertyOrBuilder {
            /**
             * Bit 0 means column_ is a private ArrayList that this builder may change; it only
             * matters in list mode.
             */
            private int bitField0_;
            private List<Column> column_ =
                    Collections.emptyList();
            /**
             * Null until getColumnFieldBuilder runs. Once created it stays in use unless mergeFrom
             * disposes it while it is empty.
             */
            private RepeatedFieldBuilderV3<
                    StockVariant.Column, StockVariant.Column.Builder, ColumnOrBuilder> columnBuilder_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return StockVariant.getDisplayPropertyDescriptor();
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return StockVariant.getDisplayPropertyFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                StockVariant.DisplayProperty.class, Builder.class);
            }

            /**
             * When the runtime flag alwaysUseFieldBuilders is set, the field builder is created at
             * construction, so builder mode is used from the start.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getColumnFieldBuilder();
                }
            }

            /**
             * Clears whichever mode is active. In builder mode the RepeatedFieldBuilderV3 empties
             * itself and stays in use.
             */
            public Builder clear() {
                super.clear();
                if (columnBuilder_ == null) {
                    column_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    columnBuilder_.clear();
                }
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return StockVariant.getDisplayPropertyDescriptor();
            }

            public StockVariant.DisplayProperty getDefaultInstanceForType() {
                return StockVariant.DisplayProperty.getDefaultInstance();
            }

            public StockVariant.DisplayProperty build() {
                StockVariant.DisplayProperty result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * In list mode a private list is frozen and shared with the result, and bit 0 is
             * cleared. In builder mode RepeatedFieldBuilderV3.build produces the list, building
             * any nested Column builders.
             */
            public StockVariant.DisplayProperty buildPartial() {
                StockVariant.DisplayProperty result = new StockVariant.DisplayProperty(this);
                if (columnBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        column_ = Collections.unmodifiableList(column_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.column_ = column_;
                } else {
                    result.column_ = columnBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof StockVariant.DisplayProperty) {
                    return mergeFrom((StockVariant.DisplayProperty) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends other's columns. In list mode an empty list simply adopts other's immutable
             * list. In builder mode an empty field builder is disposed and replaced by other's
             * list, with a new field builder made only when alwaysUseFieldBuilders is set; a
             * non-empty one gets other's messages appended.
             */
            public Builder mergeFrom(StockVariant.DisplayProperty other) {
                if (other == StockVariant.DisplayProperty.getDefaultInstance()) return this;
                if (columnBuilder_ == null) {
                    if (!other.column_.isEmpty()) {
                        if (column_.isEmpty()) {
                            column_ = other.column_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureColumnIsMutable();
                            column_.addAll(other.column_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.column_.isEmpty()) {
                        if (columnBuilder_.isEmpty()) {
                            columnBuilder_.dispose();
                            columnBuilder_ = null;
                            column_ = other.column_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            columnBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getColumnFieldBuilder() : null;
                        } else {
                            columnBuilder_.addAllMessages(other.column_);
                        }
                    }
                }
                // Unknown fields are merged after the columns, and listeners are notified even
                // when other had no columns.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges whatever was parsed, even when parsing fails part way, before rethrowing the
             * underlying IOException.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                StockVariant.DisplayProperty parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StockVariant.DisplayProperty) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Only meaningful in list mode. It copies the shared list into a new ArrayList before
             * the first change and sets bit 0.
             */
            private void ensureColumnIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    column_ = new ArrayList<Column>(column_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * List mode wraps column_ in an unmodifiable view; builder mode returns the field
             * builder's message view.
             */
            public List<Column> getColumnList() {
                if (columnBuilder_ == null) {
                    return Collections.unmodifiableList(column_);
                } else {
                    return columnBuilder_.getMessageList();
                }
            }


            public int getColumnCount() {
                if (columnBuilder_ == null) {
                    return column_.size();
                } else {
                    return columnBuilder_.getCount();
                }
            }


            public Column getColumn(int index) {
                if (columnBuilder_ == null) {
                    return column_.get(index);
                } else {
                    return columnBuilder_.getMessage(index);
                }
            }


            /**
             * In list mode a null value throws NullPointerException here; in builder mode the
             * value is passed to the field builder's setMessage.
             */
            public Builder setColumn(
                    int index, StockVariant.Column value) {
                if (columnBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureColumnIsMutable();
                    column_.set(index, value);
                    onChanged();
                } else {
                    columnBuilder_.setMessage(index, value);
                }
                return this;
            }


            /**
             * Builds the given builder immediately, so later changes to that builder do not reach
             * this list.
             */
            public Builder setColumn(
                    int index, StockVariant.Column.Builder builderForValue) {
                if (columnBuilder_ == null) {
                    ensureColumnIsMutable();
                    column_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    columnBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }


            /**
             * Appends at the end. In list mode the list is copied first if it is still shared.
             */
            public Builder addColumn(StockVariant.Column value) {
                if (columnBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureColumnIsMutable();
                    column_.add(value);
                    onChanged();
                } else {
                    columnBuilder_.addMessage(value);
                }
                return this;
            }


            /**
             * The index may range from 0 to count, where count appends; the following elements
             * shift up by one.
             */
            public Builder addColumn(
                    int index, StockVariant.Column value) {
                if (columnBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureColumnIsMutable();
                    column_.add(index, value);
                    onChanged();
                } else {
                    columnBuilder_.addMessage(index, value);
                }
                return this;
            }


            public Builder addColumn(
                    StockVariant.Column.Builder builderForValue) {
                if (columnBuilder_ == null) {
                    ensureColumnIsMutable();
                    column_.add(builderForValue.build());
                    onChanged();
                } else {
                    columnBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }


            public Builder addColumn(
                    int index, StockVariant.Column.Builder builderForValue) {
                if (columnBuilder_ == null) {
                    ensureColumnIsMutable();
                    column_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    columnBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }


            /**
             * Appends every value in iteration order, using whichever mode is active.
             */
            public Builder addAllColumn(
                    Iterable<? extends Column> values) {
                if (columnBuilder_ == null) {
                    ensureColumnIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, column_);
                    onChanged();
                } else {
                    columnBuilder_.addAllMessages(values);
                }
                return this;
            }


            /**
             * List mode swaps in the shared empty list and clears bit 0; builder mode clears the
             * field builder, which stays active.
             */
            public Builder clearColumn() {
                if (columnBuilder_ == null) {
                    column_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    columnBuilder_.clear();
                }
                return this;
            }


            /**
             * Copies first in list mode; the later elements shift down by one.
             */
            public Builder removeColumn(int index) {
                if (columnBuilder_ == null) {
                    ensureColumnIsMutable();
                    column_.remove(index);
                    onChanged();
                } else {
                    columnBuilder_.remove(index);
                }
                return this;
            }


            /**
             * Switches to builder mode if needed and returns a live nested builder. Edits to it
             * appear in the next build and are reported through this builder as parent.
             */
            public Column.Builder getColumnBuilder(
                    int index) {
                return getColumnFieldBuilder().getBuilder(index);
            }


            public ColumnOrBuilder getColumnOrBuilder(
                    int index) {
                if (columnBuilder_ == null) {
                    return column_.get(index);
                } else {
                    return columnBuilder_.getMessageOrBuilder(index);
                }
            }


            public List<? extends ColumnOrBuilder>
            getColumnOrBuilderList() {
                if (columnBuilder_ != null) {
                    return columnBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(column_);
                }
            }


            /**
             * Appends a builder seeded from the default Column and returns it for editing in
             * place.
             */
            public Column.Builder addColumnBuilder() {
                return getColumnFieldBuilder().addBuilder(
                        StockVariant.Column.getDefaultInstance());
            }


            public Column.Builder addColumnBuilder(
                    int index) {
                return getColumnFieldBuilder().addBuilder(
                        index, StockVariant.Column.getDefaultInstance());
            }


            public List<Column.Builder>
            getColumnBuilderList() {
                return getColumnFieldBuilder().getBuilderList();
            }

            /**
             * Moves the list into a new RepeatedFieldBuilderV3, passing bit 0 so the list is
             * copied only if it is still shared. It then sets column_ to null, which is how every
             * other method detects builder mode.
             */
            private RepeatedFieldBuilderV3<
                    StockVariant.Column, StockVariant.Column.Builder, ColumnOrBuilder>
            getColumnFieldBuilder() {
                if (columnBuilder_ == null) {
                    columnBuilder_ = new RepeatedFieldBuilderV3<>(
                            column_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    column_ = null;
                }
                return columnBuilder_;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Immutable message with repeated opaque byte records (field 1) and one opaque bytes value
     * (field 2); this class does not decode either of them.
     */
    public static final class ExtendMultiReply extends
            GeneratedMessageV3 implements
            ExtendMultiReplyOrBuilder {

        public static final int RECORD_FIELD_NUMBER = 1;
        public static final int DISPLAY_PROPERTY_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private static final StockVariant.ExtendMultiReply DEFAULT_INSTANCE;
        private static final Parser<ExtendMultiReply>
                PARSER = new AbstractParser<ExtendMultiReply>() {

            public StockVariant.ExtendMultiReply parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StockVariant.ExtendMultiReply(input, extensionRegistry);
            }
        };

        static {
            DEFAULT_INSTANCE = new StockVariant.ExtendMultiReply();
        }

        /**
         * Either an empty list or an unmodifiable list of ByteString. ByteString itself cannot
         * change, so handing out the list shares no mutable state.
         */
        private List<ByteString> record_;
        /**
         * ByteString.EMPTY when field 2 is absent; writeTo leaves it off the wire in that case.
         */
        private ByteString displayProperty_;
        private byte memoizedIsInitialized = -1;

        private ExtendMultiReply(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ExtendMultiReply() {
            record_ = Collections.emptyList();
            displayProperty_ = ByteString.EMPTY;
        }

        /**
         * Reads tags until the end of input or an end-group tag. Records are appended and field 2
         * keeps its last occurrence.
         */
        private ExtendMultiReply(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0 marks that record_ has been replaced by a fresh ArrayList during this parse.
            int mutable_bitField0_ = 0;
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
                        // Tag 10 is field 1, length-delimited. Each occurrence appends one record,
                        // and empty records are kept as entries.
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                record_ = new ArrayList<ByteString>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            record_.add(input.readBytes());
                            break;
                        }
                        // Tag 18 (2*8+2) is field 2; a repeated occurrence overwrites the earlier
                        // value.
                        case 18: {

                            displayProperty_ = input.readBytes();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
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
                // Freezes records on every exit, so an unfinished message attached to an exception
                // also has an unmodifiable list.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    record_ = Collections.unmodifiableList(record_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static StockVariant.ExtendMultiReply getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return StockVariant.getExtendMultiReplyDescriptor();
        }

        public static Parser<ExtendMultiReply> parser() {
            return PARSER;
        }

        public static StockVariant.ExtendMultiReply
        parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.ExtendMultiReply
        parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.ExtendMultiReply
        parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.ExtendMultiReply
        parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.ExtendMultiReply parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.ExtendMultiReply
        parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.ExtendMultiReply parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.ExtendMultiReply parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StockVariant.ExtendMultiReply parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static StockVariant.ExtendMultiReply parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StockVariant.ExtendMultiReply parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.ExtendMultiReply parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StockVariant.ExtendMultiReply prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }


        /**
         * Returns the stored list directly; it is already unmodifiable or empty.
         */
        public List<ByteString>
        getRecordList() {
            return record_;
        }


        public int getRecordCount() {
            return record_.size();
        }


        public ByteString getRecord(int index) {
            return record_.get(index);
        }


        public ByteString getDisplayProperty() {
            return displayProperty_;
        }

        /**
         * Always true after the first call; there are no checks before 1 is cached.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Records are written even when empty, since every list element is a value in its own
         * right. displayProperty is skipped when it is empty.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < record_.size(); i++) {
                output.writeBytes(1, record_.get(i));
            }
            if (!displayProperty_.isEmpty()) {
                output.writeBytes(2, displayProperty_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: records of 3 and 0 bytes give (1+3) + (1+0) = 5 data bytes plus 2 tag bytes, 7
         * in all; a non-empty displayProperty then adds its tag, length and bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < record_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(record_.get(i));
                }
                size += dataSize;
                // Tag 10 fits in one varint byte, hence one extra byte per record.
                size += 1 * getRecordList().size();
            }
            if (!displayProperty_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(2, displayProperty_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Records compare in order with ByteString.equals, which compares contents;
         * displayProperty and unknown fields must also match.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StockVariant.ExtendMultiReply)) {
                return super.equals(obj);
            }
            StockVariant.ExtendMultiReply other = (StockVariant.ExtendMultiReply) obj;

            if (!getRecordList()
                    .equals(other.getRecordList())) return false;
            if (!getDisplayProperty()
                    .equals(other.getDisplayProperty())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * The record list is hashed only when non-empty. displayProperty is always hashed, even
         * when empty, which is consistent with equals.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getRecordCount() > 0) {
                hash = (37 * hash) + RECORD_FIELD_NUMBER;
                hash = (53 * hash) + getRecordList().hashCode();
            }
            hash = (37 * hash) + DISPLAY_PROPERTY_FIELD_NUMBER;
            hash = (53 * hash) + getDisplayProperty().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new ExtendMultiReply();
        }

        public StockVariant.ExtendMultiReply getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ExtendMultiReply> getParserForType() {
            return PARSER;
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return StockVariant.getExtendMultiReplyFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            StockVariant.ExtendMultiReply.class, Builder.class);
        }

        /**
         * The record list uses plain copy-on-write through bit 0. There is no nested-builder mode,
         * because the elements are ByteStrings rather than messages.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements ExtendMultiReplyOrBuilder {
            private int bitField0_;
            private List<ByteString> record_ = Collections.emptyList();
            private ByteString displayProperty_ = ByteString.EMPTY;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return StockVariant.getExtendMultiReplyDescriptor();
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return StockVariant.getExtendMultiReplyFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                StockVariant.ExtendMultiReply.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            /**
             * Returns to the shared empty list and clears bit 0, then drops displayProperty back
             * to EMPTY.
             */
            public Builder clear() {
                super.clear();
                record_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                displayProperty_ = ByteString.EMPTY;

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return StockVariant.getExtendMultiReplyDescriptor();
            }

            public StockVariant.ExtendMultiReply getDefaultInstanceForType() {
                return StockVariant.ExtendMultiReply.getDefaultInstance();
            }

            public StockVariant.ExtendMultiReply build() {
                StockVariant.ExtendMultiReply result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Freezes a private record list before sharing it with the result and clears bit 0, so
             * the next builder edit copies instead of changing the built message.
             */
            public StockVariant.ExtendMultiReply buildPartial() {
                StockVariant.ExtendMultiReply result = new StockVariant.ExtendMultiReply(this);
                if (((bitField0_ & 0x00000001) != 0)) {
                    record_ = Collections.unmodifiableList(record_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.record_ = record_;
                result.displayProperty_ = displayProperty_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof StockVariant.ExtendMultiReply) {
                    return mergeFrom((StockVariant.ExtendMultiReply) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Records are appended, adopting other's list when this one is empty. displayProperty
             * is copied when other's value is not the shared EMPTY instance, overwriting any value
             * set here.
             */
            public Builder mergeFrom(StockVariant.ExtendMultiReply other) {
                if (other == StockVariant.ExtendMultiReply.getDefaultInstance()) return this;
                if (!other.record_.isEmpty()) {
                    if (record_.isEmpty()) {
                        record_ = other.record_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureRecordIsMutable();
                        record_.addAll(other.record_);
                    }
                    onChanged();
                }
                if (other.getDisplayProperty() != ByteString.EMPTY) {
                    setDisplayProperty(other.getDisplayProperty());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * As in the other builders, fields parsed before an error are merged before the
             * exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                StockVariant.ExtendMultiReply parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StockVariant.ExtendMultiReply) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copies a shared or empty list into a new ArrayList before the first change.
             */
            private void ensureRecordIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    record_ = new ArrayList<ByteString>(record_);
                    bitField0_ |= 0x00000001;
                }
            }


            /**
             * A private copy is wrapped read-only; otherwise the list is already immutable and
             * returned as it is.
             */
            public List<ByteString>
            getRecordList() {
                return ((bitField0_ & 0x00000001) != 0) ?
                        Collections.unmodifiableList(record_) : record_;
            }


            public int getRecordCount() {
                return record_.size();
            }


            public ByteString getRecord(int index) {
                return record_.get(index);
            }


            /**
             * Null is rejected, and the index must be within 0 to count-1.
             */
            public Builder setRecord(
                    int index, ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecordIsMutable();
                record_.set(index, value);
                onChanged();
                return this;
            }


            public Builder addRecord(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecordIsMutable();
                record_.add(value);
                onChanged();
                return this;
            }


            /**
             * Appends in iteration order after making the list private.
             */
            public Builder addAllRecord(
                    Iterable<? extends ByteString> values) {
                ensureRecordIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, record_);
                onChanged();
                return this;
            }


            /**
             * Swaps in a new empty list instead of clearing in place, since the old list may
             * belong to a built message.
             */
            public Builder clearRecord() {
                record_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }


            public ByteString getDisplayProperty() {
                return displayProperty_;
            }


            /**
             * Stores the reference; no copy is needed because a ByteString cannot change.
             */
            public Builder setDisplayProperty(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                displayProperty_ = value;
                onChanged();
                return this;
            }


            /**
             * Restores the default from the default instance, which is ByteString.EMPTY.
             */
            public Builder clearDisplayProperty() {

                displayProperty_ = getDefaultInstance().getDisplayProperty();
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Immutable message with a fixed32 user id, three UTF-8 strings and repeated opaque request
     * bytes.
     */
    public static final class CombineReq extends
            GeneratedMessageV3 implements
            CombineReqOrBuilder {

        public static final int USER_ID_FIELD_NUMBER = 1;
        public static final int INVESTOR_ID_FIELD_NUMBER = 2;
        public static final int FUND_ACCOUNT_FIELD_NUMBER = 3;
        public static final int TRADE_PASSWORD_FIELD_NUMBER = 4;
        public static final int REQUEST_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        private static final StockVariant.CombineReq DEFAULT_INSTANCE;
        private static final Parser<CombineReq>
                PARSER = new AbstractParser<CombineReq>() {

            public StockVariant.CombineReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StockVariant.CombineReq(input, extensionRegistry);
            }
        };

        static {
            DEFAULT_INSTANCE = new StockVariant.CombineReq();
        }

        /**
         * Held as a Java int. On the wire it is 32 fixed bits, so an unsigned value above
         * Integer.MAX_VALUE reads back as a negative int.
         */
        private int userId_;
        /**
         * These three fields each hold a String or a ByteString and swap form on access, in the
         * same way as Column.name_.
         */
        private volatile Object investorId_;
        private volatile Object fundAccount_;
        private volatile Object tradePassword_;
        /**
         * Either an empty list or an unmodifiable list of ByteString, one per request occurrence.
         */
        private List<ByteString> request_;
        private byte memoizedIsInitialized = -1;

        private CombineReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private CombineReq() {
            investorId_ = "";
            fundAccount_ = "";
            tradePassword_ = "";
            request_ = Collections.emptyList();
        }

        /**
         * Reads tags until the end of input or an end-group tag, filling the five fields and
         * keeping unknown tags for re-serialization.
         */
        private CombineReq(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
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
                        // Tag 13 is field 1 with wire type 5 (fixed 32-bit), 1*8+5 = 13. It always
                        // takes 4 bytes and is not a varint.
                        case 13: {

                            userId_ = input.readFixed32();
                            break;
                        }
                        // Tags 18, 26 and 34 are fields 2, 3 and 4, length-delimited. Each has to
                        // be valid UTF-8, or readStringRequireUtf8 fails the parse.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            investorId_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            fundAccount_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            tradePassword_ = s;
                            break;
                        }
                        // Tag 42 is field 5; each occurrence adds one request, in order, and the
                        // first one allocates the list.
                        case 42: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                request_ = new ArrayList<ByteString>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            request_.add(input.readBytes());
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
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
                // Freezes the request list on every exit, so a partial message never exposes a
                // mutable list.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    request_ = Collections.unmodifiableList(request_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static StockVariant.CombineReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return StockVariant.getCombineReqDescriptor();
        }

        public static Parser<CombineReq> parser() {
            return PARSER;
        }

        public static StockVariant.CombineReq
        parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.CombineReq
        parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.CombineReq
        parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.CombineReq
        parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.CombineReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.CombineReq
        parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.CombineReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.CombineReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StockVariant.CombineReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static StockVariant.CombineReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StockVariant.CombineReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.CombineReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StockVariant.CombineReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }


        public int getUserId() {
            return userId_;
        }


        /**
         * Decodes a ByteString form once and caches the String; getFundAccount and
         * getTradePassword below follow the same pattern.
         */
        public String getInvestorId() {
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
         * Encodes to UTF-8 once and caches the bytes; writeTo and getSerializedSize rely on this
         * cache.
         */
        public ByteString
        getInvestorIdBytes() {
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


        public String getFundAccount() {
            Object ref = fundAccount_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                fundAccount_ = s;
                return s;
            }
        }


        public ByteString
        getFundAccountBytes() {
            Object ref = fundAccount_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                fundAccount_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public String getTradePassword() {
            Object ref = tradePassword_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                tradePassword_ = s;
                return s;
            }
        }


        public ByteString
        getTradePasswordBytes() {
            Object ref = tradePassword_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                tradePassword_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        /**
         * Returns the stored unmodifiable list.
         */
        public List<ByteString>
        getRequestList() {
            return request_;
        }


        public int getRequestCount() {
            return request_.size();
        }


        public ByteString getRequest(int index) {
            return request_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Field 1 is skipped when 0 and each string when empty. The getXBytes checks also cache
         * the encoded form, which writeString then writes directly. Requests follow, then unknown
         * fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (userId_ != 0) {
                output.writeFixed32(1, userId_);
            }
            if (!getInvestorIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, investorId_);
            }
            if (!getFundAccountBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, fundAccount_);
            }
            if (!getTradePasswordBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, tradePassword_);
            }
            for (int i = 0; i < request_.size(); i++) {
                output.writeBytes(5, request_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * For a non-zero id computeFixed32Size is always 1 tag byte + 4 = 5, and a 10-character
         * ASCII investor id adds 1 + 1 + 10 = 12.
         */
        public int getSerializedSize() {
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
            if (!getFundAccountBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, fundAccount_);
            }
            if (!getTradePasswordBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, tradePassword_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < request_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(request_.get(i));
                }
                size += dataSize;
                // Tag 42 fits in one byte, so each request adds exactly one tag byte on top of its
                // length-prefixed data.
                size += 1 * getRequestList().size();
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Strings compare as decoded Strings, so a String form and a ByteString form of the same
         * text are equal; the requests compare in order.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StockVariant.CombineReq)) {
                return super.equals(obj);
            }
            StockVariant.CombineReq other = (StockVariant.CombineReq) obj;

            if (getUserId()
                    != other.getUserId()) return false;
            if (!getInvestorId()
                    .equals(other.getInvestorId())) return false;
            if (!getFundAccount()
                    .equals(other.getFundAccount())) return false;
            if (!getTradePassword()
                    .equals(other.getTradePassword())) return false;
            if (!getRequestList()
                    .equals(other.getRequestList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * All scalars and strings always contribute to the hash; requests contribute only when
         * there are any.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + USER_ID_FIELD_NUMBER;
            hash = (53 * hash) + getUserId();
            hash = (37 * hash) + INVESTOR_ID_FIELD_NUMBER;
            hash = (53 * hash) + getInvestorId().hashCode();
            hash = (37 * hash) + FUND_ACCOUNT_FIELD_NUMBER;
            hash = (53 * hash) + getFundAccount().hashCode();
            hash = (37 * hash) + TRADE_PASSWORD_FIELD_NUMBER;
            hash = (53 * hash) + getTradePassword().hashCode();
            if (getRequestCount() > 0) {
                hash = (37 * hash) + REQUEST_FIELD_NUMBER;
                hash = (53 * hash) + getRequestList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new CombineReq();
        }

        public StockVariant.CombineReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<CombineReq> getParserForType() {
            return PARSER;
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return StockVariant.getCombineReqFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            StockVariant.CombineReq.class, Builder.class);
        }

        /**
         * Mutable counterpart of CombineReq. Strings are held in either form like the message
         * fields, and the request list is copy-on-write through bit 0 of bitField0_.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements CombineReqOrBuilder {
            private int bitField0_;
            private int userId_;
            private Object investorId_ = "";
            private Object fundAccount_ = "";
            private Object tradePassword_ = "";
            private List<ByteString> request_ = Collections.emptyList();

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return StockVariant.getCombineReqDescriptor();
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return StockVariant.getCombineReqFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                StockVariant.CombineReq.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets everything to defaults and returns the request list to the shared empty list.
             */
            public Builder clear() {
                super.clear();
                userId_ = 0;

                investorId_ = "";

                fundAccount_ = "";

                tradePassword_ = "";

                request_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return StockVariant.getCombineReqDescriptor();
            }

            public StockVariant.CombineReq getDefaultInstanceForType() {
                return StockVariant.CombineReq.getDefaultInstance();
            }

            public StockVariant.CombineReq build() {
                StockVariant.CombineReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies scalars and the raw string references, then freezes and shares a private
             * request list, clearing bit 0.
             */
            public StockVariant.CombineReq buildPartial() {
                StockVariant.CombineReq result = new StockVariant.CombineReq(this);
                result.userId_ = userId_;
                result.investorId_ = investorId_;
                result.fundAccount_ = fundAccount_;
                result.tradePassword_ = tradePassword_;
                if (((bitField0_ & 0x00000001) != 0)) {
                    request_ = Collections.unmodifiableList(request_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.request_ = request_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof StockVariant.CombineReq) {
                    return mergeFrom((StockVariant.CombineReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * A non-empty string in other replaces this builder's value with the raw reference
             * copied over; empty ones leave it alone, and a zero user id is ignored. Requests are
             * appended, adopting other's list when this one is empty.
             */
            public Builder mergeFrom(StockVariant.CombineReq other) {
                if (other == StockVariant.CombineReq.getDefaultInstance()) return this;
                if (other.getUserId() != 0) {
                    setUserId(other.getUserId());
                }
                if (!other.getInvestorId().isEmpty()) {
                    investorId_ = other.investorId_;
                    onChanged();
                }
                if (!other.getFundAccount().isEmpty()) {
                    fundAccount_ = other.fundAccount_;
                    onChanged();
                }
                if (!other.getTradePassword().isEmpty()) {
                    tradePassword_ = other.tradePassword_;
                    onChanged();
                }
                if (!other.request_.isEmpty()) {
                    if (request_.isEmpty()) {
                        request_ = other.request_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureRequestIsMutable();
                        request_.addAll(other.request_);
                    }
                    onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the fields parsed before an error, then rethrows the underlying exception.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                StockVariant.CombineReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StockVariant.CombineReq) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }


            public int getUserId() {
                return userId_;
            }


            /**
             * Any int is accepted; it is written as four fixed bytes whatever its sign.
             */
            public Builder setUserId(int value) {

                userId_ = value;
                onChanged();
                return this;
            }


            public Builder clearUserId() {

                userId_ = 0;
                onChanged();
                return this;
            }


            public String getInvestorId() {
                Object ref = investorId_;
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


            public ByteString
            getInvestorIdBytes() {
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


            /**
             * Null is rejected; an empty String is allowed and is then left off the wire.
             */
            public Builder setInvestorId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                investorId_ = value;
                onChanged();
                return this;
            }


            /**
             * Resets to the default instance's value, the empty string.
             */
            public Builder clearInvestorId() {

                investorId_ = getDefaultInstance().getInvestorId();
                onChanged();
                return this;
            }


            /**
             * The bytes must be valid UTF-8, or checkByteStringIsUtf8 throws
             * IllegalArgumentException before anything is stored.
             */
            public Builder setInvestorIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                investorId_ = value;
                onChanged();
                return this;
            }


            public String getFundAccount() {
                Object ref = fundAccount_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    fundAccount_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }


            public ByteString
            getFundAccountBytes() {
                Object ref = fundAccount_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    fundAccount_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            /**
             * Null is rejected; the String is kept as given and encoded only when needed.
             */
            public Builder setFundAccount(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                fundAccount_ = value;
                onChanged();
                return this;
            }


            public Builder clearFundAccount() {

                fundAccount_ = getDefaultInstance().getFundAccount();
                onChanged();
                return this;
            }


            /**
             * Rejects invalid UTF-8 in the same way as setInvestorIdBytes.
             */
            public Builder setFundAccountBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                fundAccount_ = value;
                onChanged();
                return this;
            }


            public String getTradePassword() {
                Object ref = tradePassword_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    tradePassword_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }


            public ByteString
            getTradePasswordBytes() {
                Object ref = tradePassword_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    tradePassword_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            /**
             * Same contract as the other string setters: null is rejected and an empty value is
             * omitted on serialization.
             */
            public Builder setTradePassword(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                tradePassword_ = value;
                onChanged();
                return this;
            }


            public Builder clearTradePassword() {

                tradePassword_ = getDefaultInstance().getTradePassword();
                onChanged();
                return this;
            }


            /**
             * Validates UTF-8 before storing, keeping the String and bytes forms interchangeable.
             */
            public Builder setTradePasswordBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                tradePassword_ = value;
                onChanged();
                return this;
            }

            /**
             * Copies a shared or empty list into a private ArrayList before the first change.
             */
            private void ensureRequestIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    request_ = new ArrayList<ByteString>(request_);
                    bitField0_ |= 0x00000001;
                }
            }


            /**
             * A private copy is wrapped read-only; a shared list is already immutable and returned
             * directly.
             */
            public List<ByteString>
            getRequestList() {
                return ((bitField0_ & 0x00000001) != 0) ?
                        Collections.unmodifiableList(request_) : request_;
            }


            public int getRequestCount() {
                return request_.size();
            }


            public ByteString getRequest(int index) {
                return request_.get(index);
            }


            /**
             * Null is rejected and the index must be within 0 to count-1.
             */
            public Builder setRequest(
                    int index, ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRequestIsMutable();
                request_.set(index, value);
                onChanged();
                return this;
            }


            public Builder addRequest(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRequestIsMutable();
                request_.add(value);
                onChanged();
                return this;
            }


            /**
             * Appends values in iteration order after making the list private.
             */
            public Builder addAllRequest(
                    Iterable<? extends ByteString> values) {
                ensureRequestIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, request_);
                onChanged();
                return this;
            }


            /**
             * Installs a new empty list instead of clearing in place, leaving any built message's
             * list intact.
             */
            public Builder clearRequest() {
                request_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Immutable message with opaque response bytes (field 1), a signed code (field 2) and message
     * bytes (field 3). It has no lists, so neither it nor its Builder needs a bit field.
     */
    public static final class SingleRsp extends
            GeneratedMessageV3 implements
            SingleRspOrBuilder {

        public static final int RESPONSE_FIELD_NUMBER = 1;
        public static final int CODE_FIELD_NUMBER = 2;
        public static final int MESSAGE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        private static final StockVariant.SingleRsp DEFAULT_INSTANCE;
        private static final Parser<SingleRsp>
                PARSER = new AbstractParser<SingleRsp>() {

            public StockVariant.SingleRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StockVariant.SingleRsp(input, extensionRegistry);
            }
        };

        static {
            DEFAULT_INSTANCE = new StockVariant.SingleRsp();
        }

        private ByteString response_;
        private int code_;
        private ByteString message_;
        private byte memoizedIsInitialized = -1;

        private SingleRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Defaults are empty bytes and a code of 0, none of which is written by writeTo.
         */
        private SingleRsp() {
            response_ = ByteString.EMPTY;
            message_ = ByteString.EMPTY;
        }

        /**
         * Reads tags until the end of input or an end-group tag; a repeated field keeps its last
         * value.
         */
        private SingleRsp(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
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
                        // Tag 10 is field 1, length-delimited; the bytes are kept as is with no
                        // UTF-8 check.
                        case 10: {

                            response_ = input.readBytes();
                            break;
                        }
                        // Tag 16 is field 2 as varint, decoded by readSInt32 from zigzag form,
                        // where 0, -1, 1, -2 are sent as 0, 1, 2, 3; for example wire value 3
                        // yields -2.
                        case 16: {

                            code_ = input.readSInt32();
                            break;
                        }
                        // Tag 26 is field 3, kept as raw bytes.
                        case 26: {

                            message_ = input.readBytes();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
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
                // There are no lists to freeze, so only the unknown fields are installed.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static StockVariant.SingleRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return StockVariant.getSingleRspDescriptor();
        }

        public static Parser<SingleRsp> parser() {
            return PARSER;
        }

        public static StockVariant.SingleRsp
        parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.SingleRsp
        parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.SingleRsp
        parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.SingleRsp
        parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.SingleRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.SingleRsp
        parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.SingleRsp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.SingleRsp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StockVariant.SingleRsp parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static StockVariant.SingleRsp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StockVariant.SingleRsp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.SingleRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StockVariant.SingleRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }


        public ByteString getResponse() {
            return response_;
        }


        public int getCode() {
            return code_;
        }


        public ByteString getMessage() {
            return message_;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * writeSInt32 zigzag-encodes, so a code of -1 costs one byte instead of the ten a plain
         * int32 would take.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!response_.isEmpty()) {
                output.writeBytes(1, response_);
            }
            if (code_ != 0) {
                output.writeSInt32(2, code_);
            }
            if (!message_.isEmpty()) {
                output.writeBytes(3, message_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Example: code 64 zigzags to 128, a 2-byte varint, so the field adds 1 + 2 = 3 bytes;
         * code -64 zigzags to 127 and adds 1 + 1 = 2.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!response_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(1, response_);
            }
            if (code_ != 0) {
                size += CodedOutputStream
                        .computeSInt32Size(2, code_);
            }
            if (!message_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(3, message_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Response and message compare by content; code and unknown fields must also match.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StockVariant.SingleRsp)) {
                return super.equals(obj);
            }
            StockVariant.SingleRsp other = (StockVariant.SingleRsp) obj;

            if (!getResponse()
                    .equals(other.getResponse())) return false;
            if (getCode()
                    != other.getCode()) return false;
            if (!getMessage()
                    .equals(other.getMessage())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * All three fields always contribute, with empty bytes hashing as the empty ByteString.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
            hash = (53 * hash) + getResponse().hashCode();
            hash = (37 * hash) + CODE_FIELD_NUMBER;
            hash = (53 * hash) + getCode();
            hash = (37 * hash) + MESSAGE_FIELD_NUMBER;
            hash = (53 * hash) + getMessage().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new SingleRsp();
        }

        public StockVariant.SingleRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<SingleRsp> getParserForType() {
            return PARSER;
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return StockVariant.getSingleRspFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            StockVariant.SingleRsp.class, Builder.class);
        }

        /**
         * Mutable counterpart of SingleRsp, holding three plain fields with no copy-on-write
         * state.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements SingleRspOrBuilder {
            private ByteString response_ = ByteString.EMPTY;
            private int code_;
            private ByteString message_ = ByteString.EMPTY;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return StockVariant.getSingleRspDescriptor();
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return StockVariant.getSingleRspFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                StockVariant.SingleRsp.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets both byte fields to EMPTY and the code to 0.
             */
            public Builder clear() {
                super.clear();
                response_ = ByteString.EMPTY;

                code_ = 0;

                message_ = ByteString.EMPTY;

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return StockVariant.getSingleRspDescriptor();
            }

            public StockVariant.SingleRsp getDefaultInstanceForType() {
                return StockVariant.SingleRsp.getDefaultInstance();
            }

            public StockVariant.SingleRsp build() {
                StockVariant.SingleRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the three values into the result; the ByteStrings are shared since they
             * cannot change.
             */
            public StockVariant.SingleRsp buildPartial() {
                StockVariant.SingleRsp result = new StockVariant.SingleRsp(this);
                result.response_ = response_;
                result.code_ = code_;
                result.message_ = message_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof StockVariant.SingleRsp) {
                    return mergeFrom((StockVariant.SingleRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Response and message are copied when other's value is not the shared EMPTY instance,
             * and the code when it is non-zero; a zero code in other never resets this builder's
             * code.
             */
            public Builder mergeFrom(StockVariant.SingleRsp other) {
                if (other == StockVariant.SingleRsp.getDefaultInstance()) return this;
                if (other.getResponse() != ByteString.EMPTY) {
                    setResponse(other.getResponse());
                }
                if (other.getCode() != 0) {
                    setCode(other.getCode());
                }
                if (other.getMessage() != ByteString.EMPTY) {
                    setMessage(other.getMessage());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges whatever was parsed before an error, then rethrows the underlying exception.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                StockVariant.SingleRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StockVariant.SingleRsp) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }


            public ByteString getResponse() {
                return response_;
            }


            /**
             * Null is rejected and the reference is stored without copying.
             */
            public Builder setResponse(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                response_ = value;
                onChanged();
                return this;
            }


            /**
             * Restores the default instance's response, ByteString.EMPTY.
             */
            public Builder clearResponse() {

                response_ = getDefaultInstance().getResponse();
                onChanged();
                return this;
            }


            public int getCode() {
                return code_;
            }


            /**
             * Any int is accepted; negative codes stay short on the wire because of zigzag
             * encoding.
             */
            public Builder setCode(int value) {

                code_ = value;
                onChanged();
                return this;
            }


            public Builder clearCode() {

                code_ = 0;
                onChanged();
                return this;
            }


            public ByteString getMessage() {
                return message_;
            }


            /**
             * Null is rejected; the bytes are stored as given with no UTF-8 check.
             */
            public Builder setMessage(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                message_ = value;
                onChanged();
                return this;
            }


            /**
             * Restores ByteString.EMPTY from the default instance.
             */
            public Builder clearMessage() {

                message_ = getDefaultInstance().getMessage();
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Immutable message pairing a list of SingleRsp (field 1) with an overall code and message,
     * encoded like SingleRsp's fields 2 and 3.
     */
    public static final class CombineRsp extends
            GeneratedMessageV3 implements
            CombineRspOrBuilder {

        public static final int RSP_FIELD_NUMBER = 1;
        public static final int CODE_FIELD_NUMBER = 2;
        public static final int MESSAGE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        private static final StockVariant.CombineRsp DEFAULT_INSTANCE;
        private static final Parser<CombineRsp>
                PARSER = new AbstractParser<CombineRsp>() {

            public StockVariant.CombineRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new StockVariant.CombineRsp(input, extensionRegistry);
            }
        };

        static {
            DEFAULT_INSTANCE = new StockVariant.CombineRsp();
        }

        /**
         * Either an empty list or an unmodifiable list of immutable SingleRsp messages.
         */
        private List<SingleRsp> rsp_;
        private int code_;
        private ByteString message_;
        private byte memoizedIsInitialized = -1;

        private CombineRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private CombineRsp() {
            rsp_ = Collections.emptyList();
            message_ = ByteString.EMPTY;
        }

        /**
         * Reads tags until the end of input or an end-group tag. Each SingleRsp is appended, and
         * code and message keep their last occurrences.
         */
        private CombineRsp(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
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
                        // Tag 10 is field 1, length-delimited. readMessage parses exactly the
                        // length-prefixed bytes with SingleRsp's parser.
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                rsp_ = new ArrayList<SingleRsp>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            rsp_.add(
                                    input.readMessage(StockVariant.SingleRsp.parser(), extensionRegistry));
                            break;
                        }
                        // Tag 16 is field 2, a zigzag varint as in SingleRsp.
                        case 16: {

                            code_ = input.readSInt32();
                            break;
                        }
                        // Tag 26 is field 3, kept as raw bytes.
                        case 26: {

                            message_ = input.readBytes();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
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
                // Freezes the SingleRsp list on every exit, so an unfinished message also exposes
                // an unmodifiable list.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    rsp_ = Collections.unmodifiableList(rsp_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static StockVariant.CombineRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return StockVariant.getCombineRspDescriptor();
        }

        public static Parser<CombineRsp> parser() {
            return PARSER;
        }

        public static StockVariant.CombineRsp
        parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.CombineRsp
        parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.CombineRsp
        parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.CombineRsp
        parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.CombineRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockVariant.CombineRsp
        parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockVariant.CombineRsp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.CombineRsp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StockVariant.CombineRsp parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static StockVariant.CombineRsp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StockVariant.CombineRsp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static StockVariant.CombineRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StockVariant.CombineRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }


        /**
         * Returns the stored list; getRspOrBuilderList returns the same list typed as the read
         * interface.
         */
        public List<SingleRsp>
        getRspList() {
            return rsp_;
        }


        public List<? extends SingleRspOrBuilder>
        getRspOrBuilderList() {
            return rsp_;
        }


        public int getRspCount() {
            return rsp_.size();
        }


        public SingleRsp getRsp(int index) {
            return rsp_.get(index);
        }


        public SingleRspOrBuilder getRspOrBuilder(
                int index) {
            return rsp_.get(index);
        }


        public int getCode() {
            return code_;
        }


        public ByteString getMessage() {
            return message_;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each SingleRsp as tag 10, length and body, then code and message when
         * non-default, then unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < rsp_.size(); i++) {
                output.writeMessage(1, rsp_.get(i));
            }
            if (code_ != 0) {
                output.writeSInt32(2, code_);
            }
            if (!message_.isEmpty()) {
                output.writeBytes(3, message_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Each SingleRsp adds its tag, its length prefix and its own cached size, so one of 5
         * bytes adds 1 + 1 + 5 = 7.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < rsp_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, rsp_.get(i));
            }
            if (code_ != 0) {
                size += CodedOutputStream
                        .computeSInt32Size(2, code_);
            }
            if (!message_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(3, message_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Compares the SingleRsp entries in order with SingleRsp.equals, then code, message and
         * unknown fields.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StockVariant.CombineRsp)) {
                return super.equals(obj);
            }
            StockVariant.CombineRsp other = (StockVariant.CombineRsp) obj;

            if (!getRspList()
                    .equals(other.getRspList())) return false;
            if (getCode()
                    != other.getCode()) return false;
            if (!getMessage()
                    .equals(other.getMessage())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * The SingleRsp list contributes only when non-empty; code and message always contribute.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getRspCount() > 0) {
                hash = (37 * hash) + RSP_FIELD_NUMBER;
                hash = (53 * hash) + getRspList().hashCode();
            }
            hash = (37 * hash) + CODE_FIELD_NUMBER;
            hash = (53 * hash) + getCode();
            hash = (37 * hash) + MESSAGE_FIELD_NUMBER;
            hash = (53 * hash) + getMessage().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new CombineRsp();
        }

        public StockVariant.CombineRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<CombineRsp> getParserForType() {
            return PARSER;
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return StockVariant.getCombineRspFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            StockVariant.CombineRsp.class, Builder.class);
        }

        /**
         * Mutable counterpart of CombineRsp. The list works like DisplayProperty.Builder: plain
         * copy-on-write through bit 0, or a RepeatedFieldBuilderV3 once nested builders are
         * requested. rsp_ is null exactly when rspBuilder_ is active.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements CombineRspOrBuilder {
            private int bitField0_;
            private List<SingleRsp> rsp_ =
                    Collections.emptyList();
            /**
             * Null until getRspFieldBuilder runs; after that every list accessor goes through it.
             */
            private RepeatedFieldBuilderV3<
                    StockVariant.SingleRsp, SingleRsp.Builder, SingleRspOrBuilder> rspBuilder_;
            private int code_;
            private ByteString message_ = ByteString.EMPTY;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return StockVariant.getCombineRspDescriptor();
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return StockVariant.getCombineRspFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                StockVariant.CombineRsp.class, Builder.class);
            }

            /**
             * When alwaysUseFieldBuilders is set, builder mode is entered at construction.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getRspFieldBuilder();
                }
            }

            /**
             * Clears the list in whichever mode is active, then resets code and message.
             */
            public Builder clear() {
                super.clear();
                if (rspBuilder_ == null) {
                    rsp_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    rspBuilder_.clear();
                }
                code_ = 0;

                message_ = ByteString.EMPTY;

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return StockVariant.getCombineRspDescriptor();
            }

            public StockVariant.CombineRsp getDefaultInstanceForType() {
                return StockVariant.CombineRsp.getDefaultInstance();
            }

            public StockVariant.CombineRsp build() {
                StockVariant.CombineRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * In list mode a private list is frozen and shared with the result; in builder mode
             * the field builder builds every nested SingleRsp. The code and message are copied
             * last.
             */
            public StockVariant.CombineRsp buildPartial() {
                StockVariant.CombineRsp result = new StockVariant.CombineRsp(this);
                if (rspBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        rsp_ = Collections.unmodifiableList(rsp_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.rsp_ = rsp_;
                } else {
                    result.rsp_ = rspBuilder_.build();
                }
                result.code_ = code_;
                result.message_ = message_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof StockVariant.CombineRsp) {
                    return mergeFrom((StockVariant.CombineRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends other's SingleRsp entries using the same mode rules as
             * DisplayProperty.Builder.mergeFrom. A non-zero code overwrites this builder's code,
             * and a message other than the shared EMPTY instance overwrites this builder's
             * message.
             */
            public Builder mergeFrom(StockVariant.CombineRsp other) {
                if (other == StockVariant.CombineRsp.getDefaultInstance()) return this;
                if (rspBuilder_ == null) {
                    if (!other.rsp_.isEmpty()) {
                        if (rsp_.isEmpty()) {
                            rsp_ = other.rsp_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureRspIsMutable();
                            rsp_.addAll(other.rsp_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.rsp_.isEmpty()) {
                        if (rspBuilder_.isEmpty()) {
                            rspBuilder_.dispose();
                            rspBuilder_ = null;
                            rsp_ = other.rsp_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            rspBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getRspFieldBuilder() : null;
                        } else {
                            rspBuilder_.addAllMessages(other.rsp_);
                        }
                    }
                }
                if (other.getCode() != 0) {
                    setCode(other.getCode());
                }
                if (other.getMessage() != ByteString.EMPTY) {
                    setMessage(other.getMessage());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the fields parsed before an error, then rethrows the underlying exception.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                StockVariant.CombineRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StockVariant.CombineRsp) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Only meaningful in list mode: it copies a shared list into a new ArrayList and sets
             * bit 0.
             */
            private void ensureRspIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    rsp_ = new ArrayList<SingleRsp>(rsp_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * List mode returns a read-only view of rsp_; builder mode returns the field builder's
             * message view.
             */
            public List<SingleRsp> getRspList() {
                if (rspBuilder_ == null) {
                    return Collections.unmodifiableList(rsp_);
                } else {
                    return rspBuilder_.getMessageList();
                }
            }


            public int getRspCount() {
                if (rspBuilder_ == null) {
                    return rsp_.size();
                } else {
                    return rspBuilder_.getCount();
                }
            }


            public SingleRsp getRsp(int index) {
                if (rspBuilder_ == null) {
                    return rsp_.get(index);
                } else {
                    return rspBuilder_.getMessage(index);
                }
            }


            /**
             * In list mode null throws NullPointerException here; in builder mode the value goes
             * to setMessage.
             */
            public Builder setRsp(
                    int index, StockVariant.SingleRsp value) {
                if (rspBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRspIsMutable();
                    rsp_.set(index, value);
                    onChanged();
                } else {
                    rspBuilder_.setMessage(index, value);
                }
                return this;
            }


            /**
             * Builds the given builder now, so later edits to it are not reflected in this list.
             */
            public Builder setRsp(
                    int index, StockVariant.SingleRsp.Builder builderForValue) {
                if (rspBuilder_ == null) {
                    ensureRspIsMutable();
                    rsp_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    rspBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }


            /**
             * Appends at the end, copying the list first in list mode if it is shared.
             */
            public Builder addRsp(SingleRsp value) {
                if (rspBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRspIsMutable();
                    rsp_.add(value);
                    onChanged();
                } else {
                    rspBuilder_.addMessage(value);
                }
                return this;
            }


            /**
             * The index may range from 0 to count; the later entries shift up.
             */
            public Builder addRsp(
                    int index, StockVariant.SingleRsp value) {
                if (rspBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRspIsMutable();
                    rsp_.add(index, value);
                    onChanged();
                } else {
                    rspBuilder_.addMessage(index, value);
                }
                return this;
            }


            public Builder addRsp(
                    SingleRsp.Builder builderForValue) {
                if (rspBuilder_ == null) {
                    ensureRspIsMutable();
                    rsp_.add(builderForValue.build());
                    onChanged();
                } else {
                    rspBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }


            public Builder addRsp(
                    int index, StockVariant.SingleRsp.Builder builderForValue) {
                if (rspBuilder_ == null) {
                    ensureRspIsMutable();
                    rsp_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    rspBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }


            /**
             * Appends all values in iteration order in the active mode.
             */
            public Builder addAllRsp(
                    Iterable<? extends SingleRsp> values) {
                if (rspBuilder_ == null) {
                    ensureRspIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, rsp_);
                    onChanged();
                } else {
                    rspBuilder_.addAllMessages(values);
                }
                return this;
            }


            /**
             * List mode installs the shared empty list; builder mode clears the field builder,
             * which stays active.
             */
            public Builder clearRsp() {
                if (rspBuilder_ == null) {
                    rsp_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    rspBuilder_.clear();
                }
                return this;
            }


            /**
             * The entries after the index shift down by one; in list mode the list is copied
             * first.
             */
            public Builder removeRsp(int index) {
                if (rspBuilder_ == null) {
                    ensureRspIsMutable();
                    rsp_.remove(index);
                    onChanged();
                } else {
                    rspBuilder_.remove(index);
                }
                return this;
            }


            /**
             * Enters builder mode if needed and returns a live nested builder, whose edits appear
             * in the next build.
             */
            public SingleRsp.Builder getRspBuilder(
                    int index) {
                return getRspFieldBuilder().getBuilder(index);
            }


            public SingleRspOrBuilder getRspOrBuilder(
                    int index) {
                if (rspBuilder_ == null) {
                    return rsp_.get(index);
                } else {
                    return rspBuilder_.getMessageOrBuilder(index);
                }
            }


            public List<? extends SingleRspOrBuilder>
            getRspOrBuilderList() {
                if (rspBuilder_ != null) {
                    return rspBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(rsp_);
                }
            }


            /**
             * Appends a builder seeded from the default SingleRsp and returns it for editing.
             */
            public SingleRsp.Builder addRspBuilder() {
                return getRspFieldBuilder().addBuilder(
                        StockVariant.SingleRsp.getDefaultInstance());
            }


            public SingleRsp.Builder addRspBuilder(
                    int index) {
                return getRspFieldBuilder().addBuilder(
                        index, StockVariant.SingleRsp.getDefaultInstance());
            }


            public List<SingleRsp.Builder>
            getRspBuilderList() {
                return getRspFieldBuilder().getBuilderList();
            }

            /**
             * Moves rsp_ into a new RepeatedFieldBuilderV3, passing bit 0 so a shared list is
             * copied rather than changed, then sets rsp_ to null to mark builder mode.
             */
            private RepeatedFieldBuilderV3<
                    StockVariant.SingleRsp, SingleRsp.Builder, SingleRspOrBuilder>
            getRspFieldBuilder() {
                if (rspBuilder_ == null) {
                    rspBuilder_ = new RepeatedFieldBuilderV3<>(
                            rsp_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    rsp_ = null;
                }
                return rspBuilder_;
            }


            public int getCode() {
                return code_;
            }


            /**
             * Sets the overall code; 0 is the default and is left off the wire.
             */
            public Builder setCode(int value) {

                code_ = value;
                onChanged();
                return this;
            }


            public Builder clearCode() {

                code_ = 0;
                onChanged();
                return this;
            }


            public ByteString getMessage() {
                return message_;
            }


            /**
             * Null is rejected, and the bytes are stored without copying or a UTF-8 check.
             */
            public Builder setMessage(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                message_ = value;
                onChanged();
                return this;
            }


            /**
             * Restores ByteString.EMPTY from the default instance.
             */
            public Builder clearMessage() {

                message_ = getDefaultInstance().getMessage();
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
