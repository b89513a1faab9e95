/*
 * Holds five enum types that map Java constants to their integer wire numbers and back, all
 * sharing one file descriptor built from embedded serialized data when the outer class
 * initializes. Each enum offers forNumber for number-to-constant lookup, returning null for
 * numbers it does not declare, plus a lite value map that delegates to forNumber. Each enum's
 * getDescriptor goes through QuoteHqserverEnum.getDescriptor and picks its own position, 0 through
 * 4, in the file descriptor's enum list, so that order must match the serialized data. The extra
 * UNRECOGNIZED constant in each enum has number -1 and refuses number and descriptor queries.
 */
package quote.tag;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Acts only as a static holder for the shared descriptor and the nested enums; it has no instance
 * state and its members are all static.
 */
public final class QuoteHqserverEnum {

  /**
   * Assigned once by the static block below; the nested enums read it through getDescriptor and
   * index its enum list by position, 0 for BarType through 4 for Trend.
   */
  public static Descriptors.FileDescriptor descriptor;

  /**
   * Hands a full registry to the lite overload further down, which does nothing, so registering
   * this holder adds no extensions.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    // The cast is needed to pick the lite overload: ExtensionRegistry extends
    // ExtensionRegistryLite, so without the cast Java would choose this same method again and
    // recurse until the stack overflows.
    registerAllExtensions(
        (ExtensionRegistryLite)registry);
  }
  static {
    // Serialized descriptor bytes kept as escaped string pieces that the library joins before
    // parsing; the escapes must stay byte-exact, because any change alters what is parsed and can
    // make class initialization fail.
    String[] descriptorData = {
      "\n\037quote/quote_hqserver_enum.proto\022\tquote" +
      ".tag*\330\001\n\007BarType\022\017\n\013BarType_Min\020\000\022\025\n\021Bar" +
      "Type_Five_Mins\020\001\022\030\n\024BarType_Fifteen_Mins" +
      "\020\002\022\027\n\023BarType_Thirty_Mins\020\003\022\026\n\022BarType_" +
      "Sixty_Mins\020\004\022\017\n\013BarType_Day\020\005\022\020\n\014BarType" +
      "_Week\020\006\022\021\n\rBarType_Month\020\007\022\022\n\016BarType_S" +
      "eason\020\010\022\020\n\014BarType_Year\020\t*c\n\nRightsTy" +
      "pe\022\026\n\022RightsType_ExRight\020\000\022\035\n\031RightsTyp" +
      "e_PreRestoration\020\001\022\036\n\032RightsType_PostRe" +
      "storation\020\002*\256\016\n\rResponseField\022\030\n\024Respon" +
      "seField_UNKNOW\020\000\022\034\n\030ResponseField_BID_PR" +
      "ICE1\020\001\022\035\n\031ResponseField_BID_VOLUME1\020\002\022\034" +
      "\n\030ResponseField_ASK_PRICE1\020\003\022\035\n\031Response" +
      "Field_ASK_VOLUME1\020\004\022\034\n\030ResponseField_BID" +
      "_PRICE2\020\005\022\035\n\031ResponseField_BID_VOLUME2\020\006" +
      "\022\034\n\030ResponseField_ASK_PRICE2\020\007\022\035\n\031Respon" +
      "seField_ASK_VOLUME2\020\010\022\034\n\030ResponseField_B" +
      "ID_PRICE3\020\t\022\035\n\031ResponseField_BID_VOLUME3" +
      "\020\n\022\034\n\030ResponseField_ASK_PRICE3\020\013\022\035\n\031Resp" +
      "onseField_ASK_VOLUME3\020\014\022\034\n\030ResponseField" +
      "_BID_PRICE4\020\r\022\035\n\031ResponseField_BID_VOLUME" +
      "4\020\016\022\034\n\030ResponseField_ASK_PRICE4\020\017\022\035\n\031Res" +
      "ponseField_ASK_VOLUME4\020\020\022\034\n\030ResponseFiel" +
      "d_BID_PRICE5\020\021\022\035\n\031ResponseField_BID_VOLU" +
      "ME5\020\022\022\034\n\030ResponseField_ASK_PRICE5\020\023\022\035\n\031R" +
      "esponseField_ASK_VOLUME5\020\024\022\035\n\031ResponseFi" +
      "eld_EXCHANGE_ID\020\025\022\037\n\033ResponseField_INST" +
      "RUMENT_ID\020\026\022\026\n\022ResponseField_DATE\020\027\022\026\n\022" +
      "ResponseField_TIME\020\030\022\035\n\031ResponseField_MI" +
      "LLISECOND\020\031\022\034\n\030ResponseField_LAST_PRICE\020" +
      "\032\022\030\n\024ResponseField_VOLUME\020\033\022\037\n\033ResponseF" +
      "ield_OPEN_INTEREST\020\034\022\037\n\033ResponseField_HI" +
      "GHEST_PRICE\020\035\022\036\n\032ResponseField_LOWEST_PR" +
      "ICE\020\036\022#\n\037ResponseField_UPPER_LIMIT_PRICE" +
      "\020\037\022#\n\037ResponseField_LOWER_LIMIT_PRICE\020 \022" +
      "&\n\"ResponseField_PRE_SETTLEMENT_PRICE\020!\022" +
      "\037\n\033ResponseField_AVERAGE_PRICE\020\"\022\034\n\030Resp" +
      "onseField_OPEN_PRICE\020#\022!\n\035ResponseField_" +
      "PRE_CLOSE_PRICE\020$\022\032\n\026ResponseField_TURNO" +
      "VER\020%\022!\n\035ResponseField_INSTRUMENT_TYPE\020&\022" +
      "#\n\037ResponseField_PRE_OPEN_INTEREST\020\'\022\036\n\032" +
      "ResponseField_TRADE_NUMBER\020(\022\035\n\031Response" +
      "Field_LAST_VOLUME\020)\022%\n!ResponseField_UP_" +
      "DOWN_IN_FIVE_MIN\020*\022!\n\035ResponseField_SUSPE" +
      "NSION_SIGN\020+\022\032\n\026ResponseField_INTEREST\020," +
      "\022\037\n\033ResponseField_PRICE_DECIMAL\020-\022\036\n\032Resp" +
      "onseField_MARKET_VALUE\020.\022!\n\035ResponseFiel" +
      "d_VOLUME_MULTIPLE\020/\022\034\n\030ResponseField_PRI" +
      "CE_TICK\0200\022\032\n\026ResponseField_CLASS_ID\0201\022\035\n" +
      "\031ResponseField_STATUS_FLAG\0202\022\033\n\027Response" +
      "Field_MARKET_ID\0203\022\030\n\024ResponseField_SYMBO" +
      "L\0204\022\035\n\031ResponseField_SECURITY_ID\0205\022\034\n\030Re" +
      "sponseField_PRODUCT_ID\0206\022\037\n\033ResponseFiel" +
      "d_SECURITY_NAME\0207\022(\n$ResponseField_CIRCU" +
      "LATE_MARKET_VALUE\0208\022\037\n\033ResponseField_UP_" +
      "DOWN_RANGE\0209*=\n\rSortDirection\022\024\n\020SortDi" +
      "rection_Up\020\000\022\026\n\022SortDirection_Down\020\001*7\n\005" +
      "Trend\022\r\n\tTrend_BUY\020\000\022\016\n\nTrend_SELL\020\001\022\017\n\013",
      "Trend_EQUAL\020\002b\006proto3"
    };
    // Parses the joined data into the file descriptor; the empty array means no other descriptor
    // files are supplied as dependencies, and a parse failure here surfaces as an error while the
    // class initializes.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
  }

    /**
     * Entry point the nested enums use to reach the shared descriptor; calling it triggers the
     * static block first if the class has not yet been initialized.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        // Returns the same instance on every call; nothing here copies or rebuilds it.
        return descriptor;
    }

    // This file defines no extensions.
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

  /**
   * Protobuf enum {@code quote.tag.BarType}
   */
  public enum BarType
      implements ProtocolMessageEnum {
    /**
     * <pre>
     *1分钟
     * </pre>
     *
     * <code>BarType_Min = 0;</code>
     */
    BarType_Min(0),
    /**
     * <pre>
     *5分钟
     * </pre>
     *
     * <code>BarType_Five_Mins = 1;</code>
     */
    BarType_Five_Mins(1),
    /**
     * <pre>
     *15分钟
     * </pre>
     *
     * <code>BarType_Fifteen_Mins = 2;</code>
     */
    BarType_Fifteen_Mins(2),
    /**
     * <pre>
     *30分钟
     * </pre>
     *
     * <code>BarType_Thirty_Mins = 3;</code>
     */
    BarType_Thirty_Mins(3),
    /**
     * <pre>
     *60分钟
     * </pre>
     *
     * <code>BarType_Sixty_Mins = 4;</code>
     */
    BarType_Sixty_Mins(4),
    /**
     * <pre>
     *1天
     * </pre>
     *
     * <code>BarType_Day = 5;</code>
     */
    BarType_Day(5),
    /**
     * <pre>
     *一周线
     * </pre>
     *
     * <code>BarType_Week = 6;</code>
     */
    BarType_Week(6),
    /**
     * <pre>
     *一月线
     * </pre>
     *
     * <code>BarType_Month = 7;</code>
     */
    BarType_Month(7),
    /**
     * <pre>
     *一季度线
     * </pre>
     *
     * <code>BarType_Season = 8;</code>
     */
    BarType_Season(8),
    /**
     * <pre>
     *一年线
     * </pre>
     *
     * <code>BarType_Year = 9;</code>
     */
    BarType_Year(9),
    /**
     * Placed last so the ten declared constants keep ordinals 0 to 9, matching their positions in
     * the descriptor; forNumber never returns it, and only valueOf with a descriptor whose index
     * is -1 does.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     *1分钟
     * </pre>
     *
     * <code>BarType_Min = 0;</code>
     */
    public static final int BarType_Min_VALUE = 0;
    /**
     * <pre>
     *5分钟
     * </pre>
     *
     * <code>BarType_Five_Mins = 1;</code>
     */
    public static final int BarType_Five_Mins_VALUE = 1;
    /**
     * <pre>
     *15分钟
     * </pre>
     *
     * <code>BarType_Fifteen_Mins = 2;</code>
     */
    public static final int BarType_Fifteen_Mins_VALUE = 2;
    /**
     * <pre>
     *30分钟
     * </pre>
     *
     * <code>BarType_Thirty_Mins = 3;</code>
     */
    public static final int BarType_Thirty_Mins_VALUE = 3;
    /**
     * <pre>
     *60分钟
     * </pre>
     *
     * <code>BarType_Sixty_Mins = 4;</code>
     */
    public static final int BarType_Sixty_Mins_VALUE = 4;
    /**
     * <pre>
     *1天
     * </pre>
     *
     * <code>BarType_Day = 5;</code>
     */
    public static final int BarType_Day_VALUE = 5;
    /**
     * <pre>
     *一周线
     * </pre>
     *
     * <code>BarType_Week = 6;</code>
     */
    public static final int BarType_Week_VALUE = 6;
    /**
     * <pre>
     *一月线
     * </pre>
     *
     * <code>BarType_Month = 7;</code>
     */
    public static final int BarType_Month_VALUE = 7;
    /**
     * <pre>
     *一季度线
     * </pre>
     *
     * <code>BarType_Season = 8;</code>
     */
    public static final int BarType_Season_VALUE = 8;
    /**
     * <pre>
     *一年线
     * </pre>
     *
     * <code>BarType_Year = 9;</code>
     */
    public static final int BarType_Year_VALUE = 9;


    /**
     * Gives the wire number stored by the constructor, for example 5 for BarType_Day and 9 for
     * BarType_Year.
     */
    @Override
    public final int getNumber() {
      // UNRECOGNIZED carries -1, which is not a declared number, so it throws instead of handing
      // that value to a caller who might serialize it.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      // For the declared constants the stored number equals the ordinal, since numbering starts at
      // 0 and has no gaps.
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static BarType valueOf(int value) {
      // Same lookup and same null result for unknown numbers as forNumber, kept under the older
      // name.
      return forNumber(value);
    }

    /**
     * Maps a wire number to its constant by a fixed switch; for example 4 gives
     * BarType_Sixty_Mins, while 10 or -1 fall to the default.
     */
    public static BarType forNumber(int value) {
      switch (value) {
        case 0: return BarType_Min;
        case 1: return BarType_Five_Mins;
        case 2: return BarType_Fifteen_Mins;
        case 3: return BarType_Thirty_Mins;
        case 4: return BarType_Sixty_Mins;
        case 5: return BarType_Day;
        case 6: return BarType_Week;
        case 7: return BarType_Month;
        case 8: return BarType_Season;
        case 9: return BarType_Year;
        // Unknown numbers yield null rather than UNRECOGNIZED, so callers must check for null
        // before using the result.
        default: return null;
      }
    }

    /**
     * Returns one shared map instance that the protobuf runtime can use for number lookups without
     * depending on this enum's class directly.
     */
    public static Internal.EnumLiteMap<BarType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Stateless anonymous map created once at enum initialization; it keeps no table of its own
     * and forwards each lookup to forNumber.
     */
    private static final Internal.EnumLiteMap<
        BarType> internalValueMap =
          new Internal.EnumLiteMap<BarType>() {
            @Override
            public BarType findValueByNumber(int number) {
              // An unknown number such as 12 comes back as null here too, because forNumber
              // decides the result.
              return BarType.forNumber(number);
            }
          };

    /**
     * Finds this constant's descriptor entry by ordinal, so BarType_Week, ordinal 6, reads entry 6
     * of the descriptor's value list.
     */
    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // UNRECOGNIZED has ordinal 10 while the descriptor lists only ten values, 0 to 9, so without
      // this check the lookup below would fail with an index error instead of this clearer
      // exception.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Relies on the constants being declared in the same order as the descriptor's values;
      // reordering the constants would silently return the wrong entry.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      // Instance form of the static lookup below, needed by the ProtocolMessageEnum interface.
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Position 0 in the file's enum list belongs to BarType; the other enums below use 1 through
      // 4.
      return QuoteHqserverEnum.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a fresh array copy on every call; the cache includes
     * UNRECOGNIZED at its last slot.
     */
    private static final BarType[] VALUES = values();

    /**
     * Turns a value descriptor back into a constant by its position; a descriptor at index 3 gives
     * BarType_Thirty_Mins.
     */
    public static BarType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Identity comparison against this enum's descriptor, so a value descriptor from another
      // enum, even one with a similar index, is refused.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // A descriptor reporting index -1 maps to UNRECOGNIZED instead of causing an out-of-range
      // array access.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Indexes the cached array directly, which works because positions 0 to 9 line up with the
      // declared constants in order.
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number passed in by the constructor; -1 for UNRECOGNIZED.
     */
    private final int value;

    /**
     * Enum constructors are implicitly private; this one only stores the number given in each
     * constant's declaration.
     */
    private BarType(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code quote.tag.RightsType}
   */
  public enum RightsType
      implements ProtocolMessageEnum {
    /**
     * <code>RightsType_ExRight = 0;</code>
     */
    RightsType_ExRight(0),
    /**
     * <code>RightsType_PreRestoration = 1;</code>
     */
    RightsType_PreRestoration(1),
    /**
     * <code>RightsType_PostRestoration = 2;</code>
     */
    RightsType_PostRestoration(2),
    /**
     * Ordinal 3, after the three declared constants at ordinals 0 to 2; it is not reachable
     * through forNumber.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>RightsType_ExRight = 0;</code>
     */
    public static final int RightsType_ExRight_VALUE = 0;
    /**
     * <code>RightsType_PreRestoration = 1;</code>
     */
    public static final int RightsType_PreRestoration_VALUE = 1;
    /**
     * <code>RightsType_PostRestoration = 2;</code>
     */
    public static final int RightsType_PostRestoration_VALUE = 2;


    /**
     * Returns 0, 1 or 2 for the declared constants, for example 1 for RightsType_PreRestoration.
     */
    @Override
    public final int getNumber() {
      // Throws for UNRECOGNIZED rather than exposing its -1.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static RightsType valueOf(int value) {
      // Delegates to forNumber, so 3 or any other undeclared number also returns null here.
      return forNumber(value);
    }

    /**
     * Switch over the three declared numbers; for example 2 returns RightsType_PostRestoration.
     */
    public static RightsType forNumber(int value) {
      switch (value) {
        case 0: return RightsType_ExRight;
        case 1: return RightsType_PreRestoration;
        case 2: return RightsType_PostRestoration;
        // Any other number, negative ones included, returns null and never UNRECOGNIZED.
        default: return null;
      }
    }

    /**
     * Shared map instance used by the runtime for number lookups on this enum.
     */
    public static Internal.EnumLiteMap<RightsType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Forwards lookups to forNumber and keeps no state of its own.
     */
    private static final Internal.EnumLiteMap<
        RightsType> internalValueMap =
          new Internal.EnumLiteMap<RightsType>() {
            @Override
            public RightsType findValueByNumber(int number) {
              return RightsType.forNumber(number);
            }
          };

    /**
     * Looks up this constant's descriptor entry by ordinal, so RightsType_ExRight reads entry 0.
     */
    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // UNRECOGNIZED has ordinal 3, one past the last of the three descriptor entries, so it is
      // rejected here before the list lookup.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Reaches the shared file descriptor and takes its second enum.
     */
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 1 ties this enum to the second enum of the serialized data; changing it would pair
      // these constants with another enum's values.
      return QuoteHqserverEnum.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * One-time copy of values() so repeated descriptor conversions do not allocate a new array.
     */
    private static final RightsType[] VALUES = values();

    /**
     * Inverse of getValueDescriptor: the descriptor's index selects the constant, so index 1 gives
     * RightsType_PreRestoration.
     */
    public static RightsType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        // Thrown when the descriptor belongs to a different enum type, compared by identity.
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Index -1 maps to UNRECOGNIZED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Stored wire number; equals the ordinal for the three declared constants.
     */
    private final int value;

    private RightsType(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code quote.tag.ResponseField}
   */
  public enum ResponseField
      implements ProtocolMessageEnum {
    /**
     * <code>ResponseField_UNKNOW = 0;</code>
     */
    ResponseField_UNKNOW(0),
    /**
     * <code>ResponseField_BID_PRICE1 = 1;</code>
     */
    ResponseField_BID_PRICE1(1),
    /**
     * <code>ResponseField_BID_VOLUME1 = 2;</code>
     */
    ResponseField_BID_VOLUME1(2),
    /**
     * <code>ResponseField_ASK_PRICE1 = 3;</code>
     */
    ResponseField_ASK_PRICE1(3),
    /**
     * <code>ResponseField_ASK_VOLUME1 = 4;</code>
     */
    ResponseField_ASK_VOLUME1(4),
    /**
     * <code>ResponseField_BID_PRICE2 = 5;</code>
     */
    ResponseField_BID_PRICE2(5),
    /**
     * <code>ResponseField_BID_VOLUME2 = 6;</code>
     */
    ResponseField_BID_VOLUME2(6),
    /**
     * <code>ResponseField_ASK_PRICE2 = 7;</code>
     */
    ResponseField_ASK_PRICE2(7),
    /**
     * <code>ResponseField_ASK_VOLUME2 = 8;</code>
     */
    ResponseField_ASK_VOLUME2(8),
    /**
     * <code>ResponseField_BID_PRICE3 = 9;</code>
     */
    ResponseField_BID_PRICE3(9),
    /**
     * <code>ResponseField_BID_VOLUME3 = 10;</code>
     */
    ResponseField_BID_VOLUME3(10),
    /**
     * <code>ResponseField_ASK_PRICE3 = 11;</code>
     */
    ResponseField_ASK_PRICE3(11),
    /**
     * <code>ResponseField_ASK_VOLUME3 = 12;</code>
     */
    ResponseField_ASK_VOLUME3(12),
    /**
     * <code>ResponseField_BID_PRICE4 = 13;</code>
     */
    ResponseField_BID_PRICE4(13),
    /**
     * <code>ResponseField_BID_VOLUME4 = 14;</code>
     */
    ResponseField_BID_VOLUME4(14),
    /**
     * <code>ResponseField_ASK_PRICE4 = 15;</code>
     */
    ResponseField_ASK_PRICE4(15),
    /**
     * <code>ResponseField_ASK_VOLUME4 = 16;</code>
     */
    ResponseField_ASK_VOLUME4(16),
    /**
     * <code>ResponseField_BID_PRICE5 = 17;</code>
     */
    ResponseField_BID_PRICE5(17),
    /**
     * <code>ResponseField_BID_VOLUME5 = 18;</code>
     */
    ResponseField_BID_VOLUME5(18),
    /**
     * <code>ResponseField_ASK_PRICE5 = 19;</code>
     */
    ResponseField_ASK_PRICE5(19),
    /**
     * <code>ResponseField_ASK_VOLUME5 = 20;</code>
     */
    ResponseField_ASK_VOLUME5(20),
    /**
     * <code>ResponseField_EXCHANGE_ID = 21;</code>
     */
    ResponseField_EXCHANGE_ID(21),
    /**
     * <code>ResponseField_INSTRUMENT_ID = 22;</code>
     */
    ResponseField_INSTRUMENT_ID(22),
    /**
     * <code>ResponseField_DATE = 23;</code>
     */
    ResponseField_DATE(23),
    /**
     * <code>ResponseField_TIME = 24;</code>
     */
    ResponseField_TIME(24),
    /**
     * <code>ResponseField_MILLISECOND = 25;</code>
     */
    ResponseField_MILLISECOND(25),
    /**
     * <code>ResponseField_LAST_PRICE = 26;</code>
     */
    ResponseField_LAST_PRICE(26),
    /**
     * <code>ResponseField_VOLUME = 27;</code>
     */
    ResponseField_VOLUME(27),
    /**
     * <code>ResponseField_OPEN_INTEREST = 28;</code>
     */
    ResponseField_OPEN_INTEREST(28),
    /**
     * <code>ResponseField_HIGHEST_PRICE = 29;</code>
     */
    ResponseField_HIGHEST_PRICE(29),
    /**
     * <code>ResponseField_LOWEST_PRICE = 30;</code>
     */
    ResponseField_LOWEST_PRICE(30),
    /**
     * <code>ResponseField_UPPER_LIMIT_PRICE = 31;</code>
     */
    ResponseField_UPPER_LIMIT_PRICE(31),
    /**
     * <code>ResponseField_LOWER_LIMIT_PRICE = 32;</code>
     */
    ResponseField_LOWER_LIMIT_PRICE(32),
    /**
     * <code>ResponseField_PRE_SETTLEMENT_PRICE = 33;</code>
     */
    ResponseField_PRE_SETTLEMENT_PRICE(33),
    /**
     * <code>ResponseField_AVERAGE_PRICE = 34;</code>
     */
    ResponseField_AVERAGE_PRICE(34),
    /**
     * <code>ResponseField_OPEN_PRICE = 35;</code>
     */
    ResponseField_OPEN_PRICE(35),
    /**
     * <code>ResponseField_PRE_CLOSE_PRICE = 36;</code>
     */
    ResponseField_PRE_CLOSE_PRICE(36),
    /**
     * <code>ResponseField_TURNOVER = 37;</code>
     */
    ResponseField_TURNOVER(37),
    /**
     * <code>ResponseField_INSTRUMENT_TYPE = 38;</code>
     */
    ResponseField_INSTRUMENT_TYPE(38),
    /**
     * <code>ResponseField_PRE_OPEN_INTEREST = 39;</code>
     */
    ResponseField_PRE_OPEN_INTEREST(39),
    /**
     * <code>ResponseField_TRADE_NUMBER = 40;</code>
     */
    ResponseField_TRADE_NUMBER(40),
    /**
     * <code>ResponseField_LAST_VOLUME = 41;</code>
     */
    ResponseField_LAST_VOLUME(41),
    /**
     * <code>ResponseField_UP_DOWN_IN_FIVE_MIN = 42;</code>
     */
    ResponseField_UP_DOWN_IN_FIVE_MIN(42),
    /**
     * <code>ResponseField_SUSPENSION_SIGN = 43;</code>
     */
    ResponseField_SUSPENSION_SIGN(43),
    /**
     * <code>ResponseField_INTEREST = 44;</code>
     */
    ResponseField_INTEREST(44),
    /**
     * <code>ResponseField_PRICE_DECIMAL = 45;</code>
     */
    ResponseField_PRICE_DECIMAL(45),
    /**
     * <code>ResponseField_MARKET_VALUE = 46;</code>
     */
    ResponseField_MARKET_VALUE(46),
    /**
     * <code>ResponseField_VOLUME_MULTIPLE = 47;</code>
     */
    ResponseField_VOLUME_MULTIPLE(47),
    /**
     * <code>ResponseField_PRICE_TICK = 48;</code>
     */
    ResponseField_PRICE_TICK(48),
    /**
     * <code>ResponseField_CLASS_ID = 49;</code>
     */
    ResponseField_CLASS_ID(49),
    /**
     * <code>ResponseField_STATUS_FLAG = 50;</code>
     */
    ResponseField_STATUS_FLAG(50),
    /**
     * <code>ResponseField_MARKET_ID = 51;</code>
     */
    ResponseField_MARKET_ID(51),
    /**
     * <code>ResponseField_SYMBOL = 52;</code>
     */
    ResponseField_SYMBOL(52),
    /**
     * <code>ResponseField_SECURITY_ID = 53;</code>
     */
    ResponseField_SECURITY_ID(53),
    /**
     * <code>ResponseField_PRODUCT_ID = 54;</code>
     */
    ResponseField_PRODUCT_ID(54),
    /**
     * <code>ResponseField_SECURITY_NAME = 55;</code>
     */
    ResponseField_SECURITY_NAME(55),
    /**
     * <code>ResponseField_CIRCULATE_MARKET_VALUE = 56;</code>
     */
    ResponseField_CIRCULATE_MARKET_VALUE(56),
    /**
     * <code>ResponseField_UP_DOWN_RANGE = 57;</code>
     */
    ResponseField_UP_DOWN_RANGE(57),
    /**
     * Ordinal 58, after the fifty-eight declared constants numbered 0 to 57, which keeps their
     * ordinals equal to their descriptor positions.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>ResponseField_UNKNOW = 0;</code>
     */
    public static final int ResponseField_UNKNOW_VALUE = 0;
    /**
     * <code>ResponseField_BID_PRICE1 = 1;</code>
     */
    public static final int ResponseField_BID_PRICE1_VALUE = 1;
    /**
     * <code>ResponseField_BID_VOLUME1 = 2;</code>
     */
    public static final int ResponseField_BID_VOLUME1_VALUE = 2;
    /**
     * <code>ResponseField_ASK_PRICE1 = 3;</code>
     */
    public static final int ResponseField_ASK_PRICE1_VALUE = 3;
    /**
     * <code>ResponseField_ASK_VOLUME1 = 4;</code>
     */
    public static final int ResponseField_ASK_VOLUME1_VALUE = 4;
    /**
     * <code>ResponseField_BID_PRICE2 = 5;</code>
     */
    public static final int ResponseField_BID_PRICE2_VALUE = 5;
    /**
     * <code>ResponseField_BID_VOLUME2 = 6;</code>
     */
    public static final int ResponseField_BID_VOLUME2_VALUE = 6;
    /**
     * <code>ResponseField_ASK_PRICE2 = 7;</code>
     */
    public static final int ResponseField_ASK_PRICE2_VALUE = 7;
    /**
     * <code>ResponseField_ASK_VOLUME2 = 8;</code>
     */
    public static final int ResponseField_ASK_VOLUME2_VALUE = 8;
    /**
     * <code>ResponseField_BID_PRICE3 = 9;</code>
     */
    public static final int ResponseField_BID_PRICE3_VALUE = 9;
    /**
     * <code>ResponseField_BID_VOLUME3 = 10;</code>
     */
    public static final int ResponseField_BID_VOLUME3_VALUE = 10;
    /**
     * <code>ResponseField_ASK_PRICE3 = 11;</code>
     */
    public static final int ResponseField_ASK_PRICE3_VALUE = 11;
    /**
     * <code>ResponseField_ASK_VOLUME3 = 12;</code>
     */
    public static final int ResponseField_ASK_VOLUME3_VALUE = 12;
    /**
     * <code>ResponseField_BID_PRICE4 = 13;</code>
     */
    public static final int ResponseField_BID_PRICE4_VALUE = 13;
    /**
     * <code>ResponseField_BID_VOLUME4 = 14;</code>
     */
    public static final int ResponseField_BID_VOLUME4_VALUE = 14;
    /**
     * <code>ResponseField_ASK_PRICE4 = 15;</code>
     */
    public static final int ResponseField_ASK_PRICE4_VALUE = 15;
    /**
     * <code>ResponseField_ASK_VOLUME4 = 16;</code>
     */
    public static final int ResponseField_ASK_VOLUME4_VALUE = 16;
    /**
     * <code>ResponseField_BID_PRICE5 = 17;</code>
     */
    public static final int ResponseField_BID_PRICE5_VALUE = 17;
    /**
     * <code>ResponseField_BID_VOLUME5 = 18;</code>
     */
    public static final int ResponseField_BID_VOLUME5_VALUE = 18;
    /**
     * <code>ResponseField_ASK_PRICE5 = 19;</code>
     */
    public static final int ResponseField_ASK_PRICE5_VALUE = 19;
    /**
     * <code>ResponseField_ASK_VOLUME5 = 20;</code>
     */
    public static final int ResponseField_ASK_VOLUME5_VALUE = 20;
    /**
     * <code>ResponseField_EXCHANGE_ID = 21;</code>
     */
    public static final int ResponseField_EXCHANGE_ID_VALUE = 21;
    /**
     * <code>ResponseField_INSTRUMENT_ID = 22;</code>
     */
    public static final int ResponseField_INSTRUMENT_ID_VALUE = 22;
    /**
     * <code>ResponseField_DATE = 23;</code>
     */
    public static final int ResponseField_DATE_VALUE = 23;
    /**
     * <code>ResponseField_TIME = 24;</code>
     */
    public static final int ResponseField_TIME_VALUE = 24;
    /**
     * <code>ResponseField_MILLISECOND = 25;</code>
     */
    public static final int ResponseField_MILLISECOND_VALUE = 25;
    /**
     * <code>ResponseField_LAST_PRICE = 26;</code>
     */
    public static final int ResponseField_LAST_PRICE_VALUE = 26;
    /**
     * <code>ResponseField_VOLUME = 27;</code>
     */
    public static final int ResponseField_VOLUME_VALUE = 27;
    /**
     * <code>ResponseField_OPEN_INTEREST = 28;</code>
     */
    public static final int ResponseField_OPEN_INTEREST_VALUE = 28;
    /**
     * <code>ResponseField_HIGHEST_PRICE = 29;</code>
     */
    public static final int ResponseField_HIGHEST_PRICE_VALUE = 29;
    /**
     * <code>ResponseField_LOWEST_PRICE = 30;</code>
     */
    public static final int ResponseField_LOWEST_PRICE_VALUE = 30;
    /**
     * <code>ResponseField_UPPER_LIMIT_PRICE = 31;</code>
     */
    public static final int ResponseField_UPPER_LIMIT_PRICE_VALUE = 31;
    /**
     * <code>ResponseField_LOWER_LIMIT_PRICE = 32;</code>
     */
    public static final int ResponseField_LOWER_LIMIT_PRICE_VALUE = 32;
    /**
     * <code>ResponseField_PRE_SETTLEMENT_PRICE = 33;</code>
     */
    public static final int ResponseField_PRE_SETTLEMENT_PRICE_VALUE = 33;
    /**
     * <code>ResponseField_AVERAGE_PRICE = 34;</code>
     */
    public static final int ResponseField_AVERAGE_PRICE_VALUE = 34;
    /**
     * <code>ResponseField_OPEN_PRICE = 35;</code>
     */
    public static final int ResponseField_OPEN_PRICE_VALUE = 35;
    /**
     * <code>ResponseField_PRE_CLOSE_PRICE = 36;</code>
     */
    public static final int ResponseField_PRE_CLOSE_PRICE_VALUE = 36;
    /**
     * <code>ResponseField_TURNOVER = 37;</code>
     */
    public static final int ResponseField_TURNOVER_VALUE = 37;
    /**
     * <code>ResponseField_INSTRUMENT_TYPE = 38;</code>
     */
    public static final int ResponseField_INSTRUMENT_TYPE_VALUE = 38;
    /**
     * <code>ResponseField_PRE_OPEN_INTEREST = 39;</code>
     */
    public static final int ResponseField_PRE_OPEN_INTEREST_VALUE = 39;
    /**
     * <code>ResponseField_TRADE_NUMBER = 40;</code>
     */
    public static final int ResponseField_TRADE_NUMBER_VALUE = 40;
    /**
     * <code>ResponseField_LAST_VOLUME = 41;</code>
     */
    public static final int ResponseField_LAST_VOLUME_VALUE = 41;
    /**
     * <code>ResponseField_UP_DOWN_IN_FIVE_MIN = 42;</code>
     */
    public static final int ResponseField_UP_DOWN_IN_FIVE_MIN_VALUE = 42;
    /**
     * <code>ResponseField_SUSPENSION_SIGN = 43;</code>
     */
    public static final int ResponseField_SUSPENSION_SIGN_VALUE = 43;
    /**
     * <code>ResponseField_INTEREST = 44;</code>
     */
    public static final int ResponseField_INTEREST_VALUE = 44;
    /**
     * <code>ResponseField_PRICE_DECIMAL = 45;</code>
     */
    public static final int ResponseField_PRICE_DECIMAL_VALUE = 45;
    /**
     * <code>ResponseField_MARKET_VALUE = 46;</code>
     */
    public static final int ResponseField_MARKET_VALUE_VALUE = 46;
    /**
     * <code>ResponseField_VOLUME_MULTIPLE = 47;</code>
     */
    public static final int ResponseField_VOLUME_MULTIPLE_VALUE = 47;
    /**
     * <code>ResponseField_PRICE_TICK = 48;</code>
     */
    public static final int ResponseField_PRICE_TICK_VALUE = 48;
    /**
     * <code>ResponseField_CLASS_ID = 49;</code>
     */
    public static final int ResponseField_CLASS_ID_VALUE = 49;
    /**
     * <code>ResponseField_STATUS_FLAG = 50;</code>
     */
    public static final int ResponseField_STATUS_FLAG_VALUE = 50;
    /**
     * <code>ResponseField_MARKET_ID = 51;</code>
     */
    public static final int ResponseField_MARKET_ID_VALUE = 51;
    /**
     * <code>ResponseField_SYMBOL = 52;</code>
     */
    public static final int ResponseField_SYMBOL_VALUE = 52;
    /**
     * <code>ResponseField_SECURITY_ID = 53;</code>
     */
    public static final int ResponseField_SECURITY_ID_VALUE = 53;
    /**
     * <code>ResponseField_PRODUCT_ID = 54;</code>
     */
    public static final int ResponseField_PRODUCT_ID_VALUE = 54;
    /**
     * <code>ResponseField_SECURITY_NAME = 55;</code>
     */
    public static final int ResponseField_SECURITY_NAME_VALUE = 55;
    /**
     * <code>ResponseField_CIRCULATE_MARKET_VALUE = 56;</code>
     */
    public static final int ResponseField_CIRCULATE_MARKET_VALUE_VALUE = 56;
    /**
     * <code>ResponseField_UP_DOWN_RANGE = 57;</code>
     */
    public static final int ResponseField_UP_DOWN_RANGE_VALUE = 57;


    /**
     * Gives the declared number, for example 26 for ResponseField_LAST_PRICE and 57 for
     * ResponseField_UP_DOWN_RANGE.
     */
    @Override
    public final int getNumber() {
      // The -1 of UNRECOGNIZED is never returned; asking for it throws.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ResponseField valueOf(int value) {
      // Same result as forNumber, including null for undeclared numbers such as 58.
      return forNumber(value);
    }

    /**
     * Switch over the numbers 0 to 57 with no gaps; for example 22 returns
     * ResponseField_INSTRUMENT_ID and 0 returns ResponseField_UNKNOW.
     */
    public static ResponseField forNumber(int value) {
      switch (value) {
        case 0: return ResponseField_UNKNOW;
        case 1: return ResponseField_BID_PRICE1;
        case 2: return ResponseField_BID_VOLUME1;
        case 3: return ResponseField_ASK_PRICE1;
        case 4: return ResponseField_ASK_VOLUME1;
        case 5: return ResponseField_BID_PRICE2;
        case 6: return ResponseField_BID_VOLUME2;
        case 7: return ResponseField_ASK_PRICE2;
        case 8: return ResponseField_ASK_VOLUME2;
        case 9: return ResponseField_BID_PRICE3;
        case 10: return ResponseField_BID_VOLUME3;
        case 11: return ResponseField_ASK_PRICE3;
        case 12: return ResponseField_ASK_VOLUME3;
        case 13: return ResponseField_BID_PRICE4;
        case 14: return ResponseField_BID_VOLUME4;
        case 15: return ResponseField_ASK_PRICE4;
        case 16: return ResponseField_ASK_VOLUME4;
        case 17: return ResponseField_BID_PRICE5;
        case 18: return ResponseField_BID_VOLUME5;
        case 19: return ResponseField_ASK_PRICE5;
        case 20: return ResponseField_ASK_VOLUME5;
        case 21: return ResponseField_EXCHANGE_ID;
        case 22: return ResponseField_INSTRUMENT_ID;
        case 23: return ResponseField_DATE;
        case 24: return ResponseField_TIME;
        case 25: return ResponseField_MILLISECOND;
        case 26: return ResponseField_LAST_PRICE;
        case 27: return ResponseField_VOLUME;
        case 28: return ResponseField_OPEN_INTEREST;
        case 29: return ResponseField_HIGHEST_PRICE;
        case 30: return ResponseField_LOWEST_PRICE;
        case 31: return ResponseField_UPPER_LIMIT_PRICE;
        case 32: return ResponseField_LOWER_LIMIT_PRICE;
        case 33: return ResponseField_PRE_SETTLEMENT_PRICE;
        case 34: return ResponseField_AVERAGE_PRICE;
        case 35: return ResponseField_OPEN_PRICE;
        case 36: return ResponseField_PRE_CLOSE_PRICE;
        case 37: return ResponseField_TURNOVER;
        case 38: return ResponseField_INSTRUMENT_TYPE;
        case 39: return ResponseField_PRE_OPEN_INTEREST;
        case 40: return ResponseField_TRADE_NUMBER;
        case 41: return ResponseField_LAST_VOLUME;
        case 42: return ResponseField_UP_DOWN_IN_FIVE_MIN;
        case 43: return ResponseField_SUSPENSION_SIGN;
        case 44: return ResponseField_INTEREST;
        case 45: return ResponseField_PRICE_DECIMAL;
        case 46: return ResponseField_MARKET_VALUE;
        case 47: return ResponseField_VOLUME_MULTIPLE;
        case 48: return ResponseField_PRICE_TICK;
        case 49: return ResponseField_CLASS_ID;
        case 50: return ResponseField_STATUS_FLAG;
        case 51: return ResponseField_MARKET_ID;
        case 52: return ResponseField_SYMBOL;
        case 53: return ResponseField_SECURITY_ID;
        case 54: return ResponseField_PRODUCT_ID;
        case 55: return ResponseField_SECURITY_NAME;
        case 56: return ResponseField_CIRCULATE_MARKET_VALUE;
        case 57: return ResponseField_UP_DOWN_RANGE;
        // Numbers below 0 or above 57 return null here; they do not map to ResponseField_UNKNOW or
        // to UNRECOGNIZED.
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<ResponseField>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Stateless map that defers every lookup to forNumber, so it shares forNumber's null result
     * for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
        ResponseField> internalValueMap =
          new Internal.EnumLiteMap<ResponseField>() {
            @Override
            public ResponseField findValueByNumber(int number) {
              return ResponseField.forNumber(number);
            }
          };

    /**
     * Uses the ordinal as the list index; with 58 declared constants numbered 0 to 57,
     * ResponseField_TURNOVER, ordinal 37, reads entry 37.
     */
    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // UNRECOGNIZED sits at ordinal 58, past the last descriptor entry, so it is turned away with
      // an explicit exception.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Correct only while the constants stay in declaration order matching the descriptor's value
      // order.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Third enum of the shared file descriptor.
     */
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 2 must stay in step with the position of this enum in the serialized data.
      return QuoteHqserverEnum.getDescriptor().getEnumTypes().get(2);
    }

    /**
     * Cached array of 59 entries, the 58 declared constants plus UNRECOGNIZED at the end.
     */
    private static final ResponseField[] VALUES = values();

    /**
     * Converts a value descriptor to a constant by position, so a descriptor at index 45 gives
     * ResponseField_PRICE_DECIMAL.
     */
    public static ResponseField valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Rejects value descriptors whose owning type is not this enum's descriptor instance.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Index -1 maps to UNRECOGNIZED rather than reaching the array.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Holds the wire number from the constant's declaration; -1 only for UNRECOGNIZED.
     */
    private final int value;

    private ResponseField(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code quote.tag.SortDirection}
   */
  public enum SortDirection
      implements ProtocolMessageEnum {
    /**
     * <pre>
     *正向
     * </pre>
     *
     * <code>SortDirection_Up = 0;</code>
     */
    SortDirection_Up(0),
    /**
     * <pre>
     *反向
     * </pre>
     *
     * <code>SortDirection_Down = 1;</code>
     */
    SortDirection_Down(1),
    /**
     * Ordinal 2, after the two declared constants; forNumber never produces it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     *正向
     * </pre>
     *
     * <code>SortDirection_Up = 0;</code>
     */
    public static final int SortDirection_Up_VALUE = 0;
    /**
     * <pre>
     *反向
     * </pre>
     *
     * <code>SortDirection_Down = 1;</code>
     */
    public static final int SortDirection_Down_VALUE = 1;


    /**
     * Returns 0 for SortDirection_Up and 1 for SortDirection_Down.
     */
    @Override
    public final int getNumber() {
      // Refuses UNRECOGNIZED so that -1 is not treated as a real direction.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static SortDirection valueOf(int value) {
      // Delegates to forNumber; a number such as 2 returns null.
      return forNumber(value);
    }

    /**
     * Only 0 and 1 are mapped.
     */
    public static SortDirection forNumber(int value) {
      switch (value) {
        case 0: return SortDirection_Up;
        case 1: return SortDirection_Down;
        // Every other number yields null, so an absent or unknown direction must be handled by the
        // caller.
        default: return null;
      }
    }

    /**
     * Shared lookup map for the runtime.
     */
    public static Internal.EnumLiteMap<SortDirection>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Created once; its single method forwards to forNumber.
     */
    private static final Internal.EnumLiteMap<
        SortDirection> internalValueMap =
          new Internal.EnumLiteMap<SortDirection>() {
            @Override
            public SortDirection findValueByNumber(int number) {
              return SortDirection.forNumber(number);
            }
          };

    /**
     * Reads the descriptor entry at this constant's ordinal, 0 or 1.
     */
    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // UNRECOGNIZED, ordinal 2, has no descriptor entry, so it throws here.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Fourth enum of the shared file descriptor, at index 3.
     */
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return QuoteHqserverEnum.getDescriptor().getEnumTypes().get(3);
    }

    /**
     * Cached copy of values() with three entries, UNRECOGNIZED last.
     */
    private static final SortDirection[] VALUES = values();

    /**
     * Returns the constant at the descriptor's index after checking that it belongs to this enum.
     */
    public static SortDirection valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        // Thrown for a value descriptor owned by any other enum type.
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        // Index -1 gives UNRECOGNIZED.
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number, 0 or 1 for the declared constants and -1 for UNRECOGNIZED.
     */
    private final int value;

    private SortDirection(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code quote.tag.Trend}
   */
  public enum Trend
      implements ProtocolMessageEnum {
    /**
     * <code>Trend_BUY = 0;</code>
     */
    Trend_BUY(0),
    /**
     * <code>Trend_SELL = 1;</code>
     */
    Trend_SELL(1),
    /**
     * <code>Trend_EQUAL = 2;</code>
     */
    Trend_EQUAL(2),
    /**
     * Ordinal 3, following Trend_BUY, Trend_SELL and Trend_EQUAL at ordinals 0 to 2.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>Trend_BUY = 0;</code>
     */
    public static final int Trend_BUY_VALUE = 0;
    /**
     * <code>Trend_SELL = 1;</code>
     */
    public static final int Trend_SELL_VALUE = 1;
    /**
     * <code>Trend_EQUAL = 2;</code>
     */
    public static final int Trend_EQUAL_VALUE = 2;


    /**
     * Returns the declared number, for example 2 for Trend_EQUAL.
     */
    @Override
    public final int getNumber() {
      // Throws for UNRECOGNIZED instead of returning -1.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Trend valueOf(int value) {
      // Kept under the older name; it behaves exactly like forNumber.
      return forNumber(value);
    }

    /**
     * Maps 0, 1 and 2 to the three declared constants.
     */
    public static Trend forNumber(int value) {
      switch (value) {
        case 0: return Trend_BUY;
        case 1: return Trend_SELL;
        case 2: return Trend_EQUAL;
        // Any other number, such as 3, returns null.
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Trend>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Single stateless map instance that forwards each lookup to forNumber.
     */
    private static final Internal.EnumLiteMap<
        Trend> internalValueMap =
          new Internal.EnumLiteMap<Trend>() {
            @Override
            public Trend findValueByNumber(int number) {
              return Trend.forNumber(number);
            }
          };

    /**
     * Reads the descriptor value at this constant's ordinal, so Trend_SELL reads entry 1.
     */
    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // UNRECOGNIZED at ordinal 3 has no matching descriptor entry and is rejected before the
      // lookup.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Last enum of the shared file descriptor, at index 4.
     */
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 4 must keep matching this enum's position in the serialized data, as the indices 0
      // to 3 do for the enums above.
      return QuoteHqserverEnum.getDescriptor().getEnumTypes().get(4);
    }

    /**
     * Cached values() array of four entries, the three declared constants followed by
     * UNRECOGNIZED.
     */
    private static final Trend[] VALUES = values();

    /**
     * Converts a value descriptor to its constant by index, so index 2 gives Trend_EQUAL.
     */
    public static Trend valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        // Identity check against this enum's descriptor; descriptors of the other four enums are
        // refused.
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Index -1 maps to UNRECOGNIZED instead of indexing the array.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number stored for each constant; matches the ordinal for the declared ones.
     */
    private final int value;

    /**
     * Stores the number given in the constant's declaration and nothing else.
     */
    private Trend(int value) {
      this.value = value;
    }
  }
}
