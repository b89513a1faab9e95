package quote.tag;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class QuoteEnum {
    public static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0016quote/quote_enum.proto\u0012\tquote.tag*\u0086\u0001\n\u000eDepthLevelType\u0012\u0015\n\u0011DepthLevelType_L0\u0010\0\u0012\u0015\n\u0011DepthLevelType_L1\u0010\u0001\u0012\u0015\n\u0011DepthLevelType_L5\u0010\u0002\u0012\u0016\n\u0012DepthLevelType_L10\u0010\u0003\u0012\u0017\n\u0013DepthLevelType_FULL\u0010\u0004*/\n\bSideType\u0012\u0010\n\fSideType_Buy\u0010\0\u0012\u0011\n\rSideType_Sell\u0010\u0001*\u00be\u0003\n\u000eInstrumentType\u0012\u0018\n\u0014InstrumentType_Stock\u0010\0\u0012\u0019\n\u0015InstrumentType_Future\u0010\u0001\u0012\u0019\n\u0015InstrumentType_Option\u0010\u0002\u0012\u001f\n\u001bInstrumentType_FutureOption\u0010\u0003\u0012\u0017\n\u0013InstrumentType_Bond\u0010\u0004\u0012\u0015\n\u0011InstrumentType_FX\u0010\u0005\u0012\u0017\n\u0013InstrumentType_Repo\u0010\u0006\u0012\u0018\n\u0014InstrumentType_Index\u0010\u0007\u0012\u0016\n\u0012InstrumentType_ETF\u0010\b\u0012\u001b\n\u0017InstrumentType_MultiLeg\u0010\t\u0012\u001c\n\u0018InstrumentType_Synthetic\u0010\n\u0012\u001a\n\u0016InstrumentType_Warrant\u0010\u000b\u0012\u0017\n\u0013InstrumentType_Spot\u0010\f\u0012\u001b\n\u0017InstrumentType_Standard\u0010\r\u0012\u0017\n\u0013InstrumentType_Fund\u0010\u000e\u0012\u001a\n\u0016InstrumentType_Unknown\u0010\u001e*\u00b5\u0002\n\rDataObjetType\u0012\u001a\n\u0016DataObjetType_Undefine\u0010\0\u0012\u0016\n\u0012DataObjetType_Tick\u0010\u0001\u0012\u0015\n\u0011DataObjetType_Bid\u0010\u0002\u0012\u0015\n\u0011DataObjetType_Ask\u0010\u0003\u0012\u0017\n\u0013DataObjetType_Trade\u0010\u0004\u0012\u0017\n\u0013DataObjetType_Order\u0010\u0005\u0012\u0015\n\u0011DataObjetType_Bar\u0010\u0006\u0012\u001d\n\u0019DataObjectType_OrderQueue\u0010\u0007\u0012\u0018\n\u0014DataObjetType_Level2\u0010\b\u0012 \n\u001cDataObjetType_Level2Snapshot\u0010\t\u0012\u001e\n\u001aDataObjetType_Level2Update\u0010\n*\u00b7\u0002\n\u000fSHProductStatus\u0012\u001c\n\u0018SHProductStatus_Undefine\u0010\0\u0012$\n SHProductStatus_BeforeMarketOpen\u0010\u0001\u0012&\n\"SHProductStatus_OpeningCallAuction\u0010\u0002\u0012%\n!SHProductStatus_ContinuousTrading\u0010\u0003\u0012&\n\"SHProductStatus_ClosingCallAuction\u0010\u0004\u0012 \n\u001cSHProductStatus_MarketClosed\u0010\u0005\u0012\u001e\n\u001aSHProductStatus_Suspension\u0010\u0006\u0012'\n#SHProductStatus_TemporarySuspension\u0010\u0007*\u00d3\u0002\n\u000fSZProductStatus\u0012\u001c\n\u0018SZProductStatus_Undefine\u0010\0\u0012$\n SZProductStatus_BeforeMarketOpen\u0010\u0001\u0012&\n\"SZProductStatus_OpeningCallAuction\u0010\u0002\u0012%\n!SZProductStatus_ContinuousTrading\u0010\u0003\u0012&\n\"SZProductStatus_ClosingCallAuction\u0010\u0004\u0012 \n\u001cSZProductStatus_MarketClosed\u0010\u0005\u0012\u001e\n\u001aSZProductStatus_Suspension\u0010\u0006\u0012'\n#SZProductStatus_TemporarySuspension\u0010\u0007\u0012\u001a\n\u0016SZProductStatus_Closed\u0010\b*\u00cd\u0006\n\u000fHKProductStatus\u0012\u001d\n\u0019HKProductStatus_UNDEFINED\u0010\0\u0012#\n\u001fHKProductStatus_POS_ORDER_INPUT\u0010\u0001\u0012&\n\"HKProductStatus_POS_NO_CANCELATION\u0010\u0002\u0012$\n HKProductStatus_POS_RANDOM_MATCH\u0010\u0003\u0012&\n\"HKProductStatus_POS_ORDER_MATCHING\u0010\u0004\u0012.\n*HKProductStatus_CAS_REFERENCE_PRICE_FIXING\u0010\u0005\u0012#\n\u001fHKProductStatus_CAS_ORDER_INPUT\u0010\u0006\u0012&\n\"HKProductStatus_CAS_NO_CANCELATION\u0010\u0007\u0012&\n\"HKProductStatus_CAS_RANDOM_CLOSING\u0010\b\u0012&\n\"HKProductStatus_CAS_ORDER_MATCHING\u0010\t\u0012\u0017\n\u0013HKProductStatus_CTS\u0010\n\u0012\u001b\n\u0017HKProductStatus_SUSPEND\u0010\u000b\u0012 \n\u001cHKProductStatus_NOT_YET_OPEN\u0010\f\u0012)\n%HKProductStatus_CURRENCY_INTERVENTION\u0010\r\u0012%\n!HKProductStatus_TRANSACTION_CLOSE\u0010\u000e\u0012 \n\u001cHKProductStatus_ORDER_CANCEL\u0010\u000f\u0012!\n\u001dHKProductStatus_NOT_TRADE_DAY\u0010\u0010\u0012*\n&HKProductStatus_STOCK_POS_CALL_AUCTION\u0010\u0011\u0012&\n\"HKProductStatus_STOCK_RANDOM_MATCH\u0010\u0012\u0012!\n\u001dHKProductStatus_STOCK_SUSPEND\u0010\u0013\u0012*\n&HKProductStatus_STOCK_CAS_CALL_AUCTION\u0010\u0014\u0012!\n\u001dHKProductStatus_MARKET_CLOSED\u0010\u0015b\u0006proto3"},
            new Descriptors.FileDescriptor[0]);

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum HKProductStatus implements ProtocolMessageEnum {
        HKProductStatus_UNDEFINED(0),
        HKProductStatus_POS_ORDER_INPUT(1),
        HKProductStatus_POS_NO_CANCELATION(2),
        HKProductStatus_POS_RANDOM_MATCH(3),
        HKProductStatus_POS_ORDER_MATCHING(4),
        HKProductStatus_CAS_REFERENCE_PRICE_FIXING(5),
        HKProductStatus_CAS_ORDER_INPUT(6),
        HKProductStatus_CAS_NO_CANCELATION(7),
        HKProductStatus_CAS_RANDOM_CLOSING(8),
        HKProductStatus_CAS_ORDER_MATCHING(9),
        HKProductStatus_CTS(10),
        HKProductStatus_SUSPEND(11),
        HKProductStatus_NOT_YET_OPEN(12),
        HKProductStatus_CURRENCY_INTERVENTION(13),
        HKProductStatus_TRANSACTION_CLOSE(14),
        HKProductStatus_ORDER_CANCEL(15),
        HKProductStatus_NOT_TRADE_DAY(16),
        HKProductStatus_STOCK_POS_CALL_AUCTION(17),
        HKProductStatus_STOCK_RANDOM_MATCH(18),
        HKProductStatus_STOCK_SUSPEND(19),
        HKProductStatus_STOCK_CAS_CALL_AUCTION(20),
        HKProductStatus_MARKET_CLOSED(21),
        UNRECOGNIZED(-1);

        public static final int HKProductStatus_CAS_NO_CANCELATION_VALUE = 7;

        public static final int HKProductStatus_CAS_ORDER_INPUT_VALUE = 6;

        public static final int HKProductStatus_CAS_ORDER_MATCHING_VALUE = 9;

        public static final int HKProductStatus_CAS_RANDOM_CLOSING_VALUE = 8;

        public static final int HKProductStatus_CAS_REFERENCE_PRICE_FIXING_VALUE = 5;

        public static final int HKProductStatus_CTS_VALUE = 10;

        public static final int HKProductStatus_CURRENCY_INTERVENTION_VALUE = 13;

        public static final int HKProductStatus_MARKET_CLOSED_VALUE = 21;

        public static final int HKProductStatus_NOT_TRADE_DAY_VALUE = 16;

        public static final int HKProductStatus_NOT_YET_OPEN_VALUE = 12;

        public static final int HKProductStatus_ORDER_CANCEL_VALUE = 15;

        public static final int HKProductStatus_POS_NO_CANCELATION_VALUE = 2;

        public static final int HKProductStatus_POS_ORDER_INPUT_VALUE = 1;

        public static final int HKProductStatus_POS_ORDER_MATCHING_VALUE = 4;

        public static final int HKProductStatus_POS_RANDOM_MATCH_VALUE = 3;

        public static final int HKProductStatus_STOCK_CAS_CALL_AUCTION_VALUE = 20;

        public static final int HKProductStatus_STOCK_POS_CALL_AUCTION_VALUE = 17;

        public static final int HKProductStatus_STOCK_RANDOM_MATCH_VALUE = 18;

        public static final int HKProductStatus_STOCK_SUSPEND_VALUE = 19;

        public static final int HKProductStatus_SUSPEND_VALUE = 11;

        public static final int HKProductStatus_TRANSACTION_CLOSE_VALUE = 14;

        public static final int HKProductStatus_UNDEFINED_VALUE = 0;
        private static final Internal.EnumLiteMap<HKProductStatus> internalValueMap = new Internal.EnumLiteMap<HKProductStatus>() {
            @Override
            public HKProductStatus findValueByNumber(int number) {
                return HKProductStatus.forNumber(number);
            }
        };
        private static final HKProductStatus[] VALUES = values();
        private final int value;

        HKProductStatus(int value) {
            this.value = value;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return QuoteEnum.getFileDescriptor().getEnumTypes().get(6);
        }

        @Deprecated
        public static HKProductStatus valueOf(int value) {
            return forNumber(value);
        }

        public static HKProductStatus valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        public static HKProductStatus forNumber(int value) {
            switch (value) {
                case 0:
                    return HKProductStatus_UNDEFINED;
                case 1:
                    return HKProductStatus_POS_ORDER_INPUT;
                case 2:
                    return HKProductStatus_POS_NO_CANCELATION;
                case 3:
                    return HKProductStatus_POS_RANDOM_MATCH;
                case 4:
                    return HKProductStatus_POS_ORDER_MATCHING;
                case 5:
                    return HKProductStatus_CAS_REFERENCE_PRICE_FIXING;
                case 6:
                    return HKProductStatus_CAS_ORDER_INPUT;
                case 7:
                    return HKProductStatus_CAS_NO_CANCELATION;
                case 8:
                    return HKProductStatus_CAS_RANDOM_CLOSING;
                case 9:
                    return HKProductStatus_CAS_ORDER_MATCHING;
                case 10:
                    return HKProductStatus_CTS;
                case 11:
                    return HKProductStatus_SUSPEND;
                case 12:
                    return HKProductStatus_NOT_YET_OPEN;
                case 13:
                    return HKProductStatus_CURRENCY_INTERVENTION;
                case 14:
                    return HKProductStatus_TRANSACTION_CLOSE;
                case 15:
                    return HKProductStatus_ORDER_CANCEL;
                case 16:
                    return HKProductStatus_NOT_TRADE_DAY;
                case 17:
                    return HKProductStatus_STOCK_POS_CALL_AUCTION;
                case 18:
                    return HKProductStatus_STOCK_RANDOM_MATCH;
                case 19:
                    return HKProductStatus_STOCK_SUSPEND;
                case 20:
                    return HKProductStatus_STOCK_CAS_CALL_AUCTION;
                case 21:
                    return HKProductStatus_MARKET_CLOSED;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<HKProductStatus> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            } else {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            } else {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }
    }

    public enum SZProductStatus implements ProtocolMessageEnum {
        SZProductStatus_Undefine(0),
        SZProductStatus_BeforeMarketOpen(1),
        SZProductStatus_OpeningCallAuction(2),
        SZProductStatus_ContinuousTrading(3),
        SZProductStatus_ClosingCallAuction(4),
        SZProductStatus_MarketClosed(5),
        SZProductStatus_Suspension(6),
        SZProductStatus_TemporarySuspension(7),
        SZProductStatus_Closed(8),
        UNRECOGNIZED(-1);

        public static final int SZProductStatus_BeforeMarketOpen_VALUE = 1;

        public static final int SZProductStatus_Closed_VALUE = 8;

        public static final int SZProductStatus_ClosingCallAuction_VALUE = 4;

        public static final int SZProductStatus_ContinuousTrading_VALUE = 3;

        public static final int SZProductStatus_MarketClosed_VALUE = 5;

        public static final int SZProductStatus_OpeningCallAuction_VALUE = 2;

        public static final int SZProductStatus_Suspension_VALUE = 6;

        public static final int SZProductStatus_TemporarySuspension_VALUE = 7;

        public static final int SZProductStatus_Undefine_VALUE = 0;
        private static final Internal.EnumLiteMap<SZProductStatus> internalValueMap = new Internal.EnumLiteMap<SZProductStatus>() {
            @Override
            public SZProductStatus findValueByNumber(int number) {
                return SZProductStatus.forNumber(number);
            }
        };
        private static final SZProductStatus[] VALUES = values();
        private final int value;

        SZProductStatus(int value) {
            this.value = value;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return QuoteEnum.getFileDescriptor().getEnumTypes().get(5);
        }

        @Deprecated
        public static SZProductStatus valueOf(int value) {
            return forNumber(value);
        }

        public static SZProductStatus valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        public static SZProductStatus forNumber(int value) {
            switch (value) {
                case 0:
                    return SZProductStatus_Undefine;
                case 1:
                    return SZProductStatus_BeforeMarketOpen;
                case 2:
                    return SZProductStatus_OpeningCallAuction;
                case 3:
                    return SZProductStatus_ContinuousTrading;
                case 4:
                    return SZProductStatus_ClosingCallAuction;
                case 5:
                    return SZProductStatus_MarketClosed;
                case 6:
                    return SZProductStatus_Suspension;
                case 7:
                    return SZProductStatus_TemporarySuspension;
                case 8:
                    return SZProductStatus_Closed;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<SZProductStatus> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            } else {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            } else {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }
    }

    public enum SHProductStatus implements ProtocolMessageEnum {
        SHProductStatus_Undefine(0),
        SHProductStatus_BeforeMarketOpen(1),
        SHProductStatus_OpeningCallAuction(2),
        SHProductStatus_ContinuousTrading(3),
        SHProductStatus_ClosingCallAuction(4),
        SHProductStatus_MarketClosed(5),
        SHProductStatus_Suspension(6),
        SHProductStatus_TemporarySuspension(7),
        UNRECOGNIZED(-1);

        public static final int SHProductStatus_BeforeMarketOpen_VALUE = 1;

        public static final int SHProductStatus_ClosingCallAuction_VALUE = 4;

        public static final int SHProductStatus_ContinuousTrading_VALUE = 3;

        public static final int SHProductStatus_MarketClosed_VALUE = 5;

        public static final int SHProductStatus_OpeningCallAuction_VALUE = 2;

        public static final int SHProductStatus_Suspension_VALUE = 6;

        public static final int SHProductStatus_TemporarySuspension_VALUE = 7;

        public static final int SHProductStatus_Undefine_VALUE = 0;
        private static final Internal.EnumLiteMap<SHProductStatus> internalValueMap = new Internal.EnumLiteMap<SHProductStatus>() {
            @Override
            public SHProductStatus findValueByNumber(int number) {
                return SHProductStatus.forNumber(number);
            }
        };

        private static final SHProductStatus[] VALUES = values();
        private final int value;

        SHProductStatus(int value) {
            this.value = value;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return QuoteEnum.getFileDescriptor().getEnumTypes().get(4);
        }

        @Deprecated
        public static SHProductStatus valueOf(int value) {
            return forNumber(value);
        }

        public static SHProductStatus valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        public static SHProductStatus forNumber(int value) {
            switch (value) {
                case 0:
                    return SHProductStatus_Undefine;
                case 1:
                    return SHProductStatus_BeforeMarketOpen;
                case 2:
                    return SHProductStatus_OpeningCallAuction;
                case 3:
                    return SHProductStatus_ContinuousTrading;
                case 4:
                    return SHProductStatus_ClosingCallAuction;
                case 5:
                    return SHProductStatus_MarketClosed;
                case 6:
                    return SHProductStatus_Suspension;
                case 7:
                    return SHProductStatus_TemporarySuspension;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<SHProductStatus> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            } else {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            } else {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }
    }

    public enum DataObjetType implements ProtocolMessageEnum {
        DataObjetType_Undefine(0),
        DataObjetType_Tick(1),
        DataObjetType_Bid(2),
        DataObjetType_Ask(3),
        DataObjetType_Trade(4),
        DataObjetType_Order(5),
        DataObjetType_Bar(6),
        DataObjectType_OrderQueue(7),
        DataObjetType_Level2(8),
        DataObjetType_Level2Snapshot(9),
        DataObjetType_Level2Update(10),
        UNRECOGNIZED(-1);

        public static final int DataObjectType_OrderQueue_VALUE = 7;

        public static final int DataObjetType_Ask_VALUE = 3;

        public static final int DataObjetType_Bar_VALUE = 6;

        public static final int DataObjetType_Bid_VALUE = 2;

        public static final int DataObjetType_Level2Snapshot_VALUE = 9;

        public static final int DataObjetType_Level2Update_VALUE = 10;

        public static final int DataObjetType_Level2_VALUE = 8;

        public static final int DataObjetType_Order_VALUE = 5;

        public static final int DataObjetType_Tick_VALUE = 1;

        public static final int DataObjetType_Trade_VALUE = 4;

        public static final int DataObjetType_Undefine_VALUE = 0;
        private static final Internal.EnumLiteMap<DataObjetType> internalValueMap = new Internal.EnumLiteMap<DataObjetType>() {
            @Override
            public DataObjetType findValueByNumber(int number) {
                return DataObjetType.forNumber(number);
            }
        };
        private static final DataObjetType[] VALUES = values();
        private final int value;

        DataObjetType(int value) {
            this.value = value;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return QuoteEnum.getFileDescriptor().getEnumTypes().get(3);
        }

        @Deprecated
        public static DataObjetType valueOf(int value) {
            return forNumber(value);
        }

        public static DataObjetType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        public static DataObjetType forNumber(int value) {
            switch (value) {
                case 0:
                    return DataObjetType_Undefine;
                case 1:
                    return DataObjetType_Tick;
                case 2:
                    return DataObjetType_Bid;
                case 3:
                    return DataObjetType_Ask;
                case 4:
                    return DataObjetType_Trade;
                case 5:
                    return DataObjetType_Order;
                case 6:
                    return DataObjetType_Bar;
                case 7:
                    return DataObjectType_OrderQueue;
                case 8:
                    return DataObjetType_Level2;
                case 9:
                    return DataObjetType_Level2Snapshot;
                case 10:
                    return DataObjetType_Level2Update;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DataObjetType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            } else {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            } else {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }
    }

    public enum InstrumentType implements ProtocolMessageEnum {
        InstrumentType_Stock(0),
        InstrumentType_Future(1),
        InstrumentType_Option(2),
        InstrumentType_FutureOption(3),
        InstrumentType_Bond(4),
        InstrumentType_FX(5),
        InstrumentType_Repo(6),
        InstrumentType_Index(7),
        InstrumentType_ETF(8),
        InstrumentType_MultiLeg(9),
        InstrumentType_Synthetic(10),
        InstrumentType_Warrant(11),
        InstrumentType_Spot(12),
        InstrumentType_Standard(13),
        InstrumentType_Fund(14),
        InstrumentType_Unknown(30),
        UNRECOGNIZED(-1);

        public static final int InstrumentType_Bond_VALUE = 4;

        public static final int InstrumentType_ETF_VALUE = 8;

        public static final int InstrumentType_FX_VALUE = 5;

        public static final int InstrumentType_Fund_VALUE = 14;

        public static final int InstrumentType_FutureOption_VALUE = 3;

        public static final int InstrumentType_Future_VALUE = 1;

        public static final int InstrumentType_Index_VALUE = 7;

        public static final int InstrumentType_MultiLeg_VALUE = 9;

        public static final int InstrumentType_Option_VALUE = 2;

        public static final int InstrumentType_Repo_VALUE = 6;

        public static final int InstrumentType_Spot_VALUE = 12;

        public static final int InstrumentType_Standard_VALUE = 13;

        public static final int InstrumentType_Stock_VALUE = 0;

        public static final int InstrumentType_Synthetic_VALUE = 10;

        public static final int InstrumentType_Unknown_VALUE = 30;

        public static final int InstrumentType_Warrant_VALUE = 11;
        private static final Internal.EnumLiteMap<InstrumentType> internalValueMap = new Internal.EnumLiteMap<InstrumentType>() {
            @Override
            public InstrumentType findValueByNumber(int number) {
                return InstrumentType.forNumber(number);
            }
        };
        private static final InstrumentType[] VALUES = values();
        private final int value;

        InstrumentType(int value) {
            this.value = value;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return QuoteEnum.getFileDescriptor().getEnumTypes().get(2);
        }

        @Deprecated
        public static InstrumentType valueOf(int value) {
            return forNumber(value);
        }

        public static InstrumentType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        public static InstrumentType forNumber(int value) {
            if (value != 30) {
                switch (value) {
                    case 0:
                        return InstrumentType_Stock;
                    case 1:
                        return InstrumentType_Future;
                    case 2:
                        return InstrumentType_Option;
                    case 3:
                        return InstrumentType_FutureOption;
                    case 4:
                        return InstrumentType_Bond;
                    case 5:
                        return InstrumentType_FX;
                    case 6:
                        return InstrumentType_Repo;
                    case 7:
                        return InstrumentType_Index;
                    case 8:
                        return InstrumentType_ETF;
                    case 9:
                        return InstrumentType_MultiLeg;
                    case 10:
                        return InstrumentType_Synthetic;
                    case 11:
                        return InstrumentType_Warrant;
                    case 12:
                        return InstrumentType_Spot;
                    case 13:
                        return InstrumentType_Standard;
                    case 14:
                        return InstrumentType_Fund;
                    default:
                        return null;
                }
            } else {
                return InstrumentType_Unknown;
            }
        }

        public static Internal.EnumLiteMap<InstrumentType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            } else {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            } else {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }
    }

    public enum SideType implements ProtocolMessageEnum {
        SideType_Buy(0),
        SideType_Sell(1),
        UNRECOGNIZED(-1);

        public static final int SideType_Buy_VALUE = 0;

        public static final int SideType_Sell_VALUE = 1;
        private static final Internal.EnumLiteMap<SideType> internalValueMap = new Internal.EnumLiteMap<SideType>() {
            @Override
            public SideType findValueByNumber(int number) {
                return SideType.forNumber(number);
            }
        };
        private static final SideType[] VALUES = values();
        private final int value;

        SideType(int value) {
            this.value = value;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return QuoteEnum.getFileDescriptor().getEnumTypes().get(1);
        }

        @Deprecated
        public static SideType valueOf(int value) {
            return forNumber(value);
        }

        public static SideType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        public static SideType forNumber(int value) {
            if (value != 0) {
                if (value != 1) {
                    return null;
                } else {
                    return SideType_Sell;
                }
            } else {
                return SideType_Buy;
            }
        }

        public static Internal.EnumLiteMap<SideType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            } else {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            } else {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }
    }

    public enum DepthLevelType implements ProtocolMessageEnum {
        DepthLevelType_L0(0),
        DepthLevelType_L1(1),
        DepthLevelType_L5(2),
        DepthLevelType_L10(3),
        DepthLevelType_FULL(4),
        UNRECOGNIZED(-1);

        public static final int DepthLevelType_FULL_VALUE = 4;

        public static final int DepthLevelType_L0_VALUE = 0;

        public static final int DepthLevelType_L10_VALUE = 3;

        public static final int DepthLevelType_L1_VALUE = 1;

        public static final int DepthLevelType_L5_VALUE = 2;
        private static final Internal.EnumLiteMap<DepthLevelType> internalValueMap = new Internal.EnumLiteMap<DepthLevelType>() {
            @Override
            public DepthLevelType findValueByNumber(int number) {
                return DepthLevelType.forNumber(number);
            }
        };

        private static final DepthLevelType[] VALUES = values();

        private final int value;

        private DepthLevelType(int value) {
            this.value = value;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return QuoteEnum.getFileDescriptor().getEnumTypes().get(0);
        }

        @Deprecated
        public static DepthLevelType valueOf(int value) {
            return forNumber(value);
        }

        public static DepthLevelType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        public static DepthLevelType forNumber(int value) {
            if (value != 0) {
                if (value != 1) {
                    if (value != 2) {
                        if (value != 3) {
                            if (value != 4) {
                                return null;
                            } else {
                                return DepthLevelType_FULL;
                            }
                        } else {
                            return DepthLevelType_L10;
                        }
                    } else {
                        return DepthLevelType_L5;
                    }
                } else {
                    return DepthLevelType_L1;
                }
            } else {
                return DepthLevelType_L0;
            }
        }

        public static Internal.EnumLiteMap<DepthLevelType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            } else {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            } else {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }
    }
}
